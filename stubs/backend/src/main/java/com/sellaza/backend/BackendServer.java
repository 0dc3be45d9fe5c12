/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small server on this machine that answers
 * the endpoints the app calls, keeping its state in memory for the run. Each area of the app's API is a
 * Module that registers its paths; the answers use the app's envelope (code, message, data).
 */
package com.sellaza.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Success code of the envelope. */
    public static final int OK = 200;
    /** A refused request: the app shows the message. */
    public static final int FAIL = 400;
    /** A request that needs a session and has none (see Users.requireUser). */
    public static final int NOT_LOGGED_IN = 401;

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An area of the API: registers its paths on start. */
    public interface Module {
        void register(BackendServer server);
    }

    /** Thrown by a handler for an answer with an error code. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's answer that is sent as it is, without the envelope. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        for (Module m : modules()) {
            m.register(this);
        }
    }

    /** The areas of the API. */
    static List<Module> modules() {
        return Arrays.asList(
                new ImModule(),
                new ConfigModule(),
                new AnchorModule(),
                new PkModule(),
                new WebShareModule(),
                new LiveListModule(),
                new RankModule(),
                new FollowModule(),
                new MineModule(),
                new VoiceModule(),
                new GiftModule(),
                new ChatModule(),
                new StartModule(),
                new VideoRoomModule(),
                new RoomPanelModule()
        );
    }

    /** Answers path (with or without its leading '/'); paths are matched without regard to case. */
    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.toLowerCase();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Call call = new Call(this, ex);
            Handler h = routes.get(key(ex.getRequestURI().getPath()));
            Object answer;
            if (h == null) {
                status = 404;
                answer = envelope(404, "no such path: " + ex.getRequestURI().getPath(), null);
            } else {
                try {
                    answer = h.handle(call);
                    if (!(answer instanceof Raw)) {
                        answer = envelope(OK, "success", answer);
                    }
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
            if (answer instanceof Raw) {
                type = ((Raw) answer).contentType;
                body = ((Raw) answer).body;
            } else {
                body = gson.toJson(answer).getBytes("UTF-8");
            }
        } catch (Exception e) {
            status = 500;
            body = gson.toJson(envelope(500, String.valueOf(e), null)).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        // a success without data answers {}: the app's envelopes read data as an object
        m.put("data", data == null && code == OK ? new java.util.LinkedHashMap<>() : data);
        return m;
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = new BackendServer(port).start();
        System.out.println("backend stand-in on " + s.baseUrl());
    }
}
