/*
 * Stand-in for the app host's server: serves cic_new.php (sign up) and lic.php (licence check)
 * on 127.0.0.1 for runs and tests on this machine. It keeps the accounts that sign up, in memory,
 * and, as a licence server's stand-in, never grants full access: a known login gets status 1.
 * Run alone: java stubs/apphost/AppHostStub.java [port]
 */
package apphost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppHostStub {
    private final Map<String, String> passwordsByEmail = new HashMap<>();
    private final Set<String> usernames = new HashSet<>();

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        final AppHostStub stub = new AppHostStub();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cic_new.php", exchange -> answer(exchange, stub.signUp(form(exchange))));
        server.createContext("/lic.php", exchange -> answer(exchange, stub.licence(form(exchange))));
        server.start();
        return server;
    }

    /** u, p (MD5 hex), e: status 1 created, 2 username taken, 3 email taken. */
    synchronized String signUp(Map<String, String> form) {
        String username = form.getOrDefault("u", "");
        String email = form.getOrDefault("e", "");
        if (!username.isEmpty() && usernames.contains(username)) {
            return "{\"status\":2}";
        }
        if (passwordsByEmail.containsKey(email)) {
            return "{\"status\":3}";
        }
        passwordsByEmail.put(email, form.getOrDefault("p", ""));
        if (!username.isEmpty()) {
            usernames.add(username);
        }
        return "{\"status\":1}";
    }

    /** u, p (MD5 hex): status -3 for no such login, else status 1 with no subscription end. */
    synchronized String licence(Map<String, String> form) {
        String password = passwordsByEmail.get(form.getOrDefault("u", ""));
        if (password == null || !password.equals(form.get("p"))) {
            return "{\"status\":-3}";
        }
        return "{\"status\":1,\"subscription_ends\":\"\"}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App host stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
