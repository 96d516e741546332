/*
 * Maps CatalogItem types to the delegates that create and bind their views. initDelegates builds
 * the fixed delegate sequence once, after injection, and the delegates that take images share one
 * ImageLoader. The view type is the ordinal of the item's type, and findDelegate returns the first
 * delegate in the sequence that reports it can handle that value. That search runs on each create
 * and each bind.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.feature.delegate.CardAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.FeatureAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.HeaderAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.JumbotronAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.LinkAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.ListAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.NoticeAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.RankingAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.TextAdapterDelegate;
import jp.co.weltalin.gyao.android.app.scene.feature.delegate.WideAdapterDelegate;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;

@EBean
public class FeatureAdapterDelegateManager {

    @RootContext Context context;
    @Bean VolleyQueueManager queueManager;
    @Bean ImageCache imageCache;

    /**
     * A cold Observable over a fixed list, so each filter in findDelegate goes through it again
     * from the start.
     */
    private Observable<FeatureAdapterDelegate> delegates;

    @AfterInject
    void initDelegates() {
        // One loader, using the shared queue and cache, is passed to every delegate that loads
        // images.
        ImageLoader imageLoader = new ImageLoader(queueManager.getQueue(), imageCache);
        // The order matters: when several delegates accept the same type, the earlier one is used.
        delegates = Observable.from(Arrays.asList(
                new HeaderAdapterDelegate(),
                new JumbotronAdapterDelegate(imageLoader),
                new NoticeAdapterDelegate(),
                new LinkAdapterDelegate(imageLoader),
                new ListAdapterDelegate(imageLoader),
                new RankingAdapterDelegate(imageLoader),
                new TextAdapterDelegate(),
                new WideAdapterDelegate(imageLoader),
                new CardAdapterDelegate(imageLoader)
        ));
    }

    public int getItemViewType(List<CatalogItem> items, int position) {
        CatalogItem item = items.get(position);
        // Because the view type is the enum ordinal, reordering the CatalogItem.Type constants
        // changes these numbers.
        return item.getType().ordinal();
    }

    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return findDelegate(viewType).onCreateViewHolder(context, parent);
    }

    public void onBindViewHolder(CatalogItem catalogItem, RecyclerView.ViewHolder viewHolder) {
        FeatureAdapterDelegate delegate = findDelegate(catalogItem.getType().ordinal());
        delegate.onBindViewHolder(viewHolder, catalogItem);
    }

    private FeatureAdapterDelegate findDelegate(final int viewType) {
        // toBlocking().first() throws NoSuchElementException if no delegate accepts the type.
        return delegates.filter(delegate -> canHandleType(viewType, delegate)).toBlocking().first();
    }

    private static Boolean canHandleType(final int viewType, final FeatureAdapterDelegate delegate) {
        return delegate.canHandleViewTypeOf(viewType);
    }
}
