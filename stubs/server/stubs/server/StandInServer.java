package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the maker's game server (account, payment, content), which is not to be had:
 * the JDK's HttpServer on 127.0.0.1 at an ephemeral port, one handler per path. The tests and the
 * start run it and point CoreConfig.serverUrl at {@link #url()}.
 * Answers are JSON {"code": 0 when done, else the refusal, "message": text for the user}.
 */
public final class StandInServer {

    /** Channel accounts (channel + ":" + uid) the account server knows: the Xiaomi SDK stand-in's one. */
    public final Set<String> accounts = new HashSet<>();

    private final HttpServer http;

    public StandInServer() throws IOException {
        accounts.add("mi:" + MiCommplatform.ACCOUNT.getUid());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/account/v1/login", this::login);
        http.createContext("/progress/v1/sync", this::syncProgress);
        http.createContext("/account/v1/user/login", this::userLogin);
        http.createContext("/payment/cdkeys/v1", this::cdkeys);
        http.createContext("/api/CdkeyService/query", this::queryCdkey);
        http.createContext("/payment/products/v1", this::products);
        http.createContext("/payment/coupons/v1", this::coupons);
        http.createContext("/payment/gdx/v1/verify", this::verifyPayment);
        http.createContext("/content/v1/", this::content);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Login with a sign-in channel's account (uid, nickName, channel): refused for an unknown account. */
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (accounts.contains(form.get("channel") + ":" + form.get("uid"))) {
            reply(exchange, 0, "Logged in as " + form.get("nickName"));
        } else {
            reply(exchange, 1, "Unknown account");
        }
    }

    /** The overall progress (0 to 1) the app synced last, or null before the first sync. */
    public volatile String syncedProgress;

    /** Progress sync: keeps the user's overall progress (field "progress"). */
    private void syncProgress(HttpExchange exchange) throws IOException {
        syncedProgress = form(exchange).get("progress");
        reply(exchange, 0, "Progress synced");
    }

    /** Users (userType + ":" + userId) the account server knows. */
    public final Set<String> users = new HashSet<>();

    /** Login of a user stored by an earlier version of the app (userId, userType, password): refused for an unknown user. */
    private void userLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if (users.contains(form.get("userType") + ":" + form.get("userId"))) {
            reply(exchange, 0, "Logged in");
        } else {
            reply(exchange, 1, "Unknown user");
        }
    }

    /** A redemption code the user owns: its product, whether it is used, when it was made ("yyyy-MM-dd HH:mm:ss"). */
    public static final class Cdkey {
        public final String cdkey;
        public final String productId;
        public final long consumerId;
        public final String createTime;

        public Cdkey(String cdkey, String productId, long consumerId, String createTime) {
            this.cdkey = cdkey;
            this.productId = productId;
            this.consumerId = consumerId;
            this.createTime = createTime;
        }
    }

    /** The user's redemption codes (none unless a test adds some; nothing here ever redeems one). */
    public final List<Cdkey> cdkeys = new CopyOnWriteArrayList<>();

    /** The user's redemption codes. */
    private void cdkeys(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("{\"cdkeys\":[");
        for (Cdkey key : cdkeys) {
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"cdkey\":\"").append(key.cdkey)
                    .append("\",\"productId\":\"").append(key.productId).append("\",\"consumerId\":").append(key.consumerId)
                    .append(",\"createTime\":\"").append(key.createTime).append("\"}");
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The state of a code (CdkeyService.query, field arg0): errorCode 0 for an unused code the user
     * owns, which stays unredeemed, as a redemption is refused here (never -2, "redeemed"); else refused.
     */
    private void queryCdkey(HttpExchange exchange) throws IOException {
        String code = form(exchange).get("arg0");
        int errorCode = 1;
        String message = "Unknown cdkey";
        for (Cdkey key : cdkeys) {
            if (key.cdkey.equals(code)) {
                errorCode = key.consumerId == 0 ? 0 : 1;
                message = key.consumerId == 0 ? "Redemption refused: the cdkey stays unredeemed" : "Cdkey already used";
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", ("{\"errorCode\":" + errorCode + ",\"message\":\"" + message
                + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** The url-encoded form of a POST body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Map<String, String> form = new HashMap<>();
        for (String field : body.toString(StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    /** Answers {"code": code, "message": message}. */
    static void reply(HttpExchange exchange, int code, String message) throws IOException {
        String json = "{\"code\":" + code + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Folder of the content bundles: content/<key>/ holds a key's files under their asset paths. */
    public static final Path CONTENT = Paths.get("stubs/server/content").toAbsolutePath();

    /** The promotion the products are in ("" for none). */
    public volatile String promotionId = "";

    /**
     * The product catalog of the english game: a product for each letter's content ("english_b")
     * and one for the bundle of all letters ("english_bundle").
     */
    private void products(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (char letter = 'a'; letter <= 'z'; letter++) {
            json.append(product("english_" + letter, "12.00", "", "10.00", "12", promotionId)).append(',');
        }
        json.append(product("english_bundle", "198.00", "312.00", "196.00", "198", promotionId)).append(']');
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String product(String productId, String price, String originalPrice, String discountPrice, String priceValue,
            String promotionId) {
        return "{\"gameKey\":\"english\",\"productId\":\"" + productId + "\",\"price\":\"" + price
                + "\",\"originalPrice\":\"" + originalPrice + "\",\"maxCouponUse\":\"2\",\"discountPrice\":\""
                + discountPrice + "\",\"priceValue\":\"" + priceValue + "\",\"promotionId\":\"" + promotionId + "\"}";
    }

    /** The user's coupons: two. */
    private void coupons(HttpExchange exchange) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", "{\"count\":2}".getBytes(StandardCharsets.UTF_8));
    }

    /** Verify of a billing provider's payment: refused, as there is no billing to check it against. */
    private void verifyPayment(HttpExchange exchange) throws IOException {
        form(exchange);
        reply(exchange, 1, "Payment not verified");
    }

    /** GET /content/v1/<key>.zip: the files of content/<key>/ zipped now, by their paths in that folder. */
    private void content(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/content/v1/".length());
        Path folder = CONTENT.resolve(name.replaceFirst("\\.zip$", "")).normalize();
        if (!name.endsWith(".zip") || !folder.startsWith(CONTENT) || !Files.isDirectory(folder)) {
            send(exchange, 404, "text/plain", "no such bundle".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
