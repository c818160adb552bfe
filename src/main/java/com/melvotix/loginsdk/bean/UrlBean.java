/*
 * Gson fills data and domain from the reply. Either stays null when the reply lacks it, so both
 * need a check before the domain is used.
 */
package com.melvotix.loginsdk.bean;

/**
 * The reply to the platform lookup; its data carries the domain to post to.
 */
public class UrlBean {

    private UrlData data;

    public UrlData getData() {
        return data;
    }

    public static class UrlData {

        private String domain;

        public String getDomain() {
            return domain;
        }
    }
}
