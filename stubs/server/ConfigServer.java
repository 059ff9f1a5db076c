/*
 * Stand-in for the app's remote config server and the geo lookup, which can't be reached here.
 * Run from the project's root: java stubs/server/ConfigServer.java [port] (default 8080).
 * GET /geo answers {"countryCode": ...} for the caller's address, looked up in geo.txt beside this
 * file (lines "address country"); any other path answers the config JSON of config.json beside it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    static final Path DIR = Path.of(System.getProperty("stub.dir", "stubs/server"));

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> send(exchange, 200, Files.readAllBytes(DIR.resolve("config.json"))));
        server.createContext("/geo", exchange -> {
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            for (String line : Files.readAllLines(DIR.resolve("geo.txt"))) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length == 2 && fields[0].equals(caller)) {
                    send(exchange, 200, ("{\"countryCode\": \"" + fields[1] + "\"}").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("Config stand-in on http://127.0.0.1:" + port);
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
