/*
 * Stand-in hosts for tests and the start command: one HTTP server on this machine (okhttp's MockWebServer,
 * which takes the request lines the app sends, JSON in the query included) that plays the app's backend API
 * and the ship's satellite modem. The JVM's http(s).proxyHost/http(s).proxyPort point at it, so every address
 * the app names (the API host, the whitelist server, the modem gateway 10.x) ends up here; an HTTPS request's
 * CONNECT is refused, so it fails here.
 */
package com.bradatra.hosts;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInHosts {

    private static StandInHosts sInstance;

    public final Backend backend = new Backend();
    public final Modem modem = new Modem();
    private final MockWebServer server = new MockWebServer();

    private StandInHosts(int port) throws IOException {
        AccountApi.of(backend).syncPasswordsTo(modem);
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** Starts the hosts once per JVM, on the port the http proxy setting names (for https too), and returns them. */
    public static synchronized StandInHosts start() {
        if (sInstance == null) {
            String port = System.getProperty("http.proxyPort", System.getProperty("stub.port", "18631"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            try {
                sInstance = new StandInHosts(Integer.parseInt(port));
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return sInstance;
    }

    /** Forgets all state (users, modem accounts, sessions), as for a new test. */
    public void reset() {
        backend.reset();
        modem.reset();
    }

    /** One request at a time, as the stand-ins are written for. */
    private synchronized MockResponse handle(RecordedRequest recorded) {
        // No tunnels: an HTTPS request (its CONNECT) fails here, on this machine.
        if ("CONNECT".equals(recorded.getMethod())) return new MockResponse().setResponseCode(403);
        Reply reply;
        try {
            Request request = new Request(recorded);
            // The API (also at sea, where the app first tries the ship's API host 10.20.0.247) or the modem.
            boolean api = request.path.startsWith("/api/");
            reply = !api && request.host.startsWith("10.") ? modem.handle(request) : backend.handle(request);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        return new MockResponse().setResponseCode(reply.status)
                .setHeader("Content-Type", reply.contentType + "; charset=utf-8").setBody(reply.body);
    }

    /** One request as the hosts see it: the host it was sent to, its path, query and form parameters. */
    public static final class Request {
        public final String method;
        public final String host;
        /** The Host header as sent, without its port (the whitelist calls name their own). */
        public final String hostHeader;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(RecordedRequest recorded) throws IOException {
            method = recorded.getMethod();
            for (String name : recorded.getHeaders().names()) {
                headers.put(name.toLowerCase(), recorded.getHeader(name));
            }
            String header = headers.get("host");
            // Through the proxy the target names its host (http://10.20.0.1/...); asked directly, only the path.
            String target = recorded.getPath();
            HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://" + header + target : target);
            host = url.host();
            hostHeader = header == null ? host : header.replaceAll(":\\d+$", "");
            path = url.encodedPath().replaceAll("/+", "/");
            parse(url.encodedQuery());
            body = recorded.getBody().readUtf8();
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A reply: status, content type and text body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final String body;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
