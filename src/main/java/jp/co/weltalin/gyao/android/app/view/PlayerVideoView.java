/*
 * Row for a player's video list showing a title, a duration, service and premium badges, and a
 * thumbnail. Unlike the views that wait for a measure emission, this one derives the image size at
 * bind time from the display. The width is one third of the screen width and the height three
 * quarters of that, so the load starts at once. The last Volley request is cancelled before a new
 * one is made, so a rebind does not mix images.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_player_video)
public class PlayerVideoView extends RelativeLayout {
    @ViewById
    ImageView thumbnail;
    @ViewById
    TextView title;
    @ViewById
    TextView duration;
    @ViewById
    ImageView serviceBadge;
    @ViewById
    ImageView premiumBadge;

    /*package*/ PlayerVideoView(final Context context) {
        super(context);
    }

    public void bind(final Video video, final ImageLoader imageLoader) {
        title.setText(video.getTitle());
        duration.setText(video.getDuration());
        // getServiceId is used as the receiver of equals, so a null id would throw.
        serviceBadge.setVisibility(video.getServiceId().equals("st") ? View.VISIBLE : View.GONE);
        premiumBadge.setVisibility(video.premiumGyaoMembershipRequired() ? View.VISIBLE : View.GONE);

        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        // Example: a 1080 px wide display gives w = 360 and h = 270, which is the size passed to
        // suitableImage.
        final int w = p.x / 3;
        final int h = (int)(w * 0.75);
        final Image image = Image.suitableImage(getContext(), video.getImageList(), w, h);

        // Cancelling the earlier request keeps its late response from replacing the new thumbnail.
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        // drawable shown while loading and on error, chosen by the image's shape
        int placeholders = Image.isWide(image) ? R.drawable.rect_placeholder : R.drawable.square_placeholder;
        final ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(thumbnail, placeholders, placeholders);
        imageContainer = imageLoader.get(image.getUrl(), imageListener);
    }

    private ImageLoader.ImageContainer imageContainer;
}
