// Stand-in for the app's backend API server (the real server can't be had here).
// A small HTTP server (com.sun.net.httpserver + Gson) bound to 127.0.0.1 that answers the paths of
// TelegordaApiService from a local JSON data file, read anew on every request:
//   GET /api/categories            main categories                      [{id, name, image}]
//   GET /api/subcat1/{id}          level-one children of main category  [{id, name, image}]
//   GET /api/subcat2/{id}          level-two children of level-one id   [{id, name, image}]
//   GET /api/channel_new/{id}      channels of level-two id             [{id, catId, name, image, link}]
//   GET /api/infos, /api/msg, /api/hour, /api/links   the file's arrays of the same name
//   GET /api/checkpassword?password=...               {"message": "true"} or {"message": "false"}
// Unknown paths answer 404. Run alone with: java ... BackendServer <data file> <port>.
package com.jalvevia.news.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String PREFIX = "/api/";

    private final Path dataFile;
    private final int requestedPort;
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    /** @param port 0 picks any free port */
    public BackendServer(String dataFile, int port) {
        this(Paths.get(dataFile), port);
    }

    /** @param port 0 picks any free port */
    public BackendServer(Path dataFile, int port) {
        this.dataFile = dataFile;
        this.requestedPort = port;
    }

    /** Binds to 127.0.0.1 and starts answering. */
    public synchronized BackendServer start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        HttpServer created = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", this::handle);
        created.start();
        server = created;
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The bound port; only after start(). */
    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/api/", the app's API link; only after start(). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("only GET is served"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (!path.startsWith(PREFIX)) {
                send(exchange, 404, error("not found: " + path));
                return;
            }
            String[] parts = path.substring(PREFIX.length()).split("/");
            JsonElement answer;
            try {
                answer = answer(readData(), parts, exchange.getRequestURI().getRawQuery());
            } catch (IOException | RuntimeException e) {
                send(exchange, 500, error("cannot use data file " + dataFile + ": " + e));
                return;
            }
            if (answer == null) {
                send(exchange, 404, error("not found: " + path));
            } else {
                send(exchange, 200, answer);
            }
        } finally {
            exchange.close();
        }
    }

    /** The answer for the path below /api/, or null for an unknown path. */
    private JsonElement answer(JsonObject data, String[] parts, String rawQuery) {
        String name = parts[0];
        if (parts.length == 1) {
            switch (name) {
                case "categories":
                    return withoutChildren(array(data, "categories"));
                case "infos":
                case "msg":
                case "hour":
                case "links":
                    return array(data, name);
                case "checkpassword": {
                    String given = queryParameter(rawQuery, "password");
                    String accepted = data.has("password") ? data.get("password").getAsString() : null;
                    JsonObject result = new JsonObject();
                    boolean ok = given != null && given.equals(accepted);
                    result.addProperty("message", ok ? "true" : "false");
                    return result;
                }
                default:
                    return null;
            }
        }
        if (parts.length != 2) {
            return null;
        }
        int id;
        try {
            id = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        switch (name) {
            case "subcat1": {
                JsonObject main = findById(array(data, "categories"), id);
                return withoutChildren(main == null ? new JsonArray() : array(main, "subcat1"));
            }
            case "subcat2": {
                JsonObject levelOne = findById(levelOneNodes(data), id);
                return withoutChildren(levelOne == null ? new JsonArray() : array(levelOne, "subcat2"));
            }
            case "channel_new": {
                JsonObject levelTwo = findById(levelTwoNodes(data), id);
                JsonArray channels = new JsonArray();
                if (levelTwo != null) {
                    for (JsonElement element : array(levelTwo, "channels")) {
                        JsonObject channel = element.getAsJsonObject();
                        JsonObject out = new JsonObject();
                        out.add("id", channel.get("id"));
                        out.addProperty("catId", id);
                        for (Map.Entry<String, JsonElement> field : channel.entrySet()) {
                            if (!field.getKey().equals("id") && !field.getKey().equals("catId")) {
                                out.add(field.getKey(), field.getValue());
                            }
                        }
                        channels.add(out);
                    }
                }
                return channels;
            }
            default:
                return null;
        }
    }

    private JsonObject readData() throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonArray levelOneNodes(JsonObject data) {
        JsonArray nodes = new JsonArray();
        for (JsonElement main : array(data, "categories")) {
            nodes.addAll(array(main.getAsJsonObject(), "subcat1"));
        }
        return nodes;
    }

    private static JsonArray levelTwoNodes(JsonObject data) {
        JsonArray nodes = new JsonArray();
        for (JsonElement levelOne : levelOneNodes(data)) {
            nodes.addAll(array(levelOne.getAsJsonObject(), "subcat2"));
        }
        return nodes;
    }

    /** The array under key, or an empty array when absent. */
    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject findById(JsonArray nodes, int id) {
        for (JsonElement node : nodes) {
            JsonObject object = node.getAsJsonObject();
            JsonElement nodeId = object.get("id");
            if (nodeId != null && nodeId.isJsonPrimitive() && nodeId.getAsInt() == id) {
                return object;
            }
        }
        return null;
    }

    /** Copies of the category nodes without their child lists. */
    private static JsonArray withoutChildren(JsonArray nodes) {
        JsonArray out = new JsonArray();
        for (JsonElement node : nodes) {
            JsonObject copy = node.getAsJsonObject().deepCopy();
            copy.remove("subcat1");
            copy.remove("subcat2");
            copy.remove("channels");
            out.add(copy);
        }
        return out;
    }

    /** The first value of the named query parameter, URL-decoded, or null. */
    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("error", message);
        return object;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** args: data file, port (0 or absent = any free port). Starts the server and blocks. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <data file> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendServer backend = new BackendServer(args[0], port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in serving " + args[0] + " at " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
