/*
 * Shows one ranking page: a row of filter chips, a RecyclerView of programs, and loading, empty
 * and error views, all driven by a RankingPageViewModel. bind wires the page in a fixed order:
 * chips, state subscriptions, stubs, adapter, saved scroll state. It then calls the view model's
 * onCreateView. Loading flags come from a stream that switches to each newly emitted list data
 * source. Every subscription goes into one CompositeSubscription, which onDetachedFromWindow
 * clears after saving the scroll state and announcing the detach. Public static methods forward to
 * the private handlers for callers outside the class.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.RxUtil.CombinePreviousTransformer;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Filter;
import jp.co.weltalin.gyao.foundation.value.Program;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.IntegerRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ListDataSourceMapper;
import unnamed.TrueFilter;
import unnamed.EmptyCheckMapper;
import unnamed.ContentToggleSubscriber;
import unnamed.FalseFilter;
import unnamed.ErrorVisibilitySubscriber;
import unnamed.ItemListMapper;
import unnamed.ItemListSubscriber;
import unnamed.ItemSelectedSubscriber;
import unnamed.FilterClickSubscriber;
import unnamed.FilterSelectedMapper;
import unnamed.FilterChipMapper;
import unnamed.ButtonTextSubscriber;
import unnamed.FilterChipAdder;
import unnamed.NonNullFilter;
import unnamed.ListUpdateSubscriber;
import unnamed.PairCombiner;
import unnamed.LoadedFilter;
import unnamed.VisibilitySubscriber;
import unnamed.ErrorHandler;
import unnamed.ScrollListener;

@EViewGroup(R.layout.ranking_page)
public class RankingPage extends RelativeLayout {
    @ViewById
    RecyclerView recyclerView;
    @ViewById(R.id.loading_stub)
    ViewStub loadingStub;
    @ViewById
    ViewStub emptyStub;
    @ViewById
    ErrorView errorView;
    @ViewById
    LinearLayout chipContainer;

    /**
     * Integer resource handed to the ScrollListener in bindAdapter.
     */
    @IntegerRes
    int scrollThreshold;

    public RankingPageViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Set only by bind; every other method assumes bind has already run.
     */
    public RankingPageViewModel viewModel;

    @Bean
    RankingAdapter adapter;

    public RankingAdapter getRankingAdapter(){
        return adapter;
    }

    /**
     * Emits once: onDetachedFromWindow sends the view model and then completes, so subscribers see
     * at most one detach.
     */
    private PublishSubject<RankingPageViewModel> detachSubject = PublishSubject.create();
    /**
     * Collects subscriptions from bind and createChip; clearing it on detach still leaves it
     * usable for new ones.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Used to build chips and layout managers.
     */
    Context context;

    RankingPage(Context context) {
        super(context);
        this.context = context;
    }

    Observable<RankingPageViewModel> detachEvents() {
        return detachSubject.asObservable();
    }

    /**
     * Meant to run once per attached page; a second call would add the chips and subscriptions
     * again.
     */
    public void bind(RankingPageViewModel vm) {
        this.viewModel = vm;

        // 現在のデータソースの取得中フラグ
        Observable<Boolean> states =
                Observable.switchOnNext(viewModel.listDataSource()
                                                 .map(ListDataSourceMapper.create()));

        // Order matters: bindPages inflates the stubs that its own subscriptions toggle, and
        // bindAdapter installs the layout manager that restoreState reads.
        bindFilters();
        subscribeStates(states);
        bindPages(states);
        bindAdapter();
        restoreState();
        viewModel.onCreateView();
    }

    private static Observable<Boolean> getFetchingObservable(ListDataSource state) {
        return state.getFetching().asObservable();
    }

    private void bindFilters() {
        // Chips are added to chipContainer in the order of getFilterList.
        Observable.from(viewModel.getFilterList())
                  .map(FilterChipMapper.create(this))
                  .forEach(FilterChipAdder.create(this));
    }

    private void addChip(Chips chips) {
        chipContainer.addView(chips);
    }

    private void subscribeStates(Observable<Boolean> states) {
        Observable<Boolean> nonNullStates = states.filter(NonNullFilter.create());

        // Only non-null flags reach ListUpdateSubscriber.
        subscriptions.add(nonNullStates.subscribe(ListUpdateSubscriber.create(this)));

        Observable<Boolean> combinedStates =
                states.compose(new CombinePreviousTransformer(false,
                                                                     PairCombiner.create()));

        // Each flag passes through CombinePreviousTransformer, seeded with false and combined by
        // PairCombiner; LoadedFilter then decides which results reach VisibilitySubscriber.
        subscriptions.add(combinedStates.filter(LoadedFilter.create(this))
                                        .subscribe(VisibilitySubscriber.create(this)));

        // Error events come from the view model, not from the flag stream.
        subscriptions.add(viewModel.error().subscribe(ErrorHandler.create(this)));
    }

    private static Boolean sameBoolean(Boolean x) {
        return x;
    }

    private void hideError(Boolean dummy) {
        errorView.setVisibility(INVISIBLE);
    }

    /**
     * True only for (true, false); (true, true) and (false, anything) both give false.
     */
    private static Boolean loadingOnly(Boolean fetching, Boolean onGoing) {
        return fetching && !onGoing;
    }

    /**
     * True only while fetching with an empty item list; the current list data source must be
     * non-null.
     */
    private Boolean isEmptyAndLoading(Boolean fetching) {
        return fetching && viewModel.getListDataSource().getItemList().isEmpty();
    }

    private void showNotFound(Boolean dummy) {
        // Writes the view model's not-found text straight into the error view's binding instead of
        // going through bind.
        errorView.binding.message.setText(viewModel.getNotFoundMessage());
        errorView.setVisibility(VISIBLE);
    }

    private void showError(DamClient.DamException e) {
        errorView.bind(e);
        errorView.setVisibility(VISIBLE);
    }

    private void bindPages(Observable<Boolean> states) {
        // Both stubs are inflated up front, so toggleContent and hideContent act on the inflated
        // views through the stubs.
        loadingStub.inflate();
        emptyStub.inflate();

        Observable<Boolean> fetchingStates =
                states.filter(TrueFilter.create());

        subscriptions.add(fetchingStates.map(EmptyCheckMapper.create(this))
                                        .subscribe(ContentToggleSubscriber.create(this)));

        Observable<Boolean> visibleStates = states.filter(FalseFilter.create());

        subscriptions.add(visibleStates.subscribe(ErrorVisibilitySubscriber.create(this)));
    }

    private static Boolean sameValue(Boolean b) {
        return b;
    }

    /**
     * The flag is ignored; the result comes from the current data source's item list.
     */
    private Boolean isEmptyList(Boolean dummy) {
        return viewModel.getListDataSource().getItemList().isEmpty();
    }

    /**
     * Exactly one stub is visible: an empty list shows loadingStub and hides emptyStub, and a
     * non-empty list does the reverse.
     */
    private void toggleContent(Boolean emptyList) {
        loadingStub.setVisibility(emptyList ? View.VISIBLE : View.GONE);
        emptyStub.setVisibility(!emptyList ? View.VISIBLE : View.GONE);
    }

    private static Boolean not(Boolean b) {
        return !b;
    }

    /**
     * Hides both stubs whatever the flag.
     */
    private void hideContent(Boolean dummy) {
        loadingStub.setVisibility(View.GONE);
        emptyStub.setVisibility(View.GONE);
    }

    private void bindAdapter() {
        // The layout manager must exist before the adapter is set and before restoreState reads
        // it.
        updateLayoutManager();

        recyclerView.setAdapter(adapter);

        // Item lists follow only the latest list data source; switchOnNext stops an earlier source
        // from feeding the adapter once a new one is emitted.
        subscriptions.add(Observable.switchOnNext(viewModel.listDataSource()
                                                           .map(ItemListMapper.create()))
                                    .subscribe(ItemListSubscriber.create(this)));

        subscriptions.add(adapter.selected().subscribe(ItemSelectedSubscriber.create(viewModel)));

        // Clearing first means a repeated bind leaves only one scroll listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new ScrollListener(this, scrollThreshold));
    }

    private void updateList(List<Program> items) {
        // The current filter id is passed with the list so the adapter can compare it with its
        // all-filter id.
        adapter.setList(items, viewModel.getCurrentFilterId());
    }

    private void restoreState() {
        // Reapplies the scroll state that onDetachedFromWindow saved to the layout manager set in
        // bindAdapter.
        if (viewModel.getLayoutManagerStatus() != null) {
            recyclerView.getLayoutManager()
                        .onRestoreInstanceState(viewModel.getLayoutManagerStatus());
        }

        // Shows items that are already loaded without waiting for the item-list stream.
        if (viewModel.getListDataSource() != null) {
            adapter.setList(viewModel.getListDataSource().getItemList(),
                            viewModel.getCurrentFilterId());
        }
    }

    @SuppressWarnings("ResourceType")
    private void updateLayoutManager() {
        // Also called on configuration change, so the manager always comes from the factory for
        // the current context.
        recyclerView.setLayoutManager(LayoutManagerFactory.createLayoutManager(context));
    }

    private Chips createChip(final Filter filter) {
        Chips chips = Chips_.build(context);
        Button chipButton = (Button)chips.findViewById(R.id.chip_button);

        chipButton.setText(filter.getTitle());
        chips.setFilterId(filter.getId());
        // Zero width with weight 1 splits the container's width evenly among the chips, e.g. three
        // chips get a third each.
        chips.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            1.0f));

        // Each click goes to FilterClickSubscriber along with this chip's filter.
        subscriptions.add(RxView.clicks(chipButton)
                                .subscribe(FilterClickSubscriber.create(this, filter)));

        // Each chip tracks the current filter id; FilterSelectedMapper, given this chip, feeds
        // ButtonTextSubscriber for its button.
        subscriptions.add(viewModel.currentFilterId()
                                   .map(FilterSelectedMapper.create(chips))
                                   .subscribe(ButtonTextSubscriber.create(chipButton)));

        return chips;
    }

    /**
     * Tells the view model which filter was chosen, then makes it run onAfterViews again.
     */
    private void onFilterSelected(Filter filter, Void dumm) {
        viewModel.filterSelected(filter.getId());
        onAfterViews();
    }

    private static Boolean matchesChip(Chips chips, String currentFilterId) {
        // currentFilterId must be non-null; a chip with a null id simply does not match.
        return currentFilterId.equals(chips.getFilterId());
    }

    public void onAfterViews() {
        viewModel.onAfterViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Saved before teardown so restoreState can put the scroll position back on the next bind.
        viewModel.setLayoutManagerStatus(recyclerView.getLayoutManager().onSaveInstanceState());

        detachSubject.onNext(viewModel);
        // Once completed, the subject drops any later onNext, so only the first detach is
        // announced.
        detachSubject.onCompleted();

        // Completes the adapter's selection stream and drops its click subscriptions.
        adapter.onDestroyView();

        // Unsubscribes everything added by bind and createChip.
        subscriptions.clear();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuilds the layout manager from LayoutManagerFactory for the new configuration.
        updateLayoutManager();
    }

    /**
     * The static methods below forward to private members, taking the instance explicitly where
     * one is needed.
     */
    public static Boolean identity(Boolean x) {
        return sameBoolean(x);
    }

    public static Boolean isLoadingOnly(Boolean fetching, Boolean onGoing) {
        return loadingOnly(fetching, onGoing);
    }

    public static Boolean isSelectedChip(Chips chips, String currentFilterId) {
        return matchesChip(chips, currentFilterId);
    }

    public static Chips createChip(RankingPage instance, Filter filter) {
        return instance.createChip(filter);
    }

    public static Observable<Boolean> fetchingObservable(ListDataSource state) {
        return getFetchingObservable(state);
    }

    public static void hideError(RankingPage instance, Boolean dummy) {
        instance.hideError(dummy);
    }

    public static void updateList(RankingPage instance, List<Program> items) {
        instance.updateList(items);
    }

    public static void addChip(RankingPage instance, Chips chips) {
        instance.addChip(chips);
    }

    public static void showError(RankingPage instance, DamClient.DamException e) {
        instance.showError(e);
    }

    public static void onFilterSelected(RankingPage instance, Filter filter, Void dumm) {
        instance.onFilterSelected(filter, dumm);
    }

    public static Boolean identity2(Boolean b) {
        return sameValue(b);
    }

    public static Boolean isEmptyAndLoading(RankingPage instance, Boolean fetching) {
        return instance.isEmptyAndLoading(fetching);
    }

    public static Boolean negate(Boolean b) {
        return not(b);
    }

    public static void showNotFound(RankingPage instance, Boolean dummy) {
        instance.showNotFound(dummy);
    }

    public static Boolean isEmptyList(RankingPage instance, Boolean dummy) {
        return instance.isEmptyList(dummy);
    }

    public static void toggleContent(RankingPage instance, Boolean emptyList) {
        instance.toggleContent(emptyList);
    }

    public static void hideContent(RankingPage instance, Boolean dummy) {
        instance.hideContent(dummy);
    }

}
