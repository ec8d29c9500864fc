// Stand-in for the app's backend, which is not available: a small in-memory HTTP server on
// 127.0.0.1 answering the endpoints the app calls (paths relative to AppConfig.HttpUrlConfig.server_url).
package dcserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start: {@code java -cp <classes>:<gson.jar> dcserver.Server [port]} (default port 8765), from
 * the project directory so that stubs/server/seed.json is found (or -Ddcserver.seed=<file>).
 * Tests: {@code Server s = Server.start(0); s.baseUrl(); ... s.stop();}.
 *
 * Every API answer is the envelope {status, errorCode, errorMessage, detail} (see Json). Requests
 * are handled one at a time, so the in-memory state needs no further locking.
 */
public final class Server {

    public static final int DEFAULT_PORT = 8765;

    /** An endpoint: returns the detail, or throws Json.ApiError for a refusal. */
    interface Api {
        Object call(Request r);
    }

    /** A non-envelope answer: a page or an image. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Map<String, Api>> typed = new HashMap<>();
    /** Each area's part of app/prod/mine/home: it overwrites its own counters in the answer. */
    final java.util.List<java.util.function.BiConsumer<AccountStore.User, Map<String, Object>>> mineHome =
            new java.util.ArrayList<>();
    /** Each area's GET files beyond ContentApi's: a path to a file, or null. */
    final java.util.List<java.util.function.Function<String, Raw>> files = new java.util.ArrayList<>();
    private final AccountStore accounts;
    private final ContentApi content;
    private final FarmApi farms;
    private ProjectApi projects;
    private final AboutApi about;
    private final MessageApi messages = new MessageApi();
    /** Set by CapitalApi.register. */
    CapitalApi capital;
    private CircleApi circle;
    private FarmShowApi farmShows;

