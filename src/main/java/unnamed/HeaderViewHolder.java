/*
 * Binds a catalog item to a feature section's header view. The item is stored in the inherited
 * item field, and its title and sub text are passed to the view.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.HeaderView;

// Holds the header of a feature section.
public final class HeaderViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final HeaderView headerView;

    public HeaderViewHolder(HeaderView headerView) {
        super(headerView);
        this.headerView = headerView;
    }

    public void bind(CatalogItem catalogItem) {
        item = catalogItem;
        headerView.bind(catalogItem.getTitle(), catalogItem.getSubText());
    }
}
