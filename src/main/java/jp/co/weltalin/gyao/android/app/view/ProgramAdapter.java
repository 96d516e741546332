/*
 * Feeds a RecyclerView with Program rows, building a ProgramView for each holder and turning taps
 * into a stream of selected programs. The injected context, Volley queue, image cache and
 * application are set before initImageLoader runs, so the shared ImageLoader exists before any
 * bind. Each created holder subscribes to its own clicks, and all those subscriptions collect in
 * one CompositeSubscription that onDestroyView clears. A tap emits the holder's program and then
 * asks every row to rebind.
 */
package jp.co.weltalin.gyao.android.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.value.Program;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ProgramViewHolder;

@EBean
public class ProgramAdapter extends RecyclerView.Adapter<ProgramViewHolder> {
    @RootContext Context context;
    @Bean VolleyQueueManager volleyQueueManager;
    @Bean ImageCache imageCache;
    @App GyaoApplication app;

    private ImageLoader imageLoader;
    /**
     * Publish subject: subscribers only see taps that happen after they subscribe, and nothing is
     * buffered.
     */
    private PublishSubject<Program> selectionSubject = PublishSubject.create();
    private List<Program> programs = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public Observable<Program> selected() {
        return selectionSubject.asObservable();
    }

    public void setList(List<Program> list) {
        // A null list is ignored and the previous rows stay. Any other list is held by reference,
        // not copied, and every row is redrawn.
        if (list != null) {
            this.programs = list;
            notifyDataSetChanged();
        }
    }

    @AfterInject
    void initImageLoader() {
        imageLoader = new ImageLoader(volleyQueueManager.getQueue(), imageCache);
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramView programView = ProgramView_.build(context);
        ProgramViewHolder holder = new ProgramViewHolder(programView);

        // The click subscription is made once per created holder, not once per bind. Holders are
        // reused across positions, so the holder reads its current program at tap time.
        subscriptions.add(RxView.clicks(holder.itemView).subscribe(x -> onItemClicked(holder, x)));

        return holder;
    }

    private void onItemClicked(ProgramViewHolder holder, Void x) {
        selectionSubject.onNext(holder.getProgram());
        // Rebinds every row after a tap. For example, with 5 items this refreshes positions 0 to
        // 4.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        Program program = programs.get(position);
        // The membership flag is read from the user on each bind, so a change shows up on the next
        // rebind.
        holder.bind(program, GyaoApplication_.getUser(app).premiumGyaoMembership(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Call this when the host view is torn down. clear unsubscribes every click stream but leaves
     * the container usable for later holders.
     */
    public void onDestroyView() {
        subscriptions.clear();
    }
}
