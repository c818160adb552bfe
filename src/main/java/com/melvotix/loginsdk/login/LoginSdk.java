/*
 * Static entry points for login actions. Most methods pass their arguments and callback unchanged,
 * in the same order, to the matching LoginApi method, which reports its result through the
 * LoginCallBack. The exception is loginOut, which only clears TokenStore.
 */
package com.melvotix.loginsdk.login;

import app.login.api.LoginApi;
import app.login.util.TokenStore;

public class LoginSdk {


  /**
   * 描述:注册邮箱用户
   */
  public static void resginEmail(String email, String password, String vCode, LoginCallBack callback){
    // Arguments are forwarded positionally and are all Strings, so swapping email, password or
    // vCode still compiles but sends the wrong field.
    LoginApi.registerByEmail(email,password,vCode,callback);
  }


  /**
   * 描述:第三方登录
   */
  public static void tripartiteLogin(String openId, String email, String nickname,
                                     String avatar, String phone, String thirdType, LoginCallBack callback){
     // All seven values are forwarded positionally as Strings, so the order must match
     // thirdPartyLogin's parameters exactly.
     LoginApi.thirdPartyLogin(openId,email,nickname,avatar,phone,thirdType,callback);
  }

  /**
   * 描述:通过邮箱密码登录
   */
  public static void loginEmail(String email, String password, LoginCallBack callback){
      LoginApi.loginByEmail(email,password,callback);
  }

  /**
   * 描述:检测手机或者邮箱是否注册
   */
  public static void checkEmailOrPhone(String emailOrPhone, String type, LoginCallBack callback){
     // The type string is passed through unchecked and tells LoginApi which kind of identifier
     // emailOrPhone holds.
     LoginApi.checkEmailOrPhone(emailOrPhone,type,callback);
  }

  /**
   * 描述:注册手机用户
   */
  public static void registerPhone(String phone, String vCode, String password, LoginCallBack callback){
     // The phone order is phone, vCode, password, unlike resginEmail's email, password, vCode, so
     // callers must not reuse the email argument order.
     LoginApi.registerByPhone(phone,vCode,password,callback);
  }

  /**
   * 描述:获取用户的一些信息
   */
  public static void getUserInfo(LoginCallBack callback){
      // No identifying arguments are passed here, so LoginApi must find the current user by its
      // own means.
      LoginApi.getUserInfo(callback);
  }

  /**
   * 描述:发送一个验证码
   */
  public static void sendCode(String emailOrPhone, String type, String sendType, LoginCallBack callback){
      // sendType is passed through unchanged; its allowed values are not checked here.
      LoginApi.sendVerificationCode(emailOrPhone,type,sendType,callback);
  }

  /**
   * 描述:登出当前账号
   */
  public static void loginOut(){
      // Logout only clears the locally stored token; no request is sent and no callback is
      // invoked.
      TokenStore.clear();

  }

  /**
   * 描述:手机号登录
   */
  public static void loginPhone(String phone, String password, LoginCallBack callback){
     LoginApi.loginByPhone(phone,password,callback);
  }

  /**
   * 描述:设置用户信息
   */
  public static void synUserInformation(
          String phone, String password, String email,
          String nickname, String gender, String avatar,
          String countryCode, String userName,
          String regionCode, String tempUnit, String snsNickname,
          String domain, String timeZoneId, String regFrom,
          String uid, LoginCallBack callback
  ){
      // Fifteen String values are forwarded by position, so a reordering here or in
      // synUserInfoForIot compiles silently and sends fields to the wrong slots.
      LoginApi.synUserInfoForIot(phone,password,email,nickname,gender,avatar,
              countryCode,userName,regionCode,tempUnit,snsNickname,domain,timeZoneId,regFrom,uid,callback);
  }

}
