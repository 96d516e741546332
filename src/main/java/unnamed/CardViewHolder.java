/*
 * View holder around a Card with two ways to bind. A catalog item is stored in the inherited item
 * field and drawn. A schedule item is only drawn, and its list position is kept for getIndex.
 */
package unnamed;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureAdapter$FeatureViewHolder;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.android.app.view.Card;
import jp.co.weltalin.gyao.foundation.value.Schedule;

// Holds a Card: a feature catalog item, or a schedule item together with its index in the list.
public final class CardViewHolder extends FeatureAdapter$FeatureViewHolder {
    private final Card card;
    /**
     * Stays zero until a schedule item is bound; binding a catalog item leaves it unchanged.
     */
    private int index;

    public CardViewHolder(Card card) {
        super(card);
        this.card = card;
    }

    public void bind(CatalogItem catalogItem, ImageLoader imageLoader) {
        item = catalogItem;
        card.bind(catalogItem, imageLoader);
    }

    public void bind(int index, Schedule.Item scheduleItem, ImageLoader imageLoader) {
        this.index = index;
        card.bind(scheduleItem, imageLoader);
    }

    public View getClickTarget() {
        return card;
    }

    public int getIndex() {
        return index;
    }
}
