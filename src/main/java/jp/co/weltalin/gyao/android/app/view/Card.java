/*
 * Binds one catalog or schedule entry to a card showing a title, subtitle, premium badge and
 * thumbnail. Both typed bind overloads unpack their item into the general bind. That method sets
 * the text and badge at once, but it defers the image load until the thumbnail's
 * onMeasureCompleted stream emits, because the chosen image depends on the thumbnail's measured
 * width and height. Each card holds its pending measure subscription and its last image request,
 * so a rebind or a detach drops the old work before new work starts.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Schedule.Item;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.view_card)
public class Card extends RelativeLayout {
    @App
    GyaoApplication application;
    @ViewById
    ThumbnailView thumbnail;
    @ViewById
    TextView title;
    @ViewById
    TextView subtitle;
    @ViewById
    ImageView premiumBadge;

    /**
     * Holds the pending measure subscription for the current bind. It is cleared on each bind and
     * on detach, so a recycled card cannot load an image for an earlier item.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /*package*/ Card(final Context context) {
        super(context);
    }

    public void bind(final CatalogItem item, final ImageLoader imageLoader) {
        bind(item.getTitle(), item.getSubText(), item.getImageList(), imageLoader, item.hasPremiumLabel());
    }

    public void bind(final Item item, final ImageLoader imageLoader) {
        bind(item.getTitle(), item.getSubText(), item.getImageList(), imageLoader, item.premiumGyaoMembershipRequired());
    }

    /**
     * The child view fields stay null until the layout is inflated and the views are assigned, so
     * this must run after that step.
     */
    public void bind(final String itemTitle, final String itemSubText, final List<Image> imageList, final ImageLoader imageLoader, final boolean premiumRequired) {
        title.setText(itemTitle);
        subtitle.setText(itemSubText);
        premiumBadge.setVisibility(premiumRequired ? View.VISIBLE : View.GONE);
        // Clearing the drawable first keeps the previous item's picture from showing while the new
        // load waits for measure.
        thumbnail.setImageDrawable(null);
        // Dropping the earlier subscription before adding a new one means only the latest bind's
        // load can fire.
        subscriptions.clear();

        // The image is chosen by the thumbnail's measured size, so loading waits for a measure
        // pass. take(1) makes the load run once per bind.
        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted().take(1)
                .subscribe(measured -> loadImage(imageList, imageLoader, measured))::dispose));
    }

    /**
     * The last request handed to Volley, kept so the next load can cancel it and a slow earlier
     * response cannot overwrite the newer image.
     */
    private ImageLoader.ImageContainer imageContainer;

    private void loadImage(final List<Image> imageList, final ImageLoader imageLoader, final Object extra) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        // The measured sizes are read here, after the stream has emitted, so suitableImage sees
        // the laid-out dimensions.
        final Image image = Image.suitableImage(getContext(), imageList, thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        // drawable shown while loading and on error, chosen by the image's shape
        int placeholders = Image.isWide(image) ? R.drawable.rect_placeholder : R.drawable.square_placeholder;
        final ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(thumbnail, placeholders, placeholders);
        imageContainer = imageLoader.get(image.getUrl(), imageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach stops a later emission from starting a load for a view that is
        // no longer shown.
        subscriptions.clear();
    }
}
