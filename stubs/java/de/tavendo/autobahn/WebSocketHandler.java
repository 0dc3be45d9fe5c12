// Stand-in for Autobahn|Android 0.5 (de.tavendo.autobahn.WebSocketHandler).
package de.tavendo.autobahn;

/** A ConnectionHandler that ignores everything; override what you need. */
public class WebSocketHandler implements WebSocket.ConnectionHandler {

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(int code, String reason) {
    }

    @Override
    public void onTextMessage(String payload) {
    }
}
