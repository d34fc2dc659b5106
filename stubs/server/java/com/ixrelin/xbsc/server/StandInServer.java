package com.ixrelin.xbsc.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Plain stand-in for the app's backend servers (the shop API behind "...?service=Name" and the orchard API),
 * which are not rebuilt here. It answers each request from a JSON file in stubs/server/data/:
 * the shop's from data/&lt;service name&gt;.json, the orchard's from data/&lt;URL path&gt;.json; a request for an
 * image (.png, .jpg, .jpeg, .gif) gets a small solid picture, and a path that names a file under data/ (the update
 * package, data/download/app.apk, a placeholder that is no Android package) gets that file as it is.
 * answer(call, file) makes it answer one call (a service name, or an orchard path such as api/User/GetUser) from
 * another file from then on; the choice is kept in system properties, so that it reaches the one server that runs,
 * whichever test sandbox started it.
 * It listens on 127.0.0.1 (or the address that the system property
 * standin.address gives), HTTPS on 443 (with the
 * certificate that build/certs.sh makes on this machine) and HTTP on 80; stubs/server/hosts points the app's
 * host names here.
 */
public class StandInServer implements HttpHandler {
    private final File data;
    /** Prefix of the system properties that name the files answering calls in place of their data files. */
    private static final String ANSWER = "standin.answer.";
    private HttpServer http;
    private HttpsServer https;

    public StandInServer(File data) {
        this.data = data;
    }

    public void start(int httpPort, int httpsPort, File keyStore) throws Exception {
        String address = System.getProperty("standin.address", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
        http.createContext("/", this);
        http.start();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this);
        https.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    /** From now on, answers the call (a shop service name or an orchard path) from that file. */
    public void answer(String call, File file) {
        System.setProperty(ANSWER + call, file.getPath());
    }

    /** Answers every call from its data file again. */
    public void answerFromData() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(ANSWER)) System.clearProperty(name);
        }
    }

    /**
     * The data file that answers a request: the shop's by its service name, the orchard's by its path, unless
     * answer() set another file for that call.
     */
    File fileFor(String call) {
        String answer = System.getProperty(ANSWER + call);
        return answer != null ? new File(answer) : new File(data, call + ".json");
    }

    /** The call a request makes: the shop's service name, or the orchard's path. */
    static String call(String path, String query) {
        String service = param(query, "service");
        return service != null ? service : path.replaceAll("/+$", "").substring(1);
    }

    static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            drain(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            File asIs = new File(data, path);
            if (asIs.isFile() && inData(asIs)) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(asIs.toPath()));
                return;
            }
            String call = call(path, ex.getRequestURI().getRawQuery());
            File f = fileFor(call);
            if (System.getProperty(ANSWER + call) == null && !inData(f) || !f.isFile()) {
                send(ex, 404, "text/plain", ("no stand-in data: " + f.getName()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(f.toPath()));
        } finally {
            ex.close();
        }
    }

    /** Whether the file lies under data/, so that a request's path can't reach other files. */
    private boolean inData(File f) throws IOException {
        return f.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator);
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        while (in.read(buf) != -1) {
            // the request body is not used
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A 120x120 picture of one colour, taken from the path so that different images look different. */
    static byte[] png(String path) throws IOException {
        int h = path.hashCode();
        byte r = (byte) (80 + (h & 0x7f)), g = (byte) (80 + ((h >> 8) & 0x7f)), b = (byte) (80 + ((h >> 16) & 0x7f));
        int w = 120;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        ihdr.write(new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        int n = body.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
