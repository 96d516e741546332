/*
 * Adds a container view to CastPlayer that hosts an optional PlayerView bound to this player, and
 * builds the Cast MediaInfo from the Media plus any beacon tasks, so the receiver gets stream and
 * ranking beacon data. setPlayerView swaps the hosted view, and release unbinds it after the
 * parent's subscriptions are cleared.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.cast.MediaInfo;

import java.util.List;

import jp.co.weltalin.gyao.foundation.Optional;
import jp.co.weltalin.gyao.foundation.cast.CastMediaInfoBuilder;
import jp.co.weltalin.gyao.foundation.value.Media;

import org.json.JSONObject;

public class CastPlayerController extends CastPlayer implements PlayerController {

    /**
     * Empty until setPlayerView receives a non-null view.
     */
    private Optional<PlayerView> playerView = Optional.empty();
    private final ViewGroup container;

    @Override
    public ViewGroup getView() {
        return container;
    }

    public CastPlayerController(
            Context context, Media media, List<PlayerTask> tasks, Info info, JSONObject beaconData) {
        super(context, media, info, buildMediaInfo(media, tasks), beaconData);
        this.container = new RelativeLayout(context);
    }

    /**
     * The container is emptied first, so passing null simply removes the current view.
     */
    public void setPlayerView(PlayerView playerView) {
        container.removeAllViews();
        this.playerView = Optional.ofNullable(playerView);
        this.playerView.ifPresent(view -> attachPlayerView(playerView, view));
    }

    /**
     * Both arguments are the same object; the view is bound to this player before it is added to
     * the container.
     */
    private void attachPlayerView(PlayerView playerView, PlayerView presentView) {
        presentView.setPlayer(this);
        container.addView(playerView);
    }

    @Override
    public PlayerView getPlayerView() {
        return playerView.orElse(null);
    }

    /**
     * Static because it runs as an argument to the parent constructor, before this instance
     * exists. Tasks other than the two beacon kinds are ignored.
     */
    private static MediaInfo buildMediaInfo(Media media, List<PlayerTask> tasks) {
        CastMediaInfoBuilder builder = new CastMediaInfoBuilder().media(media);
        if (tasks == null || tasks.size() == 0) {
            return builder.build();
        }
        // Beacon tasks are handed over to the receiver
        for (PlayerTask task : tasks) {
            if (task instanceof StreamBeaconTask) {
                builder.streamBeacon(((StreamBeaconTask) task).getParameters(true));
            } else if (task instanceof RankingBeaconTask) {
                builder.rankBeacon(((RankingBeaconTask) task).getBeaconUrl());
            }
        }
        return builder.build();
    }

    @Override
    public void suspend() {}

    @Override
    public void mute() {}

    @Override
    public void unmute() {}

    /**
     * Subscriptions stop first, then the view is removed and its player reference cleared, so it
     * no longer points at this controller.
     */
    @Override
    public void release() {
        super.release();
        container.removeAllViews();
        playerView.ifPresent(CastPlayerController::detachPlayer);
        playerView = Optional.empty();
    }

    private static void detachPlayer(PlayerView playerView) {
        playerView.setPlayer(null);
    }
}
