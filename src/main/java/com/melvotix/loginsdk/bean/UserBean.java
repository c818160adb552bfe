package com.melvotix.loginsdk.bean;

/**
 * The request body of a user info lookup.
 */
public class UserBean {

    private String id;
    private String channel;

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
