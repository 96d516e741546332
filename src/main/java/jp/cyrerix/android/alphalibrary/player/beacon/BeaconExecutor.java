/*
 * Runs periodic double-viewing checks during playback. startBeacon builds the API client, a
 * TimeCounter and a CompositeDisposable when the double-viewing config is enabled, then schedules
 * ticks. On each tick PlayPositionReporter reads the player position and calls
 * requestDoubleViewingCheck. A response whose continueFlag is not 1 fires the callback. stopBeacon
 * cancels ticks and disposes pending requests.
 */
package jp.cyrerix.android.alphalibrary.player.beacon;

import com.google.android.exoplayer2.ExoPlayer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import jp.cyrerix.android.alphalibrary.player.beacon.requests.DoubleViewingRequest;
import jp.cyrerix.android.alphalibrary.player.beacon.responses.DoubleViewingResponse;
import jp.cyrerix.android.alphalibrary.player.util.L;

public class BeaconExecutor {
    public DoubleViewingRequest request;
    public BeaconApiClient apiClient;
    public TimeCounter timeCounter;
    public DoubleViewingCallback callback;
    public CompositeDisposable disposables;
    public ExoPlayer player;
    public BeaconInfo beaconInfo;

    public BeaconExecutor(BeaconInfo beaconInfo, DoubleViewingRequest doubleViewingRequest, DoubleViewingCallback callback) {
        this.beaconInfo = beaconInfo;
        this.request = doubleViewingRequest;
        this.callback = callback;
    }

    public final void requestDoubleViewingCheck(int playTime) {
        // disposables is null before startBeacon, after stopBeacon, and when the config is
        // disabled, so no request is sent then.
        if (disposables == null) {
            return;
        }

        // The shared request object is changed in place; each call overwrites playTime.
        request.playTime = playTime;
        DisposableObserver<DoubleViewingResponse> doubleViewingResponseDisposable = apiClient.checkDoubleViewing(request)
                .subscribeWith(new DisposableObserver<DoubleViewingResponse>() {
                    @Override
                    public void onNext(DoubleViewingResponse response) {
                        if (response.continueFlag != 1 && callback != null) {
                            callback.onDoubleViewing();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the beacon keeps ticking.
                        L.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposables.add(doubleViewingResponseDisposable);
    }

    public void sendResumeTime(int seconds) {
        requestDoubleViewingCheck(seconds);
    }

    public void startBeacon(ExoPlayer player) {
        this.player = player;
        if (timeCounter == null && request != null && beaconInfo != null
                && beaconInfo.doubleViewingData != null
                && beaconInfo.doubleViewingData.getEnable()) {
            apiClient = new BeaconApiClient(beaconInfo.doubleViewingData.baseUrl);
            // Seconds become milliseconds, so 10 gives 10000; 0 or less makes TimeCounter use its
            // default.
            timeCounter = new TimeCounter(new PlayPositionReporter(this),
                    beaconInfo.doubleViewingData.intervalSec * 1000);

            disposables = new CompositeDisposable();
        }

        if (timeCounter != null) {
            // Removing first keeps a single tick chain when startBeacon is called again, such as
            // on resume.
            timeCounter.handler.removeCallbacks(timeCounter.tickRunnable);
            timeCounter.handler.postDelayed(timeCounter.tickRunnable, timeCounter.intervalMs);
        }
    }

    public void stopBeacon() {
        if (timeCounter != null) {
            timeCounter.handler.removeCallbacks(timeCounter.tickRunnable);
            // Clearing timeCounter makes the next startBeacon build a new client and counter.
            timeCounter = null;
        }
        if (disposables != null) {
            // clear() disposes in-flight requests, so no callback fires after stopping.
            disposables.clear();
            disposables = null;
        }
    }

    public interface DoubleViewingCallback {
        void onDoubleViewing();
    }
}
