/*
 * The bean carries no channel, so its sign covers platformKey alone, e.g. the hash of
 * platformKey=key-1.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of the platform lookup.
 */
public class PlatformBean {

    private String platformKey;
    private String sign;

    public void setPlatformKey(String platformKey) {
        this.platformKey = platformKey;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
