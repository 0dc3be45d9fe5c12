// Stand-in for Autobahn|Android 0.5 (de.tavendo.autobahn.WebSocketConnection), handing on to OkHttp's WebSocket.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

public class WebSocketConnection implements WebSocket {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private okhttp3.WebSocket socket;
    private volatile boolean connected;

    @Override
    public void connect(String wsUri, final ConnectionHandler wsHandler) throws WebSocketException {
        if (connected) throw new WebSocketException("already connected");
        String scheme;
        try {
            scheme = new URI(wsUri).getScheme();
        } catch (URISyntaxException | NullPointerException e) {
            throw new WebSocketException("invalid WebSockets URI");
        }
        if (!"ws".equals(scheme) && !"wss".equals(scheme)) {
            throw new WebSocketException("unsupported scheme for WebSockets URI");
        }
        socket = CLIENT.newWebSocket(new Request.Builder().url(wsUri).build(), new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                if (webSocket != socket) return;
                connected = true;
                mainHandler.post(wsHandler::onOpen);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                if (webSocket == socket) mainHandler.post(() -> wsHandler.onTextMessage(text));
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                if (webSocket != socket) return;
                connected = false;
                mainHandler.post(() -> wsHandler.onClose(ConnectionHandler.CLOSE_NORMAL, reason));
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                if (webSocket != socket) return;
                int code = connected ? ConnectionHandler.CLOSE_CONNECTION_LOST : ConnectionHandler.CLOSE_CANNOT_CONNECT;
                connected = false;
                mainHandler.post(() -> wsHandler.onClose(code, String.valueOf(t.getMessage())));
            }
        });
    }

    @Override
    public void disconnect() {
        if (socket != null) socket.close(1000, null);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void sendTextMessage(String payload) {
        if (socket != null) socket.send(payload);
    }
}
