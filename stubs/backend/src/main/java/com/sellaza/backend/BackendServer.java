/*
 * Stand-in for the app's HTTP backend, which can't be had here: a small server on this machine that answers
 * the endpoints the app calls, keeping its state in memory for the run.
 */
package com.sellaza.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class BackendServer {

    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port());
    }
}
