/*
 * Adds controller duties to CastPlayer. It builds the cast media info from the media plus any
 * stream log tasks before the player is constructed, and it owns a container ViewGroup. It also
 * holds an optional PlayerView that setPlayerView stores and release detaches.
 */
package jp.co.weltalin.gyao.foundation.cast.player;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.cast.GyaoMediaInfo;
import jp.co.weltalin.gyao.foundation.cast.Optional;
import jp.co.weltalin.gyao.foundation.player.PlayerController;
import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.player.PlayerView;
import jp.co.weltalin.gyao.foundation.player.model.Session;
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask;
import jp.co.weltalin.gyao.foundation.value.Media;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import unnamed.PushResponseHandler;
import unnamed.SharedHelpers;

public class CastPlayerController extends CastPlayer implements PlayerController {
    public final ViewGroup viewGroup;
    public final List<PlayerTask> tasks;
    /**
     * Empty until setPlayerView receives a non-null view, so getPlayerView returns null until
     * then.
     */
    public Optional<PlayerView> playerView;

    public CastPlayerController(Context context,
                                Media media,
                                List<PlayerTask> tasks,
                                CastPlayerOptions options) throws JSONException {
        // createMediaInfo is static because it must run before the superclass constructor, while
        // no instance exists yet.
        super(context, media, createMediaInfo(media, tasks), options);
        this.playerView = Optional.empty();
        this.viewGroup = new RelativeLayout(context);
        this.tasks = tasks;
    }

    @Override
    public PlayerView getPlayerView() {
        return playerView.orElse(null);
    }

    @NonNull
    @Override
    public List<PlayerTask> getTaskList() {
        return tasks;
    }

    @Override
    public void release() {
        // Subscriptions are cleared first, then the views are removed and the player view is
        // detached and forgotten, so a second release finds it empty.
        super.release();

        viewGroup.removeAllViews();

        playerView.ifPresent(SharedHelpers.detachInstance);
        playerView = Optional.empty();
    }

    @Override
    public void setPlaybackParameters(@NotNull PlaybackParameters params) {
        super.setMaxVideoBitrate(params.getMaxBitrate());
        super.setPlaybackSpeed(params.getPlaybackSpeed());
    }

    @Override
    public ViewGroup getView() {
        return this.viewGroup;
    }

    @Override
    public void mute() {
    }

    @Override
    public void suspend() {
    }

    @Override
    public void unmute() {
    }

    public void setPlayerView(PlayerView playerView) {
        viewGroup.removeAllViews();
        // ofNullable lets a null argument clear the view; PushResponseHandler runs only when a
        // view is present.
        this.playerView = Optional.ofNullable(playerView);
        this.playerView.ifPresent(new PushResponseHandler(this, playerView));
    }

    private static GyaoMediaInfo createMediaInfo(Media media, List<PlayerTask> tasks) throws JSONException {
        GyaoMediaInfo.Builder builder = new GyaoMediaInfo.Builder(media);
        // Null or empty task lists produce media info without stream log data.
        if (tasks != null && tasks.size() != 0) {

            for (PlayerTask task : tasks) {
                if (task instanceof StreamLogTask) {
                    StreamLogTask streamLogTask = (StreamLogTask) task;
                    Map<String, Object> map = streamLogTask.getParameters();
                    // Each StreamLogTask gets a fresh session id under "sid" in its parameter map
                    // before that map is added to the builder.
                    map.put("sid", Session.createNewSession().getId());
                    // Several StreamLogTasks each chain a streamLog call on the reassigned
                    // builder.
                    builder = builder.streamLog(map, streamLogTask.getDataLakeClient().getIdentifiers());
                }
            }

            return builder.build();
        } else {
            return builder.build();
        }
    }
}
