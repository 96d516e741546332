/*
 * A RecyclerView holder that keeps its premium promotion view and passes each bind straight to it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.player.PremiumPromotionView;
import jp.co.weltalin.gyao.foundation.value.Image;

// Holds the premium promotion row of the old player list.
public final class PremiumPromotionViewHolder extends RecyclerView.ViewHolder {
    public final PremiumPromotionView view;

    public PremiumPromotionViewHolder(PremiumPromotionView view) {
        super(view);
        this.view = view;
    }

    /**
     * The holder stores nothing here, so a recycled row relies only on the view's bind to replace
     * what it showed before.
     */
    public void bind(List<Image> images, boolean isFavorite, ImageLoader imageLoader) {
        view.bind(images, isFavorite, imageLoader);
    }
}
