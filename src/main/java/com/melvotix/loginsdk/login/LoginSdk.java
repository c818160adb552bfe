package com.melvotix.loginsdk.login;

import app.login.api.LoginApi;
import app.login.util.TokenStore;

/**
 * Static entry points for account operations; each forwards its arguments unchanged to LoginApi or
 * TokenStore, and results come back only through the callback.
 */
public class LoginSdk {


  /**
   * 描述:注册邮箱用户
   */
  public static void resginEmail(String email , String password , String verificationcode , LoginCallBack sufferCallback ){
    LoginApi.registerByEmail(email,password,verificationcode,sufferCallback);
  }


  /**
   * 描述:第三方登录
   */
  public static void tripartiteLogin(String platform , String openId, final String unionId, String nickName,
                                     final String headImgUrl, String region, LoginCallBack sufferCallback){
     LoginApi.thirdPartyLogin(platform,openId,unionId,nickName,headImgUrl,region,sufferCallback);
  }

  /**
   * 描述:通过邮箱密码登录
   */
  public static void loginEmail(String username , String password , LoginCallBack sufferCallback ){
      LoginApi.loginByEmail (username,password,sufferCallback );
  }

  /**
   * 描述:检测手机或者邮箱是否注册
   */
  public static void checkEmailOrPhone(String accountType, String account, LoginCallBack sufferCallback){
     LoginApi.checkEmailOrPhone(accountType,account,sufferCallback);
  }

  /**
   * 描述:注册手机用户
   */
  public static void registerPhone(String phonenumber , String password , String verificationcode , LoginCallBack sufferCallback ){
     LoginApi.registerByPhone(phonenumber,password,verificationcode,sufferCallback);
  }

  /**
   * 描述:获取用户的一些信息
   */
  public static  void getUserInfo(LoginCallBack sufferCallback){
      LoginApi.getUserInfo(sufferCallback);
  }

  /**
   * 描述:发送一个验证码
   */
  public static  void  sendCode(String accountType,String account,String scene,LoginCallBack sufferCallback){
      // scene is passed through unchanged; its allowed values are not checked here.
      LoginApi.sendVerificationCode(accountType,account,scene,sufferCallback);
  }

  /**
   * 描述:登出当前账号
   */
  public static     void     loginOut(){
      // Logs out locally only: clears the stored token, makes no request and takes no callback.
      TokenStore.clear();

  }

  /**
   * 描述:手机号登录
   */
  public static void loginPhone(String phonenumber , String password , LoginCallBack sufferCallback ){
     LoginApi.loginByPhone(phonenumber,password,sufferCallback);
  }

  /**
   * 描述:设置用户信息
   */
  public static  void   synUserInformation(
          final String userId, final String name, final String sex,
          final String birth, final String height, final String weight,
          final String countryCode, final String provinceCode,
          final String cityCode, final String address, final String phoneNumber,
          final String email, final String icon, final String manifesto,
          final String group,LoginCallBack sufferCallback
  ){
      // All fields are Strings passed by position, so a swapped argument still compiles; keep this
      // order aligned with synUserInfoForIot's parameters.
      LoginApi.synUserInfoForIot(userId,name,sex,birth,height,weight,
              countryCode,provinceCode,cityCode,address,phoneNumber,email,icon,manifesto,group,sufferCallback);
  }

}
