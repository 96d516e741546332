/*
 * Shows a wide card for a catalog item or a schedule item: title, subtitle, premium badge,
 * background colour, and a thumbnail loaded after measurement. Both bind overloads reduce to the
 * general bind, which resets the card and arms a one-shot measure listener. loadThumbnail then
 * picks an image for the measured size and requests it through a WideCardImageListener, which is
 * given this card and the placeholder. The measure subscription and the last request handle are
 * state shared by bind, loadThumbnail and onDetachedFromWindow.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Schedule;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.subscriptions.CompositeSubscription;

import unnamed.WideCardImageListener;

@EViewGroup(R.layout.view_wide_card)
public class WideCard extends LinearLayout {
    /**
     * These four views are public, so code outside the card can reach them directly.
     */
    @ViewById public View background;
    @ViewById public ThumbnailView thumbnail;
    @ViewById public TextView title;
    @ViewById public TextView subtitle;
    @ViewById ImageView premiumBadge;
    @App GyaoApplication app;


    /**
     * The last image request, kept so the next load can cancel it.
     */
    private ImageLoader.ImageContainer imageContainer;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    WideCard(Context context) {
        super(context);
    }

    public void bind(CatalogItem item, ImageLoader imageLoader) {
        this.bind(
            item.getTitle(),
            item.getSubText(),
            item.getImageList(),
            imageLoader,
            item.hasPremiumLabel()
        );
    }

    /**
     * Schedule items use their membership-required flag as the premium flag.
     */
    public void bind(Schedule.Item item, ImageLoader imageLoader) {
        this.bind(
            item.getTitle(),
            item.getSubText(),
            item.getImageList(),
            imageLoader,
            item.premiumGyaoMembershipRequired()
        );
    }

    public void bind(String title, String subtitle, List<Image> images, ImageLoader imageLoader, boolean premium) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
        // The background is set on every bind, so a reused card loses any colour set on it
        // earlier.
        this.background.setBackgroundColor(
            ContextCompat.getColor(getContext(), R.color.wide_card_background)
        );
        this.premiumBadge.setVisibility(premium ? VISIBLE : GONE);
        // Clears the previous image, so a reused card doesn't show it while waiting.
        this.thumbnail.setImageDrawable(null);
        // Waits for one measure event because the image choice depends on the measured size. The
        // subscription is kept until the next bind or detach.
        subscriptions.clear();
        subscriptions.add(rx.subscriptions.Subscriptions.create(thumbnail.onMeasureCompleted()
            .take(1)
            .subscribe(x -> loadThumbnail(images, imageLoader, x))::dispose));
    }

    // Picks the image that best fits the measured thumbnail and loads it, cancelling any pending request.
    private void loadThumbnail(List<Image> images, ImageLoader imageLoader, Object x) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
        Image image = Image.suitableImage(getContext(), images, thumbnail.getMeasuredWidth(), thumbnail.getMeasuredHeight());
        // Wide images get the rectangular placeholder and others the square one.
        int resId = (Image.isWide(image) ? R.drawable.rect_placeholder : R.drawable.square_placeholder);
        // The custom listener receives the whole card, not only the thumbnail, together with the
        // placeholder id. The returned container is kept so the request can be cancelled.
        imageContainer = imageLoader.get(
            image.getUrl(),
            new WideCardImageListener(this, resId)
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes a pending measure wait, so a detached card starts no load.
        subscriptions.clear();
    }
}
