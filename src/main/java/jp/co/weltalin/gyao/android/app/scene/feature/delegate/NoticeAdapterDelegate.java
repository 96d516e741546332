/*
 * Handles notice rows of the feature list. It claims only the NOTICE view type, builds a Notice
 * view for each holder, and binds a catalog item into it with no image loader. The @EBean
 * annotation lets instances come from NoticeAdapterDelegate_.getInstance_.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.Notice;
import jp.co.weltalin.gyao.android.app.view.Notice_;

import org.androidannotations.annotations.EBean;

import unnamed.NoticeViewHolder;

@EBean
public class NoticeAdapterDelegate extends FeatureAdapterDelegate {
    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // Matches only when the view type equals the ordinal of CatalogItem.Type.NOTICE.
        return viewType == CatalogItem.Type.NOTICE.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final Notice notice = Notice_.build(context);
        return new NoticeViewHolder(notice);
    }

    /**
     * Expects a NoticeViewHolder from onCreateViewHolder; any other holder throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((NoticeViewHolder) holder).bind(catalogItem);
    }
}
