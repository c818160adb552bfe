/*
 * Gives the lowercase hex MD5 of the text's UTF-8 bytes. hash passes null through, while md5 is
 * package-visible and also builds request signs for SignUtil.
 */
package app.login.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a password before it is sent; a null password stays null.
 */
public class PasswordHasher {

    public static String hash(String password) {
        return password == null ? null : md5(password);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each signed byte as two hex digits, e.g. -1 as ff, so the result is
                // always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
