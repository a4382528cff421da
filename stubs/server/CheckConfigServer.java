// Stand-in for the SDK's API server: answers the check config request from game files.
// Run: java stubs/server/CheckConfigServer.java PORT DIR (PORT 0 takes a free one); DIR holds <gameId>.json.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class CheckConfigServer {
    static final String PATH = "game/forceSdk/getCheckConfig";

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/" + PATH, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            Path game = Path.of(args[1], form.get("gameId") + ".json");
            if (!md5(form.get("gameId") + "0" + PATH + form.get("time") + "YOUR_SIGN_KEY").equals(form.get("sign"))) {
                send(exchange, 200, "{\"code\":1001,\"msg\":\"sign error\"}");
            } else if (!Files.isRegularFile(game)) {
                send(exchange, 404, "");
            } else {
                send(exchange, 200, Files.readString(game));
            }
        });
        server.start();
        System.out.println(server.getAddress().getPort());
    }

    static String md5(String text) throws IOException {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
