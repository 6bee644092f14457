package gameserver;

import com.ixy.group.http.api.HttpManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the game server, on 127.0.0.1 at a port chosen at start. It keeps the orders it has
 * been asked about and answers GET /order/query?orderId=ID with
 * {"code":200,"msg":"ok","data":Base64 of {"state":N}}: state 0 (unpaid) unless {@link #markPaid}
 * has set 1. start() points HttpManager's server setting at it.
 */
public final class GameServer {
    private final HttpServer server;
    private final Map<String, Integer> orderStates = new ConcurrentHashMap<>();

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/order/query", this::queryOrder);
        server.start();
    }

    public static GameServer start() throws IOException {
        GameServer gameServer = new GameServer();
        System.setProperty(HttpManager.SERVER_URL_PROPERTY,
                "http://127.0.0.1:" + gameServer.server.getAddress().getPort());
        return gameServer;
    }

    public void markPaid(String orderId) {
        orderStates.put(orderId, 1);
    }

    public void stop() {
        server.stop(0);
    }

    private void queryOrder(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String orderId = query == null || !query.startsWith("orderId=") ? ""
                : URLDecoder.decode(query.substring("orderId=".length()), StandardCharsets.UTF_8);
        int state = orderStates.computeIfAbsent(orderId, id -> 0);
        String data = Base64.getEncoder()
                .encodeToString(("{\"state\":" + state + "}").getBytes(StandardCharsets.UTF_8));
        byte[] body = ("{\"code\":200,\"msg\":\"ok\",\"data\":\"" + data + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
