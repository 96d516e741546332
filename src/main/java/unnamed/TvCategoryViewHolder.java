/*
 * bind stores the position before handing the title to the cell, so getItemPosition returns the
 * position of the latest bind, or 0 before any bind. getItem is a static accessor to the cell
 * view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.tvcategory.TvCategoryItem;

// Holds a TV category cell and the position it was bound at.
public final class TvCategoryViewHolder extends RecyclerView.ViewHolder {
    private final TvCategoryItem item;
    private int itemPosition;

    public TvCategoryViewHolder(TvCategoryItem item) {
        super(item);
        this.item = item;
    }

    public static TvCategoryItem getItem(TvCategoryViewHolder holder) {
        return holder.item;
    }

    public void bind(int position, String title) {
        itemPosition = position;
        item.bind(title);
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
