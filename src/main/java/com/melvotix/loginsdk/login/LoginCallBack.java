/*
 * Callback that receives either a success payload or an error message as a string.
 */
package com.melvotix.loginsdk.login;

public interface LoginCallBack {

    void OnSuccess(String data);
    void OnFailed(String error);

}
