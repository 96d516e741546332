/*
 * Keeps the bound relation item and passes it, with the image loader, to its relation view, so the
 * item can be read back later through getItem.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.scene.player.RelationView;
import jp.co.weltalin.gyao.foundation.value.Relation;

// Holds one relation item row of the old player list.
public final class RelationViewHolder extends RecyclerView.ViewHolder {
    public final RelationView view;
    private Relation.Item item;

    public RelationViewHolder(RelationView view) {
        super(view);
        this.view = view;
    }

    public void bind(Relation.Item item, ImageLoader imageLoader) {
        this.item = item;
        view.bind(item, imageLoader);
    }

    public Relation.Item getItem() {
        // Null before the first bind.
        return item;
    }
}
