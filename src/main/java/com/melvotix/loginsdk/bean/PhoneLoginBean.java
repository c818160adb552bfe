/*
 * Signed as channel=…&password=…&phone=…, sorted by name. The tests expect password to already
 * hold the hash, not the typed text.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of a phone login.
 */
public class PhoneLoginBean {

    private String phone;
    private String password;
    private String channel;
    private String sign;

    public void setPhone(String phone) {
        this.phone = phone;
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
