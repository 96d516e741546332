/*
 * Renders wide card rows of the feature list. It claims only the WIDE view type, builds a WideCard
 * for each new holder, and binds each catalog item into it with the ImageLoader given at
 * construction. The small, middle and large card sizes go to the card delegate instead.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.WideCard;
import jp.co.weltalin.gyao.android.app.view.WideCard_;

import unnamed.WideViewHolder;

public class WideAdapterDelegate extends FeatureAdapterDelegate {
    /**
     * Set once in the constructor and passed to every wide card bind.
     */
    private final ImageLoader imageLoader;

    public WideAdapterDelegate(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.WIDE.
        return viewType == CatalogItem.Type.WIDE.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final WideCard wideCard = WideCard_.build(context);
        return new WideViewHolder(wideCard);
    }

    /**
     * The holder must be a WideViewHolder from onCreateViewHolder; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((WideViewHolder) holder).bind(catalogItem, imageLoader);
    }
}
