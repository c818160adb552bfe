/*
 * The field names are the JSON keys that RequestEncoder writes and also the names that SignUtil
 * sorts and signs, so renaming a field changes both the body and the sign.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of an email login.
 */
public class EmailLoginBean {

    private String email;
    private String password;
    private String channel;
    private String sign;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
