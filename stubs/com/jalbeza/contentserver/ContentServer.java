// Stand-in for the maker's content server that NewContentActivity reads: serves a folder on this machine.
// GET /com.jalbeza.app.magic_drawing_3/ answers the folder's list.json (a JSON array of NewContentData);
// any other path answers the file of that name under the folder; a missing file answers 404.
package com.jalbeza.contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {

    /** Port 0 picks a free port: read it from getAddress().getPort(). */
    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = path.equals("/com.jalbeza.app.magic_drawing_3/") ? new File(folder, "list.json") : new File(folder, path);
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: folder, port. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
