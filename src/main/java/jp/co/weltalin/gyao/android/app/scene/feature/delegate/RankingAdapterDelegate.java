/*
 * Renders ranking rows of the feature list. It claims only the RANKING view type, builds a
 * NumberedView for each new holder, and binds each catalog item into it using the ImageLoader
 * given at construction. Selection through canHandleViewTypeOf comes first, then holder creation,
 * then binding.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.NumberedView;
import jp.co.weltalin.gyao.android.app.view.NumberedView_;

import unnamed.RankingViewHolder;

public class RankingAdapterDelegate extends FeatureAdapterDelegate {
    /**
     * Set once in the constructor and handed to every ranking bind.
     */
    private final ImageLoader imageLoader;

    public RankingAdapterDelegate(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.RANKING.
        return viewType == CatalogItem.Type.RANKING.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final NumberedView numberedView = NumberedView_.build(context);
        return new RankingViewHolder(numberedView);
    }

    /**
     * The holder must be a RankingViewHolder from onCreateViewHolder; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((RankingViewHolder) holder).bind(catalogItem, imageLoader);
    }
}
