/*
 * Hosts the history list screen by connecting a HistoryViewModel's list data source to a
 * HistoryAdapter and switching the action bar color and menu as the adapter's edit mode changes.
 * Setup runs in two stages. initViewModel runs after injection and creates or reuses the view
 * model. setUpViews runs once the views exist and binds the list, error, empty-state and loading
 * streams, each ending at DESTROY_VIEW. The delete menu item passes the adapter's marked positions
 * to the view model.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.LayoutManagerFactory;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient.DamException;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.HistoryScrollListener;

@EFragment(R.layout.scene_fragment_history)
public class HistoryFragment
    extends RxFragment
    implements ViewModelHolder
{

    @Bean
    HistoryAdapter adapter;
    @App
    GyaoApplication application;
    /**
     * Kept as instance state so a recreated fragment can rebuild its view model from the same
     * bundle; setViewModel refreshes it from a supplied view model.
     */
    @InstanceState
    Bundle viewModelState;
    @ColorRes(R.color.normal_color)
    int normalColor;
    @ColorRes(R.color.edit_mode_color)
    int editModeColor;
    @StringRes
    String emptyMessage;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    ViewStub progressStub;
    @ViewById
    ViewStub fetchingStub;
    @ViewById
    ErrorView errorView;

    private final int normalMenu = R.menu.history_normal;
    private final int editMenu = R.menu.history_edit;

    private HistoryViewModel viewModel;

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast means only a HistoryViewModel can be supplied; any other ViewModel throws
        // ClassCastException.
        this.viewModel = (HistoryViewModel) viewModel;
        viewModelState = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initViewModel() {
        // A view model supplied through setViewModel before injection is kept; otherwise a new one
        // is built and given the saved bundle.
        if (viewModel == null) {
            viewModel = HistoryViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelState);
        }
        viewModel.onAfterInject();
        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @AfterViews
    void setUpViews() {
        // The view model is told first, which emits its refresh signal, then the list and loading
        // bindings are made.
        viewModel.onAfterViews();
        bindObservers();
        bindLoadingState();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // distinctUntilChanged keeps repeated sets of the same value from recoloring the bar or
        // rebuilding the menu.
        Observable<Boolean> isEditMode = adapter.isEditMode.asObservable().distinctUntilChanged();
        isEditMode.map(this::colorForEditMode).subscribe(this::setActionBarColor);
        isEditMode.map(this::menuForEditMode).subscribe(menuResId -> updateOptionsMenu(menu, inflater, menuResId));
    }
    private Integer colorForEditMode(Boolean editMode) {
        return editMode ? editModeColor : normalColor;
    }
    private void setActionBarColor(Integer color) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }
    private Integer menuForEditMode(Boolean editMode) {
        // Edit mode selects the history_normal resource, which updateOptionsMenu inflates after
        // hiding home; outside edit mode the activity builds its own menu.
        return editMode ? normalMenu : editMenu;
    }
    private void updateOptionsMenu(Menu menu, MenuInflater inflater, Integer menuResId) {
        MainActivity activity = (MainActivity) getActivity();
        // Cleared first so the two menus never stack.
        menu.clear();
        if (menuResId.equals(normalMenu)) {
            activity.hideHome();
            inflater.inflate(menuResId, menu);
        } else {
            activity.showTitle(viewModel.getTitle());
            activity.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.menu_delete) {
            // Only positions are passed; the view model maps them to videos in the current list.
            viewModel.deleteItem((List) adapter.deleteList);
            handled = true;
        } else if (item.getItemId() == android.R.id.home) {
            // initDeleteList turns edit mode off, which switches color and menu through the
            // streams above, but it does not redraw rows, so every row is refreshed here.
            adapter.initDeleteList();
            adapter.notifyDataSetChanged();
            MainActivity activity = (MainActivity) getActivity();
            activity.showTitle(viewModel.getTitle());
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void bindObservers() {
        // The RecyclerView needs a layout manager to lay out rows; it is set here and again on
        // configuration changes.
        updateLayoutManager();
        recyclerView.setAdapter(adapter);
        adapter.selected()
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(viewModel::selectItem);

        // Each of the three subscribe calls below attaches its own observer chain to the view
        // model's item list stream.
        Observable<List<Video>> videos = bindToMainThread(viewModel.getListDataSource().itemList());
        // updateList clears the delete marks before replacing the list, because the marks are
        // positions in the old list.
        videos.subscribe(this::updateList);
        videos
                .filter(HistoryFragment::hasItems)
                .subscribe(this::hideErrorView);
        // The empty message waits one second and then checks the current item list again. A list
        // that filled in the meantime is not reported as empty, and a wait still pending when the
        // view is destroyed is dropped.
        videos
                .filter(List::isEmpty)
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(this.<List<Video>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::showEmptyMessage);

        // Errors are shown in errorView with the exception's details.
        bindToMainThread(viewModel.error()).subscribe(this::showError);

        // Cleared first so repeated setup leaves a single HistoryScrollListener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new HistoryScrollListener(this));

        // Items already held by the data source are not fetched again; only an empty source starts
        // a fetch.
        if (viewModel.getListDataSource().getItemList().isEmpty()) {
            viewModel.getListDataSource().fetchNextList();
        }
    }
    private void updateList(List<Video> list) {
        adapter.initDeleteList();
        adapter.setList(list);
    }
    private static Boolean hasItems(List<Video> videos) {
        return !videos.isEmpty();
    }
    private void hideErrorView(List<Video> videos) {
        errorView.setVisibility(View.INVISIBLE);
    }
    private void showEmptyMessage(List<Video> videos) {
        if (viewModel.getListDataSource().getItemList().isEmpty()) {
            errorView.binding.message.setText(emptyMessage);
            errorView.setVisibility(View.VISIBLE);
        }
    }
    private void showError(DamException e) {
        errorView.bind(e);
        errorView.setVisibility(View.VISIBLE);
    }

    private void bindLoadingState() {
        // The progress stub appears as soon as it is inflated; the fetching stub is inflated but
        // hidden until a later fetch.
        progressStub.inflate();
        fetchingStub.inflate().setVisibility(View.GONE);

        // The initial progress is hidden once the first fetch has finished.
        bindToMainThread(viewModel.getListDataSource().getFetching().asObservable())
                .filter(HistoryFragment::negate)
                .take(1)
                .subscribe(this::hideProgress);
        // skip(1) ignores the first fetching value, so the fetching stub only follows later
        // changes; RxView.visibility shows it for true and hides it for false.
        bindToMainThread(viewModel.getListDataSource().getFetching().asObservable())
                .skip(1)
                .subscribe(RxView.visibility(fetchingStub));
    }
    /**
     * Lets filter pass only false values, meaning a fetch is not running.
     */
    private static Boolean negate(Boolean flag) {
        return !flag;
    }
    private void hideProgress(Boolean hidden) {
        progressStub.setVisibility(View.GONE);
    }

    /**
     * Results are moved to the main thread because they touch views, and the stream ends at
     * DESTROY_VIEW so callbacks do not reach views that are gone.
     */
    private <T> Observable<T> bindToMainThread(Observable<T> observable) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout manager is recreated with the current activity so the new configuration takes
        // effect.
        updateLayoutManager();
    }
    private void updateLayoutManager() {
        recyclerView.setLayoutManager(LayoutManagerFactory.createLayoutManager(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity activity = (MainActivity) getActivity();
        // The title is reset on every resume.
        activity.showTitle(viewModel.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Edit mode is reset so a recreated view starts in normal mode, then the adapter's click
        // subscriptions are ended.
        adapter.isEditMode.set(false);
        adapter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model outlives individual views, so its subscriptions are cleared only when the
        // fragment itself is destroyed.
        viewModel.onDestroy();
    }

}
