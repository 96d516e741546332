/*
 * Keeps at most one pending Volley image request per card. loadImage cancels the previous request
 * before it starts another, and resetCard cancels the request and clears the card before reuse, so
 * a response for an earlier URL is not delivered to a reused card. Results arrive through this
 * holder's ImageListener callbacks.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import androidx.leanback.widget.Presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvImageCardView;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;

// Holds a card of the TV browse rows and the image it shows. Besides an image URL the source may
// be "info" or "delete", which show the notice and delete icons.
public final class TvImageCardViewHolder extends Presenter.ViewHolder implements ImageLoader.ImageListener {
    public static final String INFO_IMAGE = "info";
    public static final String DELETE_IMAGE = "delete";

    private final TvImageCardView cardView;
    private String imageUrl;
    /**
     * The pending request from loadImage. It is null when there is none and once the request is
     * cancelled.
     */
    private ImageLoader.ImageContainer imageContainer;

    public TvImageCardViewHolder(TvImageCardView cardView) {
        super(cardView);
        this.cardView = cardView;
    }

    public static TvImageCardView getCardView(TvImageCardViewHolder holder) {
        return holder.cardView;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // Clears what an earlier bind left on the card.
    public void resetCard() {
        cancelImageLoad();
        // The URL is cleared along with the request, so getImageUrl reports no source until
        // setImageUrl is called again.
        imageUrl = null;
        cardView.setMainImage(null, false);
        cardView.setTitleText("");
        if (cardView.getDuration() != null) {
            cardView.getDuration().setVisibility(View.GONE);
        }
    }

    // The placeholder card of an empty row.
    public void bindDummy() {
        cardView.setTitleText("");
        cardView.setMainImage(ContextCompat.getDrawable(cardView.getContext(), R.drawable.rect_placeholder), false);
    }

    public void loadImage(String url, Context context) {
        cancelImageLoad();
        // A null URL leaves whatever image is already set. Only the old request is cancelled.
        if (url == null) {
            return;
        }
        // The two keywords are checked first, so "info" and "delete" never reach the ImageLoader.
        if (INFO_IMAGE.equals(url)) {
            cardView.setMainImage(ContextCompat.getDrawable(context, R.drawable.ic_info_normal), false);
        } else if (DELETE_IMAGE.equals(url)) {
            cardView.setMainImage(ContextCompat.getDrawable(context, R.drawable.ic_delete), false);
        } else {
            // A new ImageLoader is built on each call over the shared queue and image cache. get
            // may answer before it returns, calling onResponse with isImmediate true.
            ImageLoader imageLoader = new ImageLoader(
                    VolleyQueueManager_.getInstance_(context).getQueue(), ImageCache_.getInstance_(context));
            imageContainer = imageLoader.get(url, this);
        }
    }

    public void cancelImageLoad() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // For an uncached URL, Volley first answers right away with a null bitmap, and skipping it
        // keeps the current image. A cached bitmap arrives with isImmediate true and is set with
        // false. A bitmap that comes later from the network is set with true.
        if (response.getBitmap() != null) {
            cardView.setMainImage(new BitmapDrawable(cardView.getResources(), response.getBitmap()), !isImmediate);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any load error shows the same placeholder as an empty row's dummy card.
        cardView.setMainImage(ContextCompat.getDrawable(cardView.getContext(), R.drawable.rect_placeholder), false);
    }
}
