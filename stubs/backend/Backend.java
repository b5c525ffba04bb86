// Stand-in for the app's backend server, which can't be had here: a plain HTTP server with an in-memory store.
// Every endpoint has the path /api1_10/<ver>/<Name>.ashx; it is routed on <Name>. Answers are {resultcode, result}.
// A GET of the path of an uploaded image answers with its bytes.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** One endpoint: reads the request and answers with the whole JSON document. */
    public interface Endpoint {
        JsonObject handle(Request req);
    }

    /** A parsed request: its form fields and the user of its session (0 when none). */
    public static class Request {
        public final Map<String, String> form;
        public final int sessionUser;
        String newSession;

        Request(Map<String, String> form, int sessionUser) {
            this.form = form;
            this.sessionUser = sessionUser;
        }

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Starts a session for the user: the answer sets its cookie. */
        public void login(Store store, int userId) {
            newSession = UUID.randomUUID().toString();
            store.sessions.put(newSession, userId);
        }
    }

    public static final String COOKIE = "NTSESSION";

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer server;

    // Each area registers its endpoints and keeps its own data.
    public final AccountApi account = new AccountApi(this);
    public final PeopleApi people = new PeopleApi(this);
    public final DynamicApi dynamics = new DynamicApi(this);
    public final GoodsApi goods = new GoodsApi(this);
    public final CardApi cards = new CardApi(this);
    public final SingleApi singles = new SingleApi(this);

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Listens where the app's API host resolves (the JVM's hosts file points it at this machine). */
    public Backend start() throws IOException {
        String host = System.getProperty("nt.backend.host", "app-backend.example");
        int port = Integer.getInteger("nt.backend.port", 80);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".ashx", "");
        Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        Request req = new Request(form, sessionUser(ex.getRequestHeaders().getFirst("Cookie")));
        Endpoint endpoint = endpoints.get(name);
        byte[] body = "GET".equals(ex.getRequestMethod()) ? store.files.get(path) : null;
        int status = 200;
        if (body != null) {
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        } else if (endpoint == null) {
            status = 404;
            body = ("no endpoint " + name).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer;
            synchronized (store) {
                answer = endpoint.handle(req);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        if (req.newSession != null) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + req.newSession + "; Path=/");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private int sessionUser(String cookieHeader) {
        if (cookieHeader == null) {
            return 0;
        }
        for (String part : cookieHeader.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) {
                Integer uid = store.sessions.get(kv[1]);
                return uid == null ? 0 : uid;
            }
        }
        return 0;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new ConcurrentHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The envelope every endpoint answers with. */
    public static JsonObject answer(int resultcode, JsonElement result) {
        JsonObject jo = new JsonObject();
        jo.addProperty("resultcode", resultcode);
        if (result != null) {
            jo.add("result", result);
        }
        return jo;
    }

    public static JsonObject answer(int resultcode) {
        return answer(resultcode, null);
    }

    /** Text as the app reads it back: URL-encoded UTF-8, which its Tool.decode reverses. */
    public static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on its own: java -cp ... backend.Backend */
    public static void main(String[] args) throws IOException {
        new Backend().start();
        System.out.println("backend listening");
    }
}
