/*
 * A fresh Gson writes the bean's fields, sign included, and by default omits the null ones.
 */
package app.login.util;

import com.google.gson.Gson;

/**
 * Encodes a request bean as the JSON body of a post.
 */
public class RequestEncoder {

    public static String encode(Object bean) {
        return new Gson().toJson(bean);
    }
}
