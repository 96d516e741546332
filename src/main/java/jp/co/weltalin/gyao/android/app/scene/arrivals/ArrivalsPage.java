/*
 * Shows one category page of the arrivals scene: a video list with filter chips, loading and empty
 * placeholders and an error view, driven by an ArrivalsPageViewModel. bind must be called once the
 * views exist. It derives a fetching-flag stream from the view model's current list data source
 * and uses it to switch the placeholders, the error and the not-found message, feeds item lists to
 * the adapter and restores the saved scroll state. Each subscription goes into one
 * CompositeSubscription, which is cleared when the page is detached from the window, and the
 * scroll state is saved at that point.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.LayoutManagerFactory;
import jp.co.weltalin.gyao.android.app.view.Chips;
import jp.co.weltalin.gyao.android.app.view.Chips_;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.android.app.view.VideoAdapter;
import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Filter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.IntegerRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ArrivalsScrollListener;
import unnamed.ButtonStateAction;
import unnamed.ItemListObservableFunc;
import unnamed.VideoSelectedAction;

@EViewGroup(2130968622)
public class ArrivalsPage
extends RelativeLayout {
    @Bean
    VideoAdapter arrivalsAdapter;
    @ViewById
    LinearLayout filterContainer;
    @ViewById
    RecyclerView recyclerView;
    @ViewById(value=R.id.placeholder_stub)
    ViewStub loadingStub;
    @ViewById
    ViewStub emptyStub;
    @ViewById
    ErrorView errorView;
    /**
     * The integer resource handed to ArrivalsScrollListener.
     */
    @IntegerRes
    int preloadThreshold;
    public ArrivalsPageViewModel viewModel;
    /**
     * Emits the view model and completes on the first detach; once completed, later detaches send
     * nothing more to observers from observeDetach.
     */
    private PublishSubject detachSubject;
    /**
     * Only cleared and never unsubscribed, so it still accepts new subscriptions if the page is
     * bound again.
     */
    private final CompositeSubscription subscriptions;
    Context context;

    public VideoAdapter getArrivalsAdapter() {
        return this.arrivalsAdapter;
    }

    public ArrivalsPageViewModel getViewModel() {
        return this.viewModel;
    }

    ArrivalsPage(Context context) {
        super(context);
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        this.detachSubject = PublishSubject.create();
    }

    Observable observeDetach() {
        return this.detachSubject.asObservable();
    }

    public void bind(ArrivalsPageViewModel viewModel) {
        this.viewModel = viewModel;
        // switchOnNext follows only the latest data source, so once the view model moves to a new
        // source the old source's fetching flags stop arriving. Each later binding subscribes to
        // this stream on its own.
        Observable itemListObservable = Observable.switchOnNext(this.viewModel.listDataSource().map(source -> getFetching((ListDataSource) source)));
        this.bindFilters();
        this.bindObservables(itemListObservable);
        this.bindItems(itemListObservable);
        this.bindRecyclerView();
        // restoreState runs after bindRecyclerView because it uses the layout manager that
        // bindRecyclerView sets.
        this.restoreState();
        this.viewModel.onCreateView();
    }

    private static Observable<Boolean> getFetching(ListDataSource listDataSource) {
        return listDataSource.getFetching().asObservable();
    }

    private void bindFilters() {
        // Observable.from emits the filter list at once and in order, so every chip is in the
        // container, in list order, when this returns.
        Observable.from(this.viewModel.getFilterList()).map(filter -> createChip((Filter) filter)).forEach(chip -> addChip((Chips) chip));
    }

    private void addChip(Chips chipView) {
        this.filterContainer.addView(chipView);
    }

    private void bindObservables(Observable itemListObservable) {
        // A true flag means a fetch is under way, and each one hides the error view.
        Observable firstPage = itemListObservable.filter(fetching -> keepValue((Boolean) fetching));
        this.subscriptions.add(firstPage.subscribe(fetching -> hideError((Boolean) fetching)));
        // Shows the not-found message when a fetch has just finished with an empty list.
        Observable nextPage = itemListObservable.compose(new CombinePreviousTransformer(false, (previous, current) -> andNotLoading((Boolean) previous, (Boolean) current)));
        // Example: flags true then false combine as true && !false, giving true; the page then
        // shows the not-found text only if the data source's item list is empty at that moment.
        this.subscriptions.add(nextPage.filter(finished -> isLoadingEmpty((Boolean) finished)).subscribe(finished -> showNotFound((Boolean) finished)));
        this.subscriptions.add(this.viewModel.error().subscribe(error -> showError((DamClient.DamException) error)));
    }

    private static Boolean keepValue(Boolean b) {
        return b;
    }

    private void hideError(Boolean fetching) {
        this.errorView.setVisibility(View.INVISIBLE);
    }

    private static Boolean andNotLoading(Boolean b, Boolean loading) {
        return b && !loading;
    }

    private Boolean isLoadingEmpty(Boolean loading) {
        return loading && this.viewModel.getListDataSource().getItemList().isEmpty();
    }

    /**
     * Puts the view model's not-found text into the error view's message and shows the error view.
     */
    private void showNotFound(Boolean event) {
        this.errorView.binding.message.setText(this.viewModel.getNotFoundMessage());
        this.errorView.setVisibility(View.VISIBLE);
    }

    private void showError(DamClient.DamException exception) {
        this.errorView.bind(exception);
        this.errorView.setVisibility(View.VISIBLE);
    }

    private void bindItems(Observable itemListObservable) {
        // Both stubs are inflated up front, so later setVisibility calls on them reach the
        // inflated views.
        this.loadingStub.inflate();
        this.emptyStub.inflate();
        // While a fetch is under way, an empty list shows the loading stub and hides the empty
        // stub, and a non-empty list does the reverse; for example, 0 items show loading, and 20
        // items show the empty stub.
        Observable loading = itemListObservable.filter(fetching -> keepFlag((Boolean) fetching));
        this.subscriptions.add(loading.map(fetching -> isListEmpty((Boolean) fetching)).subscribe(listEmpty -> toggleStubs((Boolean) listEmpty)));
        // When fetching stops, both placeholders are hidden, whatever the list holds.
        Observable empty = itemListObservable.filter(fetching -> negate((Boolean) fetching));
        this.subscriptions.add(empty.subscribe(fetching -> hideStubs((Boolean) fetching)));
    }

    private static Boolean keepFlag(Boolean b) {
        return b;
    }

    private Boolean isListEmpty(Boolean loading) {
        return this.viewModel.getListDataSource().getItemList().isEmpty();
    }

    private void toggleStubs(Boolean loading) {
        this.loadingStub.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.emptyStub.setVisibility(!loading ? View.VISIBLE : View.GONE);
    }

    private static Boolean negate(Boolean b) {
        return !b;
    }

    private void hideStubs(Boolean event) {
        this.loadingStub.setVisibility(View.GONE);
        this.emptyStub.setVisibility(View.GONE);
    }

    private void bindRecyclerView() {
        this.updateLayoutManager();
        this.recyclerView.setAdapter(this.arrivalsAdapter);
        // Items come from whichever data source is current, through ItemListObservableFunc; a
        // replaced source's updates are dropped.
        this.subscriptions.add(Observable.switchOnNext(this.viewModel.listDataSource().map(ItemListObservableFunc.create())).subscribe(items -> setItems((List) items)));
        // Passes each video the adapter reports as selected to the view model through
        // VideoSelectedAction.
        this.subscriptions.add(this.arrivalsAdapter.selected().subscribe(VideoSelectedAction.create(this.viewModel)));
        // Clearing first keeps a single scroll listener even when the page is bound again.
        this.recyclerView.clearOnScrollListeners();
        this.recyclerView.addOnScrollListener(new ArrivalsScrollListener(this, this.preloadThreshold));
    }

    private void setItems(List items) {
        this.arrivalsAdapter.setList(items);
    }

    private void restoreState() {
        // Puts back the scroll state saved on the last detach, so a page rebuilt for the same view
        // model opens where it was.
        if (this.viewModel.getLayoutManagerStatus() != null) {
            this.recyclerView.getLayoutManager().onRestoreInstanceState(this.viewModel.getLayoutManagerStatus());
        }
        // Shows the items the data source already holds at once, before any new list arrives.
        if (this.viewModel.getListDataSource() != null) {
            this.arrivalsAdapter.setList(this.viewModel.getListDataSource().getItemList());
        }
    }

    private void updateLayoutManager() {
        // Called on bind and on each configuration change, so on a tablet the grid's column count
        // follows the orientation.
        this.recyclerView.setLayoutManager(LayoutManagerFactory.createLayoutManager(this.context));
    }

    /**
     * Each chip takes an equal share of the row: width 0 with weight 1, and height wrap_content
     * (-2). Its button state follows the view model's current filter id, and its subscriptions go
     * into the shared composite, so they end on detach.
     */
    private Chips createChip(Filter filter) {
        Chips chipView = Chips_.build(this.context);
        Button buttonView = (Button)chipView.findViewById(R.id.chip_button);
        buttonView.setText(filter.getTitle());
        chipView.setFilterId(filter.getId());
        chipView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.subscriptions.add(RxView.clicks(buttonView).subscribe(event -> selectFilter(filter, event)));
        this.subscriptions.add(this.viewModel.currentFilterId().map(filterId -> chipMatches(chipView, (String) filterId)).subscribe(ButtonStateAction.create(buttonView)));
        return chipView;
    }

    /**
     * After the view model switches to the chosen filter, it reruns the view model's after-views
     * step.
     */
    private void selectFilter(Filter filter, Void event) {
        this.viewModel.filterSelected(filter.getId());
        this.onAfterViews();
    }

    /**
     * currentFilterId must not emit null, because equals is called on the emitted id.
     */
    private static Boolean chipMatches(Chips chipView, String filterId) {
        return filterId.equals(chipView.getFilterId());
    }

    public void onAfterViews() {
        this.viewModel.onAfterViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The scroll state is saved and the view model emitted before the subscriptions are
        // cleared, so observers of observeDetach receive it; clearing then stops every binding of
        // this page, chip clicks included.
        this.viewModel.setLayoutManagerStatus(this.recyclerView.getLayoutManager().onSaveInstanceState());
        this.detachSubject.onNext(this.viewModel);
        this.detachSubject.onCompleted();
        this.arrivalsAdapter.onDestroyView();
        this.subscriptions.clear();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Replaces the layout manager so the tablet grid picks up the new orientation's column
        // count.
        super.onConfigurationChanged(newConfig);
        this.updateLayoutManager();
    }
}
