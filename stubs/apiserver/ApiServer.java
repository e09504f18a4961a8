// Stand-in for the shop's API back end (not available): serves <data>/<path>.json for every request path.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers any method on any path with the JSON file data/&lt;path&gt;.json (HTTP 200), or with
 * {"code":404,"msg":"not found","data":null} and HTTP 404, which the app's JsonCallback toasts as "not found".
 * The data folder is the constructor argument or the system property teashop.api.data.
 */
public class ApiServer {

    private final File data;
    private final HttpServer server;
    /** Every request received, as "METHOD /path?query body", oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<String>();

    public ApiServer(int port) throws IOException {
        this(new File(System.getProperty("teashop.api.data", "stubs/apiserver/data")), port);
    }

    public ApiServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    private void answer(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) received.write(buffer, 0, n);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + received.toString("UTF-8"));
        File file = new File(data, exchange.getRequestURI().getPath() + ".json");
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath())
                : "{\"code\":404,\"msg\":\"not found\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("teashop.api.base=" + server.url());
    }
}
