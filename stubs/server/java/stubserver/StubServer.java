// Server stand-in for the app's backend: written from the app's calls, not a copy
// of any real server. HTTP side: binding, routing, parameters, static files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local HTTP server on 127.0.0.1: POST /data/&lt;path&gt; (parameters in the query string, a form body or a
 * multipart body) is the JSON API handled by {@link Store};
 * GET/HEAD /files/, /web/ (plus uploaded avatars), /oss/ and /data/Building_h5/ serve files under the root dir.
 */
public final class StubServer {
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final ExecutorService pool;
    private final File root;
    private final Store store;
    private volatile boolean verbose;
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();

    private StubServer(int port, File root) throws IOException {
        this.root = root.getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        store = new Store(new File(this.root, "data/seed.json"), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) serving files and seed data from root. */
    public static StubServer start(int port, File root) {
        try {
            return new StubServer(port, root);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last code sent by SMS to the phone: what its user reads. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** How many calls of the API path (below /data/, e.g. "materialNews/deleteMessage") this server answered. */
    public int calls(String apiPath) {
        Integer n = calls.get(apiPath);
        return n == null ? 0 : n;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Args: [port, default 18080] [root dir, default stubs/server]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File root = new File(args.length > 1 ? args[1] : "stubs/server");
        StubServer s = start(port, root);
        s.verbose = true;
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (verbose) System.err.println(method + " " + ex.getRequestURI());
            boolean get = "GET".equals(method) || "HEAD".equals(method);
            if (path.startsWith("/data/Building_h5/")) {
                if (get) serveFile(ex, new File(root, "data/Building_h5"), path.substring(18), null);
                else send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/data/")) {
                api(ex, path.substring(path.indexOf('/', 1) + 1));
            } else if (get && path.startsWith("/files/")) {
                serveFile(ex, new File(root, "files"), path.substring(7), null);
            } else if (get && path.startsWith("/web/")) {
                String rel = path.substring(5);
                serveFile(ex, new File(root, "web"), rel, store.upload(rel));
            } else if (get && path.startsWith("/oss/")) {
                serveFile(ex, new File(root, "oss"), path.substring(5), null);
            } else {
                notFound(ex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the connection is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String apiPath) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String json;
        try {
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            calls.merge(apiPath, 1, Integer::sum);
            json = store.call(apiPath, params, files);
        } catch (IllegalArgumentException e) {
            json = Store.failJson("参数格式错误");
        }
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Query strings and form bodies keep '+' as a plus sign (clients percent-encode it as %2B). */
    static void parseQuery(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        int bi = contentType.toLowerCase().indexOf("boundary=");
        if (bi < 0) throw new IllegalArgumentException("no boundary");
        String b = contentType.substring(bi + 9).split(";")[0].trim();
        if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) b = b.substring(1, b.length() - 1);
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int h = indexOf(body, blank, start);
            if (h >= 0 && h <= end) {
                String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, Math.min(h + 4, end), end);
                Matcher n = NAME.matcher(headers);
                Matcher f = FILENAME.matcher(headers);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) files.putIfAbsent(name, content);
                else params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, File dir, String rel, byte[] data) throws IOException {
        if (data == null) {
            if (rel.isEmpty() || rel.contains("..") || rel.contains("\\")) {
                notFound(ex);
                return;
            }
            File f = new File(dir, rel);
            if (!f.isFile() || !f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                notFound(ex);
                return;
            }
            data = Files.readAllBytes(f.toPath());
        }
        send(ex, 200, contentType(rel), data);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
