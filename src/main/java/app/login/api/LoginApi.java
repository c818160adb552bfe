/*
 * Sends the SDK's account requests to AppConfig.baseUrl plus a path from ApiPaths, through the
 * shared HttpClient instance. Each public method fills a bean, adds the configured channel, has
 * SignUtil sign the bean, stores that sign in the bean, then encodes it with RequestEncoder and
 * posts it. The five login and registration methods parse the reply into UserInfo and keep any
 * non-empty token in TokenStore. getUserInfo sends whatever token TokenStore holds, such as one
 * saved by those methods. The remaining methods pass the reply straight to the callback.
 */
package app.login.api;

import app.login.net.HttpClient;
import app.login.util.AppConfig;
import app.login.util.JsonParser;
import app.login.util.PasswordHasher;
import app.login.util.RequestEncoder;
import app.login.util.SignUtil;
import app.login.util.TokenStore;

import android.text.TextUtils;
import android.util.Log;

import com.melvotix.loginsdk.bean.EmailLoginBean;
import com.melvotix.loginsdk.bean.EmailOrPhoneBean;
import com.melvotix.loginsdk.bean.PhoneLoginBean;
import com.melvotix.loginsdk.bean.RegisterEmailBean;
import com.melvotix.loginsdk.bean.RegisterPhoneBean;
import com.melvotix.loginsdk.bean.SendCodeBean;
import com.melvotix.loginsdk.bean.ThirdLoginBean;
import com.melvotix.loginsdk.bean.UserBean;
import com.melvotix.loginsdk.bean.UserInfo;
import com.melvotix.loginsdk.bean.UserInfomationBean;
import com.melvotix.loginsdk.login.LoginCallBack;

/**
 * Each call builds a bean, signs it, encodes it and posts it asynchronously. Results reach the
 * LoginCallBack as raw JSON, or as the exception's text on failure; a login or registration
 * reply without data reaches OnFailed as its text. Every argument is appended to "", so a null
 * argument arrives as the text "null", never as a null field.
 */
public class LoginApi {

    /**
     * 邮箱注册
     */
    public static void registerByEmail(String email, String password, String vCode, final LoginCallBack callback) {
        RegisterEmailBean registerEmailBean = new RegisterEmailBean();
        registerEmailBean.setEmail(email + "");
        // Only the hashed form of the password goes into the bean. The + "" turns a null result
        // from the hasher into the text "null".
        registerEmailBean.setPassword(PasswordHasher.hash(password) + "");
        // The channel is read from the static config each time a call is made, so a change to it
        // affects later requests only.
        registerEmailBean.setChannel(AppConfig.ChannelConfig.channel + "");
        registerEmailBean.setvCode(vCode + "");
        // SignUtil sees the bean only as it stands at this point, after every request field is
        // set. A field changed after this line would not be reflected in the sign value.
        String sign = SignUtil.sign(registerEmailBean);
        // The sign is stored before encoding so that the encoded params carry it; encoding first
        // would send the request without it.
        registerEmailBean.setSign(sign);
        //注册：邮箱，验证码
        String params = RequestEncoder.encode(registerEmailBean);
        // Logs the full request URL at error level under the tag "http". Only this method logs
        // before posting.
        Log.e("http", AppConfig.baseUrl + ApiPaths.registerByEmailUrl);
        // The post is asynchronous, so this method returns before any reply arrives. The result
        // reaches the caller only through the LoginCallBack, by way of the HttpCallback below.
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.registerByEmailUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // A null body, a reply that does not parse or one without a data object reaches
                // OnFailed as the reply's text.
                UserInfo userInfo = JsonParser.fromJson(json, UserInfo.class);
                if (userInfo == null) {
                    callback.OnFailed(json + "");
                    return;
                }
                UserInfo.Data data = userInfo.getData();
                if (data == null) {
                    callback.OnFailed(json);
                    return;
                }
                String token = data.getToken();
                // A reply whose data has a null or empty token still counts as a success. In that
                // case the token already in TokenStore is left as it was rather than cleared.
                if (!TextUtils.isEmpty(token)) {
                    TokenStore.save(token);
                }
                // The caller receives the raw JSON, not the parsed UserInfo, and so has to parse
                // the reply again to read its fields.
                callback.OnSuccess(json);
            }

