package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers that the app calls and that can't be had here (the CRM backend and the
 * sign-in toolkit's server): one HTTPS server on this machine's port 443, which hands each request to
 * the route registered for its host and the longest matching path prefix. Its key (standin.p12, where
 * -Dstandin.keystore points) names app.crm-platform.example and *.zendesk.com; the JVM trusts it through
 * truststore.p12 (-Djavax.net.ssl.trustStore), and finds the hosts through the hosts file that
 * {@link #start} writes where -Djdk.net.hosts.file points (app/pom.xml's surefire argLine sets all three).
 */
public final class StandInServer {
    /** One request, as a route reads it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String method, String host, String path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** A parameter of the query, decoded, or null. */
        public String param(String name) {
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && java.net.URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8).equals(name)) {
                    return java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** The answer of a route: a status and a JSON (or other) body. */
    public static final class Response {
        public final int status;
        public final String body;
        public final String contentType;
        /** Headers that the answer carries beside its content type (the sign-in's two-factor step sends User-Id). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(int status, String body) {
            return new Response(status, body, "application/json; charset=utf-8");
        }
    }

    public interface Route {
        Response handle(Request request) throws IOException;
    }

    private static final String PASSWORD = "standin";
    private static StandInServer running;

    private final HttpsServer server;
    private final Map<String, Map<String, Route>> routes = new LinkedHashMap<>();
    /** Every request answered, in order ("METHOD host/path?query"), for runs and tests to read. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StandInServer(HttpsServer server) {
        this.server = server;
    }

    /**
     * Starts the server on 127.0.0.1:443 (stopping one that runs) and writes the hosts file that
     * jdk.net.hosts.file names, with each host of {@code hosts} on this machine.
     */
    public static synchronized StandInServer start(String... hosts) throws Exception {
        stop();
        // Runs side by side on one machine each take their own loopback address (-Dstandin.address, STANDIN_ADDRESS).
        String address = System.getProperty("standin.address", System.getenv().getOrDefault("STANDIN_ADDRESS", "127.0.0.1"));
        StringBuilder hostsFile = new StringBuilder();
        for (String host : hosts) {
            hostsFile.append(address).append(' ').append(host).append('\n');
        }
        String hostsPath = System.getProperty("jdk.net.hosts.file");
        if (hostsPath != null) {
            Files.write(new File(hostsPath).toPath(), hostsFile.toString().getBytes(StandardCharsets.UTF_8));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(new File(System.getProperty("standin.keystore")).toPath())) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        StandInServer standIn = new StandInServer(https);
        https.createContext("/", standIn::serve);
        https.start();
        running = standIn;
        return standIn;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Hands the requests to {@code host} whose path starts with {@code pathPrefix} to {@code route}. */
    public StandInServer route(String host, String pathPrefix, Route route) {
        synchronized (routes) {
            routes.computeIfAbsent(host, h -> new LinkedHashMap<>()).put(pathPrefix, route);
        }
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        String host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Request request = new Request(exchange.getRequestMethod(), host, path, query,
                body.toString(StandardCharsets.UTF_8), exchange.getRequestHeaders());
        Route route = null;
        String matched = "";
        synchronized (routes) {
            Map<String, Route> hostRoutes = routes.getOrDefault(host, Map.of());
            for (Map.Entry<String, Route> entry : hostRoutes.entrySet()) {
                if (path.startsWith(entry.getKey()) && entry.getKey().length() >= matched.length()) {
                    matched = entry.getKey();
                    route = entry.getValue();
                }
            }
            log.add(request.method + " " + host + path + (query == null ? "" : "?" + query));
        }
        Response response;
        try {
            response = route == null ? Response.json(404, "{\"error\":\"not found\"}") : route.handle(request);
        } catch (RuntimeException e) {
            response = Response.json(500, "{\"error\":\"" + e + "\"}");
        }
        byte[] bytes = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
