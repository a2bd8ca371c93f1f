// Stand-in of the eCargo server (the real server can't be had here).
// This file: the HTTP server (JDK HttpServer on 127.0.0.1), the HTTPS server of the uploaded files,
// its route table, the dispatch of a request to a route, and the command that starts it for a person.
package com.ralvilor.ecargo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in of the eCargo backend for the app's tests and for running the app by hand.
 *
 * <p>{@link #start(int)} binds 127.0.0.1 (0 = a free port) and serves a freshly seeded
 * {@link Store}. The app's ApiService paths live under {@code /android/<path>}, the region lists at
 * {@code /wilayah/...}. Uploaded files are served at {@code /uploads/<name>} on both ports; the store
 * hands out their https addresses (a second, free port), as the screens load proofs over https only.
 * Its certificate, for 127.0.0.1, is {@code backend.p12} beside this file ({@link #keyStore()}):
 * whoever runs the app against the stand-in trusts it.
 *
 * <p>Routes are registered by route files, each a class with {@code static void
 * register(BackendServer server)} that calls {@link #api(String, Handler)} (a path relative to
 * {@code /android/}, as written in ApiService), {@link #route(String, Handler)} (an absolute path)
 * or {@link #routePrefix(String, Handler)}. The constructor registers the client route files and
 * then, if the class exists, {@code com.ralvilor.ecargo.backend.OpsRoutes} (admin, sprinter and
 * driver endpoints), so that file needs no change here. A later registration of a path replaces
 * an earlier one. A handler returns a Map/List/JsonElement (sent as JSON, HTTP 200) or a
 * {@link Resp.Raw}; handlers run one at a time, synchronized on the store.
 */
public class BackendServer {

    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private static final String[] ROUTE_FILES = {
            "com.ralvilor.ecargo.backend.AccountRoutes",
            "com.ralvilor.ecargo.backend.OrderRoutes",
            "com.ralvilor.ecargo.backend.FinanceRoutes",
            "com.ralvilor.ecargo.backend.MessageRoutes",
            "com.ralvilor.ecargo.backend.Regions",
            "com.ralvilor.ecargo.backend.OpsRoutes",
    };

    /** Password of backend.p12 and of its key. */
    public static final String KEY_STORE_PASSWORD = "ecargo-stand-in";

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final Store store;
    private final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        store = new Store(baseUrl, "https://127.0.0.1:" + https.getAddress().getPort() + "/");
        routePrefix("/uploads/", this::serveUpload);
        for (String className : ROUTE_FILES) {
            Class<?> routeFile;
            try {
                routeFile = Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method register = routeFile.getDeclaredMethod("register", BackendServer.class);
                register.setAccessible(true);
                register.invoke(null, this);
            } catch (ReflectiveOperationException | RuntimeException e) {
                http.stop(0);
                throw new IllegalStateException("Cannot register " + className, e);
            }
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ecargo-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        https.setExecutor(executor);
        https.createContext("/uploads/", this::dispatch);
        https.start();
    }

    /** The stand-in's key and certificate for 127.0.0.1 (backend.p12). */
    public static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.p12")) {
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        return keyStore;
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(), KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot load backend.p12", e);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with its own freshly seeded state. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The state of this instance; synchronize on it when touching it beside running requests. */
    public Store store() {
        return store;
    }

    public Gson gson() {
        return gson;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** Registers an absolute path, e.g. "/wilayah/provinces.json". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers an app path relative to /android/, e.g. "api/get_user_profile.php". */
    public void api(String androidPath, Handler handler) {
        route("/android/" + androidPath, handler);
    }

    /** Registers every path that starts with the prefix, e.g. "/uploads/". */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Object result;
        int code = 200;
        try {
            byte[] body = Request.readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Request req = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            Handler handler = routes.get(path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        handler = e.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                code = 404;
                result = Resp.fail("Endpoint tidak ditemukan: " + path);
            } else {
                synchronized (store) {
                    result = handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            result = Resp.fail("Terjadi kesalahan server: " + e);
        }
        byte[] bytes;
        String contentType;
        if (result instanceof Resp.Raw) {
            Resp.Raw raw = (Resp.Raw) result;
            code = raw.code;
            contentType = raw.contentType;
            bytes = raw.body;
        } else {
            contentType = "application/json; charset=utf-8";
            bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object serveUpload(Request req) {
        String name = req.path.substring("/uploads/".length());
        Store.StoredFile file = store.files.get(name);
        if (file == null) {
            return new Resp.Raw(404, "text/plain; charset=utf-8", "File tidak ditemukan".getBytes(StandardCharsets.UTF_8));
        }
        return new Resp.Raw(200, file.contentType, file.bytes);
    }

    /** Runs the stand-in for a person: port from args[0] (default 8080); prints the base URL and the files' https root. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.getBaseUrl());
        System.out.println(server.store().filesUrl + "uploads/");
        System.out.println("eCargo backend stand-in berjalan. Tekan Ctrl+C untuk berhenti.");
    }
}