            @Override
            public void onFailure(Exception e) {
                // Appending the exception to "" uses its toString, which gives the exception's
                // class name followed by its message when there is one.
                callback.OnFailed(e + "");
            }

            // Nothing runs here, so any cleanup the caller needs after either outcome has to
            // happen inside OnSuccess or OnFailed.
            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 第三方登录接口
     */
    public static void thirdPartyLogin(String openId, String email, String nickname, String avatar, String phone, String thirdType, final LoginCallBack callback) {
        // No password is hashed or sent. Apart from the channel and sign, the bean holds only the
        // openId, the profile fields and thirdType, each passed through as given.
        ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
        thirdLoginBean.setEmail(email + "");
        thirdLoginBean.setOpenId(openId + "");
        thirdLoginBean.setNickname(nickname + "");
        thirdLoginBean.setAvatar(avatar + "");
        thirdLoginBean.setPhone(phone + "");
        thirdLoginBean.setChannel(AppConfig.ChannelConfig.channel + "");
        thirdLoginBean.setThirdType(thirdType + "");
        // As in registerByEmail, the sign is taken only after every field is set, and is then
        // stored before encoding.
        String sign = SignUtil.sign(thirdLoginBean);
        thirdLoginBean.setSign(sign);
        String params = RequestEncoder.encode(thirdLoginBean);
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.thirdPartyLoginUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Same handling as registerByEmail: OnFailed on a missing body or data, token saved
                // only when non-empty.
                UserInfo userInfo = JsonParser.fromJson(json, UserInfo.class);
                if (userInfo == null) {
                    callback.OnFailed(json + "");
                    return;
                }
                UserInfo.Data data = userInfo.getData();
                if (data == null) {
                    callback.OnFailed(json);
                    return;
                }
                String token = data.getToken();
                if (!TextUtils.isEmpty(token)) {
                    TokenStore.save(token);
                }
                callback.OnSuccess(json);
            }

