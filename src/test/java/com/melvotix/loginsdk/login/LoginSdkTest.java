/*
 * Checks each LoginSdk call against a MockWebServer. serve queues one canned reply, runs the call,
 * checks the path and returns the captured JSON body; the callback's outcome is read separately
 * from results. Each test gets a fresh server, points AppConfig.baseUrl at it and initialises the
 * SDK with a null key. Since takeRequest returns requests in arrival order, every path check
 * relies on that setup sending nothing. The assertions cover the body fields, the hashed password,
 * a sign rebuilt independently, and whether the token reaches the "login_sdk" preferences.
 */
package com.melvotix.loginsdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.login.util.AppConfig;
import app.login.util.PasswordHasher;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSdkTest {

    /**
     * The password value every test expects in the body after passing "secret". It is compared as
     * given and never recomputed here.
     */
    private static final String SECRET_MD5 = "5eb65d433a752f20d1da4eb86c784c8a";
    /**
     * A successful login reply whose data.token is t-7. assertLoggedIn checks that this exact text
     * reaches OnSuccess and that t-7 is stored.
     */
    private static final String LOGGED_IN = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":7,\"token\":\"t-7\"}}";

    /**
     * JUnit makes a new instance for every test, so each test has its own server, port and result
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final LoginCallBack callback = new LoginCallBack() {
        @Override
        public void OnSuccess(String data) {
            results.add("success " + data);
        }

        @Override
        public void OnFailed(String error) {
            results.add("failed " + error);
        }
    };
    /**
     * Set by serve, so a test can also inspect the last request's headers, as the init test does.
     */
    private RecordedRequest request;

    @Before
    public void setUp() throws Exception {
        server.start();
        AppConfig.baseUrl = "http://localhost:" + server.getPort();
        AppConfig.ChannelConfig.channel = "store";
        // Called after baseUrl is set, as AppConfig requires. Only the init test below passes a
        // real key.
        UrsSdk.initLoginSdk(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Serves reply to one job and returns the body that arrived at path, with the callback's outcome in results. */
    private JsonObject serve(String reply, Runnable job, String path) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        job.run();
        // Waits up to 5 s. If no request arrives it returns null, and the next line fails with a
        // NullPointerException rather than a path mismatch.
        request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, request.getPath());
        return new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
    }

    private String outcome() throws InterruptedException {
        // Gives null if no callback fired within 5 s, which makes the caller's assertEquals fail
        // showing null.
        return results.poll(5, TimeUnit.SECONDS);
    }

    private static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_sdk", Context.MODE_PRIVATE)
                .getString("token", null);
    }

    /**
     * Rebuilds the signed text from the JSON keys rather than the bean, sorts them with a TreeMap,
     * and compares the hash of that text with the sent sign. It also pins channel to the "store"
     * value from setUp. For example, for {channel:store, email:e, password:h, sign:s}, s must
     * equal the hash of channel=store&email=e&password=h.
     */
    private static void assertSigned(JsonObject body) {
        Map<String, String> fields = new TreeMap<>();
        for (String name : body.keySet()) {
            if (!name.equals("sign")) {
                fields.put(name, body.get(name).getAsString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
        }
        assertEquals(PasswordHasher.hash(text.toString()), body.get("sign").getAsString());
        assertEquals("store", body.get("channel").getAsString());
    }

    /**
     * token() is read only after OnSuccess has fired, so this passes only if the token is stored
     * before the callback is called.
     */
    private void assertLoggedIn() throws InterruptedException {
        assertEquals("success " + LOGGED_IN, outcome());
        assertEquals("t-7", token());
    }

    /**
     * A missing key makes get return null, and getAsString then throws, failing the test.
     */
    private static String field(JsonObject body, String name) {
        return body.get(name).getAsString();
    }

    @Test
    public void initLoginSdkReplacesBaseUrlWithTheLookedUpDomain() throws Exception {
        // The replacement domain is this same server with a /v2 prefix, so the later request's
        // path shows whether the new base is in use.
        String domain = AppConfig.baseUrl + "/v2";
        JsonObject body = serve("{\"code\":0,\"data\":{\"domain\":\"" + domain + "\"}}",
                () -> UrsSdk.initLoginSdk(RuntimeEnvironment.getApplication(), "key-1"), "/api/system/getPlatformInfo");
        assertEquals("key-1", field(body, "platformKey"));
        // platformKey is the bean's only signed field, so the sign is the hash of
        // platformKey=key-1 alone.
        assertEquals(PasswordHasher.hash("platformKey=key-1"), field(body, "sign"));
        assertEquals("0", request.getHeader("appVersion"));
        // The reply is handled on the request thread after initLoginSdk returns, so this polls up
        // to 50 × 100 ms = 5 s for baseUrl to change.
        for (int i = 0; i < 50 && !domain.equals(AppConfig.baseUrl); i++) {
            Thread.sleep(100);
        }
        // Only the path matters here; the outcome of this call is never read.
        serve("{}", () -> LoginSdk.getUserInfo(callback), "/v2/api/user/getUserInfo");
    }

    @Test
    public void resginEmailSendsTheHashedPasswordAndKeepsTheToken() throws Exception {
        // Registration by email gets a login reply, so the token is expected to be kept just as
        // after a login.
        JsonObject body = serve(LOGGED_IN, () -> LoginSdk.resginEmail("a@b.c", "secret", "1234", callback),
                "/api/user/registerByEmail");
        assertEquals("a@b.c", field(body, "email"));
        assertEquals(SECRET_MD5, field(body, "password"));
        assertEquals("1234", field(body, "vCode"));
        assertSigned(body);
        assertLoggedIn();
    }

    @Test
    public void registerPhoneKeepsTheToken() throws Exception {
        JsonObject body = serve(LOGGED_IN, () -> LoginSdk.registerPhone("5550100", "1234", "secret", callback),
                "/api/user/registerByPhone");
        assertEquals("5550100", field(body, "phone"));
        assertEquals("1234", field(body, "vCode"));
        assertEquals(SECRET_MD5, field(body, "password"));
        assertSigned(body);
        assertLoggedIn();
    }

    @Test
    public void loginEmailKeepsTheToken() throws Exception {
        JsonObject body = serve(LOGGED_IN, () -> LoginSdk.loginEmail("a@b.c", "secret", callback), "/api/user/loginByEmail");
        assertEquals("a@b.c", field(body, "email"));
        assertEquals(SECRET_MD5, field(body, "password"));
        assertSigned(body);
        assertLoggedIn();
    }

    @Test
    public void loginPhoneKeepsTheToken() throws Exception {
        JsonObject body = serve(LOGGED_IN, () -> LoginSdk.loginPhone("5550100", "secret", callback), "/api/user/loginByPhone");
        assertEquals("5550100", field(body, "phone"));
        assertEquals(SECRET_MD5, field(body, "password"));
        assertSigned(body);
        assertLoggedIn();
    }

    @Test
    public void tripartiteLoginSendsEveryFieldAndKeepsTheToken() throws Exception {
        JsonObject body = serve(LOGGED_IN,
                () -> LoginSdk.tripartiteLogin("open-1", "a@b.c", "Ann", "http://img", null, "wechat", callback),
                "/api/user/thirdPartyLogin");
        assertEquals("open-1", field(body, "openId"));
        assertEquals("a@b.c", field(body, "email"));
        assertEquals("Ann", field(body, "nickname"));
        assertEquals("http://img", field(body, "avatar"));
        // The null phone argument is expected in the body as the text "null", not as a missing
        // key.
        assertEquals("null", field(body, "phone"));
        assertEquals("wechat", field(body, "thirdType"));
        assertSigned(body);
        assertLoggedIn();
    }

    @Test
    public void checkEmailOrPhonePassesTheReplyOnAndKeepsNoToken() throws Exception {
        // The reply carries a token, yet this call must not store it, as the assertNull below
        // checks.
        String reply = "{\"code\":0,\"data\":{\"exist\":true,\"token\":\"t-9\"}}";
        JsonObject body = serve(reply, () -> LoginSdk.checkEmailOrPhone("a@b.c", "email", callback),
                "/api/user/checkEmailOrPhone");
        assertEquals("a@b.c", field(body, "emailOrPhone"));
        assertEquals("email", field(body, "type"));
        assertSigned(body);
        assertEquals("success " + reply, outcome());
        assertNull(token());
    }

    @Test
    public void sendCodePassesTheReplyOn() throws Exception {
        String reply = "{\"code\":0,\"msg\":\"sent\"}";
        JsonObject body = serve(reply, () -> LoginSdk.sendCode("a@b.c", "email", "register", callback),
                "/api/system/sendVCode");
        assertEquals("a@b.c", field(body, "emailOrPhone"));
        assertEquals("email", field(body, "type"));
        assertEquals("register", field(body, "sendType"));
        assertSigned(body);
        assertEquals("success " + reply, outcome());
    }

    @Test
    public void getUserInfoAsksForTheKeptTokensUserSigned() throws Exception {
        // Logs in first so that a token exists. getUserInfo must then send that stored t-7 as its
        // token field.
        serve(LOGGED_IN, () -> LoginSdk.loginEmail("a@b.c", "secret", callback), "/api/user/loginByEmail");
        assertLoggedIn();
        String reply = "{\"code\":0,\"data\":{\"id\":7,\"email\":\"a@b.c\"}}";
        JsonObject body = serve(reply, () -> LoginSdk.getUserInfo(callback), "/api/user/getUserInfo");
        assertEquals("t-7", field(body, "token"));
        assertSigned(body);
        assertEquals("success " + reply, outcome());
    }

    @Test
    public void synUserInformationSendsSixteenSignedFields() throws Exception {
        String reply = "{\"code\":0,\"data\":{\"id\":7}}";
        JsonObject body = serve(reply, () -> LoginSdk.synUserInformation("5550100", "secret", "a@b.c", "Ann", "f",
                "http://img", "86", "ann", "110000", "C", "Annie", "example.org", "Asia/Shanghai", "app", "7", callback),
                "/api/user/synUserInfoForIot");
        assertEquals("5550100", field(body, "phone"));
        assertEquals(SECRET_MD5, field(body, "password"));
        assertEquals("Asia/Shanghai", field(body, "timeZoneId"));
        assertEquals("7", field(body, "uid"));
        // Sixteen arguments besides the callback, plus sign, give 17 keys. A null argument would
        // be omitted by Gson and lower the count.
        assertEquals(17, body.size());
        assertSigned(body);
        assertEquals("success " + reply, outcome());
    }

    @Test
    public void loginOutClearsTheToken() throws Exception {
        serve(LOGGED_IN, () -> LoginSdk.loginEmail("a@b.c", "secret", callback), "/api/user/loginByEmail");
        assertEquals("success " + LOGGED_IN, outcome());
        // The token is expected to be gone as soon as loginOut returns, without any wait.
        LoginSdk.loginOut();
        assertNull(token());
    }

    @Test
    public void aFailedRequestReachesOnFailed() throws Exception {
        // The 500 status alone makes HttpClient.execute throw. The failure text starts with the
        // exception's class name and its "HTTP 500" message.
        server.enqueue(new MockResponse().setResponseCode(500));
        LoginSdk.loginEmail("a@b.c", "secret", callback);
        assertTrue(outcome().startsWith("failed java.io.IOException: HTTP 500"));
        // With the server down, the next connection is refused, and that reaches OnFailed as a
        // ConnectException.
        server.shutdown();
        LoginSdk.loginPhone("5550100", "secret", callback);
        assertTrue(outcome().startsWith("failed java.net.ConnectException"));
        assertNull(token());
    }

    @Test
    public void aReplyWithoutDataOrJsonReachesOnFailedAndKeepsNoToken() throws Exception {
        String reply = "{\"code\":1,\"msg\":\"wrong password\"}";
        // A reply with code 1 and no data, and a reply that is not JSON, both go to OnFailed
        // carrying the raw reply text, and neither stores a token.
        serve(reply, () -> LoginSdk.loginEmail("a@b.c", "bad", callback), "/api/user/loginByEmail");
        assertEquals("failed " + reply, outcome());
        serve("<html>", () -> LoginSdk.loginPhone("5550100", "secret", callback), "/api/user/loginByPhone");
        assertEquals("failed <html>", outcome());
        assertNull(token());
    }

    @Test
    public void anEmptyTokenIsNotKeptYetOnSuccessFires() throws Exception {
        // An empty token string still counts as success, but nothing is stored, so token() stays
        // null.
        String reply = "{\"code\":0,\"data\":{\"id\":7,\"token\":\"\"}}";
        serve(reply, () -> LoginSdk.loginEmail("a@b.c", "secret", callback), "/api/user/loginByEmail");
        assertEquals("success " + reply, outcome());
        assertNull(token());
    }
}
