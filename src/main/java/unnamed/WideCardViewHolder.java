/*
 * RecyclerView holder for the schedule list's leading WideCard; bind records the item's index and
 * lets the card draw the schedule item, and getClickTarget exposes the whole card so a click
 * listener can report getIndex.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import jp.co.weltalin.gyao.android.app.view.WideCard;
import jp.co.weltalin.gyao.foundation.value.Schedule;

// Holds the wide card that leads a schedule list, with the index of its item.
public final class WideCardViewHolder extends RecyclerView.ViewHolder {
    private final WideCard card;
    private int index;

    public WideCardViewHolder(WideCard card) {
        super(card);
        this.card = card;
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
