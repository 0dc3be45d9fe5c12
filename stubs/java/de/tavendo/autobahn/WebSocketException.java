// Stand-in for Autobahn|Android 0.5 (de.tavendo.autobahn.WebSocketException).
package de.tavendo.autobahn;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