            @Override
            public void onFailure(Exception e) {
                callback.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });
    }

    /**
     * 用户账号密码登录
     */
    public static void loginByEmail(String email, String password, final LoginCallBack callback) {
        // Takes no verification code. The bean holds the email, the hashed password and the
        // channel.
        EmailLoginBean emailLoginBean = new EmailLoginBean();
        emailLoginBean.setEmail(email + "");
        emailLoginBean.setPassword(PasswordHasher.hash(password) + "");
        emailLoginBean.setChannel(AppConfig.ChannelConfig.channel + "");
        String sign = SignUtil.sign(emailLoginBean);
        emailLoginBean.setSign(sign);
        String params = RequestEncoder.encode(emailLoginBean);
        // The reply is handled exactly as for the other logins, so a successful login replaces the
        // token kept in TokenStore.
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.loginByEmailUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Same handling as registerByEmail: OnFailed on a missing body or data, token saved
                // only when non-empty.
                UserInfo userInfo = JsonParser.fromJson(json, UserInfo.class);
                if (userInfo == null) {
                    callback.OnFailed(json + "");
                    return;
                }
                UserInfo.Data data = userInfo.getData();
                if (data == null) {
                    callback.OnFailed(json);
                    return;
                }
                String token = data.getToken();
                if (!TextUtils.isEmpty(token)) {
                    TokenStore.save(token);
                }
                callback.OnSuccess(json);
            }

            @Override
            public void onFailure(Exception e) {
                callback.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });

    }


    /**
     * 验证账号是否存在
     */
    public static void checkEmailOrPhone(String emailOrPhone, String type, final LoginCallBack callBack) {
        // The type is sent as given, with no check here; the server alone decides what values it
        // accepts.
        EmailOrPhoneBean emailOrPhoneBean = new EmailOrPhoneBean();
        emailOrPhoneBean.setEmailOrPhone(emailOrPhone + "");
        emailOrPhoneBean.setType(type + "");
        emailOrPhoneBean.setChannel(AppConfig.ChannelConfig.channel + "");
        String sign = SignUtil.sign(emailOrPhoneBean);
        emailOrPhoneBean.setSign(sign);
        String params = RequestEncoder.encode(emailOrPhoneBean);
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.checkEmailOrPhoneUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The reply is not parsed, so a reply in any shape counts as success, and no token
                // is read or saved.
                callBack.OnSuccess(json);
                // Runs only after OnSuccess returns, so an exception thrown by the callback skips
                // this log.
                Log.e("AppTag", AppConfig.baseUrl + "域名");
            }

            @Override
            public void onFailure(Exception e) {
                callBack.OnFailed(e + "");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 用户手机注册
     */
    public static void registerByPhone(String phone, String vCode, String password, final LoginCallBack callback) {
        // The parameter order here is phone, vCode, password, whereas registerByEmail takes email,
        // password, vCode. Because all three are Strings, swapping them still compiles.
        RegisterPhoneBean registerPhoneBean = new RegisterPhoneBean();
        registerPhoneBean.setPhone(phone + "");
        registerPhoneBean.setvCode(vCode + "");
        registerPhoneBean.setPassword(PasswordHasher.hash(password) + "");
        registerPhoneBean.setChannel(AppConfig.ChannelConfig.channel + "");
        String sign = SignUtil.sign(registerPhoneBean);
        registerPhoneBean.setSign(sign);
        // Signed and encoded like the other requests: the sign is taken after every field is set,
        // then stored before encoding.
        String params = RequestEncoder.encode(registerPhoneBean);
        //注册：手机号，验证码
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.registerByPhoneUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Same handling as registerByEmail: OnFailed on a missing body or data, token saved
                // only when non-empty.
                UserInfo userInfo = JsonParser.fromJson(json, UserInfo.class);
                if (userInfo == null) {
                    callback.OnFailed(json + "");
                    return;
                }
                UserInfo.Data data = userInfo.getData();
                if (data == null) {
                    callback.OnFailed(json);
                    return;
                }
                String token = data.getToken();
                if (!TextUtils.isEmpty(token)) {
                    TokenStore.save(token);
                }
                callback.OnSuccess(json);
                // Logged only on the success path, after the token has been saved and the callback
                // has run.
                Log.e("AppTag", AppConfig.baseUrl + "域名");
            }

            @Override
            public void onFailure(Exception e) {
                callback.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });
    }


    /**
     * 获取用户信息
     */
    public static void getUserInfo(final LoginCallBack callback) {
        // The signed-in user is named by the stored token, "null" when no one is signed in.
        UserBean userBean = new UserBean();
        // If TokenStore holds nothing, the text "null" is signed and sent as the token.
        userBean.setToken(TokenStore.get() + "");
        userBean.setChannel(AppConfig.ChannelConfig.channel + "");
        String sign = SignUtil.sign(userBean);
        userBean.setSign(sign);
        String params = RequestEncoder.encode(userBean);
        // The reply goes to the callback unparsed. The token is neither checked nor refreshed
        // here, even when the server rejects it.
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.userInfoUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                callback.OnSuccess(json);
                Log.e("AppTag", AppConfig.baseUrl + "域名");
            }

            @Override
            public void onFailure(Exception e) {
                callback.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });
    }


    /**
     * 发送验证码
     */
    public static void sendVerificationCode(String emailOrPhone, String type, String sendType, final LoginCallBack callBack) {
        // The type and sendType are passed through unchanged; nothing here checks that they agree
        // with the form of emailOrPhone.
        SendCodeBean sendCodeBean = new SendCodeBean();
        sendCodeBean.setEmailOrPhone(emailOrPhone + "");
        sendCodeBean.setType(type + "");
        sendCodeBean.setSendType(sendType + "");
        sendCodeBean.setChannel(AppConfig.ChannelConfig.channel + "");
        String sign = SignUtil.sign(sendCodeBean);
        sendCodeBean.setSign(sign);
        String params = RequestEncoder.encode(sendCodeBean);
        //发送验证码
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.sendVCodeUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                callBack.OnSuccess(json);
            }

            @Override
            public void onFailure(Exception e) {
                callBack.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });
    }


    /**
     * 手机登录
     */
    public static void loginByPhone(String phone, String password, final LoginCallBack callback) {
        // Builds the same kind of request as loginByEmail, with the phone number in place of the
        // email.
        PhoneLoginBean phoneLoginBean = new PhoneLoginBean();
        phoneLoginBean.setPhone(phone + "");
        phoneLoginBean.setPassword(PasswordHasher.hash(password) + "");
        phoneLoginBean.setChannel(AppConfig.ChannelConfig.channel + "");
        String sign = SignUtil.sign(phoneLoginBean);
        phoneLoginBean.setSign(sign);
        String params = RequestEncoder.encode(phoneLoginBean);
        // The reply is handled as for the other logins: OnFailed when there is no data, and the
        // token is saved only when it is non-empty.
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.loginByPhoneUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Same handling as registerByEmail: OnFailed on a missing body or data, token saved
                // only when non-empty.
                UserInfo userInfo = JsonParser.fromJson(json, UserInfo.class);
                if (userInfo == null) {
                    callback.OnFailed(json + "");
                    return;
                }
                UserInfo.Data data = userInfo.getData();
                if (data == null) {
                    callback.OnFailed(json);
                    return;
                }
                String token = data.getToken();

                if (!TextUtils.isEmpty(token)) {
                    TokenStore.save(token);
                }
                callback.OnSuccess(json);
            }

            @Override
            public void onFailure(Exception e) {
                callback.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });

    }

    /**
     * 同步用户信息到IoT
     */
    public static void synUserInfoForIot(String phone, String password, String email, String nickname, String gender, String avatar,
                                         String countryCode, String userName, String regionCode, String tempUnit, String snsNickname,
                                         String domain, String timeZoneId, String regFrom, String uid, final LoginCallBack callback) {
        // Takes fifteen String values by position, so two swapped arguments still compile and are
        // silently sent under the wrong field names.
        UserInfomationBean userInfomationBean = new UserInfomationBean();
        userInfomationBean.setPhone(phone + "");
        // The password is hashed with the same PasswordHasher used by the login and registration
        // calls.
        userInfomationBean.setPassword(PasswordHasher.hash(password) + "");
        userInfomationBean.setAvatar(avatar + "");
        userInfomationBean.setCountryCode(countryCode + "");
        userInfomationBean.setEmail(email + "");
        userInfomationBean.setGender(gender + "");
        userInfomationBean.setNickname(nickname + "");
        userInfomationBean.setUserName(userName + "");
        userInfomationBean.setRegionCode(regionCode + "");
        userInfomationBean.setTempUnit(tempUnit + "");
        userInfomationBean.setSnsNickname(snsNickname + "");
        userInfomationBean.setDomain(domain + "");
        userInfomationBean.setTimeZoneId(timeZoneId + "");
        userInfomationBean.setRegFrom(regFrom + "");
        userInfomationBean.setUid(uid + "");
        userInfomationBean.setChannel(AppConfig.ChannelConfig.channel + "");
        // The sign covers the bean as filled above, including the channel set just before it.
        String sign = SignUtil.sign(userInfomationBean);
        userInfomationBean.setSign(sign);
        String params = RequestEncoder.encode(userInfomationBean);

        // Unlike the logins, the reply is passed through raw and TokenStore is left untouched.
        HttpClient.getInstance().post(params, AppConfig.baseUrl + ApiPaths.synUserInfoForIotUrl, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                callback.OnSuccess(json);
            }

            @Override
            public void onFailure(Exception e) {
                callback.OnFailed(e + "");
            }

            @Override
            public void onFinish() {  //异步请求结束
            }
        });
    }

}
