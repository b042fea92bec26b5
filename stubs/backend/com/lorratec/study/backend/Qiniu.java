// Stands in for Qiniu's cloud storage, which the app's upload manager reaches over https (a hosted service that
// can't be had here): the zone query at uc.qbox.me and the form upload at up.qiniup.com. The JVM's
// https.proxyHost / https.proxyPort point at tunnelPort() (BackendServer.useAsProxy), which answers CONNECT for those two hosts
// and WeChat's (see WeChat), ends TLS with a certificate made here for them (trusted through javax.net.ssl.trustStore = trustStore()) and hands the request
// on to the backend's HTTP server. Upload tokens are signed with the config's secret_key as the backend issues
// them; uploaded files are kept and served back at
// http://media.example/audio/<key> and /video/<key>, the addresses recordings and timeline videos get.
package com.lorratec.study.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class Qiniu {

    static final String UC = "uc.qbox.me", UP = "up.qiniup.com";
    private static final List<String> TUNNELLED = List.of(UC, UP, WeChat.HOST);
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static Path keyStore;

    private final Store store;
    private final ServerSocket tunnel;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Qiniu(Store store, int httpPort, ExecutorService pool) throws IOException {
        this.store = store;
        SSLContext tls;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(trustStore())) {
                ks.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket s = tunnel.accept();
                    pool.execute(() -> connect(s, tls, httpPort, pool));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** A PKCS12 store with a self-signed certificate for the tunnelled hosts, made once per JVM with the JDK's keytool. */
    static synchronized Path trustStore() {
        if (keyStore != null) return keyStore;
        try {
            Path p = Files.createTempDirectory("qiniu").resolve("qiniu.p12");
            p.getParent().toFile().deleteOnExit();
            p.toFile().deleteOnExit();
            Process k = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "qiniu", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=" + UP, "-ext", "SAN=dns:" + String.join(",dns:", TUNNELLED), "-storetype", "PKCS12",
                    "-keystore", p.toString(), "-storepass", "changeit", "-keypass", "changeit", "-noprompt")
                    .redirectErrorStream(true).start();
            String out = new String(k.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (k.waitFor() != 0) throw new IOException("keytool: " + out);
            return keyStore = p;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    int tunnelPort() {
        return tunnel.getLocalPort();
    }

    void stop() throws IOException {
        tunnel.close();
    }

    byte[] file(String key) {
        return files.get(key);
    }

    /** An upload token as the app's server issues it: access key, signature, put policy (bucket, deadline in an hour). */
    static String token(Store st) {
        JsonObject policy = st.o("scope", Store.s(st.cfg(), "bucket"), "deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return Store.s(st.cfg(), "access_key") + ":" + sign(st, encoded) + ":" + encoded;
    }

    private static String sign(Store st, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Store.s(st.cfg(), "secret_key").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** The CONNECT of one https connection: only Qiniu's and WeChat's hosts are tunnelled, TLS is ended here, the rest piped to the HTTP server. */
    private void connect(Socket s, SSLContext tls, int httpPort, ExecutorService pool) {
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) throw new IOException("closed");
                head.write(c);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
            String host = line.length > 1 ? line[1].replaceAll(":\\d+$", "") : "";
            if (!line[0].equals("CONNECT") || !TUNNELLED.contains(host)) {
                s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                s.close();
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
            ssl.setUseClientMode(false);
            Socket plain = new Socket("127.0.0.1", httpPort);
            pool.execute(() -> pipe(plain, ssl));
            pipe(ssl, plain);
        } catch (IOException e) {
            close(s);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            in.transferTo(out);
        } catch (IOException ignored) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    // ---- requests (called by BackendServer with the store locked) ----

    /** GET /v2/query?ak=&bucket=: the upload hosts of the bucket's zone. */
    JsonObject query(String ak, String bucket) {
        if (!Store.s(store.cfg(), "access_key").equals(ak) || !Store.s(store.cfg(), "bucket").equals(bucket)) {
            return store.o("error", "no such bucket");
        }
        JsonObject hosts = store.o("main", List.of(UP), "backup", List.of());
        return store.o("ttl", 86400, "up", store.o("acc", hosts, "src", hosts, "old_acc", hosts, "old_src", hosts));
    }

    /** POST / (multipart: token, key, file): keeps the file under its key when the token is valid. */
    JsonObject upload(Map<String, byte[]> form) {
        String token = text(form.get("token")), key = text(form.get("key"));
        byte[] file = form.get("file");
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(Store.s(store.cfg(), "access_key")) || !parts[1].equals(sign(store, parts[2]))) {
            return store.o("error", "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return store.o("error", "expired token");
        if (file == null || key.isEmpty()) return store.o("error", "file or key not specified");
        files.put(key, file);
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] etag = new byte[21];
            etag[0] = 0x16;
            System.arraycopy(sha1, 0, etag, 1, 20);
            return store.o("hash", b64(etag), "key", key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> out = new HashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) return out;
        byte[] dash = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0) {
            int start = at + dash.length + 2;
            int next = indexOf(body, dash, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                out.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
