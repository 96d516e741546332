/*
 * RecyclerView holder for a VideoView row that stores the last bound video, so click handling on
 * getView can find out through getVideo which video the row shows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.view.VideoView;
import jp.co.weltalin.gyao.foundation.value.Video;

// Holds a video row of a video list and the video bound to it.
public final class VideoViewHolder3 extends RecyclerView.ViewHolder {
    private final VideoView videoView;
    private Video video;

    public VideoViewHolder3(VideoView videoView) {
        super(videoView);
        this.videoView = videoView;
    }

    public View getView() {
        return videoView;
    }

    /**
     * The field is set before the view binds; before any bind getVideo returns null.
     */
    public void bind(Video video, ImageLoader imageLoader) {
        this.video = video;
        videoView.bind(video, imageLoader);
    }

    public Video getVideo() {
        return video;
    }
}
