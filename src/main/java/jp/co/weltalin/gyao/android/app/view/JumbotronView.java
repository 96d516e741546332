/*
 * Large banner with a thumbnail and a premium badge. bind sets the badge immediately and clears
 * the old picture. It then waits for the first emission of the thumbnail's onMeasureCompleted
 * stream, picks an image matching the measured size and requests it through Volley. The measure
 * subscription and the last request are held per view, so a rebind or a detach cancels earlier
 * work.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Image;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.view_jumbotron)
public class JumbotronView extends RelativeLayout {
    @ViewById
    ThumbnailView thumbnail;
    @ViewById
    ImageView premiumBadge;

    /**
     * Holds at most the current bind's measure subscription, because bind clears the set before
     * adding.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /*package*/ JumbotronView(final Context context) {
        super(context);
    }

    public void bind(final List<Image> imageList, final ImageLoader imageLoader, final boolean premiumRequired) {
        premiumBadge.setVisibility(premiumRequired ? View.VISIBLE : View.GONE);
        thumbnail.setImageDrawable(null);
        // Without this clear, an earlier bind still waiting for measure could load its own images
        // over the new ones.
        subscriptions.clear();

        // take(1) limits each bind to one load even if the stream emits again.
        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted().take(1)
                .subscribe(measured -> loadImage(imageList, imageLoader, measured))::dispose));
    }

    /**
     * Null until the first load; afterwards it holds the latest request, which is cancelled before
     * the next one starts.
     */
    private ImageLoader.ImageContainer imageContainer;

    private void loadImage(final List<Image> imageList, final ImageLoader imageLoader, final Object extra) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        // The sizes are read after the emission, so they reflect the thumbnail's laid-out
        // dimensions.
        final Image image = Image.suitableImage(getContext(), imageList, thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        // drawable shown while loading and on error, chosen by the image's shape
        int placeholders = Image.isWide(image) ? R.drawable.rect_placeholder : R.drawable.square_placeholder;
        final ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(thumbnail, placeholders, placeholders);
        imageContainer = imageLoader.get(image.getUrl(), imageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a load still waiting on measure once the view is detached.
        subscriptions.clear();
    }
}
