/*
 * A plain stand-in for the sign-in back end, not the real one. It keeps accounts in memory, sends
 * no mail or SMS and checks no verification code or sign, so that an app's calls through the SDK
 * run end to end on this machine. Start it with: java stubs/LoginServer.java 8080
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginServer {

    private static final Pattern FIELD = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private static int lastId;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LoginServer::handle);
        server.start();
        System.out.println("Stand-in sign-in back end listening on http://localhost:" + port);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String key = path.endsWith("Email") ? "email" : "phone";
        String reply;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getPlatformInfo":
                reply = ok(Map.of("domain", "http://" + exchange.getRequestHeaders().getFirst("Host")));
                break;
            case "sendVCode":
                reply = ok(null);
                break;
            case "registerByEmail":
            case "registerByPhone":
                reply = find(key, request.get(key)) != null ? failed("account exists") : signIn(create(request));
                break;
            case "loginByEmail":
            case "loginByPhone":
                Map<String, Object> account = find(key, request.get(key));
                boolean matches = account != null && request.get("password") != null
                        && request.get("password").equals(account.get("password"));
                reply = matches ? signIn(account) : failed("wrong account or password");
                break;
            case "checkEmailOrPhone":
                String emailOrPhone = request.get("emailOrPhone");
                reply = ok(Map.of("exist", find("email", emailOrPhone) != null || find("phone", emailOrPhone) != null));
                break;
            case "thirdPartyLogin":
                Map<String, Object> third = find("openId", request.get("openId"));
                reply = signIn(third != null ? third : create(request));
                break;
            case "synUserInfoForIot":
                String uid = request.get("uid");
                accounts.computeIfAbsent(uid, id -> new LinkedHashMap<>(Map.of("id", id))).putAll(fields(request));
                reply = ok(Map.of("id", uid));
                break;
            case "getUserInfo":
                Map<String, Object> user = find("token", request.get("token"));
                reply = user != null ? ok(user) : failed("no such user");
                break;
            default:
                reply = failed("no such path");
        }
        System.out.println(path + " " + request + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> find(String field, String value) {
        for (Map<String, Object> account : accounts.values()) {
            if (value != null && value.equals(account.get(field))) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> create(Map<String, String> request) {
        while (accounts.containsKey(String.valueOf(++lastId))) {
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", String.valueOf(lastId));
        account.putAll(fields(request));
        accounts.put(String.valueOf(lastId), account);
        return account;
    }

    /** The fields of a request that describe the user: all but the sign and the verification code. */
    private static Map<String, String> fields(Map<String, String> request) {
        Map<String, String> fields = new LinkedHashMap<>(request);
        fields.remove("sign");
        fields.remove("vCode");
        return fields;
    }

    private static String signIn(Map<String, Object> account) {
        account.put("token", UUID.randomUUID().toString());
        return ok(Map.of("id", account.get("id"), "token", account.get("token")));
    }

    private static String ok(Map<String, ?> data) {
        return "{\"code\":0,\"msg\":\"ok\"" + (data == null ? "" : ",\"data\":" + json(data)) + "}";
    }

    private static String failed(String message) {
        return "{\"code\":1,\"msg\":" + json(message) + "}";
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder object = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.append(object.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return object.append('}').toString();
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        StringBuilder text = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            text.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return text.append('"').toString();
    }

    /** Reads the string fields of a flat JSON object, as the SDK sends them. */
    private static Map<String, String> parse(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher matcher = FIELD.matcher(body);
        while (matcher.find()) {
            fields.put(unescape(matcher.group(1)), unescape(matcher.group(2)));
        }
        return fields;
    }

    private static String unescape(String text) {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\') {
                plain.append(c);
            } else if (text.charAt(++i) == 'u') {
                plain.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                char escaped = text.charAt(i);
                plain.append(escaped == 'n' ? '\n' : escaped == 't' ? '\t' : escaped == 'r' ? '\r' : escaped == 'b' ? '\b' : escaped == 'f' ? '\f' : escaped);
            }
        }
        return plain.toString();
    }
}
