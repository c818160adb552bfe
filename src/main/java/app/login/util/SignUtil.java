/*
 * Reflection fills a TreeMap with the bean's own declared fields, so the text comes out sorted by
 * name. A null value appears as the word null. The joined text then goes to PasswordHasher.md5.
 */
package app.login.util;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request bean: the MD5 of its fields other than sign, as name=value sorted by name and
 * joined with "&". Only the values at the time of the call are covered.
 */
public class SignUtil {

    public static String sign(Object bean) {
        Map<String, Object> fields = new TreeMap<>();
        try {
            for (Field field : bean.getClass().getDeclaredFields()) {
                if (!field.getName().equals("sign")) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field.get(bean));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // For channel "store", email "e" and password "h", the text is
            // channel=store&email=e&password=h.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return PasswordHasher.md5(text.toString());
    }
}
