/*
 * Rx Action1 that passes each click to RankingAdapter.onItemClicked, with the ranking adapter and
 * row holder captured at creation. The private constructor leaves create as the only way in.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.ranking.RankingAdapter;

import rx.functions.Action1;

// Reports a tap on a ranking row.
public final class ItemClickHandler implements Action1<Void> {
    private final RankingAdapter adapter;
    private final RankingViewHolder holder;

    private ItemClickHandler(RankingAdapter adapter, RankingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static ItemClickHandler create(RankingAdapter adapter, RankingViewHolder holder) {
        return new ItemClickHandler(adapter, holder);
    }

    @Override
    public void call(Void click) {
        RankingAdapter.onItemClicked(adapter, holder, click);
    }
}
