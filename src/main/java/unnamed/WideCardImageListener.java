/*
 * Volley ImageListener bound to one WideCard and a drawable resource id; each callback sets the
 * card's thumbnail and nothing else.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.view.WideCard;

// Puts a wide card's loaded image in its thumbnail; the placeholder shows while loading and after
// an error.
public final class WideCardImageListener implements ImageLoader.ImageListener {
    private final WideCard card;
    private final int placeholderResId;

    public WideCardImageListener(WideCard card, int placeholderResId) {
        this.card = card;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley's immediate callback carries a null bitmap while the request is still loading, so
        // the placeholder fills the thumbnail until the real response arrives.
        if (response.getBitmap() != null) {
            card.thumbnail.setImageBitmap(response.getBitmap());
        } else {
            card.thumbnail.setImageResource(placeholderResId);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        card.thumbnail.setImageResource(placeholderResId);
    }
}
