/*
 * Wraps a VideoInfoView as a RecyclerView row; bind keeps nothing in the holder and hands the
 * video, its program and the image loader straight to the view, which draws them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.player.VideoInfoView;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Video;

// Holds the video information row of the old player list.
public final class VideoInfoViewHolder extends RecyclerView.ViewHolder {
    public final VideoInfoView view;

    public VideoInfoViewHolder(VideoInfoView view) {
        super(view);
        this.view = view;
    }

    public void bind(Video video, Program program, ImageLoader imageLoader) {
        view.bind(video, program, imageLoader);
    }
}
