/*
 * Feeds a RecyclerView with Program items, each shown in a NumberedView wrapped by a
 * RankingViewHolder. setList swaps in the list and filter id; onBindViewHolder hands each holder
 * its position, program, an all-filter flag and one shared ImageLoader. Clicks on a holder are
 * turned into Program events on selectionSubject, which callers read through selected(). All click
 * subscriptions collect in one CompositeSubscription, which onDestroyView clears.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.view.NumberedView;
import jp.co.weltalin.gyao.android.app.view.NumberedView_;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.value.Program;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ItemClickHandler;
import unnamed.RankingViewHolder;

@EBean
public class RankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {
    /**
     * Resource string compared with filterId on every bind to build the isAllFilter flag.
     */
    @StringRes
    String allFilterId;

    @RootContext
    Context context;
    @Bean
    VolleyQueueManager volleyQueueManager;
    @Bean
    ImageCache imageCache;

    private ImageLoader imageLoader;
    private List<Program> programs = new ArrayList<>();
    private String filterId;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private PublishSubject<Program> selectionSubject = PublishSubject.create();

    /**
     * A null list keeps the current programs and skips the refresh, but filterId is still
     * replaced. For example, setList(null, "x") leaves the rows as they are, and they only pick up
     * "x" when they are next bound. A non-null list is stored by reference.
     */
    public void setList(List<Program> items, String filterId) {
        this.filterId = filterId;

        if (items != null) {
            this.programs = items;

            notifyDataSetChanged();
        }
    }

    public Observable<Program> selected() {
        return selectionSubject.asObservable();
    }

    /**
     * Needs volleyQueueManager and imageCache to be set first; RankingAdapter_ assigns both before
     * calling this.
     */
    @AfterInject
    void initImageLoader() {
        imageLoader = new ImageLoader(volleyQueueManager.getQueue(), imageCache);
    }

    /**
     * After completion, new subscribers to selected() receive only the completion. Every click
     * subscription is then unsubscribed.
     */
    public void onDestroyView() {
        selectionSubject.onCompleted();
        subscriptions.clear();
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NumberedView v = NumberedView_.build(context);
        RankingViewHolder holder = new RankingViewHolder(v);
        // Each created holder adds one click subscription, released only by onDestroyView.
        subscriptions.add(RxView.clicks(holder.clickableView())
                                .subscribe(ItemClickHandler.create(this, holder)));

        return holder;
    }

    private void onItemClicked(RankingViewHolder holder, Void dummy) {
        selectionSubject.onNext(holder.program());
        // Rebinds every row after a selection, e.g. positions 0 through 9 for ten programs.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        // setList must have run before the first bind, because equals is called on filterId.
        boolean isAllFilter = filterId.equals(allFilterId);

        holder.bind(position, programs.get(position), isAllFilter, imageLoader);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Static entry that forwards a click to the private handler for callers outside this class.
     */
    public static void onItemClicked(RankingAdapter adapter, RankingViewHolder holder, Void dummy) {
        adapter.onItemClicked(holder, dummy);
    }
}
