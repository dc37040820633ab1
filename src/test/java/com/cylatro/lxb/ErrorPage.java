/*
 * Runs a local HTTP server that answers every path with status 200 and a fixed HTML error page,
 * counts each reply in served, and points ConfigStr.api_base at itself. Constructing it starts the
 * server; close stops it with no delay.
 */
package com.cylatro.lxb;

import com.cylatro.lxb.util.web.ConfigStr;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** A server that answers every call with a plain error page instead of Base64; the app is pointed at it. */
public final class ErrorPage implements AutoCloseable {
    public final AtomicInteger served = new AtomicInteger();
    private final HttpServer server;

    public ErrorPage() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when api_base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><body>Internal Server Error</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(page);
            }
            // served is bumped only after the body has been written and the stream closed, so a
            // test waiting on it knows a whole reply has gone out.
            served.incrementAndGet();
        });
        server.start();
        ConfigStr.api_base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
