/*
 * Shows one program thumbnail cell: title, pickup and premium badges, a selection mark, and an
 * image that loads once the thumbnail has been measured. bind resets the cell, hides the subtitle
 * and arms a one-shot measure listener. loadThumbnail then picks an image from the list for the
 * measured size and hands it to the Volley ImageLoader. The pending measure subscription and the
 * last image request are per-view state shared by bind, loadThumbnail and onDetachedFromWindow.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Image;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.view_program_thumbnail)
public class ProgramView extends RelativeLayout {
    @ViewById ThumbnailView thumbnail;
    @ViewById TextView title;
    @ViewById TextView subtitle;
    @ViewById ImageView premiumBadge;
    @ViewById ImageView pickupBadge;
    @ViewById ImageView selectionMark;

    /**
     * Handle on the last image request, kept so a later load can cancel it before starting
     * another.
     */
    private ImageLoader.ImageContainer imageContainer;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    ProgramView(Context context) {
        super(context);
    }

    public void bind(String title, List<Image> images, boolean hasPickupMark, boolean hasPremiumMark, ImageLoader imageLoader) {
        // Binds the cell as unselected.
        this.bind(title, images, hasPickupMark, hasPremiumMark, imageLoader, false);
    }

    public void bind(String title, List<Image> images, boolean hasPickupMark, boolean hasPremiumMark, ImageLoader imageLoader, boolean selected) {
        this.title.setText(title);
        this.subtitle.setVisibility(GONE);
        this.pickupBadge.setVisibility(hasPickupMark ? VISIBLE : GONE);
        this.premiumBadge.setVisibility(hasPremiumMark ? VISIBLE : GONE);
        // Clears the previous picture at once, so a reused view doesn't show the old program's
        // image while it waits for the new one.
        this.thumbnail.setImageDrawable(null);
        // Loading waits for a measured size because the image is chosen by measured width and
        // height. first() limits each bind to one load, and the subscription is kept until the next
        // bind or detach.
        subscriptions.clear();
        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted()
            .take(1)
            .subscribe(x -> loadThumbnail(images, imageLoader, x))::dispose));
        // INVISIBLE rather than GONE keeps the mark's space, so the layout doesn't shift when
        // selection changes.
        this.selectionMark.setVisibility(selected ? VISIBLE : INVISIBLE);
        // Copies the flag into the View's own selected state, which state-dependent drawables
        // read.
        setSelected(selected);
    }

    // Picks the image that best fits the measured thumbnail and loads it, cancelling any pending request.
    private void loadThumbnail(List<Image> images, ImageLoader imageLoader, Object x) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        Image image = Image.suitableImage(getContext(), images, thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        // Wide images get the rectangular placeholder and others the square one. The same drawable
        // serves as both the loading image and the error image.
        int resId = (Image.isWide(image) ? R.drawable.rect_placeholder : R.drawable.square_placeholder);
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(thumbnail, resId, resId);
        // ImageLoader may deliver a cached image during this call. The returned container is
        // stored so it can be cancelled.
        imageContainer = imageLoader.get(image.getUrl(), imageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a measure wait that has not fired yet, so a detached view starts no load.
        subscriptions.clear();
    }
}
