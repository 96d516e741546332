/*
 * Wraps a TextRow as a feature view holder. bind keeps the catalog item in the inherited item
 * field and shows only its title in the row.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.TextRow;

// Holds a text row of a feature page.
public final class TextViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final TextRow textRow;

    public TextViewHolder(TextRow textRow) {
        super(textRow);
        this.textRow = textRow;
    }

    public void bind(CatalogItem catalogItem) {
        item = catalogItem;
        textRow.bind(catalogItem.getTitle());
    }
}
