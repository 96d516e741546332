/*
 * Leanback row header that also carries a subcategory URL string, fixed at construction, alongside
 * the id, name and description it passes to HeaderItem.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import androidx.leanback.widget.HeaderItem;

public class TvHeaderItem extends HeaderItem {
    private final String subcategoryUrl;

    public TvHeaderItem(long id, String name, String description, String subcategoryUrl) {
        super(id, name);
        setDescription(description);
        this.subcategoryUrl = subcategoryUrl;
    }

    public final String getSubcategoryUrl() {
        return subcategoryUrl;
    }
}
