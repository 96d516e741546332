/*
 * Handles plain text rows of the feature list. It claims only the TEXT view type, builds a TextRow
 * for each holder, and binds a catalog item into it with no image loader. The @EBean annotation
 * lets instances come from TextAdapterDelegate_.getInstance_.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.TextRow;
import jp.co.weltalin.gyao.android.app.view.TextRow_;

import org.androidannotations.annotations.EBean;

import unnamed.TextViewHolder;

@EBean
public class TextAdapterDelegate extends FeatureAdapterDelegate {
    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.TEXT.
        return viewType == CatalogItem.Type.TEXT.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final TextRow textRow = TextRow_.build(context);
        return new TextViewHolder(textRow);
    }

    /**
     * Expects a TextViewHolder from onCreateViewHolder; any other holder throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((TextViewHolder) holder).bind(catalogItem);
    }
}
