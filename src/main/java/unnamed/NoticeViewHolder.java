/*
 * A feature view holder around a Notice view. bind stores the catalog item in the inherited item
 * field, then shows only the item's title on the notice.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.Notice;

// Holds a notice line of a feature page.
public final class NoticeViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final Notice notice;

    public NoticeViewHolder(Notice notice) {
        super(notice);
        this.notice = notice;
    }

    public void bind(CatalogItem catalogItem) {
        item = catalogItem;
        // If catalogItem is null, it has already been stored in item by the time this call throws.
        notice.bind(catalogItem.getTitle());
    }
}
