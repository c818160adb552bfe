/*
 * Signed in the name order channel, email, password, vCode. The JSON key is vCode, spelt exactly
 * as the field is, and the tests check that spelling in the body.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of an email registration.
 */
public class RegisterEmailBean {

    private String email;
    private String password;
    private String channel;
    private String vCode;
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

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
