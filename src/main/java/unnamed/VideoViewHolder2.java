/*
 * Leanback card holder for search results: setVideo records the card's video, loadImage starts a
 * Volley request whose callbacks put the bitmap on the card, and unbind cancels any pending
 * request and clears the image and video. The holder is its own ImageListener, so the expected
 * order is setVideo and loadImage, then unbind before the card is reused.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchPresenter;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;
import jp.co.weltalin.gyao.foundation.value.Video;

// Holds a search result card: its video, and the image loaded into it, which is dropped on unbind.
public final class VideoViewHolder2 extends Presenter.ViewHolder implements ImageLoader.ImageListener {
    private final TvSearchPresenter presenter;
    private final ImageCardView cardView;
    private Video video;
    private ImageLoader.ImageContainer imageContainer;
    /**
     * Starts as a 1×1 ARGB bitmap so the field is never null before a response arrives; onResponse
     * replaces it with each non-null bitmap it gets.
     */
    public Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    public VideoViewHolder2(TvSearchPresenter presenter, ImageCardView cardView) {
        super(cardView);
        this.presenter = presenter;
        this.cardView = cardView;
    }

    public static ImageCardView getCardView(VideoViewHolder2 holder) {
        return holder.cardView;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * A new ImageLoader is built on every call over the request queue and image cache singletons
     * of the presenter's root context; the returned container is kept so unbind can cancel it.
     */
    public void loadImage(String url) {
        ImageLoader imageLoader = new ImageLoader(
                VolleyQueueManager_.getInstance_(presenter.rootContext).getQueue(),
                ImageCache_.getInstance_(presenter.rootContext));
        imageContainer = imageLoader.get(url, this);
    }

    /**
     * Clearing the container and the main image lets the card be rebound to another video without
     * showing the old picture.
     */
    public void unbind() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        cardView.setMainImage(null);
        video = null;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley first calls back immediately with a null bitmap when the image is not cached;
        // that case leaves the card's current image as it is.
        if (response.getBitmap() != null) {
            image = response.getBitmap();
            cardView.setMainImage(new BitmapDrawable(cardView.getResources(), image));
        }
    }

    /**
     * An error leaves whatever image the card already shows.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
