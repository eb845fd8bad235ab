/*
 * Stand-in for the app's backend API (every ENV base URL and the whitelist server at sea come here through the
 * http proxy setting). It answers the endpoints that the built jobs call, over its own in-memory data, in the
 * envelope the app reads: {"state":{"code":0,"msg":"..."},"data":{...}}.
 */
package com.bradatra.hosts;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    /** Codes the app knows besides 0 (success). */
    public static final int CODE_FAILED = 1;

    private final Gson gson = new Gson();
    /** Every request path the backend saw, in order (e.g. "foundation/doStartupV1"). */
    private final List<String> calls = new ArrayList<>();
    private final Map<String, String> hostsOfCalls = new HashMap<>();

    /** The endpoints of each job; each answers the paths it knows and returns null for the others. */
    public interface Endpoints {
        StandInHosts.Reply handle(String path, StandInHosts.Request request);
    }

    /** An account of the backend; Gson turns it into the user the app reads (without the password). */
    public static final class User {
        public int uid;
        public String phone;
        public transient String password;
        public String nickname;
        public String avatar = "";
        public String signature = "";
        public int gender;
        public int identity;
        public String realName = "";
        public String idCard = "";
        /** Real-name check: see the app's EUserStatus. */
        public int checkStatus;
        public String token;
        public String ssoTicket;
        /** MD5 of the password the ship's modem accepts for this phone. */
        public String drPassword;
        public String rongYunToken;
        public boolean logined;
        /** True while the first-login SMS check is still due. */
        public boolean register;
        public boolean subscribeWeather;
        public String trafficPatterns = "0";
        public String isLoginByMobile;
        public int voipUseSwitch;
        public String voipAreaCode;
        public String voipPhone;
        public String voipPwd;
        public int iuid;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private int nextUid = 1000;

    public final HomeApi home = new HomeApi(this);
    public final ShellApi shell = new ShellApi(this);
    public final MyApi my = new MyApi(this);

    private final List<Endpoints> endpoints = Arrays.<Endpoints>asList(
            (path, request) -> "foundation/doStartupV1".equals(path) ? ok(wrap(startupConfig(userOf(request), request))) : null,
            new VoipApi(this),
            AccountApi.of(this),
            new WeatherApi(this),
            new FlowApi(this),
            new ImApi(this),
            new NewsApi(this),
            RechargeApi.attach(this),
            PushApi.of(this),
            UpdateApi.of(this),
            home, shell, my);

    synchronized void reset() {
        calls.clear();
        hostsOfCalls.clear();
        users.clear();
        RechargeApi.of(this).reset();
        UpdateApi.of(this).reset();
        WeatherApi.of(this).reset();
        home.reset();
    }

    /** Adds an account with the given phone and password; the modem password is the MD5 of the password. */
    public synchronized User addUser(String phone, String password) {
        User user = new User();
        user.uid = nextUid++;
        user.phone = phone;
        user.password = password;
        user.nickname = "crew" + phone.substring(Math.max(0, phone.length() - 4));
        user.drPassword = md5(password);
        users.put(phone, user);
        return user;
    }

    public synchronized java.util.Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    /** Gives the user a new session (token and ticket), as a login does. */
    public synchronized User signIn(User user) {
        user.token = UUID.randomUUID().toString();
        user.ssoTicket = UUID.randomUUID().toString();
        user.logined = true;
        return user;
    }

    /** The user whose session token the request carries, or null. */
    public synchronized User userOf(StandInHosts.Request request) {
        String token = request.headers.get("hst-token");
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    public static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The host (as its Host header names it) the last call of that path was sent to. */
    public synchronized String hostOf(String path) {
        return hostsOfCalls.get(path);
    }

    synchronized StandInHosts.Reply handle(StandInHosts.Request request) {
        int api = request.path.indexOf("/api/");
        if (api < 0) return new StandInHosts.Reply(404, "text/html", "<html><body>Not Found</body></html>");
        String path = request.path.substring(api + 5);
        calls.add(path);
        hostsOfCalls.put(path, request.hostHeader);
        for (Endpoints e : endpoints) {
            StandInHosts.Reply reply = e.handle(path, request);
            if (reply != null) return reply;
        }
        return new StandInHosts.Reply(404, "application/json", "{}");
    }

    /**
     * The startup config this backend hands out, with the time it was asked for, the user's VoIP account and the
     * version check for the app's version.
     */
    private JsonObject startupConfig(User user, StandInHosts.Request request) {
        JsonObject config = new JsonParser().parse(STARTUP_CONFIG).getAsJsonObject();
        config.add("versionCheck", UpdateApi.of(this).versionCheck(request.headers.get("hst-version")));
        if (user != null && user.isLoginByMobile != null) config.addProperty("isLoginByMobile", user.isLoginByMobile);
        config.addProperty("startTime", System.currentTimeMillis() / 1000);
        if (user != null && user.voipPhone != null) {
            JsonObject voip = config.getAsJsonObject("voip");
            voip.addProperty("voipAreaCode", user.voipAreaCode);
            voip.addProperty("voipPhone", user.voipPhone);
            voip.addProperty("voipPwd", user.voipPwd);
            voip.addProperty("iuid", user.iuid);
            voip.addProperty("useSwitch", user.voipUseSwitch);
        }
        return config;
    }

    private static final String STARTUP_CONFIG = "{"
            + "\"cookieDomain\":[\".marinelink.example\"],"
            + "\"html\":{\"intro\":\"http://api.marinelink.example:18000/intro\","
            + "\"internetDetails\":\"http://api.marinelink.example:18000/appStatic/internet_details\","
            + "\"freezer\":\"http://api.marinelink.example:18000/appStatic/freezer_info\","
            + "\"loan\":\"http://api.marinelink.example:18000/appStatic/loan_info\","
            + "\"typhoon\":\"http://api.marinelink.example:18000/appStatic/typhoon\"},"
            + "\"regular\":{\"android\":{\"account\":\"^1[3-9][0-9]{9}$\","
            + "\"password\":\"^[0-9a-zA-Z@#$%*&_^~-]{6,15}$\"}},"
            + "\"rongyun\":{\"video_definition\":2},"
            + "\"isOcean\":0,"
            + "\"kefu\":{\"andorid\":\"http://api.marinelink.example:18000/appStatic/kefu\"},"
            + "\"drcom\":{\"logoutApi\":\"http://10.20.0.250:61671/go&uid=xxxx&spd=sinosat&sip=\"},"
            + "\"MiPush\":{\"weather\":30},"
            + "\"information\":{\"refreshTime\":120},"
            + "\"network\":{\"pingCheck\":\"ping.marinelink.example\"},"
            + "\"systemMsg\":{\"pageCount\":10},"
            + "\"registerProtocol\":\"http://api.marinelink.example:18000/appStatic/protocol\","
            + "\"voip\":{\"operator\":{\"simCode\":{\"CUCC\":\"46001\",\"CTCC\":\"46003\","
            + "\"CMCC\":\"46000-46002-46007\"},\"callTransfer\":{\"CMCC\":{\"close\":\"##21#\","
            + "\"open\":{\"prefix\":\"**21*\",\"postfix\":\"#\"}}}}}"
            + "}";

    /** A BeanWapper payload: localData plus the global data sent with each answer. */
    public static JsonObject wrap(Object localData) {
        JsonObject data = new JsonObject();
        data.add("localData", new Gson().toJsonTree(localData));
        return data;
    }

    public StandInHosts.Reply ok(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("state", state(0, "ok"));
        body.add("data", data);
        return new StandInHosts.Reply(200, "application/json", gson.toJson(body));
    }

    public StandInHosts.Reply fail(int code, String msg) {
        JsonObject body = new JsonObject();
        body.add("state", state(code, msg));
        return new StandInHosts.Reply(200, "application/json", gson.toJson(body));
    }

    private static JsonObject state(int code, String msg) {
        JsonObject state = new JsonObject();
        state.addProperty("code", code);
        state.addProperty("msg", msg);
        return state;
    }
}
