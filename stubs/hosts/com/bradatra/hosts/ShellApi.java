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
import java.util.Base64;
import java.util.zip.GZIPInputStream;

public final class ShellApi implements Backend.Endpoints {

    private final Backend backend;

    /** The JSON list of the last crash-log upload. */
    public volatile String crashLogs;

    ShellApi(Backend backend) {
        this.backend = backend;
    }

    @Override
    public StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "user/autoLoginV1":
            case "foundation/setZipproxyV1":
            case "foundation/setAndroidLogV1":
            case "im/setVideoSessionV1":
                break;
            default:
                return null;
        }
        if (backend.userOf(request) == null) return backend.fail(HomeApi.CODE_OFFLINE, "请重新登录");
        switch (path) {
            case "user/autoLoginV1":
            case "foundation/setZipproxyV1":
                return backend.ok(new JsonObject());
            case "foundation/setAndroidLogV1":
                try {
                    String logs = gunzip(request.param("errorLogs"));
                    new JsonParser().parse(logs).getAsJsonArray();
                    crashLogs = logs;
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
