// Stand-in for the app's backend server (the real one cannot be had): a small HTTP server on
// 127.0.0.1 that serves the app's api/v1 endpoints from in-memory data loaded from
// /stub/server/seed.json, the uploaded and seeded images, the support-chat page, and the PayTabs
// gateway stand-in (billing, see PayTabsGateway). Tests and the start command use only the
// public methods of this class.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<String> logLines = new ArrayList<>();
    final Backend backend;
    final PayTabsGateway gateway;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        gateway = new PayTabsGateway(this);
        backend = new Backend(this, loadSeed(), gateway);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts answering. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            server.log("Stub server listening on " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A copy of the log lines so far (requests, OTP codes, payments). */
    public List<String> log() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    /** Default false: every card payment is declined. Only a test's own call switches it. */
    public void setPaymentsApproved(boolean approved) {
        gateway.setApproved(approved);
    }

    void log(String line) {
        synchronized (logLines) {
            logLines.add(line);
        }
        System.out.println("[stub-server] " + line);
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub/server/seed.json")) {
            if (in == null) throw new IOException("seed /stub/server/seed.json not on the class path");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static byte[] resource(String path) {
        try (InputStream in = StubServer.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- dispatch ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        Req req = null;
        try {
            req = Req.read(ex);
            if (req.path.startsWith("/api/v1/")) {
                res = backend.handle(req);
            } else if (req.path.startsWith("/apiv3/") || req.path.startsWith("/apiv2/")) {
                res = gateway.handle(req);
            } else if (req.path.startsWith("/uploads/images/") && req.method.equals("GET")) {
                res = backend.image(req.path.substring("/uploads/images/".length()));
            } else if (req.path.startsWith("/inline/chat/") && req.method.equals("GET")) {
                res = chatPage(req.path.substring("/inline/chat/".length()));
            } else if (req.path.startsWith("/demo/") && req.method.equals("GET")) {
                res = backend.demoPage(req.path.substring("/demo/".length()));
            } else {
                res = Res.json(404, message("Not found: " + req.path));
            }
        } catch (Exception e) {
            res = Res.json(500, message("Server error: " + e));
            e.printStackTrace();
        }
        log((req == null ? ex.getRequestMethod() + " " + ex.getRequestURI().getPath() : req.method + " " + req.path)
                + " -> " + res.status);
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Res chatPage(String lang) {
        byte[] page = resource("/stub/server/chat.html");
        if (page == null) return Res.json(404, message("Not found"));
        String l = "ar".equals(lang) ? "ar" : "en";
        String html = new String(page, StandardCharsets.UTF_8).replace("{{lang}}", l)
                .replace("{{dir}}", l.equals("ar") ? "rtl" : "ltr");
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    // ---- request and response ------------------------------------------------------------------

    /** One uploaded multipart file. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Req {
        String method;
        String path;
        String token;
        String lang;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        String get(String key) {
            String v = params.get(key);
            return v == null ? null : v.trim();
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getPath();
            r.token = ex.getRequestHeaders().getFirst("x-access-token");
            String lang = ex.getRequestHeaders().getFirst("lang");
            r.lang = lang != null && lang.trim().toLowerCase(Locale.ROOT).startsWith("ar") ? "ar" : "en";
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8).trim(), r.params);
            }
            return r;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void parseMultipart(byte[] body, String type, Req r) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
                if (next < 0) break;
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                String name = null, fileName = null, ctype = "application/octet-stream";
                for (String h : headers.split("\r\n")) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(h, "name");
                        fileName = attr(h, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ctype = h.substring(h.indexOf(':') + 1).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) r.files.put(name, new Part(fileName, ctype, content));
                    else r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next + 2;
            }
        }

        private static String attr(String header, String key) {
            for (String p : header.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, JsonObject body) {
            return new Res(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
