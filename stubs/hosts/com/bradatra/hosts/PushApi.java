/*
 * Stand-in for the backend's push endpoint: the signed-in user's push token (foundation/setMobilePushTokenV1),
 * kept per user and push type.
 */
package com.bradatra.hosts;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PushApi implements Backend.Endpoints {

    private static final Map<Backend, PushApi> INSTANCES = new WeakHashMap<>();

    private final Backend backend;
    /** "uid/type" → token. */
    private final Map<String, String> tokens = new HashMap<>();

    private PushApi(Backend backend) {
        this.backend = backend;
    }

    public static synchronized PushApi of(Backend backend) {
        return INSTANCES.computeIfAbsent(backend, PushApi::new);
    }

    /** The token of that push type the user sent last, or null. */
    public synchronized String tokenOf(Backend.User user, String type) {
        return tokens.get(user.uid + "/" + type);
    }

    @Override
    public StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        if (!"foundation/setMobilePushTokenV1".equals(path)) return null;
        Backend.User user = backend.userOf(request);
        if (user == null) return backend.fail(Backend.CODE_FAILED, "not logged in");
        String type = request.params.get("type");
        String token = request.params.get("token");
        if (type == null || type.isEmpty() || token == null || token.isEmpty()) {
            return backend.fail(Backend.CODE_FAILED, "type and token are required");
        }
        synchronized (this) {
            tokens.put(user.uid + "/" + type, token);
        }
        return backend.ok(Backend.wrap(null));
    }
}
