// Stand-in for the force-update host (the static JSON update lists of each app): a small local
// HTTP server that answers GET /<environment>/<platform>/app.json from the catalogue file beside
// this class (update-list.json), and adds the out-of-area header X-Z-Chihaya ("r=1") for the
// client addresses that the catalogue lists as restricted, as the real host's area check does.
package jp.co.weltalin.android.forceupdate.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateListServer {

    /** The setting that points the app's force-update URL at this server: its base URL. */
    public static final String BASE_URL_PROPERTY = "jp.co.weltalin.android.forceupdate.base.url";
    public static final File DEFAULT_CATALOGUE =
            new File("stubs/jp/co/weltalin/android/forceupdate/server/update-list.json");

    private final JSONObject catalogue;
    private final HttpServer server;

    public UpdateListServer(File catalogueFile, int port) throws IOException, JSONException {
        catalogue = new JSONObject(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the shipped catalogue on a free port and sets BASE_URL_PROPERTY. */
    public static UpdateListServer start() throws IOException, JSONException {
        UpdateListServer server = new UpdateListServer(DEFAULT_CATALOGUE, 0);
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + server.server.getAddress().getPort());
        return server;
    }

    /** The list URL of an environment ("prod", "stage") on this server. */
    public String url(String environment) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + environment + "/android/app.json";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            JSONObject environments = catalogue.getJSONObject("lists");
            // /<environment>/<platform>/app.json
            JSONArray list = path.length == 4 && "app.json".equals(path[3]) && environments.has(path[1])
                    ? environments.getJSONObject(path[1]).optJSONArray(path[2]) : null;
            if (!"GET".equals(exchange.getRequestMethod()) || list == null) {
                send(exchange, 404, "");
                return;
            }
            String client = exchange.getRemoteAddress().getAddress().getHostAddress();
            JSONArray restricted = catalogue.optJSONArray("restrictedClients");
            for (int i = 0; restricted != null && i < restricted.length(); i++) {
                if (client.equals(restricted.getString(i))) {
                    exchange.getResponseHeaders().add("X-Z-Chihaya", "r=1");
                }
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().add("Cache-Control", "no-store");
            send(exchange, 200, list.toString());
        } catch (JSONException e) {
            send(exchange, 500, e.getMessage());
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
