/*
 * Rx Action1 for a menu row's click stream. Each click is passed to MenuAdapter.dispatchItemClick,
 * with the adapter and the row's holder captured at creation. Instances come only from create.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuAdapter;

import rx.functions.Action1;

// Selects the tapped drawer menu row.
public final class ItemClickAction implements Action1<Void> {
    private final MenuAdapter adapter;
    private final MenuItemViewHolder holder;

    private ItemClickAction(MenuAdapter adapter, MenuItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static ItemClickAction create(MenuAdapter adapter, MenuItemViewHolder holder) {
        return new ItemClickAction(adapter, holder);
    }

    @Override
    public void call(Void click) {
        MenuAdapter.dispatchItemClick(adapter, holder, click);
    }
}
