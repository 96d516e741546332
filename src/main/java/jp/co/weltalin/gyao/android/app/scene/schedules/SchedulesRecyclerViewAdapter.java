/*
 * Shows one section's schedule items as cards. The item at position 0 uses a wide card layout and
 * every other item uses a regular card. Each view holder gets a click subscription that pushes the
 * holder's index onto selected(), and these subscriptions are collected so onDestroyView can end
 * them together. Images load through an ImageLoader built from the injected Volley queue and image
 * cache once injection has finished.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.view.Card;
import jp.co.weltalin.gyao.android.app.view.Card_;
import jp.co.weltalin.gyao.android.app.view.WideCard;
import jp.co.weltalin.gyao.android.app.view.WideCard_;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.value.Schedule;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.CardViewHolder;
import unnamed.ItemViewType;
import unnamed.WideCardViewHolder;

@EBean
public class SchedulesRecyclerViewAdapter extends RecyclerView.Adapter {
    @Bean
    ImageCache imageCache;
    @Bean
    VolleyQueueManager queueManager;
    @RootContext
    Context activityContext;

    /**
     * Starts empty so getItemCount is 0 until a non-empty list is set.
     */
    private List<Schedule.Item> items = new ArrayList<>();
    private ImageLoader imageLoader;
    private PublishSubject<Integer> selectedSubject = PublishSubject.create();
    /**
     * Gathers one click subscription for each view holder created, until onDestroyView clears
     * them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public Observable<Integer> selected() {
        return selectedSubject.asObservable();
    }

    public void setList(List<Schedule.Item> list) {
        // Null or empty lists are ignored, so the adapter keeps showing its previous items.
        if (list == null || list.size() == 0)
            return;
        items = list;
        notifyDataSetChanged();
    }

    @AfterInject
    void initImageLoader() {
        // Needs queueManager and imageCache to be set already; the generated subclass calls it at
        // the end of injectDependencies.
        imageLoader = new ImageLoader(queueManager.getQueue(), imageCache);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so only the holder for position 0 is built as
        // a wide card.
        if (viewType == ItemViewType.WIDE.ordinal()) {
            WideCard card = WideCard_.build(activityContext);
            WideCardViewHolder wideViewHolder = new WideCardViewHolder(card);
            // 以下にクリックに反応するViewを追加していく
            subscriptions.add(RxView.clicks(wideViewHolder.getClickTarget())
                    .subscribe(ignored -> emitWideSelected(wideViewHolder, ignored)));
            // The click handler reads the index when the click happens, so it reflects whatever
            // the holder holds at that moment.
            return wideViewHolder;
        }
        Card card = Card_.build(activityContext);
        CardViewHolder cardViewHolder = new CardViewHolder(card);
        // 以下にクリックに反応するViewを追加していく
        subscriptions.add(RxView.clicks(cardViewHolder.getClickTarget())
                .subscribe(ignored -> emitCardSelected(cardViewHolder, ignored)));
        // The click handler reads the index when the click happens, so it reflects the holder's
        // latest bind.
        return cardViewHolder;
    }

    private void emitWideSelected(WideCardViewHolder holder, Void ignored) {
        selectedSubject.onNext(holder.getIndex());
    }

    private void emitCardSelected(CardViewHolder holder, Void ignored) {
        selectedSubject.onNext(holder.getIndex());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to the holder class that onCreateViewHolder built for this view type.
        if (holder.getItemViewType() == ItemViewType.WIDE.ordinal()) {
            WideCardViewHolder wideViewHolder = (WideCardViewHolder) holder;
            // Passes the adapter position to the holder along with the item, and the click
            // handlers later read an index back from the holder.
            wideViewHolder.bind(position, items.get(position), imageLoader);
        } else {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.bind(position, items.get(position), imageLoader);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: in a list of 5 items, position 0 is WIDE and positions 1 to 4 are CARD.
        if (position == 0) return ItemViewType.WIDE.ordinal();
        else {
            return ItemViewType.CARD.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onDestroyView() {
        // Ends all click subscriptions; CompositeSubscription.clear leaves the set usable for
        // holders created later.
        subscriptions.clear();
    }
}
