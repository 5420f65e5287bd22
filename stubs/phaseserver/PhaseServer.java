/*
 * Stand-in for the phase server, which can't be had here: a small HTTP server on this machine that
 * answers the app's POST to /phases with the workout plan in a JSON data file, read anew for each
 * request (phases.json beside this file, in the shape ConnectionManager parses).
 *
 * Run from the project's root: java stubs/phaseserver/PhaseServer.java [port] [plan file]
 * The port defaults to 8085, that of the url_phase_data setting.
 */
package phaseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PhaseServer {

    private final HttpServer server;

    public PhaseServer(int port, final Path plan) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/phases", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!exchange.getRequestMethod().equals("POST")) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(plan);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path plan = Paths.get(args.length > 1 ? args[1] : "stubs/phaseserver/phases.json");
        new PhaseServer(port, plan);
        System.out.println("Phase server: http://localhost:" + port + "/phases, plan " + plan);
    }
}
