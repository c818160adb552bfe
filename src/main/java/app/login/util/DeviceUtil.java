/*
 * Returns Settings.Secure.ANDROID_ID, read through the given context's content resolver, as the
 * platform reports it.
 */
package app.login.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device's id.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
