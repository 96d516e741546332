/*
 * Feeds a RecyclerView with Category rows and reports taps as a stream. setList replaces the
 * backing list, onCreateViewHolder builds a TvCategoryItem cell and subscribes to its clicks, and
 * each click pushes the tapped Category through selected(). The click subscriptions collect in one
 * CompositeSubscription that onDestroyView clears, so the host must call it when its view goes
 * away.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.value.Category;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.TvCategoryViewHolder;

@EBean
public class TvCategoryAdaptor extends RecyclerView.Adapter<TvCategoryViewHolder> {
    @RootContext
    Context context;

    // リストのセルをタップした時に選択された値を peripheral に伝える Subject
    private PublishSubject<Category> selectSubject = PublishSubject.create();
    // リストのデータのモデル
    private List<Category> list = new ArrayList<>();

    // clicks() 用に
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public Observable<Category> selected() {
        return selectSubject.asObservable();
    }

    public void setList(List<Category> list) {
        // A null list is ignored and the old rows stay shown; otherwise the given list is held by
        // reference, not copied.
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public TvCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TvCategoryItem item = TvCategoryItem_.build(context);

        TvCategoryViewHolder viewHolder = new TvCategoryViewHolder(item);

        subscriptions.add(RxView.clicks(TvCategoryViewHolder.getItem(viewHolder))
                .subscribe(aVoid -> onItemClick(viewHolder, aVoid)));
        return viewHolder;
    }

    private void onItemClick(TvCategoryViewHolder viewHolder, Void aVoid) {
        selectSubject.onNext(list.get(viewHolder.getItemPosition()));

        // Every row is redrawn after a tap; with 5 categories this is notifyItemRangeChanged(0,
        // 5).
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(TvCategoryViewHolder holder, int position) {
        holder.bind(position, list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void onDestroyView() {
        // clear() unsubscribes the click handlers but leaves the container usable for holders
        // created later.
        subscriptions.clear();
    }
}
