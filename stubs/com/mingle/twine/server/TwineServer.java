// Stand-in for the app's server, which can't be had here: a small working replacement for the calls
// that TwineApi makes, listening on this machine only. The onboarding choices and the channel
// settings come from stubs/twine-server.json; users are kept in memory.
package com.mingle.twine.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public class TwineServer {
    private final JsonObject data;
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final HttpServer server;

    /** Starts on the given port of 127.0.0.1; 0 takes a free one. */
    public TwineServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs", "twine-server.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the server holds of a user, or null. */
    public synchronized JsonObject getUser(int id) {
        return users.get(id);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            answer = answer(exchange, exchange.getRequestURI().getPath().split("/"),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", refusal.getMessage());
            answer = error;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The path's parts begin with an empty one: /users/7 gives "", "users", "7". */
    private JsonElement answer(HttpExchange exchange, String[] path, JsonObject body) throws Refusal {
        String method = exchange.getRequestMethod();
        if (path.length == 2 && path[1].equals("onboarding") && method.equals("POST")) {
            return data.get("onboarding");
        } else if (path.length == 2 && path[1].equals("users") && method.equals("POST")) {
            return register(body, exchange.getRequestURI().getQuery());
        } else if (path.length >= 3 && path[1].equals("users")) {
            JsonObject user = users.get(Integer.parseInt(path[2]));
            if (user == null) {
                throw new Refusal(404, "No such user.");
            }
            if (!("Bearer " + user.get("token").getAsString()).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                throw new Refusal(401, "Please sign in again.");
            }
            if (path.length == 3 && method.equals("PUT")) {
                for (Entry<String, JsonElement> field : body.entrySet()) {
                    if (!field.getKey().equals("id") && !field.getKey().equals("token")) {
                        user.add(field.getKey(), field.getValue());
                    }
                }
                return withoutPassword(user);
            } else if (path.length == 4 && path[3].equals("invitee") && method.equals("POST")) {
                user.add("invitee_id", body.get("invitee_id"));
                return new JsonObject();
            }
        }
        throw new Refusal(404, "No such call.");
    }

    private JsonObject register(JsonObject body, String query) throws Refusal {
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        if (!body.has("name") || body.get("name").getAsString().trim().isEmpty()) {
            throw new Refusal(422, "Please enter your name.");
        }
        if (email.isEmpty()) {
            throw new Refusal(422, "Please enter your email.");
        }
        for (JsonObject other : users.values()) {
            if (other.get("email").getAsString().equalsIgnoreCase(email)) {
                throw new Refusal(409, "This email is already registered.");
            }
        }
        int id = users.size() + 1;
        JsonObject user = body.deepCopy();
        user.addProperty("id", id);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("login_type", query == null ? 0 : Integer.parseInt(query.replace("login_type=", "")));
        user.add("channel_settings", data.get("channel_settings").deepCopy());
        user.add("settings", new JsonObject());
        users.put(id, user);
        return withoutPassword(user);
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        return answer;
    }

    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
