/*
 * The sign covers channel and token in that order, e.g. channel=store&token=t-7. The getUserInfo
 * test expects token to be the value kept by the last login.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of a user info lookup.
 */
public class UserBean {

    private String token;
    private String channel;
    private String sign;

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
