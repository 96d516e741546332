/*
 * Stand-in for the ad gateway that the ad SDK requests ads from (the real ad server is not
 * rebuilt). A small HTTP server on this machine: it answers each ad request with one plain ad for
 * the ad unit the request names, serves the OM SDK script and counts the beacons it receives.
 * The ad type follows the ad unit id: one containing "vast" gets a VAST ad, "banner" a banner, and
 * any other a native in-feed ad ("survey" and "carousel" units carry a survey or carousel items,
 * the "interstitial" unit, home's opening panel, a plain image ad). Each ad's image is served as a
 * plain placeholder: one solid colour at the size the ad names.
 * A VAST ad's video creative is served progressive over https by the media stand-in (MediaServer).
 * The system property jp.co.weltalin.android.ads.endpoint points the SDK at it.
 */
package jp.co.weltalin.android.ads.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.weltalin.gyao.foundation.network.playback.stub.MediaServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AdGatewayStandIn {

    public static final String ENDPOINT_PROPERTY = "jp.co.weltalin.android.ads.endpoint";

    private final HttpServer server;
    private final String base;
    private final List<String> beacons = Collections.synchronizedList(new ArrayList<String>());
    private int requestCount;

    private AdGatewayStandIn(HttpServer server) {
        this.server = server;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Starts the server on a free local port and points the ad SDK's end point at it.
     */
    public static AdGatewayStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final AdGatewayStandIn standIn = new AdGatewayStandIn(server);
        server.createContext("/", exchange -> {
            try {
                standIn.handle(exchange);
            } catch (JSONException e) {
                standIn.send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        System.setProperty(ENDPOINT_PROPERTY, standIn.base + "/api/v1/ad");
        return standIn;
    }

    public void stop() {
        System.clearProperty(ENDPOINT_PROPERTY);
        server.stop(0);
    }

    /** Paths of the beacons received so far, e.g. "/beacon/imps/unit-1". */
    public List<String> getBeacons() {
        synchronized (beacons) {
            return new ArrayList<>(beacons);
        }
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        drain(exchange.getRequestBody());
        if (path.equals("/api/v1/ad")) {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String adUnitId = query.get("adunit_id");
            if (adUnitId == null || adUnitId.isEmpty()) {
                send(exchange, 400, "application/json",
                        new JSONObject().put("response_code", 40000).put("message", "adunit_id is required").toString());
                return;
            }
            send(exchange, 200, "application/json", adResponse(adUnitId).toString());
        } else if (path.startsWith("/image/")) {
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(0x2E7D32));
            graphics.fillRect(0, 0, 320, 180);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (path.equals("/omsdk.js")) {
            send(exchange, 200, "application/javascript", "var omidStandIn = true;");
        } else if (path.startsWith("/beacon/") || path.equals("/latency")) {
            beacons.add(path);
            send(exchange, 200, "text/plain", "");
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    private synchronized JSONObject adResponse(String adUnitId) throws JSONException {
        requestCount++;
        String adType = adUnitId.contains("vast") ? "vast" : adUnitId.contains("banner") ? "ydn_banner" : "native_infeed";
        JSONArray ads = new JSONArray();
        if (adType.equals("vast")) {
            ads.put(new JSONObject().put("status", "isad").put("xml", vast(adUnitId)));
        } else if (adType.equals("ydn_banner")) {
            ads.put(banner(adUnitId));
        } else {
            ads.put(nativeAd(adUnitId));
        }
        return new JSONObject()
                .put("adunit_id", adUnitId)
                .put("adtype", adType)
                .put("response_code", 20000)
                .put("message", "OK")
                .put("request_id", adUnitId + "-" + requestCount)
                .put("ads", ads.toString())
                .put("ad_num", ads.length())
                .put("status", "isad")
                .put("omsdk_js", base + "/omsdk.js")
                .put("mimps", new JSONArray().put(base + "/beacon/mimps/" + adUnitId))
                .put("latency_log_url", base + "/latency");
    }

    private JSONObject nativeAd(String adUnitId) throws JSONException {
        JSONObject ad = new JSONObject()
                .put("title", "Ad for " + adUnitId)
                .put("description", "A plain ad served for ad unit " + adUnitId)
                .put("principal", "Stand-in advertiser")
                .put("display_url", base + "/lp/" + adUnitId)
                .put("lp_url", base + "/lp/" + adUnitId)
                .put("imps_url", base + "/beacon/imps/" + adUnitId)
                .put("ex_imps_url", new JSONArray().put(base + "/beacon/eximps/" + adUnitId))
                .put("image", new JSONObject().put("standard", new JSONObject()
                        .put("url", base + "/image/" + adUnitId + ".png").put("width", 320).put("height", 180)))
                .put("imark", new JSONObject().put("text", "PR").put("optout_url", base + "/optout"))
                .put("rank", 1)
                .put("design_code", "plain")
                .put("template_code", "plain")
                .put("button_text", "More")
                .put("verification_scripts", new JSONArray().put(new JSONObject()
                        .put("js", base + "/verification.js").put("vendor_key", "stand-in").put("params", adUnitId)))
                .put("is_log_target", true);
        if (adUnitId.contains("interstitial")) {
            ad.put("design_code", "randf_image_001");
        }
        if (adUnitId.contains("survey")) {
            ad.put("design_code", "randf_survey_001").put("questions", new JSONArray().put(new JSONObject()
                    .put("text", "Did you know this product?")
                    .put("answers", new JSONArray()
                            .put(new JSONObject().put("text", "Yes").put("url", base + "/beacon/survey/yes"))
                            .put(new JSONObject().put("text", "No").put("url", base + "/beacon/survey/no")))));
        }
        if (adUnitId.contains("carousel")) {
            JSONArray items = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                items.put(new JSONObject().put("title", "Item " + i)
                        .put("image", new JSONObject().put("url", base + "/image/" + adUnitId + "-" + i + ".png"))
                        .put("lp_url", base + "/lp/" + adUnitId + "/" + i));
            }
            ad.put("template_code", "randf_carousel").put("items", items);
        }
        return ad;
    }

    private JSONObject banner(String adUnitId) throws JSONException {
        return new JSONObject()
                .put("adhtml", "<html><head></head><body><a href=\"" + base + "/lp/" + adUnitId
                        + "\">Ad for " + adUnitId + "</a></body></html>")
                .put("image", new JSONObject().put("banner", new JSONObject().put("width", 320).put("height", 50)))
                .put("rank", 1)
                .put("ex_imps_url", new JSONArray().put(base + "/beacon/eximps/" + adUnitId))
                .put("status", "isad")
                .put("template_code", "plain");
    }

    private String vast(String adUnitId) {
        return "<VAST version=\"3.0\"><Ad id=\"" + adUnitId + "\"><InLine><AdSystem>stand-in</AdSystem>"
                + "<AdTitle>Ad for " + adUnitId + "</AdTitle>"
                + "<Impression><![CDATA[" + base + "/beacon/vast/" + adUnitId + "]]></Impression>"
                + "<Creatives><Creative><Linear><Duration>" + String.format("00:00:%02d", MediaServer.AD_SECONDS)
                + "</Duration><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA["
                + MediaServer.adUrl(adUnitId) + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
            // the request body is not used
        }
    }

    private void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
