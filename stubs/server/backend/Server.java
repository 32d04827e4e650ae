// Stand-in for the app's backend (which can't be had here): HTTP front, request decryption, and a
// minimal Aliyun-OSS-compatible object store. Start: java -cp <classes>:gson.jar backend.Server [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Listens on 127.0.0.1. API: POST <path> with body {"o","k"} (see Crypto) → ResultModel JSON
 * {"code","data","errorMsg"}; code 11 = body not decryptable, 10 = signature "s" missing or wrong.
 * Paths are matched with or without a leading base-URL path prefix.
 * OSS: the OSS Android SDK puts path-style to http://127.0.0.1:port/<bucket>/<key> for an IP endpoint
 * (and to /oss/<bucket>/<key> when its custom path prefix is enabled); both are served: PUT stores,
 * GET/HEAD read back (query, e.g. a presign signature, is ignored), DELETE removes.
 * System properties: backend.port (default 8080), backend.host (bind address, 127.0.0.1),
 * backend.publicUrl (base URL put into answers; default http://127.0.0.1:<port>), backend.dataFile
 * (JSON state file), backend.ossDir (folder for uploaded objects; memory if unset), backend.versionCode
 * (7), backend.versionName, backend.updateForce, backend.updateContent, backend.apkFile (served at
 * /download/app.apk), backend.needInviteCode (false), backend.inviteCodes (comma list), backend.quiet.
 */
public class Server {
    public static final String BUCKET = "fish";
    public static final String BASE_PATH = "app/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Path ossDir;
    private final boolean quiet = Boolean.getBoolean("backend.quiet");

    private Server(int port) throws IOException {
        String host = System.getProperty("backend.host", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        String dir = System.getProperty("backend.ossDir");
        ossDir = dir == null || dir.isEmpty() ? null : Paths.get(dir);
        if (ossDir != null) Files.createDirectories(ossDir);
        store = new Store(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        String u = System.getProperty("backend.publicUrl");
        return u != null && !u.isEmpty() ? u.replaceAll("/+$", "") : "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        Server s = start(port);
        System.out.println("backend: listening on " + s.baseUrl() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP
    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (path.startsWith("/oss/")) path = path.substring(4);
            if (path.startsWith("/" + BUCKET + "/") && path.length() > BUCKET.length() + 2) {
                object(ex, method, path.substring(BUCKET.length() + 2));
            } else if (method.equals("POST") && route(path) != null) {
                api(ex, route(path));
            } else if (method.equals("GET") && path.equals("/download/app.apk")) {
                String apk = System.getProperty("backend.apkFile");
                if (apk == null || !Files.exists(Paths.get(apk))) send(ex, 404, "text/plain", "no apk".getBytes());
                else send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(Paths.get(apk)));
            } else if (method.equals("GET") && path.equals("/")) {
                send(ex, 200, "text/plain; charset=utf-8", "fish backend replacement\n".getBytes());
            } else {
                send(ex, 404, "text/plain", ("not found: " + method + " " + path).getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String route(String path) {
        String p = path.replaceAll("/+$", "").replaceAll("//+", "/");
        while (!p.isEmpty()) {
            if (store.has(p)) return p;
            int slash = p.indexOf('/', 1);
            if (slash < 0) return null;
            p = p.substring(slash);
        }
        return null;
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, Object> res = new LinkedHashMap<>();
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject data = null;
        int code = 0;
        String msg = "";
        Object out = null;
        try {
            String json;
            try {
                JsonObject wire = JsonParser.parseString(body).getAsJsonObject();
                json = Crypto.decrypt(wire.get("o").getAsString(), wire.get("k").getAsString());
            } catch (Exception e) {
                throw new Store.ApiError(11, "请求解密失败");
            }
            if (!Crypto.verify(json)) throw new Store.ApiError(10, "签名校验失败");
            JsonElement d = JsonParser.parseString(json).getAsJsonObject().get("data");
            data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            out = store.call(path, data);
        } catch (Store.ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 1;
            msg = "服务器错误: " + e;
        }
        res.put("code", code);
        res.put("data", out);
        res.put("errorMsg", msg);
        String answer = GSON.toJson(res);
        if (!quiet) System.out.println("backend: " + path + " " + data + " -> " + (answer.length() > 300 ? answer.substring(0, 300) + "..." : answer));
        send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ OSS-like object store
    private void object(HttpExchange ex, String method, String key) throws Exception {
        switch (method) {
            case "PUT": {
                byte[] b = read(ex.getRequestBody());
                if (ossDir != null) {
                    Path f = ossDir.resolve(key).normalize();
                    if (!f.startsWith(ossDir)) throw new IOException("bad key");
                    Files.createDirectories(f.getParent());
                    Files.write(f, b);
                } else objects.put(key, b);
                StringBuilder md5 = new StringBuilder();
                for (byte x : MessageDigest.getInstance("MD5").digest(b)) md5.append(String.format("%02X", x));
                ex.getResponseHeaders().add("ETag", "\"" + md5 + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Store.token().substring(0, 24).toUpperCase());
                if (!quiet) System.out.println("backend: oss put " + key + " (" + b.length + " bytes)");
                send(ex, 200, null, new byte[0]);
                return;
            }
            // GET and HEAD answer with only a Content-Type and the body, whereas OSS also returns
            // the object's ETag, Last-Modified and request-id headers on a read.
            case "GET":
            case "HEAD": {
                byte[] b = load(key);
                if (b == null) {
                    ex.getResponseHeaders().add("x-oss-request-id", "0");
                    send(ex, 404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                            + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // The type is guessed from the key's extension, and the Content-Type sent with the
                // PUT is never kept; OSS instead returns the Content-Type stored at upload.
                String type = key.endsWith(".png") ? "image/png" : key.matches("(?i).*\\.jpe?g") ? "image/jpeg"
                        : key.endsWith(".gif") ? "image/gif" : key.endsWith(".webp") ? "image/webp" : "application/octet-stream";
                if (method.equals("HEAD")) {
                    ex.getResponseHeaders().add("Content-Type", type);
                    ex.sendResponseHeaders(200, -1);
                } else send(ex, 200, type, b);
                return;
            }
            case "DELETE":
                objects.remove(key);
                if (ossDir != null) Files.deleteIfExists(ossDir.resolve(key).normalize());
                send(ex, 204, null, null);
                return;
            default:
                send(ex, 405, "text/plain", "method not allowed".getBytes());
        }
    }

    private byte[] load(String key) throws IOException {
        byte[] b = objects.get(key);
        if (b == null && ossDir != null) {
            Path f = ossDir.resolve(key).normalize();
            if (f.startsWith(ossDir) && Files.isRegularFile(f)) b = Files.readAllBytes(f);
        }
        if (b == null && key.startsWith(BASE_PATH + "demo/") && key.endsWith(".png")) b = demoPng(key);
        return b;
    }

    /** A 96x96 plain-colour PNG for the seeded demo users' photos (colour derived from the key). */
    static byte[] demoPng(String key) throws IOException {
        int h = key.hashCode(), w = 96;
        byte[] raw = new byte[w * (w * 3 + 1)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int o = y * (w * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (h >> 16 ^ y);
                raw[o + 1] = (byte) (h >> 8);
                raw[o + 2] = (byte) (h ^ x);
            }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