    private Server(int port) throws IOException {
        Seed seed = Seed.load();
        long tokenMinutes = Long.getLong("dcserver.tokenMinutes", AccountStore.DEFAULT_TOKEN_LIFETIME_MS / 60000L);
        accounts = new AccountStore(tokenMinutes * 60000L);
        for (JsonElement e : seed.array("users")) {
            JsonObject u = e.getAsJsonObject();
            AccountStore.User user = accounts.addUser(Seed.string(u, "phone", ""), Seed.string(u, "password", ""));
            user.nickName = Seed.string(u, "nickName", user.nickName);
            user.accountSum = u.has("accountSum") ? u.get("accountSum").getAsDouble() : 0;
            user.usableSum = user.accountSum;
        }
        content = new ContentApi(seed);
        content.register(this);
        new AccountApi(accounts).register(this);
        new OrderApi(seed, accounts).register(this);
        messages.register(this);
        (farms = new FarmApi(seed, accounts)).register(this);
        (projects = new ProjectApi(seed, accounts)).register(this);
        about = new AboutApi(seed);
        about.register(this);
        files.add(about::get);
        (projects.crowd = new CrowdApi(seed, accounts)).register(this);
        new MeApi(accounts).register(this);
        new ShareApi(seed).register(this);
        new CapitalApi(seed, accounts).register(this);
        new CertificationApi(seed, accounts).register(this);
        (circle = new CircleApi(seed, accounts)).register(this);
        (farmShows = new FarmShowApi(seed, accounts)).register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "dcserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for AppConfig.HttpUrlConfig.server_url: "http://127.0.0.1:<port>/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- state for tests ---------------------------------------------------------------------

    public AccountStore accounts() {
        return accounts;
    }

    /** The last SMS code sent to the phone for the business type (e.g. "REGISTER"), or null. */
    public String lastSmsCode(String phone, String busType) {
        return accounts.lastSmsCode(phone, busType);
    }

    /** Expires the current session's token: the next call that needs a user answers 1001. */
    public boolean expireCurrentToken() {
        return accounts.expireCurrentToken();
    }

    /** Forgets the current session: calls that need a user answer 1020. */
    public void clearSession() {
        accounts.clearSession();
    }

    /** Moves the server clock forward (SMS codes live 5 minutes, tokens dcserver.tokenMinutes). */
    public void advanceClock(long millis) {
        accounts.advanceClock(millis);
    }

    /** Home tile i (0-based) as the next app/pro/home/homeList answers it; tests may change it. */
    public com.google.gson.JsonObject homeTile(int i) {
        return content.homeTile(i);
    }

    /** Farms, plots and plans; tests may add plots, which the app cannot. */
    public FarmApi farms() {
        return farms;
    }

    public CircleApi circle() {
        return circle;
    }

    public FarmShowApi farmShows() {
        return farmShows;
    }

    public int uploadCount() {
        return content.uploadCount();
    }

    /** Sends the user of the phone a system message (消息中心), as the backend's notices do. */
    public void notice(String phone, String type, String title, String content) {
        messages.notice(accounts.user(phone), type, title, content, accounts.now());
    }

    /** The bytes kept for an uploaded image's URL, or null. */
    public byte[] uploadedImage(String url) {
        return content.uploaded(url);
    }

    /** The back office moves a project application on (see ProjectApi.move), e.g. to WAIT_CONFIRM. */
    public void moveBigOrder(String bigOrderId, String status) {
        projects.move(bigOrderId, status);
    }

    /** The ids of the user's project applications, newest first. */
    public java.util.List<String> bigOrderIds(String phone) {
        return projects.applicationIds(accounts.user(phone));
    }

    /** A project application's status, or null. */
    public String bigOrderStatus(String bigOrderId) {
        return projects.status(bigOrderId);
    }

    /** App releases, their APK files and the feedback kept. */
    public AboutApi about() {
        return about;
    }

    /** A recharge the payment channel completed for the user (the stand-in channels never pay). */
    public void recharged(String phone, double amount, String channel) {
        capital.recharged(accounts.user(phone), amount, channel);
    }

    // ---- plumbing ----------------------------------------------------------------------------

    void api(String path, Api api) {
        apis.put(path, api);
    }

    /** An endpoint whose answer depends on its "type" parameter: each type is registered apart. */
    void api(String path, String type, Api api) {
        typed.computeIfAbsent(path, p -> {
            Map<String, Api> byType = new HashMap<>();
            apis.put(p, r -> {
                Api a = byType.get(r.param("type"));
                if (a == null) {
                    throw Json.ApiError.bad("不支持的类型");
                }
                return a.call(r);
            });
            return byType;
        }).put(type, api);
    }

    /** The user a request comes from: its "tokenId" header or parameter, else the session. */
    AccountStore.User caller(Request r) {
        String token = r.header("tokenId");
        if (token == null) {
            token = r.param("tokenId");
        }
        return accounts.caller(token);
    }

    /** This server's address as the client reached it, ending in "/". */
    String baseUrl(Request r) {
        String host = r.header("host");
        return host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            Api api = apis.get(r.path);
            if (api != null) {
                String body;
                String outcome;
                try {
                    body = Json.ok(api.call(r));
                    outcome = "ok";
                } catch (Json.ApiError e) {
                    body = Json.fail(e.code, e.getMessage());
                    outcome = e.code + " " + e.getMessage();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    body = Json.fail(Json.SERVER_ERROR, "服务器内部错误");
                    outcome = Json.SERVER_ERROR + " " + e;
                }
                System.out.println(r.method + " /" + r.path + " -> " + outcome);
                send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Raw raw = "GET".equals(r.method) || "HEAD".equals(r.method) ? content.get(r.path) : null;
            for (int i = 0; raw == null && i < files.size() && ("GET".equals(r.method) || "HEAD".equals(r.method)); i++) {
                raw = files.get(i).apply(r.path);
            }
            if (raw != null) {
                System.out.println(r.method + " /" + r.path + " -> " + raw.status + " " + raw.type);
                send(exchange, raw.status, raw.type, raw.body);
                return;
            }
            System.out.println(r.method + " /" + r.path + " -> 404");
            send(exchange, 404, "application/json; charset=utf-8",
                    Json.fail(Json.NOT_FOUND, "接口不存在: /" + r.path).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    Json.fail(Json.SERVER_ERROR, "服务器内部错误").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        // -1: no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Server s = start(port);
        System.out.println("dcserver listening on " + s.baseUrl());
        // The request thread is a daemon; keep the process alive until it is killed.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
