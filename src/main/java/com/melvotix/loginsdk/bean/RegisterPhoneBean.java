/*
 * Declaration order does not affect the sign, because SignUtil sorts the names to channel,
 * password, phone, vCode before joining them. Fields can therefore be reordered without changing
 * it.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of a phone registration.
 */
public class RegisterPhoneBean {

    private String phone;
    private String vCode;
    private String password;
    private String channel;
    private String sign;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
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
