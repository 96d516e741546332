/*
 * One pager page: a RecyclerView on a 12-span grid whose per-item span comes from FeatureAdapter.
 * bind sets the category, pipes each emitted list into the adapter, installs the layout manager
 * and adapter, and restores earlier scroll state if given. On detach the page emits its layout
 * manager state once through stateObservable, completes it, and releases the adapter and its
 * subscriptions. A configuration change rebuilds the layout manager while keeping its state.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 特集画面の一つのタブ画面に相当
 */
@EViewGroup(R.layout.page_feature)
public class FeaturePage extends RelativeLayout {
    @Bean public FeatureAdapter adapter;
    @ViewById RecyclerView recyclerView;
    @App public GyaoApplication application;
    /**
     * Completed on the first detach, so each page reports its state only once.
     */
    private PublishSubject stateSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    public Context context;

    public FeatureAdapter getFeatureAdapter(){
       return adapter;
    }

    FeaturePage(Context context) {
        super(context);
        this.context = context;
    }

    // 画面から外れた時のRecyclerViewの状態を流す
    Observable stateObservable(){
        return stateSubject.asObservable();
    }

    public void bind(final Observable<List> observable, final String categoryId, Parcelable state){
        adapter.setCategoryId(categoryId);
        // Tracked so onDetachedFromWindow can unsubscribe it.
        subscriptions.add(observable.subscribe(adapter::setList));
        configureLayoutManager();
        recyclerView.setAdapter(adapter);
        // Null the first time a position is shown.
        if(state != null){
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    private void configureLayoutManager(){
        // Twelve spans per row: items spanning 4 fit three to a row, items spanning 6 two.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // State is taken before the adapter and subscriptions are released.
        stateSubject.onNext(recyclerView.getLayoutManager().onSaveInstanceState());
        stateSubject.onCompleted();
        adapter.onDestroyView();
        subscriptions.clear();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // State is read from the old manager before configureLayoutManager replaces it; otherwise
        // the scroll position would be lost.
        RecyclerView.LayoutManager oldManager = recyclerView.getLayoutManager();
        Parcelable state = oldManager != null ? oldManager.onSaveInstanceState() : null;
        configureLayoutManager();
        if(state != null){
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }
}
