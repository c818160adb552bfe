/*
 * Every field starts null until it is assigned. HttpClient reads the ChannelConfig values afresh
 * for each request and leaves out any header that is still null.
 */
package app.login.util;

/**
 * Where and as whom the SDK posts: the app sets baseUrl and the channel before
 * UrsSdk.initLoginSdk, which fills in the device values and may replace baseUrl.
 */
public class AppConfig {

    public static String baseUrl;

    public static class ChannelConfig {
        public static String channel;
        public static String userAgent;
        public static String deviceId;
        public static String appVersion;
    }
}
