/*
 * The logged-in shell's endpoints of the backend stand-in: the daily auto login, the zip-proxy registration,
 * the crash-log upload (gzip + Base64 of a JSON list) and the call-session upload.
 */
package com.bradatra.hosts;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public final class ShellApi implements Backend.Endpoints {

    private final Backend backend;
    /** What each user's phone last sent, by uid. */
    private final Map<Integer, String> autoLogins = new HashMap<>();
    /** Users whose traffic goes through the compression proxy. */
    private final Set<Integer> zipProxyUsers = new HashSet<>();
    /** Crash reports received, as the decoded JSON texts. */
    private final List<String> crashLogs = new ArrayList<>();

    ShellApi(Backend backend) {
        this.backend = backend;
    }

    synchronized void reset() {
        autoLogins.clear();
        zipProxyUsers.clear();
        crashLogs.clear();
    }

    public synchronized String autoLoginOf(Backend.User user) {
        return autoLogins.get(user.uid);
    }

    public synchronized List<String> crashLogs() {
        return new ArrayList<>(crashLogs);
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "user/autoLoginV1":
            case "foundation/setZipproxyV1":
            case "foundation/setAndroidLogV1":
            case "im/setVideoSessionV1":
                break;
            default:
                return null;
        }
        Backend.User user = backend.userOf(request);
        if (user == null) return backend.fail(HomeApi.CODE_OFFLINE, "请重新登录");
        switch (path) {
            case "user/autoLoginV1":
                autoLogins.put(user.uid, request.param("equipment") + " @ " + request.param("clientIp"));
                return backend.ok(new JsonObject());
            case "foundation/setZipproxyV1":
                zipProxyUsers.add(user.uid);
                return backend.ok(new JsonObject());
            case "foundation/setAndroidLogV1":
                try {
                    String logs = gunzip(request.param("errorLogs"));
                    new JsonParser().parse(logs).getAsJsonArray();
                    crashLogs.add(logs);
                } catch (IOException | RuntimeException e) {
                    return backend.fail(Backend.CODE_FAILED, "日志格式错误");
                }
                return backend.ok(new JsonObject());
            default: // im/setVideoSessionV1
                try {
                    new JsonParser().parse(request.param("logList")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return backend.fail(Backend.CODE_FAILED, "通话记录格式错误");
                }
                return backend.ok(new JsonObject());
        }
    }

    private static String gunzip(String base64) throws IOException {
        byte[] zipped = Base64.getMimeDecoder().decode(base64);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
