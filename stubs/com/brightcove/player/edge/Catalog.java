// Stand-in for the Brightcove player SDK (not served): looks a video up in the playback API
// (GET <base>/accounts/<account>/videos/<id>, policy key in the Accept header) and hands the parsed Video to the
// listener on the main thread. <base> is the system property "brightcove.catalog.url", which points the app at the
// local replacement of the video server.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Catalog {
    public static final String BASE_URL_PROPERTY = "brightcove.catalog.url";

    private final String accountId;
    private final String policyKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The emitter is neither kept nor used in this stub, whereas the SDK's Catalog works through
     * the emitter it is given.
     */
    public Catalog(EventEmitter emitter, String accountId, String policyKey) {
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        new Thread(() -> {
            try {
                Video video = parse(get(videoId));
                mainHandler.post(() -> listener.onVideo(video));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(String.valueOf(e.getMessage())));
            }
        }, "brightcove-catalog").start();
    }

    private String get(String videoId) throws Exception {
        String base = System.getProperty(BASE_URL_PROPERTY, "https://edge.api.brightcove.com/playback/v1");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/accounts/" + accountId + "/videos/" + videoId).openConnection();
        connection.setRequestProperty("Accept", "application/json;pk=" + policyKey);
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        String body = out.toString("UTF-8");
        if (code >= 400) throw new Exception("HTTP " + code + " " + body);
        return body;
    }

    static Video parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        Map<DeliveryType, SourceCollection> collections = new LinkedHashMap<>();
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject s = sources.getJSONObject(i);
            DeliveryType type = DeliveryType.fromMimeType(s.optString("type"));
            Map<String, Object> properties = new HashMap<>();
            for (Iterator<String> keys = s.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, s.get(key));
            }
            SourceCollection collection = collections.get(type);
            if (collection == null) collections.put(type, collection = new SourceCollection(type));
            collection.getSources().add(new Source(s.optString("src"), type, properties));
        }
        return new Video(json.optString("id"), json.optString("name"), collections);
    }
}
