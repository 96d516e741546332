/*
 * Row holder that binds a PlayerVideoView and remembers the position and video of the last bind,
 * so a click handler can read them back through the getters.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.foundation.value.Video;
import jp.co.weltalin.gyao.android.app.view.PlayerVideoView;

// Holds one episode row of the old player list, with its index and video.
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final PlayerVideoView view;
    private int index;
    private Video video;

    public VideoViewHolder(PlayerVideoView view) {
        super(view);
        this.view = view;
    }

    /**
     * Both fields are set before the view draws; until the first bind, getIndex returns 0 and
     * getVideo returns null.
     */
    public void bind(int index, Video video, ImageLoader imageLoader) {
        this.index = index;
        this.video = video;
        view.bind(video, imageLoader);
    }

    public int getIndex() {
        return index;
    }

    public Video getVideo() {
        return video;
    }
}
