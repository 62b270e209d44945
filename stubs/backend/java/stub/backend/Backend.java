// Stand-in for the app's backend: a small HTTP server (JDK HttpServer + Moshi) that serves the REST API of
// com.ralralix.framework.network.service.*, the site pages the web views open, tracking/shop pages and
// placeholder images, all computed from data.json and the requests. This file: start-up, HTTP plumbing, JSON,
// dates, tokens and request signatures.
package stub.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    volatile Api api;
    private final String dataText;
    volatile Site site;
    final Instant started = Instant.now();
    final boolean log;
    private final byte[] tokenSecret = new byte[32];

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the bundled data.json. */
    public static Backend start(int port) {
        return start(port, null, false);
    }

    static Backend start(int port, Path data, boolean log) {
        try {
            return new Backend(port, data == null ? bundledData() : Files.readString(data), log);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = 8080;
        Path data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = Paths.get(args[i + 1]);
            else throw new IllegalArgumentException("usage: Backend [--port N] [--data FILE]");
        }
        Backend b = start(port, data, true);
        System.out.println("backend listening on " + b.base + "/");
    }

    /** REST API base URL (what the app's apiBaseUrl setting takes). */
    public String url() { return base + "/api/"; }
    /** Site base URL (what the app's siteBaseUrl setting takes); pages are siteUrl() + "/cgu" etc. */
    public String siteUrl() { return base + "/site"; }
    public String baseUrl() { return base; }
    /** Puts the data back as it was at the start (what clients changed is forgotten): for tests. */
    public void reset() { api = new Api(this, prepare(parse(dataText))); site = new Site(this); }

    /** The current UserJson of a user (as served by GET user/me), or null: for checks from tests. */
    public Map<String, Object> user(String login) {
        synchronized (api) {
            Map<String, Object> u = api.userByLogin(login);
            return u == null ? null : api.userJson(u);
        }
    }
    /** Consents received, in order (each with installId, userId and the posted fields). */
    public List<Map<String, Object>> consents() { synchronized (api) { return new ArrayList<>(api.consents); } }
    /** The device tokens registered (POST apps/device), in order. */
    public List<String> devices() { synchronized (api) { return new ArrayList<>(api.devices); } }
    /** The device tokens linked to a user (POST apps/device/user), or null: for checks from tests. */
    public List<Object> deviceTokens(String login) {
        synchronized (api) {
            Map<String, Object> u = api.userByLogin(login);
            return u == null ? null : new ArrayList<>((List<?>) u.get("deviceTokens"));
        }
    }
    /** The e-mails the server "sent" (to, subject, link), in order. */
    public List<Map<String, Object>> mails() { synchronized (api) { return new ArrayList<>(api.mails); } }

    private Backend(int port, String dataText, boolean log) throws IOException {
        this.log = log;
        new java.security.SecureRandom().nextBytes(tokenSecret);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.dataText = dataText;
        api = new Api(this, prepare(parse(dataText)));
        site = new Site(this);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    private static String bundledData() throws IOException {
        String prop = System.getProperty("backend.data");
        if (prop != null) return Files.readString(Paths.get(prop));
        for (String res : new String[] {"/stub/backend/data.json", "/data.json"}) {
            try (InputStream in = Backend.class.getResourceAsStream(res)) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/backend/data.json");
            if (Files.isRegularFile(p)) return Files.readString(p);
        }
        throw new IOException("data.json not found (give --data FILE or -Dbackend.data=FILE)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** An API refusal: HTTP status + error name, sent as ApiErrorJson {"code":..,"message":{name:text}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String name;
        ApiError(int status, String name, String text) { super(text); this.status = status; this.name = name; }
    }

    static ApiError err(int status, String name, String text) { return new ApiError(status, name, text); }

    static final class Req {
        String method, path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
        private Map<String, List<String>> form;
        Map<String, Object> user;        // set by Api when a user token was given
        String token;                    // the bearer as given

        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qs(String name) { return query.getOrDefault(name, List.of()); }
        int qInt(String name, int def) { return toInt(q(name), name, def); }
        String header(String name) { return headers.get(name.toLowerCase()); }
        String bodyText() { return new String(body, StandardCharsets.UTF_8); }
        String contentType() { String c = header("content-type"); return c == null ? "" : c.toLowerCase(); }

        /** Form fields (application/x-www-form-urlencoded body). */
        String f(String name) {
            if (form == null) { form = new LinkedHashMap<>(); parseQuery(bodyText(), form); }
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        String need(String name) {
            String v = f(name);
            if (v == null) throw err(400, "missing_parameter", "Missing field " + name);
            return v;
        }
        int fInt(String name) { return toInt(need(name), name, 0); }
        Object json() {
            try { return parse(bodyText()); } catch (RuntimeException e) { throw err(400, "invalid_body", "The body is not JSON"); }
        }
    }

    static int toInt(String s, String name, int def) {
        if (s == null || s.isEmpty()) return def;
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { throw err(400, "invalid_parameter", name + " must be a number"); }
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static final class Resp {
        final int status; final String type; final byte[] body; String location;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Resp json(int status, Object o) { return new Resp(status, "application/json; charset=utf-8", write(o).getBytes(StandardCharsets.UTF_8)); }
        static Resp html(int status, String html) { return new Resp(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }
        static Resp redirect(String url) { Resp r = new Resp(302, "text/plain", new byte[0]); r.location = url; return r; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        req.path = ex.getRequestURI().getRawPath();
        parseQuery(ex.getRequestURI().getRawQuery(), req.query);
        ex.getRequestHeaders().forEach((k, v) -> { if (!v.isEmpty()) req.headers.put(k.toLowerCase(), v.get(0)); });
        try (InputStream in = ex.getRequestBody()) { req.body = in.readAllBytes(); }
        Resp resp;
        boolean isApi = req.path.startsWith("/api/");
        try {
            synchronized (api) {
                if (isApi) resp = api.handle(req, decode(req.path.substring(5)));
                else if (req.path.startsWith("/site")) resp = site.page(req);
                else if (req.path.startsWith("/images")) resp = site.image(req);
                else if (req.path.startsWith("/static/")) resp = site.asset(req);
                else if (req.path.startsWith("/track/")) resp = site.track(req);
                else if (req.path.startsWith("/shop/")) resp = site.shop(req);
                else if (req.path.equals("/")) resp = Resp.redirect(base + "/site/");
                else resp = Resp.html(404, Site.page("Not found", "<p>Nothing here.</p>"));
            }
        } catch (ApiError e) {
            resp = isApi ? errorResp(e) : Resp.html(e.status, Site.page("Error", "<p id=\"error\">" + Site.esc(e.getMessage()) + "</p>"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = errorResp(err(500, "server_error", String.valueOf(e)));
        }
        if (log) System.out.println(req.method + " " + ex.getRequestURI() + " -> " + resp.status);
        if (resp.location != null) ex.getResponseHeaders().set("Location", resp.location);
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        ex.close();
    }

    static Resp errorResp(ApiError e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", e.status);
        m.put("message", Map.of(e.name, e.getMessage()));
        return Resp.json(e.status, m);
    }

    // ---------------------------------------------------------------- JSON and data helpers

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    static Object parse(String text) {
        try { return normalize(JSON.fromJson(text)); } catch (IOException e) { throw new IllegalArgumentException(e); }
    }

    static String write(Object o) { return JSON.toJson(o); }

    /** Whole numbers read as Double become Long, so they are written back as 12, not 12.0. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object o) {
        if (o instanceof Double) { double d = (Double) o; return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : o; }
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> normalize(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(Backend::normalize);
        return o;
    }

    private static final Pattern REL_DATE = Pattern.compile("@([+-]?\\d+)([dhm]?)");

    /** Resolves '{base}' and relative dates ('@-3d') through the loaded data. */
    @SuppressWarnings("unchecked")
    private Object prepare(Object o) {
        if (o instanceof String) {
            String s = (String) o;
            Matcher m = REL_DATE.matcher(s);
            if (m.matches()) {
                long n = Long.parseLong(m.group(1).replace("+", ""));
                long secs = m.group(2).equals("m") ? n * 60 : m.group(2).equals("h") ? n * 3600 : n * 86400;
                return date(started.plusSeconds(secs));
            }
            return s.replace("{base}", base);
        }
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> prepare(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(this::prepare);
        return o;
    }

    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }
    @SuppressWarnings("unchecked") static List<Map<String, Object>> maps(Object o) { return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o; }
    static String str(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? null : String.valueOf(v); }
    static double num(Map<String, Object> m, String k) { Object v = m.get(k); return v instanceof Number ? ((Number) v).doubleValue() : 0; }
    static long lng(Map<String, Object> m, String k) { return (long) num(m, k); }
    static boolean bool(Map<String, Object> m, String k) { return Boolean.TRUE.equals(m.get(k)); }
    static double round2(double d) { return Math.round(d * 100) / 100.0; }

    /** Keeps the given fields of a data map, in that order (the shape of one of the app's json classes). */
    static Map<String, Object> pick(Map<String, Object> src, String fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields.split(",")) { Object v = src.get(f.trim()); if (v != null) out.put(f.trim(), v); }
        return out;
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset < 0 || limit < 0) throw err(400, "invalid_parameter", "offset and limit must be positive");
        int from = Math.min(offset, all.size()), to = Math.min(all.size(), from + Math.min(limit, 100));
        return new ArrayList<>(all.subList(from, to));
    }

    static String norm(String s) {
        return s == null ? "" : java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    // ---------------------------------------------------------------- dates ("yyyy-MM-dd'T'HH:mm:ssZ", UTC)

    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter[] PARSERS = {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ'Z'"),
        DateTimeFormatter.ISO_OFFSET_DATE_TIME };

    static String date(Instant i) { return FMT.format(i); }
    static String now() { return date(Instant.now()); }

    /** Parses the app's date forms; null when absent or unreadable. */
    static Instant instant(String s) {
        if (s == null || s.isEmpty()) return null;
        s = s.trim().replace(' ', '+');                    // a '+' that went through a form unencoded
        for (DateTimeFormatter f : PARSERS) {
            try { return OffsetDateTime.parse(s, f).toInstant(); } catch (RuntimeException ignored) { }
        }
        try { return Instant.parse(s); } catch (RuntimeException e) { return null; }
    }

    /** Start/end window check; a missing bound is open. */
    static boolean inWindow(String start, String end, Instant at) {
        Instant s = instant(start), e = instant(end);
        return (s == null || !at.isBefore(s)) && (e == null || at.isBefore(e));
    }

    // ---------------------------------------------------------------- tokens and signatures

    record Tok(String kind, long userId, long exp) { }
    final Map<String, Tok> tokens = new HashMap<>();

    /** A token the app's Token class reads: header.payload.signature, payload = Base64 {"exp", "data":{...}}. */
    String issueToken(String kind, long userId, long lifetimeSeconds) {
        long exp = Instant.now().getEpochSecond() + lifetimeSeconds;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("substitutionDate", null);
        data.put("kind", kind);
        if (userId > 0) data.put("userId", userId);
        data.put("jti", Long.toHexString(Double.doubleToLongBits(Math.random())));
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("exp", exp);
        payload.put("data", data);
        Base64.Encoder b64 = Base64.getEncoder();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(JSON.serializeNulls().toJson(payload).getBytes(StandardCharsets.UTF_8));
        String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(tokenSecret, head + "." + body));
        String token = head + "." + body + "." + sig;
        tokens.put(token, new Tok(kind, userId, exp));
        return token;
    }

    /** The token record of an Authorization value ("Bearer x" or "x"), checked; null when absent. */
    Tok tokenOf(String auth) {
        if (auth == null || auth.isBlank()) return null;
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Tok tok = tokens.get(t);
        if (tok == null) tok = tokens.get(t.replace(' ', '+'));   // a token that went through a query string
        if (tok == null) throw err(401, "invalid_token", "Unknown token");
        if (tok.exp <= Instant.now().getEpochSecond()) throw err(401, "token_expired", "The token has expired");
        return tok;
    }

    void revokeUserTokens(long userId) { tokens.values().removeIf(t -> t.userId == userId); }

    /** Checks X-Ig-Signature = Base64(HMAC-SHA256(hex key, "publicKey|nonce|date|installId")). */
    void checkSignature(Req req, Map<String, Object> server) {
        String sig = req.header("X-Ig-Signature"), date = req.header("X-Ig-Date"), nonce = req.header("X-Ig-Nonce"),
               pub = req.header("X-Ig-Public-Key"), install = req.header("X-Ig-Install-Id");
        if (sig == null || date == null || nonce == null || pub == null) throw err(401, "invalid_signature", "Missing signature headers");
        if (!list(server.get("publicKeys")).contains(pub)) throw err(401, "invalid_signature", "Unknown public key");
        byte[] key = hex(str(server, "signingKey"));
        String expected = Base64.getEncoder().encodeToString(hmac(key, pub + "|" + nonce + "|" + date + "|" + (install == null ? "" : install)));
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), sig.trim().getBytes(StandardCharsets.UTF_8)))
            throw err(401, "invalid_signature", "Bad signature");
    }

    static byte[] hmac(byte[] key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        new java.security.SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
