/*
 * Seven data fields plus sign. The sign sorts them as avatar, channel, email, nickname, openId,
 * phone, thirdType. The tests pass a null phone and expect the text "null" under phone in the
 * body. SignUtil writes phone=null in either case.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of a third-party login.
 */
public class ThirdLoginBean {

    private String email;
    private String openId;
    private String nickname;
    private String avatar;
    private String phone;
    private String channel;
    private String thirdType;
    private String sign;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
