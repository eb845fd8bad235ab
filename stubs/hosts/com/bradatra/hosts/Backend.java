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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** Codes the app knows besides 0 (success). */
    public static final int CODE_FAILED = 1;

    private final Gson gson = new Gson();
    /** Every request path the backend saw, in order (e.g. "foundation/doStartupV1"). */
    private final List<String> calls = new ArrayList<>();
    private final Map<String, String> hostsOfCalls = new HashMap<>();

    synchronized void reset() {
        calls.clear();
        hostsOfCalls.clear();
    }

    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The host the last call of that path was sent to. */
    public synchronized String hostOf(String path) {
        return hostsOfCalls.get(path);
    }

    synchronized StandInHosts.Reply handle(StandInHosts.Request request) {
        int api = request.path.indexOf("/api/");
        if (api < 0) return new StandInHosts.Reply(404, "text/html", "<html><body>Not Found</body></html>");
        String path = request.path.substring(api + 5);
        calls.add(path);
        hostsOfCalls.put(path, request.host);
        switch (path) {
            case "foundation/doStartupV1":
                return ok(wrap(startupConfig()));
            default:
                return new StandInHosts.Reply(404, "application/json", "{}");
        }
    }

    /** The startup config this backend hands out, with the time it was asked for. */
    private JsonObject startupConfig() {
        JsonObject config = new JsonParser().parse(STARTUP_CONFIG).getAsJsonObject();
        config.addProperty("startTime", System.currentTimeMillis() / 1000);
        return config;
    }

    private static final String STARTUP_CONFIG = "{"
            + "\"cookieDomain\":[\".marinelink.example\"],"
            + "\"html\":{\"intro\":\"http://api.marinelink.example:18000/intro\","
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
            + "\"CMCC\":\"46000-46002-46007\"},\"callTransfer\":{\"CMCC\":{\"close\":\"%23%2321%23\","
            + "\"open\":{\"prefix\":\"%2a%2a21%2a\",\"postfix\":\"%23\"}}}}}"
            + "}";

    /** A BeanWapper payload: localData plus the global data sent with each answer. */
    private static JsonObject wrap(Object localData) {
        JsonObject data = new JsonObject();
        data.add("localData", new Gson().toJsonTree(localData));
        return data;
    }

    StandInHosts.Reply ok(JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("state", state(0, "ok"));
        body.add("data", data);
        return new StandInHosts.Reply(200, "application/json", gson.toJson(body));
    }

    StandInHosts.Reply fail(int code, String msg) {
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
