/*
 * Defines the contract for a feature-list row delegate: report whether it owns a view type, create
 * a holder for that type, and bind a CatalogItem into a holder it created.
 */
package jp.co.weltalin.gyao.android.app.scene.feature.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter;
import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;

public abstract class FeatureAdapterDelegate {
    /**
     * Each subclass in this package answers by comparing against CatalogItem.Type ordinals.
     */
    public abstract boolean canHandleViewTypeOf(int viewType);

    public abstract FeatureAdapter$FeatureViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    /**
     * The holder passed in is expected to come from this delegate's own onCreateViewHolder.
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, CatalogItem catalogItem);
}
