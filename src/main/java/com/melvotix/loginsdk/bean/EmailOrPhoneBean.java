/*
 * The sign joins channel, emailOrPhone and type in that order, so all three must be set before
 * SignUtil reads the bean.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of an account existence check.
 */
public class EmailOrPhoneBean {

    private String emailOrPhone;
    private String type;
    private String channel;
    private String sign;

    public void setEmailOrPhone(String emailOrPhone) {
        this.emailOrPhone = emailOrPhone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
