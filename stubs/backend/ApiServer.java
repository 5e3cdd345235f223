// Stand-in of the app's backend, in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final BigDecimal REWARD = new BigDecimal("0.01"), REFERRAL = new BigDecimal("0.001");
    private final Map<String, BigDecimal> balances = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new ApiServer()::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String user = query.get("ripple") + "/" + query.get("tag");
        String path = exchange.getRequestURI().getPath(), body = "";
        int status = 200;
        if (query.get("ripple").isEmpty()) {
            status = 400;
        } else if (path.equals("/get")) {
            body = balances.getOrDefault(user, BigDecimal.ZERO).toPlainString();
        } else if (path.equals("/getcode")) {
            body = codes.computeIfAbsent(user, u -> "R" + (codes.size() + 1000));
        } else {
            balances.merge(user, REWARD, BigDecimal::add);
            for (Map.Entry<String, String> code : codes.entrySet())
                if (code.getValue().equals(query.get("ref")) && !code.getKey().equals(user))
                    balances.merge(code.getKey(), REFERRAL, BigDecimal::add);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
