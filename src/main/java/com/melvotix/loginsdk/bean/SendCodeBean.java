/*
 * The sign joins channel, emailOrPhone, sendType and type in that order. With the test's values
 * this gives channel=store&emailOrPhone=e&sendType=register&type=email.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of a verification code request.
 */
public class SendCodeBean {

    private String emailOrPhone;
    private String type;
    private String sendType;
    private String channel;
    private String sign;

    public void setEmailOrPhone(String emailOrPhone) {
        this.emailOrPhone = emailOrPhone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
