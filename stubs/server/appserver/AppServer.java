// Stand-in of the app's server (the house-ad and ad-config backend behind CipherClient's
// appadslink()/adslink()); not the real server. Serves, from a data folder:
//   POST getapps (form param app_id)          -> apps.json, the house-ad app list
//   POST api/getdata (form param package_name) -> config/<package_name>.json, 404 when absent
//   GET  image/<kind>/<file>                   -> image/<kind>/<file>
// on the port that CipherClient.appadslink() names.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.idik.lib.cipher.so.CipherClient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer {

    /** Starts serving the given data folder; stop it with stop(0). */
    public static HttpServer start(final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(CipherClient.appadslink()).getPort()), 0);
        server.createContext("/getapps", exchange -> {
            if (form(exchange).get("app_id") == null) {
                send(exchange, 400, "{\"error\":\"app_id missing\"}", "application/json");
            } else {
                send(exchange, 200, new File(data, "apps.json"), "application/json");
            }
        });
        server.createContext("/api/getdata", exchange -> {
            String name = form(exchange).get("package_name");
            File config = new File(data, "config/" + name + ".json");
            if (name == null || !name.matches("[\\w.]+")) {
                send(exchange, 400, "{\"error\":\"package_name missing\"}", "application/json");
            } else if (!config.isFile()) {
                send(exchange, 404, "{\"error\":\"no config for " + name + "\"}", "application/json");
            } else {
                send(exchange, 200, config, "application/json");
            }
        });
        server.createContext("/image/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            File image = new File(data, path);
            if (path.contains("..") || !image.isFile()) {
                send(exchange, 404, "not found", "text/plain");
            } else {
                send(exchange, 200, image, "image/png");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, File file, String type) throws IOException {
        send(exchange, status, Files.readAllBytes(file.toPath()), type);
    }

    public static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs alone: the data folder is the first argument, by default stubs/server/data. */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        start(data);
        System.out.println("App server stand-in on " + CipherClient.appadslink() + " serving " + data);
    }
}
