/*
 * Shows a list of Video items in a RecyclerView and turns taps into either a selection event or a
 * change to a set of delete marks. Each holder gets its click and long-press handlers when it is
 * created. In normal mode a tap emits the holder's t() value through selected(). In edit mode a
 * tap adds or removes that value in deleteList and redraws the row, and onBindViewHolder reads
 * deleteList to mark rows. The owner must call onDestroyView to drop the click subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.view.VideoView;
import jp.co.weltalin.gyao.android.app.view.VideoView_;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.HistoryViewHolder;

@EBean
public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    @RootContext Context context;
    @Bean VolleyQueueManager queueManager;
    @Bean ImageCache imageCache;

    private ImageLoader imageLoader;
    /**
     * A PublishSubject, so a subscriber only receives taps made after it subscribed.
     */
    private PublishSubject<Integer> selectedSubject = PublishSubject.create();
    /**
     * Holds row positions in the current list, not videos; setList does not clear it, so callers
     * reset it with initDeleteList before giving a new list.
     */
    public List<Integer> deleteList = new ArrayList<Integer>();

    /**
     * Raw list: setList accepts any List, and onBindViewHolder casts each element to Video.
     */
    private List list = new ArrayList<Video>();
    /**
     * Holds a Boolean; every reader casts get() to Boolean.
     */
    public ObservableProperty isEditMode = new ObservableProperty(false);

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public Observable<Integer> selected() {
        return selectedSubject.asObservable();
    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void initDeleteList() {
        // A new list replaces the old one instead of clearing it, and nothing is redrawn here, so
        // callers that need the marks removed on screen must notify the adapter themselves.
        this.deleteList = new ArrayList<Integer>();
        this.isEditMode.set(false);
    }

    @AfterInject
    void initImageLoader() {
        // The loader needs the injected queue manager and image cache, so it is built after
        // injection rather than at field initialisation.
        imageLoader = new ImageLoader(queueManager.getQueue(), imageCache);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoView itemView = VideoView_.build(context);

        HistoryViewHolder holder = new HistoryViewHolder(itemView);
        // The click subscription is kept in subscriptions so onDestroyView can end it; the
        // handlers read holder.t() at click time, so a reused holder reports its current row.
        subscriptions.add(RxView.clicks(holder.videoView).subscribe(v -> handleItemClick(holder, v)));
        holder.videoView.setOnLongClickListener(view -> handleItemLongClick(holder, view));

        return holder;
    }
    private void handleItemClick(HistoryViewHolder holder, Void v) {
        if ((Boolean)isEditMode.get()) {
            toggleDeleteSelection(holder.t());
        } else {
            selectedSubject.onNext(holder.t());
        }
    }
    // A long press selects the item and toggles edit mode; leaving edit mode clears the selection.
    private boolean handleItemLongClick(HistoryViewHolder holder, View v) {
        // The item is toggled before the mode flips. Example: not in edit mode, long-press on row
        // 3 gives deleteList [3] and edit mode on; a later long-press on row 5 gives [3, 5], then
        // edit mode turns off, the list is cleared and every row is redrawn.
        toggleDeleteSelection(holder.t());

        isEditMode.set(!(Boolean)isEditMode.get());
        if (!(Boolean)isEditMode.get()) {
            deleteList.clear();
            notifyItemRangeChanged(0, getItemCount());
        }
        return true;
    }
    private List<Integer> toggleDeleteSelection(Integer position) {
        List<Integer> deleteList = this.deleteList;
        if (deleteList.contains(position)) {
            // position is an Integer object, so this calls remove(Object) and removes the value,
            // not the element at that index.
            deleteList.remove(position);
        } else {
            deleteList.add(position);
        }
        // Makes onBindViewHolder run again for that row so it shows the new mark.
        notifyItemChanged(position);
        return deleteList;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        boolean isDelete = deleteList.contains(position);
        holder.bind(position, (Video) list.get(position), imageLoader, isDelete);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (list == null) ? 0 : list.size();
    }

    public void onDestroyView() {
        subscriptions.clear();
    }
}
