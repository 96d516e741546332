/*
 * Feeds a RecyclerView with Video rows built from VideoView and turns taps into a stream of the
 * tapped video. After injection, the shared ImageLoader is created over the Volley queue and the
 * image cache, and it is passed to every bind. The click subscriptions of all holders gather in
 * one container, which onDestroyView clears.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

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

import unnamed.VideoViewHolder3;

@EBean
public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder3> {
    @RootContext Context context;
    @Bean VolleyQueueManager volleyQueueManager;
    @Bean ImageCache imageCache;

    private ImageLoader imageLoader;
    /**
     * Emits taps only to current subscribers; none are buffered.
     */
    private PublishSubject<Video> selectionSubject = PublishSubject.create();
    private List<Video> videos = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public Observable<Video> selected() {
        return selectionSubject.asObservable();
    }

    public void setList(List<Video> list) {
        // The list is held by reference without a null check. A null list yields zero items
        // through getItemCount.
        this.videos = list;
        notifyDataSetChanged();
    }

    @AfterInject
    void initImageLoader() {
        imageLoader = new ImageLoader(volleyQueueManager.getQueue(), imageCache);
    }

    @Override
    public VideoViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoView videoView = VideoView_.build(context);
        VideoViewHolder3 holder = new VideoViewHolder3(videoView);

        // Subscribed once per created holder. A reused holder keeps its subscription and reports
        // whichever video it holds at tap time.
        subscriptions.add(RxView.clicks(holder.getView()).subscribe(x -> onItemClicked(holder, x)));

        return holder;
    }

    private void onItemClicked(VideoViewHolder3 holder, Void x) {
        selectionSubject.onNext(holder.getVideo());
        // Refreshes every row after a tap. For example, with 8 items it refreshes positions 0
        // through 7.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(VideoViewHolder3 holder, int position) {
        Video video = videos.get(position);
        holder.bind(video, imageLoader);
    }

    @Override
    public int getItemCount() {
        // Null-safe count, so a null list from setList shows as empty.
        return videos == null ? 0 : videos.size();
    }

    /**
     * Unsubscribes every holder's click stream. The container stays usable afterwards.
     */
    public void onDestroyView() {
        subscriptions.clear();
    }
}
