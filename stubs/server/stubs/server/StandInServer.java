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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
}
