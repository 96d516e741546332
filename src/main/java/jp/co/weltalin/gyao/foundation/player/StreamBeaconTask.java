/*
 * Sends periodic playback beacons through BeaconSender while a stream plays. The player calls
 * start to reset the session. It then calls onTime on each tick, which adds up viewing time scaled
 * by playback speed and fires one beacon per elapsed minute. Finally it calls stop, which sends a
 * closing beacon at the total viewing time. Every beacon reuses one mutable parameter map:
 * updateParameters refreshes the session id, orientation, positions, rate and bandwidth just
 * before each send, and getParameters exposes that same map to callers.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;
import java.util.UUID;

import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.network.Connectivity;
import jp.co.weltalin.gyao.foundation.security.Crypto;

/**
 * ストリームの再生時に送信するビーコンを定期的に送信する {@link PlayerTask}
 */
public class StreamBeaconTask implements PlayerTask {

    private static final String BASE_URL = "https://beacon.example";
    private static final String PATH = "clear.gif";
    private static final String FAST_CONNECTION = "2";
    private static final String SLOW_CONNECTION = "1";
    private static final String ORIENTATION_PORTRAIT = "p";
    private static final String ORIENTATION_LANDSCAPE = "l";
    private static final int INTERVAL_MILLIS = 1000 * 60; //1 min.
    private static final int INVALID_TIME = -1;

    private final Connectivity connectivity;
    private final BeaconSender beaconSender;
    private final Context context;
    private final String uuid;
    private final String baseUrl;

    /**
     * Shared mutable map. setParameter, each send and getParameters all write into it, and
     * getParameters returns it directly, so references held by callers see later updates.
     */
    private Map<String, String> parameters;
    private String sessionId = "";
    private int index = 0;
    /**
     * INVALID_TIME (-1) here means no PLAYING tick has arrived yet in this session; stop relies on
     * it to skip the closing beacon.
     */
    private int viewingTimeMillis = INVALID_TIME;
    private int currentPositionMillis = INVALID_TIME;
    private float currentSpeed = 1.0f;

    StreamBeaconTask(Context context,
                     Connectivity connectivity,
                     BeaconSender beaconSender,
                     Map<String, String> parameters,
                     String uuid) {
        this(context, connectivity, beaconSender, parameters, uuid, BASE_URL);
    }

    StreamBeaconTask(Context context,
                     Connectivity connectivity,
                     BeaconSender beaconSender,
                     Map<String, String> parameters,
                     String uuid,
                     String baseUrl) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.connectivity = connectivity;
        this.beaconSender = beaconSender;
        this.parameters = parameters;
        this.uuid = uuid;
    }

    /**
     * Drops the session id so the next send creates a new one, and restarts the beacon schedule at
     * minute zero; currentSpeed and the parameter map are kept.
     */
    private void clearSession() {
        sessionId = "";
        index = 0;
        viewingTimeMillis = INVALID_TIME;
        currentPositionMillis = INVALID_TIME;
    }

    @Override
    public void start() {
        clearSession();
    }

    @Override
    public void stop() {
        // Nothing was measured if no PLAYING tick arrived, so no closing beacon is sent; otherwise
        // the beacon carries the exact accumulated time rather than a minute boundary.
        if (viewingTimeMillis == INVALID_TIME) return;
        send(viewingTimeMillis);
    }

    @Override
    public void onTime(Player.Info info, int seconds) {
        // Non-playing ticks neither advance viewing time nor update position or speed.
        if (info.getStatus() != Player.Status.PLAYING) return;

        currentPositionMillis = info.getCurrentTimeMillis();
        currentSpeed = info.getPlaybackSpeed().getSpeed();

        // The first PLAYING tick only starts the count at 0. Later ticks add the tick length
        // scaled by speed: for example, seconds=1 at speed 1.5 adds Math.round(1500.0f), which is
        // 1500 ms.
        viewingTimeMillis = (viewingTimeMillis == INVALID_TIME)
                ? 0
                : viewingTimeMillis + Math.round(seconds * 1000 * currentSpeed);

        // Fires at most one beacon per tick, stamped with the interval boundary rather than the
        // exact time. The first tick sends 0 and sets index to 1; then, at speed 1.0 with 1-second
        // ticks, the 60th later tick reaches 60000 and sends 60000.
        if (viewingTimeMillis >= index * INTERVAL_MILLIS) {
            send(index * INTERVAL_MILLIS);
            index++;
        }
    }

    @Override
    public Observable<PlayerTaskException> error() {
        return Observable.empty();
    }

    @Override
    public void onCompleted() {}

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * The map is refreshed immediately before it is handed to the sender, so each beacon carries
     * the state at send time.
     */
    private void send(int startMillis) {
        updateParameters(startMillis);
        beaconSender.send(baseUrl, PATH, parameters);
    }

    private static String createSessionId() {
        return Crypto.stringToMd5Hash(UUID.randomUUID().toString());
    }

    private void updateParameters(int startMillis) {
        // The session id is created lazily on the first send after start or after
        // getParameters(true), then reused for every beacon of that session.
        if (sessionId.equals("")) {
            sessionId = createSessionId();
        }

        parameters.put(".ssize", "M");
        parameters.put(".sid", sessionId);
        parameters.put(".ori", (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE);
        parameters.put(".str_sec", String.valueOf(startMillis / 1000));
        // Integer division truncates toward zero, so an unset position of -1 is reported as 0, and
        // 90500 ms is reported as 90.
        parameters.put(".str_pos", String.valueOf(currentPositionMillis / 1000));
        parameters.put(".ply_rate", String.valueOf(currentSpeed));
        parameters.put(".bw", connectivity.isFastConnection() ? FAST_CONNECTION : SLOW_CONNECTION);

        // .wlan_id is written only when a uuid was supplied. On Wi-Fi with a non-null SSID it is a
        // Crypto hash of the SSID joined with the uuid; otherwise it is an empty string.
        if (!TextUtils.isEmpty(uuid)) {
            String wlanId = "";
            if (connectivity.isWifiConnection() && connectivity.getSSID() != null) {
                wlanId = Crypto.stringToSha256Hash(connectivity.getSSID() + uuid);
            }
            parameters.put(".wlan_id", wlanId);
        }
    }

    /**
     * Passing true discards the current session id so a new one is generated. .str_sec then
     * reflects viewingTimeMillis, which is -1 before the first PLAYING tick and so is reported as
     * 0.
     */
    public Map<String, String> getParameters(boolean generateSid) {
        if (generateSid) {
            sessionId = "";
        }
        updateParameters(viewingTimeMillis);
        return parameters;
    }
}
