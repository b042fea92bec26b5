// Stands in for the app's backend (no such server can be had): a small HTTP server on 127.0.0.1.
// The app keeps its URLs; the JVM's http.proxyHost / http.proxyPort point at this server, which
// answers the absolute-URI requests for any *.example host: /Index/Api/<endpoint> from the state
// it keeps (see Store and the *Routes classes), and any other path with a small placeholder file.
package com.lorratec.study.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    private static final String API = "/Index/Api/";
    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Qiniu qiniu;
    private final WeChat weChat;

    private BackendServer(Store store) throws IOException {
        this.store = store;
        AccountRoutes.register(store);
        WalletRoutes.register(store);
        Catalog.register(store);
        ShopRoutes.register(store);
        SocialRoutes.register(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        qiniu = new Qiniu(store, port(), pool);
        weChat = new WeChat(store);
    }

    /** Starts a server with fresh state from data.json on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            return new BackendServer(new Store(Store.load(readData())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The setting that points the app here: this JVM's http proxy, and its https proxy and trust store for Qiniu's hosts. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(qiniu.tunnelPort()));
        System.setProperty("javax.net.ssl.trustStore", Qiniu.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    public void stop() {
        try {
            qiniu.stop();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- what tests read ----

    /** The last verification code issued for this number (null if none). */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCodes.get(Store.norm(mobile));
        }
    }

    /** The WeChat app's part when its signed-in account (an openid of data.json's wechat_accounts) allows the sign-in: a one-time code. */
    public String weChatCode(String openid) {
        synchronized (store) {
            return weChat.code(openid);
        }
    }

    /** A copy of the account for this number (userid, password, paypwd, bankcard, money, integral, level_id, level_time...). */
    public JsonObject user(String mobile) {
        synchronized (store) {
            JsonObject u = store.byMobile(mobile);
            return u == null ? null : u.deepCopy();
        }
    }

    public String balance(String mobile) {
        return Store.s(user(mobile), "money");
    }

    public int beans(String mobile) {
        return Store.i(user(mobile), "integral");
    }

    /**
     * Copies of the rows of one table, for one account (mobile) or all (null). Tables: cart, address,
     * order, payorder, moneylog, beanlog, rewardlog, account, withdraw, recharge, collect, playlog,
     * signlog, comment, feedback, lottery, groupbuy, friendreq, friend, group, timeline, album,
     * recording, settle.
     */
    public List<JsonObject> rows(String table, String mobile) {
        synchronized (store) {
            JsonObject u = mobile == null ? null : store.byMobile(mobile);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : store.t(table)) {
                if (mobile == null || u != null && Store.i(r, "userid") == Store.i(u, "userid")) out.add(r.deepCopy());
            }
            return out;
        }
    }

    /** Ships a shop order as the shop's staff would: status 2 (待收货) with the courier and its number. */
    public void ship(int orderId, String expressName, String expressCode) {
        synchronized (store) {
            JsonObject o = Store.find(store.t("order"), "id", orderId);
            o.addProperty("status", 2);
            o.addProperty("express_name", expressName);
            o.addProperty("express_code", expressCode);
        }
    }

    /** The endpoints called so far, in order. */
    public List<String> calls() {
        synchronized (store) {
            return new ArrayList<>(store.calls);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            if (host.equals(Qiniu.UC) || host.equals(Qiniu.UP) || host.equals(WeChat.HOST)) {
                hosted(ex, host, uri);
                return;
            }
            String kind = uri.getPath().matches("/(audio|video)/[^/]+") ? uri.getPath().substring(1, 6) : null;
            byte[] kept = kind == null ? null : qiniu.file(uri.getPath().substring(7));
            if (kept != null) {
                send(ex, 200, kind + "/*", kept);
                return;
            }
            if (!host.endsWith(".example") && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                send(ex, 502, "text/plain; charset=utf-8", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = uri.getPath();
            if (!path.startsWith(API)) {
                placeholder(ex, path);
                return;
            }
            Map<String, List<String>> params = new LinkedHashMap<>();
            parse(uri.getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), params);
            String name = path.substring(API.length());
            JsonObject reply;
            int status = 200;
            synchronized (store) {
                store.calls.add(name);
                Store.Handler h = store.routes.get(name);
                if (h == null) {
                    status = 404;
                    reply = store.o("code", 404, "msg", "接口不存在");
                } else {
                    try {
                        reply = h.handle(new Store.Req(params));
                    } catch (Store.Fail f) {
                        reply = store.o("code", f.code, "msg", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        status = 500;
                        reply = store.o("code", 500, "msg", "服务器错误");
                    }
                }
            }
            if (Boolean.getBoolean("backend.verbose")) System.out.println("[backend] " + name + " " + params + " → " + reply);
            send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Requests to Qiniu's and WeChat's hosts, which reach this server through the https tunnel. */
    private void hosted(HttpExchange ex, String host, URI uri) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        parse(uri.getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject reply;
        synchronized (store) {
            store.calls.add(host + uri.getPath());
            reply = host.equals(WeChat.HOST) ? weChat.answer(uri.getPath(), params)
                    : host.equals(Qiniu.UC) ? qiniu.query(first(params, "ak"), first(params, "bucket"))
                    : qiniu.upload(Qiniu.multipart(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body));
        }
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        send(ex, reply.has("error") ? 401 : 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String first(Map<String, List<String>> params, String key) {
        List<String> v = params.get(key);
        return v == null ? "" : v.get(0);
    }

    private static void parse(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Pictures get a small solid PNG (its colour follows the path); other media a few bytes of their kind. */
    private static void placeholder(HttpExchange ex, String path) throws IOException {
        String p = path.toLowerCase();
        String ext = p.contains(".") ? p.substring(p.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "mp4", "m3u8", "mov" -> send(ex, 200, "video/mp4",
                    new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            case "mp3", "aac", "m4a", "amr", "wav" -> send(ex, 200, "audio/mpeg", new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            case "apk" -> send(ex, 200, "application/vnd.android.package-archive",
                    new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            case "html", "htm" -> send(ex, 200, "text/html; charset=utf-8",
                    ("<html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            default -> send(ex, 200, "image/png", png(PALETTE[Math.floorMod(path.hashCode(), PALETTE.length)]));
        }
    }

    private static final int[] PALETTE = {0x4A90D9, 0xE8743B, 0x3BAE5A, 0xC94C8C, 0x8E6FD8, 0xD9B23A, 0x2FA8A8, 0x9A9A9A};

    static byte[] png(int rgb) {
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int at = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[at + 1 + x * 3] = (byte) (rgb >> 16);
                raw[at + 2 + x * 3] = (byte) (rgb >> 8);
                raw[at + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** data.json: the file named by -Dbackend.data, else stubs/backend/data.json under the working directory, else /data.json on the class path. */
    private static String readData() throws IOException {
        String named = System.getProperty("backend.data");
        Path p = Path.of(named != null ? named : "stubs/backend/data.json");
        if (Files.isRegularFile(p)) return Files.readString(p);
        try (InputStream in = BackendServer.class.getResourceAsStream("/data.json")) {
            if (in == null) throw new IOException("data.json not found (" + p.toAbsolutePath() + ")");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
