// Stand-in for the CyreRix DRM hosts: the common API (access token, key issue, key auth), the
// playlists, the licence server and the beacon server (double-viewing check, suspend time), as one
// small local HTTP server. It answers from the request and the stories in catalogue.json beside
// this class (the store's stories, by the ids that its playable packs give): tokens and play keys are issued per request and checked on later calls, and a user's
// older play key is reported as double viewing once a newer one is authorised. The licence server
// refuses every licence request: no licence is ever granted here.
package jp.cyrerix.android.alphalibrary.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CyreRixServer {

    /** The setting that points the common API base URL at this server. */
    public static final String API_URL_PROPERTY = "jp.cyrerix.android.alphalibrary.api.url";
    public static final File DEFAULT_CATALOGUE = new File("stubs/jp/cyrerix/android/alphalibrary/server/catalogue.json");

    private final JSONObject catalogue;
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** play key -> {fullStoryId, userId} */
    private final Map<String, String[]> playKeys = new ConcurrentHashMap<>();
    /** user id -> play key most recently authorised */
    private final Map<String, String> latestPlayKey = new ConcurrentHashMap<>();
    /** user id + story -> last reported position in seconds */
    private final Map<String, Integer> positions = new ConcurrentHashMap<>();
    /** Licence requests received (all refused). */
    public volatile int licenceRequests;

    public CyreRixServer(File catalogueFile, int port) throws IOException, JSONException {
        catalogue = new JSONObject(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (JSONException e) {
                send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
    }

    /** Serves the shipped catalogue on a free port and sets API_URL_PROPERTY. */
    public static CyreRixServer start() throws IOException, JSONException {
        CyreRixServer server = new CyreRixServer(DEFAULT_CATALOGUE, 0);
        System.setProperty(API_URL_PROPERTY, server.apiUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Base URL of the common API, as CommonApiClient takes it. */
    public String apiUrl() {
        return baseUrl() + "v4/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(body));
        String user = bearerUser(exchange);
        switch (path) {
            case "/v4/authorize/access_token":
                if (!"client_credentials".equals(params.get("grant_type")) || isEmpty(params.get("client_id"))) {
                    sendJson(exchange, 400, new JSONObject().put("error", "invalid_request")
                            .put("error_description", "client_credentials and a client_id are required"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, params.get("client_id"));
                sendJson(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer"));
                return;
            case "/v4/api/play/keyissue": {
                JSONObject story = story(params.get("fullStoryId"));
                if (user == null || story == null || isEmpty(params.get("playToken"))) {
                    sendError(exchange, user == null ? 401 : 400, user == null ? "E401" : "E400",
                            user == null ? "access token required" : "unknown story or play token");
                    return;
                }
                String playKey = UUID.randomUUID().toString().replace("-", "");
                playKeys.put(playKey, new String[]{params.get("fullStoryId"), params.get("userId")});
                sendJson(exchange, 200, status().put("playKey", playKey)
                        .put("playChromeCastFlag", story.optInt("playChromeCastFlag")));
                return;
            }
            case "/v4/api/play/keyauth": {
                String[] issued = playKeys.get(String.valueOf(params.get("playKey")));
                if (user == null || issued == null) {
                    sendError(exchange, user == null ? 401 : 400, user == null ? "E401" : "E402",
                            user == null ? "access token required" : "unknown play key");
                    return;
                }
                latestPlayKey.put(issued[1], params.get("playKey"));
                sendJson(exchange, 200, status().put("userId", Math.abs(issued[1].hashCode()))
                        .put("movieInfo", movieInfo(story(issued[0]), params.get("bitRate")))
                        .put("beaconInfo", new JSONObject().put("serviceId", catalogue.getString("serviceId"))
                                .put("checkDoubleViewing", new JSONObject().put("url", baseUrl())
                                        .put("flag", 1).put("interval", catalogue.getInt("doubleViewingIntervalSec")))
                                .put("sendPlayData", new JSONObject().put("flag", 1))));
                return;
            }
            case "/checkDoubleViewing": {
                JSONObject request = new JSONObject(body);
                String userId = request.getString("userId");
                positions.put(userId + "/" + request.getString("fullStoryId"), request.optInt("playTime"));
                // Another play key authorised later for the same user means a second viewing.
                String[] issued = playKeys.get(request.getString("playKey"));
                String latest = issued == null ? null : latestPlayKey.get(issued[1]);
                boolean continues = latest != null && latest.equals(request.getString("playKey"));
                sendJson(exchange, 200, new JSONObject().put("continueFlag", continues ? 1 : 0));
                return;
            }
            case "/checkDuringPlayback": {
                JSONObject request = new JSONObject(body);
                Integer position = positions.get(request.getString("userId") + "/" + request.getString("fullStoryId"));
                sendJson(exchange, 200, new JSONObject().put("suspendTime", position == null ? 0 : position));
                return;
            }
            case "/license":
                // The licence check stays in force: this stand-in never grants a licence.
                licenceRequests++;
                send(exchange, 403, "text/plain", "licence refused");
                return;
            default:
                if (path.startsWith("/content/") && path.endsWith(".m3u8") && story(path.substring(9, path.length() - 5)) != null) {
                    send(exchange, 200, "application/vnd.apple.mpegurl", playlist());
                    return;
                }
                if (path.equals("/segments/init.mp4") || path.equals("/segments/1.m4s")) {
                    byte[] bytes = path.endsWith("init.mp4") ? initSegment() : mediaSegment();
                    exchange.getResponseHeaders().add("Content-Type", "video/mp4");
                    exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
                send(exchange, 404, "text/plain", "not found");
        }
    }

    private JSONObject movieInfo(JSONObject story, String bitRate) throws JSONException {
        String id = story.getString("fullStoryId");
        JSONObject images = new JSONObject();
        for (String device : new String[]{"sp", "pc", "tv", "tablet"}) {
            images.put(device, baseUrl() + "images/" + id + "/" + device + ".jpg");
        }
        return new JSONObject().put("fullStoryId", id).put("titleName", story.getString("titleName"))
                .put("storyName", story.getString("storyName"))
                .put("playUrl", baseUrl() + "content/" + id + ".m3u8?bitRate=" + bitRate)
                .put("titleImageUrl", images).put("seekImageUrl", images)
                .put("playTime", story.getString("playTime")).put("width", story.getInt("width"))
                .put("height", story.getInt("height")).put("drmType", story.getInt("drmType"))
                .put("licenseUrl", baseUrl() + "license")
                .put("playChromeCastFlag", story.optInt("playChromeCastFlag")).put("mediaPlayerFlag", 0);
    }

    /** An HLS playlist whose segments are Widevine-protected (SAMPLE-AES-CTR). */
    private String playlist() {
        return "#EXTM3U\n#EXT-X-VERSION:6\n#EXT-X-TARGETDURATION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXT-X-MAP:URI=\"" + baseUrl() + "segments/init.mp4\"\n"
                + "#EXT-X-KEY:METHOD=SAMPLE-AES-CTR,URI=\"data:text/plain;base64,AAAAMnBzc2gAAAAA7e+LqXnWSs6jyCfc1R0h7QAAABISEGN5cmVyaXgtc3RvcnktMDE=\",KEYFORMAT=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\","
                + "KEYFORMATVERSIONS=\"1\"\n"
                + "#EXTINF:6.0,\n" + baseUrl() + "segments/1.m4s\n#EXT-X-ENDLIST\n";
    }

    /**
     * The init segment of the protected stream: one AAC track encrypted with cenc (enca, sinf,
     * tenc) and the Widevine pssh. No key for it is ever granted here.
     */
    static byte[] initSegment() {
        byte[] esds = box("esds", bytes(0, 0, 0, 0, 0x03, 0x19, 0, 1, 0, 0x04, 0x11, 0x40, 0x15, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0x05, 0x02, 0x12, 0x10, 0x06, 0x01, 0x02));
        byte[] tenc = box("tenc", bytes(0, 0, 0, 0, 0, 0, 1, 8, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x30,
                0x61, 0x62, 0x63, 0x64, 0x65, 0x66));
        byte[] sinf = box("sinf", box("frma", "mp4a".getBytes(StandardCharsets.US_ASCII)),
                box("schm", bytes(0, 0, 0, 0, 'c', 'e', 'n', 'c', 0, 1, 0, 0)), box("schi", tenc));
        byte[] enca = box("enca", bytes(0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 16, 0, 0, 0, 0,
                0xac, 0x44, 0, 0), esds, sinf);
        byte[] stbl = box("stbl", box("stsd", bytes(0, 0, 0, 0, 0, 0, 0, 1), enca), box("stts", new byte[8]),
                box("stsc", new byte[8]), box("stsz", new byte[12]), box("stco", new byte[8]));
        byte[] minf = box("minf", box("smhd", new byte[8]),
                box("dinf", box("dref", bytes(0, 0, 0, 0, 0, 0, 0, 1), box("url ", bytes(0, 0, 0, 1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", bytes(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xac, 0x44, 0, 0, 0, 0, 0x55, 0xc4, 0, 0)),
                box("hdlr", bytes(0, 0, 0, 0, 0, 0, 0, 0, 's', 'o', 'u', 'n', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)), minf);
        byte[] matrix = bytes(0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x40, 0, 0, 0);
        byte[] tkhd = box("tkhd", bytes(0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0), matrix, new byte[8]);
        byte[] mvhd = box("mvhd", bytes(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x03, 0xe8, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0),
                new byte[10], matrix, new byte[24], bytes(0, 0, 0, 2));
        byte[] mvex = box("mvex", box("trex", bytes(0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        byte[] pssh = java.util.Base64.getDecoder().decode("AAAAMnBzc2gAAAAA7e+LqXnWSs6jyCfc1R0h7QAAABISEGN5cmVyaXgtc3RvcnktMDE=");
        return concat(box("ftyp", "iso6".getBytes(StandardCharsets.US_ASCII), new byte[4], "iso6".getBytes(StandardCharsets.US_ASCII)),
                box("moov", mvhd, box("trak", tkhd, mdia), mvex, pssh));
    }

    /** One media segment: a single encrypted (cenc) AAC sample. */
    static byte[] mediaSegment() {
        byte[] sample = "encrypted-sample".getBytes(StandardCharsets.US_ASCII);
        byte[] moof = new byte[0];
        for (int pass = 0; pass < 2; pass++) {
            int dataOffset = moof.length + 8;
            byte[] trun = box("trun", bytes(0, 0, 3, 1, 0, 0, 0, 1), java.nio.ByteBuffer.allocate(12)
                    .putInt(dataOffset).putInt(1024).putInt(sample.length).array());
            byte[] traf = box("traf", box("tfhd", bytes(0, 2, 0, 0, 0, 0, 0, 1)), box("tfdt", new byte[8]), trun,
                    box("senc", bytes(0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 3, 4, 5, 6, 7, 8)));
            moof = box("moof", box("mfhd", bytes(0, 0, 0, 0, 0, 0, 0, 1)), traf);
        }
        return concat(moof, box("mdat", sample));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(java.nio.ByteBuffer.allocate(8).putInt(body.length + 8).put(type.getBytes(StandardCharsets.US_ASCII)).array(), body);
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private JSONObject story(String id) throws JSONException {
        JSONArray stories = catalogue.getJSONArray("stories");
        for (int i = 0; i < stories.length(); i++) {
            if (stories.getJSONObject(i).getString("fullStoryId").equals(id)) {
                return stories.getJSONObject(i);
            }
        }
        return null;
    }

    private String bearerUser(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ")
                ? tokens.get(authorization.substring(7)) : null;
    }

    private static JSONObject status() throws JSONException {
        return new JSONObject().put("status", new JSONObject().put("code", 200).put("message", "OK"));
    }

    private static void sendError(HttpExchange exchange, int code, String errorCode, String notice)
            throws IOException, JSONException {
        sendJson(exchange, code, new JSONObject().put("status", new JSONObject().put("code", code).put("message", notice))
                .put("errorInfo", new JSONObject().put("code", errorCode).put("notice", notice)));
    }

    private static void sendJson(HttpExchange exchange, int code, JSONObject json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", json.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty() || text.startsWith("{")) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
