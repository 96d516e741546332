/*
 * Fragment that shows a subcategory's programs in a RecyclerView, driven by a
 * SubcategoryViewModel. The view model is either passed in through setViewModel, which keeps its
 * bundle as instance state, or rebuilt from that saved bundle in initialize. bindViews runs once
 * the views exist: it notifies the view model, then binds selections, list items, errors and
 * loading indicators. Each of these streams is observed on the main thread and ends at
 * DESTROY_VIEW. Paging is left to SubcategoryScrollListener; here only the first page is
 * requested, and only when the list is empty.
 */
package jp.co.weltalin.gyao.android.app.scene.subcategory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.LayoutManagerFactory;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.android.app.view.ProgramAdapter;
import jp.co.weltalin.gyao.foundation.network.DamClient;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.SubcategoryScrollListener;

@EFragment(R.layout.subcategory)
public class SubcategoryFragment extends RxFragment implements ViewModelHolder {
    @App
    GyaoApplication application;

    private SubcategoryViewModel viewModel;

    @ViewById
    RecyclerView recyclerView;

    @Bean
    ProgramAdapter programAdapter;

    @InstanceState
    Bundle viewModelBundle;

    @ViewById
    ViewStub loadingStub;

    @ViewById
    ViewStub additionalFetchStub;

    @ViewById
    ErrorView errorView;

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Any other ViewModel type throws ClassCastException. The bundle is kept so initialize can
        // rebuild the view model after the fragment is recreated.
        this.viewModel = (SubcategoryViewModel) viewModel;
        viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initialize() {
        // After a restore no view model has been passed in, so one is rebuilt from the saved
        // bundle; setBundle reads strings from it and so needs it to be non-null.
        if (viewModel == null) {
            viewModel = SubcategoryViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelBundle);
        }

        // Runs for both a passed-in and a rebuilt view model, and before bindViews calls
        // onAfterViews, so the view model's trigger subjects already have subscribers.
        viewModel.onAfterInject();
    }

    @AfterViews
    void bindViews() {
        // Emitting onAfterViews first lets the view model's tracking stream complete its
        // combineLatest.
        viewModel.onAfterViews();

        subscribeStreams();
        subscribeLoadingState();
    }

    private void subscribeStreams() {
        updateLayoutManager();
        recyclerView.setAdapter(programAdapter);
        programAdapter.selected()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(viewModel::selectItem);
        // Pushes each list update from the data source into the adapter on the main thread.
        observeOnMain(viewModel.getListDataSource().itemList())
                .subscribe(programAdapter::setList);
        observeOnMain(viewModel.error())
                .subscribe(this::showError);

        // Clears earlier listeners so that exactly one SubcategoryScrollListener is attached, even
        // if bindViews runs again on the same RecyclerView.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new SubcategoryScrollListener(this));

        // When the view is recreated and items are already loaded, they are reused without a
        // fetch; otherwise this requests the first page.
        if (viewModel.getListDataSource().getItemList().isEmpty()) {
            viewModel.getListDataSource().fetchNextList();
        }
    }

    private void showError(DamClient.DamException exception) {
        errorView.bind(exception);
        errorView.setVisibility(View.VISIBLE);
    }

    private void subscribeLoadingState() {
        // The loading stub is shown until initialFetchCompleted emits; the paging indicator is
        // inflated but hidden until additionalFetching drives its visibility.
        loadingStub.inflate();
        additionalFetchStub.inflate().setVisibility(View.GONE);

        // 初回ローディング状態を購読
        observeOnMain(viewModel.getInitialFetchCompleted())
                .subscribe(this::hideLoading);
        // ページング時ローディング状態を購読
        observeOnMain(viewModel.getAdditionalFetching())
                .subscribe(RxView.visibility(additionalFetchStub));
    }

    /**
     * The argument is ignored, so any emission hides the loader; the view model's stream emits at
     * most once.
     */
    private void hideLoading(Boolean initialFetchCompleted) {
        loadingStub.setVisibility(View.GONE);
    }

    /**
     * Moves delivery to the main thread and unsubscribes when the view is destroyed, so no
     * callback touches views that have been nulled out.
     */
    private <T> Observable<T> observeOnMain(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager for the new configuration, for example after a rotation.
        updateLayoutManager();
    }

    private void updateLayoutManager() {
        recyclerView.setLayoutManager(LayoutManagerFactory.createLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).showTitle(viewModel.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        programAdapter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view model's tracking subscription; the UI streams already ended at
        // DESTROY_VIEW.
        viewModel.onDestroy();
    }
}
