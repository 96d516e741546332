/*
 * Binds a video to a history row, passing the image loader and delete flag through to the video
 * view, and keeps the position the row was bound at.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.view.VideoView;
import jp.co.weltalin.gyao.foundation.value.Video;

// Holds a watch-history row; a row chosen for deletion shows as selected.
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final VideoView videoView;
    private int position;

    public HistoryViewHolder(VideoView videoView) {
        super(videoView);
        this.videoView = videoView;
    }

    public void bind(int position, Video video, ImageLoader imageLoader, boolean isDelete) {
        this.position = position;
        videoView.bind(video, imageLoader, isDelete);
    }

    /**
     * Returns the position from the last bind, boxed; before any bind it is 0.
     */
    public Integer t() {
        return position;
    }
}
