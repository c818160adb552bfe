/*
 * Relative endpoint paths for the account API. LoginApi prefixes each with AppConfig.baseUrl when
 * it posts, so a path here must start with a slash and must not repeat the host.
 */
package app.login.api;

public class ApiPaths {
    /**
     * 用户账号密码登录
     */
    public static String loginByEmailUrl = "/api/user/loginByEmail";

    /**
     * 用户账号密码注册
     */
    public static String registerByEmailUrl = "/api/user/registerByEmail";

    /**
     * 获取用户信息
     */
    public static String userInfoUrl = "/api/user/getUserInfo";

    /**
     * 验证账号是否存在
     */
    public static String checkEmailOrPhoneUrl = "/api/user/checkEmailOrPhone";

    /**
     * 发送验证码
     */
    public static String sendVCodeUrl = "/api/system/sendVCode";

    /**
     * 用户手机号注册
     */
    public static String registerByPhoneUrl = "/api/user/registerByPhone";

    public static String platformInfoUrl = "/api/system/getPlatformInfo";


    /**
     * 用户第三方登录接口
     */
    public static String thirdPartyLoginUrl = "/api/user/thirdPartyLogin";

    /**
     * 手机登录
     */
    public static String loginByPhoneUrl = "/api/user/loginByPhone";

    /**
     * Target of synUserInfoForIot, which posts the full profile, including a hashed password, and
     * hands the raw reply to its callback without reading a token.
     */
    public static String synUserInfoForIotUrl = "/api/user/synUserInfoForIot";


}
