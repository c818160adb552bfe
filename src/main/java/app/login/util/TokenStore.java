/*
 * Reads and writes the single "token" entry of the settings that UrsSdk.getSdkConfig returns. get
 * gives null when no token was saved, or after clear.
 */
package app.login.util;

import com.melvotix.loginsdk.login.UrsSdk;

/**
 * Keeps the signed-in user's token in the SDK's settings.
 */
public class TokenStore {

    private static final String KEY = "token";

    public static void save(String token) {
        UrsSdk.getSdkConfig().putString(KEY, token);
    }

    public static String get() {
        return UrsSdk.getSdkConfig().getString(KEY);
    }

    public static void clear() {
        UrsSdk.getSdkConfig().remove(KEY);
    }
}
