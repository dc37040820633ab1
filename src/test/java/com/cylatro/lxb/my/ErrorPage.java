package com.cylatro.lxb.my;

import com.cylatro.lxb.util.web.ConfigStr;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A server that answers every call with a plain error page instead of Base64; the app is pointed at it. */
final class ErrorPage {
    static HttpServer serve() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><body>Internal Server Error</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(page);
            }
        });
        server.start();
        ConfigStr.api_base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }
}
