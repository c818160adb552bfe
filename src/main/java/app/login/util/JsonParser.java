/*
 * Maps a reply onto the given bean with a fresh Gson. Fields missing from the JSON stay null, so
 * nested getters may return null.
 */
package app.login.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses a reply; a null reply or malformed JSON gives null instead of an exception.
 */
public class JsonParser {

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
