/*
 * Sixteen data fields plus sign, so a fully filled body has 17 keys, as the sync test counts.
 * Because Gson omits nulls, a field left unset drops out of the body. SignUtil sorts by character
 * code, which puts uppercase before lowercase. The signed text therefore runs avatar, channel,
 * countryCode, domain, email, gender, nickname, password, phone, regFrom, regionCode, snsNickname,
 * tempUnit, timeZoneId, uid, userName, with regFrom ahead of regionCode because F sorts before i.
 * The tests expect password to hold the hash, not the typed text.
 */
package com.melvotix.loginsdk.bean;

/**
 * The request body of a user info sync.
 */
public class UserInfomationBean {

    private String phone;
    private String password;
    private String avatar;
    private String countryCode;
    private String email;
    private String gender;
    private String nickname;
    private String userName;
    private String regionCode;
    private String tempUnit;
    private String snsNickname;
    private String domain;
    private String timeZoneId;
    private String regFrom;
    private String uid;
    private String channel;
    private String sign;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setSnsNickname(String snsNickname) {
        this.snsNickname = snsNickname;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
