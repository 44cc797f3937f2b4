// Stands in for the school web service the app talks to (the ASMX "mobile service" with its master lookup
// GetSchoolMobileServiceURL) and for the other hosts the app names: the admit-card host, the WordPress
// content pages, Moodle's web service, the Google Sheets read and the payment gateways' REST calls.
// A JDK HttpServer on 127.0.0.1 answering from the data in stubs/server/seed.json (see Store); it routes by
// path only, so every host the app rewrites to this address lands here.
package schoolserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SchoolServer {

    /** One school-service method: answers a JsonElement (sent as JSON) or a Reply (file, error). */
    interface Api {
        Object call(Req q) throws Exception;
    }

    private final Store mStore;
    private final Map<String, Api> mMethods = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Methods that answer an unknown school code themselves (their callers need a particular shape). */
    private static final Set<String> OWN_SCHOOL_CHECK = new HashSet<>(Arrays.asList("getschoolmobileserviceurl",
            "userregister", "userregisterwithsiblings", "getstudentfeepaidacyear", "getstudentdetails"));
    private HttpServer mServer;
    private ExecutorService mExecutor;
    private boolean mLog;

    public SchoolServer() {
        mStore = Store.load(Store.findSeed());
        LoginApi.register(mMethods, mStore);
        BoardApi.register(mMethods, mStore);
        StudyApi.register(mMethods, mStore);
        FeeApi.register(mMethods, mStore);
    }

    public synchronized SchoolServer start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
        return this;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
        }
    }

    /** e.g. http://127.0.0.1:8765 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** The live data (tests read e.g. the "sms" outbox or the stored leave requests). */
    public Store store() {
        return mStore;
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer();
        server.mLog = true;
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("School web service stand-in at " + server.baseUrl()
                + " (school code DEMOSCH; service " + server.baseUrl() + "/webservice/sspmobileservice.asmx/)");
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req q = new Req(ex, baseUrl());
            synchronized (mStore) {
                reply = route(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Store.o("Status Code", "500", "Message", String.valueOf(e)));
        }
        if (mLog) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Reply route(Req q) throws Exception {
        String path = q.path;
        if (path.startsWith("/files/")) return Files.serve(mStore, q, path.substring("/files/".length()));
        Object external = ExternalApi.route(mStore, q);
        if (external != null) return Reply.of(external);
        String method = path.substring(path.lastIndexOf('/') + 1).trim();
        Api api = mMethods.get(method);
        if (api != null) {
            if (q.has("SchoolCode") && !OWN_SCHOOL_CHECK.contains(method.toLowerCase())
                    && mStore.school(q.p("SchoolCode")) == null)
                return method.matches("(?i)DownloadAdmitCard|DownloadCertificates") ? Reply.text(404, "Invalid School code") : Reply.of(Store.o("Status Code", "04", "Message", "Invalid School code"));
            return Reply.of(api.call(q));
        }
        if (method.matches(".+\\.(pdf|png|jpg|jpeg|wav|html)")) return Files.serve(mStore, q, method);
        return Reply.json(404, Store.o("Status Code", "404", "Message", "Unknown method " + method));
    }

    /** What goes back: status, content type and bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement e) {
            return new Reply(code, "application/json; charset=utf-8", Store.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply of(Object o) {
            return o instanceof Reply ? (Reply) o : json(200, (JsonElement) o);
        }
    }

    /** One request: path, parameters (query string and form body, URL-decoded, names case-insensitive), raw body. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final String auth;
        final String body;

        Req(HttpExchange ex, String base) throws IOException {
            this.base = base;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            form(ex.getRequestURI().getRawQuery());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(), t = body.trim();
            if (!type.contains("json") && !t.startsWith("{") && !t.startsWith("[")) form(body);
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (Exception e) {
                    params.put(k, v);
                }
            }
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        /** The trimmed value, "" when absent. */
        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }
    }
}
