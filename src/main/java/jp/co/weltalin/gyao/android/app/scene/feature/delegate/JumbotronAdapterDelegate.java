/*
 * Renders the jumbotron row of the feature list. It claims only the JUMBOTRON view type, builds a
 * JumbotronView for each new holder, and binds each catalog item into it using the ImageLoader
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
import jp.co.weltalin.gyao.android.app.view.JumbotronView;
import jp.co.weltalin.gyao.android.app.view.JumbotronView_;

import unnamed.JumbotronViewHolder;

public class JumbotronAdapterDelegate extends FeatureAdapterDelegate {
    /**
     * Set once in the constructor and handed to every bind call for this row type.
     */
    private final ImageLoader imageLoader;

    public JumbotronAdapterDelegate(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.JUMBOTRON.
        return viewType == CatalogItem.Type.JUMBOTRON.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final JumbotronView jumbotronView = JumbotronView_.build(context);
        return new JumbotronViewHolder(jumbotronView);
    }

    /**
     * The holder must be a JumbotronViewHolder made by onCreateViewHolder; otherwise the cast
     * throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((JumbotronViewHolder) holder).bind(catalogItem, imageLoader);
    }
}
