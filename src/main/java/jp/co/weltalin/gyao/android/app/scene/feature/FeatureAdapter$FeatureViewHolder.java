/*
 * Base view holder for the feature list, keeping its root view for click handling and the
 * CatalogItem it currently shows.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import jp.co.weltalin.gyao.android.app.value.CatalogItem;

public abstract class FeatureAdapter$FeatureViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public CatalogItem item;

    public FeatureAdapter$FeatureViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /**
     * Returns whatever was last assigned to item, which is null until it is set.
     */
    public CatalogItem getItem() {
        return item;
    }
}
