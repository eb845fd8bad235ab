/*
 * Stand-in for the backend's account endpoints (log in with the first-login SMS check, reset/change
 * password) over Backend's user store: foundation/doSendSmsV1 issues a 4-digit code for a phone and a purpose,
 * user/doLoginV1 checks the password (and, while the first-login check is due, the code), and
 * user/setUserPasswordV1 sets a new password after an SMS code ("mobile") or the real name and ID number
 * ("info"); a changed password also goes to the modem's portal account. Tests read an issued code with
 * smsCode(phone).
 */
package com.bradatra.hosts;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class AccountApi implements Backend.Endpoints {

    /** SMS purposes the app sends (its SmsType). */
    static final String SMS_LOGIN = "hstAppLogin";
    static final String SMS_RESET_PASSWORD = "hstAppResetPassword";
    /** How long an issued code is accepted. */
    static final long SMS_VALID_MS = 5 * 60 * 1000L;

    private static final Map<Backend, AccountApi> INSTANCES = new WeakHashMap<>();

    /** A code sent to a phone: its purpose, its digits and when it was sent. */
    private static final class SmsCode {
        final String type;
        final String code;
        long sentAt;

        SmsCode(String type, String code, long sentAt) {
            this.type = type;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final Backend backend;
    /** The ship's modem whose portal accounts take a changed password, or null. */
    private Modem modem;
    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each account (a reset of the backend drops its accounts and so their codes). */
    private final Map<Backend.User, SmsCode> codes = new WeakHashMap<>();

    private AccountApi(Backend backend) {
        this.backend = backend;
    }

    /** The account endpoints of that backend. */
    public static synchronized AccountApi of(Backend backend) {
        AccountApi api = INSTANCES.get(backend);
        if (api == null) {
            api = new AccountApi(backend);
            INSTANCES.put(backend, api);
        }
        return api;
    }

    /** Changed passwords also go to the portal accounts of that modem (as the ship's Dr.COM accounts follow). */
    void syncPasswordsTo(Modem modem) {
        synchronized (backend) {
            this.modem = modem;
        }
    }

    /** Called by Backend.handle, under the backend's lock. */
    @Override
    public StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "foundation/doSendSmsV1":
                return sendSms(request.param("type"), request.param("phone"));
            case "user/doLoginV1":
                return login(request.param("account"), request.param("password"), request.param("code"));
            case "user/setUserPasswordV1":
                return setPassword(request);
            default:
                return null;
        }
    }

    /** The last code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            SmsCode sms = codes.get(backend.user(phone));
            return sms == null ? null : sms.code;
        }
    }

    /** Ages the last code sent to the phone past its validity, as if the user waited too long. */
    public void expireSmsCode(String phone) {
        synchronized (backend) {
            SmsCode sms = codes.get(backend.user(phone));
            if (sms != null) sms.sentAt -= SMS_VALID_MS + 1;
        }
    }

    private StandInHosts.Reply sendSms(String type, String phone) {
        if (!SMS_LOGIN.equals(type) && !SMS_RESET_PASSWORD.equals(type)) {
            return backend.fail(Backend.CODE_FAILED, "短信类型错误");
        }
        Backend.User user = backend.user(phone);
        if (user == null) return backend.fail(Backend.CODE_FAILED, "该手机号未注册");
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(user, new SmsCode(type, code, System.currentTimeMillis()));
        return backend.ok(Backend.wrap(null));
    }

    /** Null when the code is the valid one last sent to the user for that purpose (it is then used up). */
    private String checkCode(Backend.User user, String type, String code) {
        SmsCode sms = codes.get(user);
        if (sms == null || !sms.type.equals(type) || !sms.code.equals(code)) return "验证码错误";
        if (System.currentTimeMillis() - sms.sentAt > SMS_VALID_MS) return "验证码已过期，请重新获取";
        codes.remove(user);
        return null;
    }

    private StandInHosts.Reply login(String phone, String password, String code) {
        Backend.User user = backend.user(phone);
        if (user == null) return backend.fail(Backend.CODE_FAILED, "该手机号未注册");
        if (!user.password.equals(password)) return backend.fail(Backend.CODE_FAILED, "账号或密码错误");
        if (user.register) {
            // First login: no session yet; the app is told to pass the SMS check, then logs in again with the code.
            if (code.isEmpty()) {
                user.token = "";
                user.ssoTicket = "";
                return backend.ok(Backend.wrap(user));
            }
            String error = checkCode(user, SMS_LOGIN, code);
            if (error != null) return backend.fail(Backend.CODE_FAILED, error);
            user.register = false;
        }
        return backend.ok(Backend.wrap(backend.signIn(user)));
    }

    private StandInHosts.Reply setPassword(StandInHosts.Request request) {
        String password = request.param("password");
        Backend.User user = backend.user(request.param("phone"));
        if (user == null) return backend.fail(Backend.CODE_FAILED, "该手机号未注册");
        if (password.isEmpty()) return backend.fail(Backend.CODE_FAILED, "请输入密码");
        switch (request.param("action")) {
            case "mobile": {
                String error = checkCode(user, SMS_RESET_PASSWORD, request.param("code"));
                if (error != null) return backend.fail(Backend.CODE_FAILED, error);
                break;
            }
            case "info":
                if (user.idCard.isEmpty()) return backend.fail(Backend.CODE_FAILED, "该账号未实名认证");
                if (!user.idCard.equalsIgnoreCase(request.param("personid"))
                        || !user.realName.equals(request.param("realname"))) {
                    return backend.fail(Backend.CODE_FAILED, "姓名或身份证号码错误");
                }
                break;
            default:
                return backend.fail(Backend.CODE_FAILED, "修改类型错误");
        }
        user.password = password;
        user.drPassword = Backend.md5(password);
        if (modem != null) modem.changePassword(user.phone, user.drPassword);
        return backend.ok(Backend.wrap(null));
    }
}
