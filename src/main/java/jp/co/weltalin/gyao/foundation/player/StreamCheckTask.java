/*
 * Keeps a stream-check session going with StreamCheckClient during playback. The first PLAYING
 * tick fetches a token, and later ticks re-check it at most once per session interval. Check
 * results drive the state: status 1 publishes ConcurrencyLimitExceededException, 2 fetches a fresh
 * token and checks again, and 3 or a failed request sets ignoreCheck and stops checking. Pause,
 * stop and completion report the end of the session and clear the token. Errors reach error()
 * subscribers through a PublishSubject, so only those subscribed when an error occurs receive it.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;

import com.android.volley.VolleyError;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import jp.co.weltalin.gyao.foundation.network.StreamCheckClient;
import jp.co.weltalin.gyao.foundation.network.StreamCheckClient_;

public class StreamCheckTask implements PlayerTask {
    private final StreamCheckClient streamCheckClient;
    private final String guid;
    private final String serviceId;
    private final String mediaId;
    private final String deviceId;
    private final String deviceName;

    private String token;
    private boolean ignoreCheck;
    /**
     * Default spacing between checks, replaced by the interval returned with each token.
     */
    private int sessionIntervalSeconds = 10;
    /**
     * Zero means no check has been made yet, which lets the first PLAYING tick check immediately.
     */
    private long lastCheckedTimeSeconds;

    private final PublishSubject<PlayerTaskException> error = PublishSubject.create();

    public StreamCheckTask(Context context,
                           String appId,
                           String guid,
                           String serviceId,
                           String mediaId) {
        this(context, appId, guid, serviceId, mediaId, "", "");
    }

    public StreamCheckTask(Context context,
                           String appId,
                           String guid,
                           String serviceId,
                           String mediaId,
                           String deviceId,
                           String deviceName) {
        this.guid = guid;
        this.serviceId = serviceId;
        this.mediaId = mediaId;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        streamCheckClient = StreamCheckClient_.getInstance_(context);
        streamCheckClient.setAppId(appId);
    }

    @Override
    public void start() {
        //no-op
    }

    @Override
    public void stop() {
        end();
    }

    @Override
    public Observable<PlayerTaskException> error() {
        return error.hide();
    }

    @Override
    public void onTime(Player.Info info, int duration) {
        if (ignoreCheck) return;

        // A pause ends the session, but no check follows because the status is not PLAYING. The
        // token is gone, so resuming playback fetches a new one.
        if (info.getStatus() == Player.Status.PAUSED) end();
        if (info.getStatus() != Player.Status.PLAYING) return;

        // 接続確認時刻を未設定の場合またはtoken受信時に指定されたインターバル時間経過している場合に接続確認を行う
        if (lastCheckedTimeSeconds != 0 && lastCheckedTimeSeconds + sessionIntervalSeconds > System.currentTimeMillis() / 1000) return;

        // Reached only after the interval has passed; for example, a last check at 1000 s with a
        // 10 s interval skips ticks until the clock reads 1010 s.
        if (token != null) {
            check();
        } else {
            // ignoreCheck blocks further ticks while the token request is pending, and the success
            // callback clears it again.
            ignoreCheck = true;
            updateTokenAndRecheck();
        }

        // The timestamp marks when a check or token request starts, not when its result arrives.
        lastCheckedTimeSeconds = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onCompleted() {
        end();
    }

    private void check() {
        if (token == null) return;

        streamCheckClient.check(token)
                .subscribe(result -> {
                    switch (result.getStatus()) {
                        case 1:
                            // 同時視聴上限を超えている
                            error.onNext(new ConcurrencyLimitExceededException("concurrency limit exceeded"));
                            break;
                        case 2:
                            // token切れが発生した場合は再度トークンを取得する
                            updateTokenAndRecheck();
                            break;
                        case 3:
                            // 接続確認を終了する
                            ignoreCheck = true;
                            reset();
                            break;
                        default:
                            break;
                    }
                }, error -> {
                    // 接続確認に失敗した場合は接続確認を終了する
                    ignoreCheck = true;
                    reset();
                });
    }

    private void end() {
        // Without a token there is no session to end, so repeated pause ticks or a stop after
        // completion make no extra call.
        if (token == null) return;

        streamCheckClient.end(token);
        reset();
    }

    private void updateTokenAndRecheck() {
        // The old token is dropped before the request, so a check or end issued during the fetch
        // does nothing.
        reset();
        streamCheckClient.getToken(guid, serviceId, mediaId, deviceId, deviceName)
                .subscribe(result -> {
                    token = result.getToken();
                    ignoreCheck = false;
                    sessionIntervalSeconds = result.getSessionInterval();
                    check(); //token取得後に直ぐに接続確認
                }, error -> {
                    if (error instanceof VolleyError) {
                        VolleyError volleyError = (VolleyError) error;
                        // Status 471 is published as DeviceCountLimitExceededException, and the
                        // callback returns before the lines below, leaving ignoreCheck unchanged.
                        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 471) {
                            this.error.onNext(new DeviceCountLimitExceededException(volleyError));
                            return;
                        }
                    }
                    // Any other failure stops checking for this task for good, because onTime then
                    // returns early and nothing else requests a token.
                    ignoreCheck = true;
                    reset();
                });
    }

    private void reset() {
        token = null;
    }

    /**
     * Common parent of both limit errors, so an error() subscriber can recognise stream-check
     * failures by one type.
     */
    public static class StreamCheckTaskException extends PlayerTaskException {

        public StreamCheckTaskException(String message) {
            super(message);
        }

        public StreamCheckTaskException(Throwable cause) {
            super(cause);
        }
    }

    public static class DeviceCountLimitExceededException extends StreamCheckTaskException {

        public DeviceCountLimitExceededException(String message) {
            super(message);
        }

        public DeviceCountLimitExceededException(Throwable cause) {
            super(cause);
        }
    }

    public static class ConcurrencyLimitExceededException extends StreamCheckTaskException {

        public ConcurrencyLimitExceededException(String message) {
            super(message);
        }

        public ConcurrencyLimitExceededException(Throwable cause) {
            super(cause);
        }
    }
}
