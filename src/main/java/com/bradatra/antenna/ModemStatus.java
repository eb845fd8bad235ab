package com.bradatra.antenna;

/**
 * 天线连接状态
 */
public class ModemStatus {

    /**
     * The request completed successfully 请求成功
     */
    public static final int SUCCESSED = 200;

    /**
     * The Service is Disabled or Not Authorized. Visit User Portal to purchase the traffic.
     * 服务未开启或未被授权，请访问用户端口购买流量
     */
    public static final int SERVICE_DISABLED = 501;

    /**
     * Account Verification failed
     * 账户验证失败
     */

    public static final int ACCOUNT_VERIFICATION_FAILED = 401;
    /**
     * The Service is Temporarily Unavailable
     * 当前服务暂时不可用
     */
    public static final int SERVICE_TEMPORARILY_UNAVAILABLE = 503;

    /**
     * Networking Error
     * 天线网络错误
     */
    public static final int NETWORKING_ERROR = 502;

    /**
     * COMMAND syntax ERROR
     * 命令语法错误
     */
    public static final int COMMAND_SYNTAX_ERROR = 406;

    /**
     * Login Failed
     * 登陆失败
     */
    public static final int LOGIN_FAILED = 402;

    /**
     * Other ERROR
     */
    public static final int ORTHER_ERROR = 500;


}
