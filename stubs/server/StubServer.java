// Stand-in for the app's backend servers (API, OAuth token, upload/file host, the post share's card
// code and WebSocket on one HTTP port, chat socket on another): one small program on 127.0.0.1 that
// keeps what it is sent in memory and answers from it. Starting data comes from stubs/server/data.json.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: answers a parsed request with a JSON-able value. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer an error status with the error text the app reads. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A parsed request: query, form and JSON-object fields merged into p; the raw JSON in body. */
    static class Req {
        String method, path, name, base;
        JSONObject p = new JSONObject();
        Object body;
        JSONObject user;
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();

        String s(String... keys) {
            for (String k : keys) {
                Object v = p.get(k);
                if (v != null && !"null".equals(String.valueOf(v)) && !String.valueOf(v).isEmpty()) {
                    return String.valueOf(v);
                }
            }
            return null;
        }

        Long l(String... keys) {
            String v = s(keys);
            if (v == null) return null;
            try {
                return Long.valueOf(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(int def, String... keys) {
            Long v = l(keys);
            return v == null ? def : v.intValue();
        }

        Boolean b(String... keys) {
            String v = s(keys);
            return v == null ? null : ("true".equalsIgnoreCase(v) || "1".equals(v));
        }

        JSONObject obj() {
            return body instanceof JSONObject ? (JSONObject) body : p;
        }
    }

    final JSONObject data;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Long, Long> lastCompany = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId;
    private HttpServer http;
    private ExecutorService executor;
    private ChatServer chat;
    private Gateway gateway;

    StubServer(JSONObject data) {
        this.data = data;
        nextId = Math.max(10000, maxId(data) + 1);
        JSONObject preset = data.getJSONObject("files");
        if (preset != null) {
            for (String name : preset.keySet()) {
                files.put(name, Base64.getDecoder().decode(preset.getString(name)));
            }
        }
        Api.register(this);
    }

    /** Port 0 = any free port; the getters tell the ports taken. */
    public static StubServer start(int httpPort, int chatPort, File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        StubServer s = new StubServer(JSON.parseObject(text, Feature.OrderedField));
        InetAddress local = InetAddress.getByName("127.0.0.1");
        s.http = HttpServer.create(new InetSocketAddress(local, 0), 50);
        s.http.createContext("/", s::handle);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        s.gateway = new Gateway(s, local, httpPort, s.http.getAddress().getPort());
        s.chat = new ChatServer(s, local, chatPort);
        return s;
    }

    public void stop() {
        gateway.close();
        http.stop(0);
        executor.shutdownNow();
        chat.close();
    }

    public int getHttpPort() {
        return gateway.port();
    }

    /** This server's own address for file URLs sent outside an HTTP answer (chat frames). */
    String base() {
        return "http://127.0.0.1:" + getHttpPort();
    }

    public int getChatPort() {
        return chat.port();
    }

    /** The last SMS code made for the phone (what the SMS gateway would have sent). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Forgets every token given out, as when they expire: later API calls answer 401. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** Closes every chat connection, as a restart of the chat server does; clients connect again. */
    public void dropChatConnections() {
        chat.dropAll();
    }

    /** Sends a customer's chat message to the app (the employees who hold that customer). */
    public boolean sendToApp(String customerId, String text) {
        return chat.customerSays(customerId, text) > 0;
    }

    /** A stored collection (for tests: read what the app sent, or change starting data). */
    public synchronized JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** A stored single object such as "appVersion" or "homePageInfo". */
    public synchronized JSONObject obj(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            data.put(name, o);
        }
        return o;
    }

    public static void main(String[] args) throws Exception {
        List<Integer> ports = new ArrayList<>();
        File dataFile = new File("stubs/server/data.json");
        for (String a : args) {
            if (a.matches("\\d+")) ports.add(Integer.parseInt(a));
            else dataFile = new File(a);
        }
        StubServer s = start(ports.size() > 0 ? ports.get(0) : 18080, ports.size() > 1 ? ports.get(1) : 18017, dataFile);
        System.out.println("stub server: http 127.0.0.1:" + s.getHttpPort() + "  chat 127.0.0.1:" + s.getChatPort()
                + "  data " + dataFile.getPath());
    }

    // ------------------------------------------------------------------ store

    synchronized long nextId() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    JSONObject find(String coll, Object id) {
        return first(coll, "id", id);
    }

    JSONObject first(String coll, String key, Object value) {
        for (JSONObject o : where(coll, key, value)) return o;
        return null;
    }

    List<JSONObject> where(String coll, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(coll)) {
            JSONObject j = (JSONObject) o;
            if (key == null || eq(j.get(key), value)) out.add(j);
        }
        return out;
    }

    JSONObject add(String coll, JSONObject o) {
        if (o.get("id") == null) o.put("id", nextId());
        list(coll).add(o);
        return o;
    }

    private static long maxId(Object node) {
        long max = 0;
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                if (v instanceof Number && (k.equals("id") || k.endsWith("_id") || k.endsWith("Id"))) {
                    max = Math.max(max, ((Number) v).longValue());
                }
                max = Math.max(max, maxId(v));
            }
        } else if (node instanceof JSONArray) {
            for (Object v : (JSONArray) node) max = Math.max(max, maxId(v));
        }
        return max;
    }

    // ------------------------------------------------------------------ tokens

    synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stub server: SMS code for " + phone + ": " + code);
        return code;
    }

    JSONObject issueToken(JSONObject user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, user.getLong("id"));
        refreshTokens.put(refresh, user.getLong("id"));
        JSONObject t = new JSONObject(true);
        t.put("access_token", access);
        t.put("token_type", "bearer");
        t.put("refresh_token", refresh);
        // The lifetime given here is fixed, and tokens in this stub never lapse by time, only
        // through expireTokens. OAuth 2.0 clients read expires_in as the number of seconds until
        // the access token lapses.
        t.put("expires_in", 43199);
        t.put("scope", "all");
        return t;
    }

    synchronized boolean knownToken(String token) {
        return tokens.containsKey(token);
    }

    /** True when the user holds a token this server gave out. */
    synchronized boolean hasToken(Object userId) {
        for (Long id : tokens.values()) {
            if (eq(id, userId)) return true;
        }
        return false;
    }

    private JSONObject auth(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.toLowerCase().startsWith("bearer ")) return null;
        Long userId = tokens.get(h.substring(7).trim());
        return userId == null ? null : find("users", userId);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (r.path.startsWith("/files/")) {
                serveFile(ex, r.path.substring(7));
                return;
            }
            if (r.path.equals("/system/mp/QRCode/dynamic")) {
                qrcode(ex, r);
                return;
            }
            Object out;
            if (r.path.equals("/stub/chat/send")) {
                out = Api.jo("delivered", chat.customerSays(r.s("customerId"), r.s("text", "message")));
            } else {
                synchronized (this) {
                    out = route(r, ex);
                }
            }
            if (r.path.equals("/upload")) {
                send(ex, 200, JSON.toJSONString(out));
            } else {
                send(ex, 200, toJson(out, r.base));
            }
        } catch (Fail f) {
            String kind = f.status == 401 ? "unauthorized" : f.status == 404 ? "not_found" : "invalid_request";
            send(ex, f.status, error(ex.getRequestURI().getPath().equals("/oauth/token") && f.status == 400 ? "invalid_grant" : kind, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error("server_error", "服务器异常"));
        }
    }

    private Object route(Req r, HttpExchange ex) throws Exception {
        if (r.path.equals("/oauth/token")) return token(r);
        if (r.path.equals("/upload")) return upload(r);
        Handler h = null;
        if (r.path.startsWith("/api/") || r.path.startsWith("/dky/")) {
            r.name = r.path.substring(5);
            h = handlers.get(r.name);
        }
        if (h == null) throw new Fail(404, "请求地址不存在");
        if (!Api.OPEN.contains(r.name)) {
            r.user = auth(ex);
            if (r.user == null) throw new Fail(401, "登录已过期，请重新登录。");
        }
        return h.handle(r);
    }

    private Object token(Req r) {
        String grant = r.s("grant_type");
        JSONObject user;
        if ("sms_code".equals(grant)) {
            String phone = r.s("phone", "mobile", "username");
            String code = r.s("code", "sms_code");
            if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误或已过期");
            codes.remove(phone);
            user = first("users", "phone", phone);
            if (user == null) {
                user = new JSONObject(true);
                user.put("phone", phone);
                add("users", user);
            }
        } else if ("password".equals(grant)) {
            String name = r.s("username", "account", "phone");
            user = first("users", "account", name);
            if (user == null) user = first("users", "phone", name);
            if (user == null || !eq(user.get("password"), r.s("password"))) throw new Fail(400, "账号或密码错误");
        } else if ("refresh_token".equals(grant)) {
            Long id = refreshTokens.get(r.s("refresh_token"));
            user = id == null ? null : find("users", id);
            // An unknown or forgotten refresh token answers 401 here. OAuth 2.0 answers a bad
            // refresh token with 400 and invalid_grant.
            if (user == null) throw new Fail(401, "登录已过期，请重新登录。");
        } else {
            // Any grant_type not matched above, including none at all, is treated here as an
            // openid login. OAuth 2.0 answers an unknown grant type with unsupported_grant_type.
            String openid = r.s("openid", "openId");
            user = openid == null ? null : first("users", "openid", openid);
            if (user == null) throw new Fail(400, "该微信尚未绑定账号");
        }
        return issueToken(user);
    }

    private Object upload(Req r) {
        if (r.files.isEmpty()) throw new Fail(400, "没有收到文件");
        String field = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
        String original = r.fileNames.get(field);
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = nextId() + ext;
        byte[] bytes = r.files.get(field);
        files.put(name, bytes);
        // The file takes its size from the storage left in the bucket its policy names.
        String policy = r.s("policy");
        Object bucket = policy == null ? null : JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).get("bucket");
        List<JSONObject> holders = where("companies", "bucketName", bucket);
        holders.add(obj("flowConfig"));
        for (JSONObject c : holders) if (eq(c.get("bucketName"), bucket)) c.put("surplusFlow", c.getLongValue("surplusFlow") - bytes.length);
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", "ok");
        o.put("url", "/files/" + name);
        o.put("file_size", bytes.length);
        o.put("time", now() / 1000);
        return o;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        name = name.replaceFirst("!\\d+$", ""); // a size suffix ("a.png!280") names the same file
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, error("not_found", "文件不存在"));
            return;
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The card code of a shared post: a QR code (PNG) of the link asked for, to a holder of a token. */
    private void qrcode(HttpExchange ex, Req r) throws Exception {
        if (!knownToken(r.s("access_token"))) throw new Fail(401, "登录已过期，请重新登录。");
        BitMatrix code = new QRCodeWriter().encode(r.base + ex.getRequestURI(), BarcodeFormat.QR_CODE, 240, 240);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(code, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private static String error(String error, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("error", error);
        o.put("error_description", msg);
        o.put("zh_error", msg);
        return o.toJSONString();
    }

    /** Serialises an answer; stored "/files/..." paths go out as full URLs of this server. */
    static String toJson(Object out, String base) {
        return JSON.toJSONString(absolute(out, base), SerializerFeature.DisableCircularReferenceDetect);
    }

    static Object absolute(Object v, String base) {
        if (v instanceof String && ((String) v).startsWith("/files/")) return base + v;
        if (v instanceof Map) {
            JSONObject o = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.put(String.valueOf(e.getKey()), absolute(e.getValue(), base));
            return o;
        }
        if (v instanceof List) {
            JSONArray a = new JSONArray();
            for (Object x : (List<?>) v) a.add(absolute(x, base));
            return a;
        }
        return v;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(r, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[") || type.contains("json")) {
                r.body = JSON.parse(text, Feature.OrderedField);
                if (r.body instanceof JSONObject) r.p.putAll((JSONObject) r.body);
            } else {
                form(r.p, text);
            }
        }
        return r;
    }

    private static void form(JSONObject p, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static void multipart(Req r, byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) i = head.indexOf(";" + key + "=\"") ;
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
