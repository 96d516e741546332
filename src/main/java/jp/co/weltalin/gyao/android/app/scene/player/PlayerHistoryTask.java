/*
 * Reports how far a video has been watched to the history endpoint of DamClient. onTime records
 * the latest player info and, while playing, saves on the first tick and then whenever the
 * accumulated tick count is a multiple of SAVE_INTERVAL_TICKS; stop saves once more. Each save
 * issues a put whose response and error both go to empty handlers, and error() never emits.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PlayerHistoryTask implements PlayerTask {

    private static final Integer SAVE_INTERVAL_TICKS = 60;
    private static final Integer MIN_REMAINING_SECONDS = 10;

    private final PublishSubject historySubject = PublishSubject.create();

    private DamClient damClient;
    private int elapsedTicks;
    private String videoId;
    private Player.Info playerInfo;

    public PlayerHistoryTask(DamClient damClient, String videoId) {
        this.damClient = damClient;
        this.videoId = videoId;
    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void stop() {
        save();
    }

    /**
     * The modulo check runs before the increment, so the first PLAYING tick saves at once. With
     * intervalInTicks of 1, saves happen at elapsedTicks 0, 60, 120 and so on; ticks in other
     * states neither save nor count.
     */
    @Override
    public void onTime(Player.Info info, int intervalInTicks) {
        playerInfo = info;

        if (info.getStatus() == Player.Status.PLAYING) {
            if (elapsedTicks % SAVE_INTERVAL_TICKS == 0) {
                save();
            }
            elapsedTicks += intervalInTicks;
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<PlayerTaskException> error() {
        return io.reactivex.rxjava3.core.Observable.never();
    }

    /**
     * Nothing is saved before the first onTime. Near the end the position is reset to 0: with a
     * duration of 300000 ms and a position of 295000 ms the remaining 5000 ms is not above 10000,
     * so 0 is sent; at 120500 ms it sends 120, the division dropping the fraction.
     */
    public void save() {
        if (playerInfo != null) {
            Integer saveTime = 0;
            // 残り時間が10秒以下の場合は0秒
            if (Boolean.valueOf(
                    (playerInfo.getDurationMillis() - playerInfo.getCurrentTimeMillis())  > MIN_REMAINING_SECONDS * 1000
            )) {
                saveTime = playerInfo.getCurrentTimeMillis();
            }
            updateHistory(videoId, saveTime / 1000);
        }
    }

    /**
     * Subscribing starts the request; the path is built from the content id with a null second
     * argument.
     */
    public void updateHistory(String contentId, Integer second) {
        damClient.putHistory(damClient.buildHistoryPathWithId(contentId, null),
                new DamClient.HistoryParameter(second))
                .subscribe(
                        PlayerHistoryTask::logResponse,
                        PlayerHistoryTask::logError
                );
    }

    private static void logResponse(HttpResponse response) {
    }

    private static void logError(Throwable throwable) {
    }
}
