/*
 * Only data.token is mapped. The reply's other fields, such as code, msg and id, are ignored when
 * Gson parses it.
 */
package com.melvotix.loginsdk.bean;

/**
 * The reply to a login or registration; its data carries the user's token.
 */
public class UserInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
