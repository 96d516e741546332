/*
 * Renders list rows of the feature list. It claims only the LIST view type, wraps a VideoView in a
 * ListViewHolder, and binds each catalog item with the stored ImageLoader. It shares its view
 * class with the link delegate but keeps its own holder class.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.VideoView;
import jp.co.weltalin.gyao.android.app.view.VideoView_;

import unnamed.ListViewHolder;

public class ListAdapterDelegate extends FeatureAdapterDelegate {
    /**
     * Supplied at construction and passed unchanged to each bind.
     */
    private final ImageLoader imageLoader;

    public ListAdapterDelegate(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.LIST.
        return viewType == CatalogItem.Type.LIST.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final VideoView videoView = VideoView_.build(context);
        return new ListViewHolder(videoView);
    }

    /**
     * Only a ListViewHolder from onCreateViewHolder may be passed; any other holder type throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((ListViewHolder) holder).bind(catalogItem, imageLoader);
    }
}
