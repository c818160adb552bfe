/*
 * Holds process-wide SDK state and runs setup. initLoginSdk stores the application context and
 * then calls initSdk, which loads SdkConfig and fills AppConfig.ChannelConfig with the user agent,
 * device id and version code. If a platform key is given, initSdk also posts a signed, encoded
 * request whose response can replace AppConfig.baseUrl. Because initSdk reads appContext, the
 * context must be stored before initSdk runs.
 */
package com.melvotix.loginsdk.login;

import app.login.api.ApiPaths;
import app.login.net.HttpClient;
import app.login.util.AppConfig;
import app.login.util.DeviceUtil;
import app.login.util.RequestEncoder;
import app.login.util.SdkConfig;
import app.login.util.SignUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melvotix.loginsdk.bean.PlatformBean;
import com.melvotix.loginsdk.bean.UrlBean;

import java.util.Random;

public class UrsSdk {

    /**
     * Stays null until initLoginSdk runs; initSdk and getSdkConfig both read it.
     */
    public static Context appContext;

    // 工具类
    public static Random random;
    /**
     * Set by initSdk, or created lazily by getSdkConfig.
     */
    public static SdkConfig sdkConfig;


    /**
     * 描述:初始化登录SDK
     */
    public static void initLoginSdk(Context appContext, String platformKey){
        // The application context is stored instead of the caller's context, so this static field
        // does not keep an Activity alive.
        UrsSdk.appContext = appContext.getApplicationContext();
        initSdk(platformKey);
    }

    public static  Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化
     */
    public static void initSdk(String platformKey) {
        //配置默认参数
        sdkConfig = SdkConfig.getInstance(appContext);

        //获取手机机型
        String userAgent = System.getProperty("http.agent");
        // Each value is written only when non-empty, so a missing value leaves the existing
        // ChannelConfig field unchanged.
        if (!TextUtils.isEmpty(userAgent)) {
            AppConfig.ChannelConfig.userAgent = userAgent;
        }
        //获取设备ID
        String deviceId = DeviceUtil.getDeviceId(appContext);
        if (!TextUtils.isEmpty(deviceId)) {
            AppConfig.ChannelConfig.deviceId = deviceId;
        }
        //获取版本
        String appVersion = getVersionCode(appContext);
        if (!TextUtils.isEmpty(appVersion)) {
            AppConfig.ChannelConfig.appVersion = appVersion;
        }
        Log.e("AppTag", "userAgent  "+userAgent);
        Log.e("AppTag", "deviceId  "+deviceId);
        Log.e("AppTag", "app_version  "+appVersion);

        // With a null or empty key, no lookup is sent and baseUrl keeps its current value.
        if (!TextUtils.isEmpty(platformKey)){
            //获取平台数据
            PlatformBean platformBean = new PlatformBean();
            platformBean.setPlatformKey(platformKey);
            // The signature is computed while only the platform key is set on the bean, and is
            // attached afterwards.
            String sign = SignUtil.sign(platformBean);
            platformBean.setSign(sign);
            String body =  RequestEncoder.encode(platformBean);
            // The new domain is applied only inside onSuccess, so any URL built from baseUrl
            // before then uses the previous value.
            HttpClient.getInstance().post(body,AppConfig.baseUrl+ ApiPaths.platformInfoUrl, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    if (response != null){
                        Gson gson = new Gson();
                        UrlBean bean = gson.fromJson(response,UrlBean.class);
                        if (bean == null){
                            return;
                        }
                        UrlBean.UrlData data = bean.getData();
                        if (data == null){
                            return;
                        }
                        String domain = data.getDomain();
                        // A null response, bean or data, or an empty domain, leaves baseUrl
                        // unchanged. A non-empty domain replaces the whole base, and later URLs
                        // become domain plus the path.
                        if (!TextUtils.isEmpty(domain)){
                            AppConfig.baseUrl = domain;
                            Log.e("AppTag","domain"+domain);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Synchronized so that concurrent first calls share a single Random instance.
     */
    public synchronized static Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }

    public static SdkConfig getSdkConfig() {
        if (sdkConfig == null) {
            // Passes appContext, which is still null if initLoginSdk has not run.
            sdkConfig = SdkConfig.getInstance(appContext);
        }

        return sdkConfig;
    }


    //获取版本号(内部识别号)
    public static String getVersionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi;
        // Stays empty if the package lookup throws, and initSdk then keeps the prior appVersion.
        String versionCode = "";
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            // The int code becomes its decimal string, so a versionCode of 42 returns "42".
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
