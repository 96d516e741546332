/*
 * Ranked list entry showing a title, a subtitle, new and premium badges and a thumbnail. bind
 * always hides the label view. Text and badges are set as soon as bind runs, but the image is
 * requested only after the thumbnail's onMeasureCompleted stream first emits, using the measured
 * size to choose among the given images. A subscription set per view and the last Volley request
 * let each rebind or detach cancel work from the previous item.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.view.View;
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

@EViewGroup(R.layout.view_numbered)
public class NumberedView extends RelativeLayout {
    @ViewById
    ThumbnailView thumbnail;
    @ViewById
    TextView title;
    @ViewById
    TextView label;
    @ViewById
    TextView subtitle;
    @ViewById
    ImageView premiumBadge;
    @ViewById
    ImageView newBadge;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /*package*/ NumberedView(final Context context) {
        super(context);
    }

    /**
     * Each flag maps to a badge: isNewLabel to newBadge and premiumRequired to premiumBadge. A
     * badge is shown when its flag is true and removed from the layout when it is false.
     */
    public void bind(final String itemTitle, final String itemSubText, final List<Image> imageList,
                     final boolean isNewLabel, final boolean premiumRequired, final ImageLoader imageLoader) {
        title.setText(itemTitle);
        // label is hidden on every bind, so any text it holds is never shown through this path.
        label.setVisibility(View.GONE);
        subtitle.setText(itemSubText);
        premiumBadge.setVisibility(premiumRequired ? View.VISIBLE : View.GONE);
        newBadge.setVisibility(isNewLabel ? View.VISIBLE : View.GONE);
        thumbnail.setImageDrawable(null);
        // Clearing here means only the newest bind's measure wait can still trigger a load.
        subscriptions.clear();

        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted().take(1)
                .subscribe(measured -> loadImage(imageList, imageLoader, measured))::dispose));
    }

    /**
     * Lets the next loadImage cancel a request whose response would otherwise overwrite the newer
     * image.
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
        // Ends any pending measure wait once the view is detached.
        subscriptions.clear();
    }
}
