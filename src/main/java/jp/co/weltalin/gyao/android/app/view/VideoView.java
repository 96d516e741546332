/*
 * Shows one video or catalog cell: title, subtitle, type and premium badges, a selection mark, and
 * a thumbnail loaded after measurement. Three bind overloads map a CatalogItem or a Video onto the
 * general bind. That bind resets the cell and arms a one-shot measure listener. loadThumbnail then
 * picks an image for the measured size and starts a Volley request. The measure subscription and
 * the last request handle are shared by bind, loadThumbnail and onDetachedFromWindow.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.view_program_thumbnail)
public class VideoView extends RelativeLayout {
    @ViewById ThumbnailView thumbnail;
    @ViewById TextView title;
    @ViewById TextView subtitle;
    @ViewById ImageView typeBadge;
    @ViewById ImageView premiumBadge;
    @ViewById ImageView selectionMark;
    @App GyaoApplication app;

    /**
     * The last image request, kept so the next load can cancel it.
     */
    private ImageLoader.ImageContainer imageContainer;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    VideoView(Context context) {
        super(context);
    }

    /**
     * Catalog items pass an empty type key, so the type badge stays hidden, and they always bind
     * unselected.
     */
    public void bind(CatalogItem item, ImageLoader imageLoader) {
        this.bind(
            item.getTitle(),
            item.getSubText(),
            "",
            item.getImageList(),
            imageLoader,
            false,
            item.hasPremiumLabel()
        );
    }

    public void bind(Video video, ImageLoader imageLoader) {
        this.bind(video, imageLoader, false);
    }

    public void bind(Video video, ImageLoader imageLoader, boolean selected) {
        this.bind(
            video.getTitle(),
            video.getDuration(),
            video.getServiceId(),
            video.getImageList(),
            imageLoader,
            selected,
            video.premiumGyaoMembershipRequired()
        );
    }

    public void bind(String title, String subtitle, String typeKey, List<Image> images, ImageLoader imageLoader, boolean selected, boolean premium) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
        // Only the exact key "st" shows the type badge.
        this.typeBadge.setVisibility((typeKey.equals("st")) ? VISIBLE : GONE);
        this.premiumBadge.setVisibility(premium ? VISIBLE : GONE);
        // Clears the old picture, so a reused cell doesn't show the previous item's image while it
        // waits.
        this.thumbnail.setImageDrawable(null);
        // Waits for one measure event because the image choice depends on the measured size. The
        // subscription is kept until the next bind or detach.
        subscriptions.clear();
        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted()
            .take(1)
            .subscribe(x -> loadThumbnail(images, imageLoader, x))::dispose));
        // INVISIBLE keeps the mark's space, so selecting a cell doesn't shift the layout.
        this.selectionMark.setVisibility(selected ? VISIBLE : INVISIBLE);
        setSelected(selected);
    }

    // Picks the image that best fits the measured thumbnail and loads it, cancelling any pending request.
    private void loadThumbnail(List<Image> images, ImageLoader imageLoader, Object x) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        Image image = Image.suitableImage(getContext(), images, thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        // Wide images get the rectangular placeholder and others the square one. It is shown both
        // while loading and on error.
        int resId = (Image.isWide(image) ? R.drawable.rect_placeholder : R.drawable.square_placeholder);
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(thumbnail, resId, resId);
        // A cached image can be delivered during this call. The container is kept so the request
        // can be cancelled.
        imageContainer = imageLoader.get(image.getUrl(), imageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes a pending measure wait, so a detached cell starts no load.
        subscriptions.clear();
    }
}
