/*
 * Each getInstance call wraps the private "login_sdk" preferences anew. The platform returns one
 * shared SharedPreferences object per name, so every wrapper sees the same entries.
 */
package app.login.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in the app's SharedPreferences.
 */
public class SdkConfig {

    private final SharedPreferences preferences;

    private SdkConfig(Context context) {
        preferences = context.getSharedPreferences("login_sdk", Context.MODE_PRIVATE);
    }

    public static SdkConfig getInstance(Context context) {
        return new SdkConfig(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // An absent key gives null. Writes use apply, so a read made right after a write already
        // sees it.
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
