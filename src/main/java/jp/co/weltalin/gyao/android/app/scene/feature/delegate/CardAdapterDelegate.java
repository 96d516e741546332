/*
 * Renders the three card sizes of the feature list. It claims the small, middle and large card
 * view types, builds one Card view for each new holder, and binds each catalog item into it with a
 * shared Volley ImageLoader. A caller first asks canHandleViewTypeOf to pick this delegate. It
 * then calls onCreateViewHolder for each new row and onBindViewHolder every time an item is shown
 * in that row.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.Card;
import jp.co.weltalin.gyao.android.app.view.Card_;

import unnamed.CardViewHolder;

public class CardAdapterDelegate extends FeatureAdapterDelegate {
    /**
     * Set once in the constructor and passed to every bind call, so all cards load their images
     * through this one loader.
     */
    private final ImageLoader imageLoader;

    public CardAdapterDelegate(final ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean canHandleViewTypeOf(final int viewType) {
        // All three sizes map to this delegate, so they share one holder class and one view class.
        // It matches only when the view type is the ordinal of a CatalogItem.Type constant.
        return viewType == CatalogItem.Type.SMALL_CARD.ordinal()
                || viewType == CatalogItem.Type.MIDDLE_CARD.ordinal()
                || viewType == CatalogItem.Type.LARGE_CARD.ordinal();
    }

    @Override
    public FeatureAdapter$FeatureViewHolder onCreateViewHolder(final Context context, final ViewGroup parent) {
        final Card card = Card_.build(context);
        return new CardViewHolder(card);
    }

    /**
     * The holder must be one returned by onCreateViewHolder above; any other holder type makes the
     * cast throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final CatalogItem catalogItem) {
        ((CardViewHolder) holder).bind(catalogItem, imageLoader);
    }
}
