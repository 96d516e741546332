/*
 * Feature list holder for a WideCard: bind stores the catalog item in the item field inherited
 * from FeatureAdapter$FeatureViewHolder, so code working through the base type can read it, then
 * lets the card draw it.
 */
package unnamed;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.WideCard;

// Holds the wide card of a feature catalog item.
public final class WideViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final WideCard wideCard;

    public WideViewHolder(WideCard wideCard) {
        super(wideCard);
        this.wideCard = wideCard;
    }

    public void bind(CatalogItem catalogItem, ImageLoader imageLoader) {
        item = catalogItem;
        wideCard.bind(catalogItem, imageLoader);
    }
}
