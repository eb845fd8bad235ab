/*
 * Stand-in for the backend's app releases: the newest release (set by a test) named in the startup config's
 * versionCheck against the version the app sends (HST-VERSION), and its package served at download/<file>.
 */
package com.bradatra.hosts;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.WeakHashMap;

public final class UpdateApi implements Backend.Endpoints {

    private static final Map<Backend, UpdateApi> INSTANCES = new WeakHashMap<>();
    private static final String DOWNLOAD = "download/";

    private String version;
    private String notes;
    private boolean force;
    private String apk;

    private UpdateApi() {
    }

    public static synchronized UpdateApi of(Backend backend) {
        return INSTANCES.computeIfAbsent(backend, b -> new UpdateApi());
    }

    /** Publishes a release: its version, release notes, whether it is forced, and the package's content. */
    public synchronized void release(String version, String notes, boolean force, String apk) {
        this.version = version;
        this.notes = notes;
        this.force = force;
        this.apk = apk;
    }

    synchronized void reset() {
        version = null;
        notes = null;
        apk = null;
        force = false;
    }

    /** The versionCheck of the startup config for an app of the given version. */
    synchronized JsonObject versionCheck(String appVersion) {
        JsonObject check = new JsonObject();
        boolean newer = version != null && appVersion != null && compare(version, appVersion) > 0;
        check.addProperty("isUpdate", newer ? 1 : 0);
        check.addProperty("version", version == null ? appVersion : version);
        if (newer) {
            check.addProperty("title", "新版本 " + version);
            check.addProperty("contents", notes);
            check.addProperty("isForce", force ? 1 : 0);
            check.addProperty("downloadUrl", "http://api.marinelink.example:18000/api/" + DOWNLOAD + file());
            check.addProperty("md5", Backend.md5(apk));
        }
        return check;
    }

    @Override
    public synchronized StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        if (!path.startsWith(DOWNLOAD)) return null;
        if (version == null || !path.equals(DOWNLOAD + file())) {
            return new StandInHosts.Reply(404, "text/plain", "no such package");
        }
        return new StandInHosts.Reply(200, "application/vnd.android.package-archive", apk);
    }

    private String file() {
        return "bradatra-" + version + ".apk";
    }

    /** Compares dotted version numbers part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
