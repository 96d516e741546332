/*
 * Handles the header row of the feature list. It claims only the HEADER view type, builds a
 * HeaderView for each holder, and binds a catalog item into it without an image loader. The @EBean
 * annotation lets instances be obtained through HeaderAdapterDelegate_.getInstance_ instead of a
 * public constructor.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.HeaderView;
import jp.co.weltalin.gyao.android.app.view.HeaderView_;

import org.androidannotations.annotations.EBean;

import unnamed.HeaderViewHolder;

@EBean
public class HeaderAdapterDelegate extends FeatureAdapterDelegate {
    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.HEADER.
        return viewType == CatalogItem.Type.HEADER.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final HeaderView headerView = HeaderView_.build(context);
        return new HeaderViewHolder(headerView);
    }

    /**
     * Expects a HeaderViewHolder from onCreateViewHolder; any other holder throws
     * ClassCastException at the cast.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((HeaderViewHolder) holder).bind(catalogItem);
    }
}
