/*
 * Runs a test HTTP server on a free loopback port. It logs each request as "query body" and
 * answers with whatever status and text the test last set.
 */
package com.ralteren.puzzle.mini;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An HTTP server on this machine that answers every request with status and answer. */
class LoopbackServer implements AutoCloseable {

    final HttpServer server;
    /**
     * Copy-on-write because the handler adds entries from the server's thread while the test reads
     * them.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a value set by the test is seen by the handler thread.
     */
    volatile int status = 200;
    volatile String answer = "1";

    LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A request without a query is logged as "null " followed by the body.
            requests.add(exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    String url() {
        // Every path reaches the "/" context, so /notify is answered as well.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/notify";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
