/*
 * Stand-in hosts for tests and the start command: one HTTP server on this machine that plays the app's
 * backend API and the ship's satellite modem. The JVM's http.proxyHost/http.proxyPort point at it, so every
 * address the app names (the API host, the whitelist server, the modem gateway 10.x) ends up here.
 */
package com.bradatra.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInHosts {

    private static StandInHosts sInstance;

    public final Backend backend = new Backend();
    public final Modem modem = new Modem();
    private final HttpServer server;

    private StandInHosts(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AccountApi.of(backend).syncPasswordsTo(modem);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the hosts once per JVM, on the port the http proxy setting names, and returns them. */
    public static synchronized StandInHosts start() {
        if (sInstance == null) {
            String port = System.getProperty("http.proxyPort", System.getProperty("stub.port", "18631"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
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

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Reply reply;
        try {
            // The API (also at sea, where the app first tries the ship's API host 10.20.0.247) or the modem.
            boolean api = request.path.startsWith("/api/");
            reply = !api && request.host.startsWith("10.") ? modem.handle(request) : backend.handle(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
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

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            String h = uri.getHost();
            if (h == null) {
                h = exchange.getRequestHeaders().getFirst("Host");
                if (h != null && h.contains(":")) h = h.substring(0, h.indexOf(':'));
            }
            host = h == null ? "" : h;
            String header = exchange.getRequestHeaders().getFirst("Host");
            hostHeader = header == null ? host : header.replaceAll(":\\d+$", "");
            path = uri.getRawPath().replaceAll("/+", "/");
            for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            parse(uri.getRawQuery());
            body = read(exchange.getRequestBody());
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

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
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
