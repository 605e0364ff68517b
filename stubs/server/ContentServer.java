// Stand-in for the app's content server: answers the two POST calls from content.json beside this
// file (apps by group id, photos by package) after checking the basic-auth user and the api_key,
// and serves the images in img/. "{base}" in the data stands for the server's own address.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ContentServer {

    static final Path DIR = Paths.get("stubs/server");

    /** Starts the server on the port given (0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://localhost:" + http.getAddress().getPort() + "/";
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod())) {
                Path image = DIR.resolve("img").resolve(Paths.get(path).getFileName().toString());
                boolean found = Files.isRegularFile(image);
                send(exchange, found ? 200 : 404, found ? Files.readAllBytes(image) : new byte[0]);
                return;
            }
            JsonObject data = new JsonParser().parse(Files.readString(DIR.resolve("content.json")).replace("{base}", base)).getAsJsonObject();
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], UTF_8), field.length < 2 ? "" : URLDecoder.decode(field[1], UTF_8));
            }
            String user = data.get("user").getAsString() + ":" + data.get("password").getAsString();
            if (!("Basic " + Base64.getEncoder().encodeToString(user.getBytes(UTF_8))).equals(exchange.getRequestHeaders().getFirst("Authorization"))
                    || !data.get("api_key").getAsString().equals(form.get("api_key"))) {
                send(exchange, 401, "{}".getBytes(UTF_8));
                return;
            }
            String list = path.replaceAll("^/(\\w+)/postdata/format/json$", "$1");
            if (!data.has(list)) {
                send(exchange, 404, new byte[0]);
                return;
            }
            JsonElement items = data.getAsJsonObject(list).get(String.valueOf(form.get(list.equals("application_list") ? "group_id" : "package_name")));
            JsonObject answer = new JsonObject();
            answer.add(list, items == null ? new JsonArray() : items);
            send(exchange, 200, answer.toString().getBytes(UTF_8));
        });
        http.start();
        return base;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
