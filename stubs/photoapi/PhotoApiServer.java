/*
 * Stand-in for the photo API server, which this machine cannot reach. It serves what a data
 * folder holds, on this machine's loopback address:
 *   GET /pidgets/boards/{user}/{board}/pins/  the board folder {data}/{user}/{board} as a pin list,
 *                                             one pin per image file (404 when there is no folder)
 *   GET /{path}                               the file {data}/{path}: the images, ads.json, ...
 */
package photoapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhotoApiServer {
    private static final Pattern BOARD = Pattern.compile("/pidgets/boards/([^/]+)/([^/]+)/pins/?");

    private final File data;
    private final HttpServer server;
    /** Every path asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public PhotoApiServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and returns the base URL, ending in "/". */
    public String start() {
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Matcher board = BOARD.matcher(path);
        if (board.matches()) {
            File folder = new File(new File(data, board.group(1)), board.group(2));
            if (folder.isDirectory()) {
                byte[] json = pins(board.group(1), board.group(2), folder).getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/json", json);
                return;
            }
        } else {
            File file = new File(data, path);
            if (file.isFile()) {
                String type = path.endsWith(".json") ? "application/json" : "image/png";
                send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private String pins(String user, String board, File folder) {
        String[] names = folder.list((dir, name) -> new File(dir, name).isFile());
        List<String> files = names == null ? Collections.emptyList() : Arrays.asList(names);
        Collections.sort(files);
        JsonArray pins = new JsonArray();
        for (String file : files) {
            JsonObject image = new JsonObject();
            image.addProperty("url", baseUrl() + user + "/" + board + "/" + file);
            JsonObject images = new JsonObject();
            images.add("237x", image);
            images.add("564x", image);
            JsonObject pin = new JsonObject();
            pin.addProperty("id", board + "-" + file);
            pin.add("images", images);
            pins.add(pin);
        }
        JsonObject owner = new JsonObject();
        owner.addProperty("id", user);
        owner.addProperty("full_name", user);
        JsonObject boardJson = new JsonObject();
        boardJson.add("owner", owner);
        JsonObject content = new JsonObject();
        content.add("pins", pins);
        content.add("board", boardJson);
        JsonObject response = new JsonObject();
        response.add("data", content);
        return response.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
