/*
 * Wraps one autobahn WebSocketConnection: init connects to an address and forwards open, close and
 * text events to a single callback, sendTextMessage sends only while connected, and
 * setCloseWebSocket disconnects and drops the connection. Events arriving while no listener is set
 * are only logged.
 */
package com.sellaza.app.utils;

import android.util.Log;

import com.sellaza.app.funaction.WebSocketCallback;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

public class WebSocketUtils {

    /**
     * 添加 autobahn 依赖，实现长连接
     * */
    private static String TAG = "webSocket";
    private WebSocketConnection mConnection;
    private String webSocketAddress;
    private WebSocketCallback webSocket;

    public void init(String webSocketAddress,final int type) {
        this.webSocketAddress = webSocketAddress;
        // Reuses an existing connection object; only setCloseWebSocket clears it, so a later init
        // then builds a new one.
        if (mConnection == null) {
            mConnection = new WebSocketConnection();
        }
        try {
            mConnection.connect(this.webSocketAddress, new WebSocketHandler() {
                @Override
                public void onClose(int code, String reason) {
                    Log.d(TAG, "Connection lost.");
                    if (webSocket != null) {
                        webSocket.onClose();
                    }
                }

                @Override
                public void onOpen() {
                    Log.d(TAG, "Status: Connected to " + WebSocketUtils.this.webSocketAddress);
                    if (webSocket != null) {
                        // type is the value given to init, so a reconnect started by
                        // sendTextMessage reports 1.
                        webSocket.onConnected(type);
                    }
                }

                @Override
                public void onTextMessage(String payload) {
                    Log.d(TAG, "Got echo: " + payload);
                    if (webSocket != null) {
                        webSocket.onReceiveMessage(payload);
                    }
                }
            });

        } catch (WebSocketException e) {
            // A failed connect is only printed, and no callback fires.
            e.printStackTrace();
        }

    }

    public void sendTextMessage(String message) {
        // Not connected: reconnect instead of sending
        if (mConnection == null || !mConnection.isConnected()){
             // The message is dropped here, and the reconnect uses the address from the last init.
             init(webSocketAddress,1);
        }else {
            mConnection.sendTextMessage(message);
        }
    }

    public void setCloseWebSocket() {
        if (mConnection != null) {
            mConnection.disconnect();
            mConnection = null;
        }
    }

    public void setSocketListner(WebSocketCallback webSocket) {
        // The handler reads this field on each event, so replacing it redirects later events.
        this.webSocket = webSocket;
    }

}
