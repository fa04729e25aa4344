/*
 * Stand-in for the app's backend, the Mobile.svc web service (networking/PBEServerController,
 * PBEServices), which can't be had here. Answers POST <base>/Services/Mobile.svc/<endpoint> with
 * the app's envelope: {"Payload": "<JSON text>", "Token": ...} in, {"isSuccess", "Message",
 * "Payload": "<JSON text>"} out, always HTTP 200 for the app's endpoints. Serves uploaded photos
 * at GET /photos/<id>.<ext>. State lives in memory for one run (MobileService, seed.json).
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=com.branotor.stubserver.StubServer
 * [-Dstubserver.port=8087]; the app's base URL is then http://127.0.0.1:8087/Services/Mobile.svc/
 */
package com.branotor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StubServer {
    static final String SERVICE_PATH = "/Services/Mobile.svc/";
    static final String PHOTO_PATH = "/photos/";
    private static final Gson GSON = new Gson();
    private static volatile boolean verbose;
    private static HttpServer running;

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        verbose = true;
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8087));
        System.out.println("Stub server: http://127.0.0.1:" + port + SERVICE_PATH);
    }

    /**
     * Starts a server with fresh seed data on the loopback address; port 0 takes any free port.
     * Returns the bound port. A server this started before is stopped first.
     */
    public static synchronized int start(int port) throws IOException {
        if (running != null) running.stop(0);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        InetSocketAddress bound = server.getAddress();
        MobileService service = new MobileService("http://" + bound.getAddress().getHostAddress() + ":" + bound.getPort());
        server.createContext(SERVICE_PATH, exchange -> serve(service, exchange));
        server.createContext(PHOTO_PATH, exchange -> photo(service, exchange));
        server.start();
        running = server;
        return server.getAddress().getPort();
    }

    private static void serve(MobileService service, HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(SERVICE_PATH.length());
        try {
            MobileService.failurePayload(endpoint, "");
        } catch (IllegalArgumentException e) {
            send(exchange, 404, "text/plain", ("No endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject envelope, payload;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            envelope = JsonParser.parseReader(in).getAsJsonObject();
            // The model travels as JSON text inside the envelope, so it is parsed a second time.
            payload = JsonParser.parseString(envelope.get("Payload").getAsString()).getAsJsonObject();
        }
        String token = envelope.has("Token") && !envelope.get("Token").isJsonNull() ? envelope.get("Token").getAsString() : null;
        String host = exchange.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        MobileService.Reply reply = service.call(endpoint, token, payload, origin);
        if (verbose) System.out.println(endpoint + (reply.ok ? "" : " refused: " + reply.message));
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", reply.ok);
        out.addProperty("Message", reply.message);
        out.addProperty("Payload", GSON.toJson(reply.payload));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void photo(MobileService service, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PHOTO_PATH.length());
        byte[] image = null;
        if (exchange.getRequestMethod().equals("GET") && name.matches("\\d{1,18}\\.[A-Za-z]{2,5}")) {
            image = service.photo(Long.parseLong(name.substring(0, name.indexOf('.'))));
        }
        if (image == null) send(exchange, 404, "text/plain", "No such photo".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, "image/jpeg", image);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
