/*
 * Exercises the public LoginSdk calls in one fixed sequence against the server named by
 * login.baseUrl, and prints the outcomes instead of asserting them. Each callback adds one line to
 * a blocking queue from the request thread. show waits for that line before the next call starts,
 * so the calls run strictly one after another. Each printed outcome is followed by the token then
 * held in the preferences.
 */
package com.melvotix.loginsdk.login;

import android.app.Application;
import android.content.Context;

import app.login.util.AppConfig;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's part, run against a back end at -Dlogin.baseUrl (the stand-in in stubs/): each call's
 * reply and the token kept after it are printed. Run with:
 * mvn -q test -Dtest=LoginExample -Dlogin.baseUrl=http://localhost:8080
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final LoginCallBack print = new LoginCallBack() {
        @Override
        public void OnSuccess(String data) {
            replies.add("OnSuccess " + data);
        }

        @Override
        public void OnFailed(String error) {
            replies.add("OnFailed " + error);
        }
    };

    private void show(String call) throws InterruptedException {
        // Waits at most 3 s. A reply arriving later is printed as no reply, and its late line is
        // then taken by the next show, which shifts every later line by one call.
        String reply = replies.poll(3, TimeUnit.SECONDS);
        System.out.println(call + ": " + (reply != null ? reply : "no reply within 3 s"));
        System.out.println("    token kept: " + token());
    }

    /**
     * Reads the "login_sdk" preferences directly instead of going through the SDK, so it shows
     * what is actually stored under "token".
     */
    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_sdk", Context.MODE_PRIVATE)
                .getString("token", null);
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Must be set before initLoginSdk. Without the property, the default local port 8080 is
        // used.
        AppConfig.baseUrl = System.getProperty("login.baseUrl", "http://localhost:8080");
        AppConfig.ChannelConfig.channel = "example";
        UrsSdk.initLoginSdk(app, "example-key");
        // initLoginSdk's platform lookup replies on another thread. The one-second pause lets it
        // replace baseUrl before the calls below read it, and the next line prints the result.
        Thread.sleep(1000);
        System.out.println("initLoginSdk: baseUrl " + AppConfig.baseUrl);

        LoginSdk.sendCode("ann@example.org", "email", "register", print);
        show("sendCode");
        LoginSdk.resginEmail("ann@example.org", "secret", "1234", print);
        show("resginEmail");
        LoginSdk.checkEmailOrPhone("ann@example.org", "email", print);
        show("checkEmailOrPhone");
        LoginSdk.loginEmail("ann@example.org", "secret", print);
        show("loginEmail");
        LoginSdk.registerPhone("5550100", "1234", "secret", print);
        show("registerPhone");
        LoginSdk.loginPhone("5550100", "secret", print);
        show("loginPhone");
        LoginSdk.tripartiteLogin("open-1", "ann@example.org", "Ann", "http://localhost/ann.png", null, "wechat", print);
        show("tripartiteLogin");
        // On a fresh stand-in the third-party account is user 3, the one signed in, whom getUserInfo reads.
        LoginSdk.synUserInformation("5550100", "secret", "ann@example.org", "Ann", "f", "http://localhost/ann.png",
                "86", "ann", "110000", "C", "Annie", "example.org", "Asia/Shanghai", "example", "3", print);
        show("synUserInformation");
        LoginSdk.getUserInfo(print);
        show("getUserInfo");
        LoginSdk.loginOut();
        System.out.println("loginOut: token kept: " + token());
    }
}
