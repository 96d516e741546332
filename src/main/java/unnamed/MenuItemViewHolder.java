package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuItemView;
import jp.co.weltalin.gyao.foundation.value.Menu;

// Holds a drawer menu row with its flat position and item. A section's first row shows the top
// divider; a section's last row, unless it ends the whole menu, shows the bottom divider.
public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    private final MenuItemView menuItemView;
    private int position;
    private Menu.Item item;

    public MenuItemViewHolder(MenuItemView menuItemView) {
        super(menuItemView);
        this.menuItemView = menuItemView;
    }

    public static MenuItemView menuItemView(MenuItemViewHolder holder) {
        return holder.menuItemView;
    }

    public void bind(int position, Menu.Item item, boolean firstInSection, boolean lastInSection, boolean sectionEndExceptLast) {
        this.position = position;
        this.item = item;
        menuItemView.bind(item, firstInSection && position != 0, sectionEndExceptLast, false);
    }

    public int boundPosition() {
        return position;
    }

    public Menu.Item boundItem() {
        return item;
    }
}
