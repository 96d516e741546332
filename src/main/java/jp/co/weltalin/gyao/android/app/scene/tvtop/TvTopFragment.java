package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.IntegerRes;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.text.TextUtils;
import android.view.View;

import com.usepropeller.routable.Router;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity;
import jp.co.weltalin.gyao.android.app.TvMainActivity$OnFragmentBackPressedListener;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.scene.copyrights.CopyrightsViewModel_;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel_;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel_;
import jp.co.weltalin.gyao.android.app.scene.search.TvSearchViewModel_;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.subcategory.SubcategoryViewModel_;
import jp.co.weltalin.gyao.android.app.scene.tvcategory.TvCategoryViewModel;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginRowFragment;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginRowFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvHeaderItem;
import jp.co.weltalin.gyao.android.app.scene.web.WebViewModel;
import jp.co.weltalin.gyao.android.app.scene.web.WebViewModel_;
import jp.co.weltalin.gyao.android.app.value.Info;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.value.Category;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.Program;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import unnamed.TvTopBrowseTransitionListener;

/**
 * The view model must be assigned through setViewModel before afterInject runs, because
 * afterInject calls into it straight away.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@EFragment
public class TvTopFragment extends BrowseFragment implements TvMainActivity$OnFragmentBackPressedListener, ViewModelHolder {
    /**
     * Built in setUpRouter; openSubcategory and openFeature pass URLs to it, and it calls the
     * handler mapped to the matching pattern.
     */
    private Router router;

    /**
     * Given the activity in afterInject, then cleared on every header change, when search gains
     * focus, when a String item is selected, and in onDestroy.
     */
    @Bean
    TvBackgroundManager backgroundManager;

    /**
     * Tag under which the login row fragment is added to browse_row_dock, and later looked up so
     * it can be removed.
     */
    @StringRes
    String loginFragmentTag;

    /**
     * Tag for the message row fragment, used the same way as loginFragmentTag.
     */
    @StringRes
    public String messageFragmentTag;

    /**
     * Appended to the logged-in user's Yid to form the message that the user route shows.
     */
    @StringRes
    String yidPathSuffix;

    @StringRes
    String copyrightsUrl;

    @StringRes
    String spareUrl;

    @StringRes
    String logoutUrl;

    /**
     * Info URLs that start with this prefix open through an ACTION_VIEW intent instead of the
     * in-app web screen.
     */
    @StringRes
    String externalUrlPrefix;

    /**
     * Message shown when history is empty, is being deleted, or after the delete item is clicked.
     */
    @StringRes
    String emptyMessage;

    /**
     * applyHistory only touches the rows while the selected header's URL starts with this prefix.
     */
    @StringRes
    String historyPrefix;

    /**
     * Added as a String item in a second history row; clicking it reaches onDeleteHistory through
     * routeSelected.
     */
    @StringRes
    String deleteHistoryLabel;

    @StringRes
    String spareLabel;

    /**
     * Used to find the header selected first, and as the URL prefix loadTop requires of the
     * selected header.
     */
    @StringRes
    String topTitle;

    /**
     * URL prefix that the selected header must have for loadRanking to build its row.
     */
    @StringRes
    String rankingTitle;

    /**
     * URL prefix that the selected header must have for loadArrivals to build its row.
     */
    @StringRes
    String arrivalsTitle;

    /**
     * Title shown while the docked login row reports focus.
     */
    @StringRes
    String headersFocusTitle;

    /**
     * Title shown while the search orb has focus; the previous title is saved in the view model.
     */
    @StringRes
    String searchFocusTitle;

    @StringRes
    String extraLabel;

    @StringRes
    String emptyLabel;

    @ColorRes
    int brandColor;

    @ColorRes
    int searchAffordanceColor;

    /**
     * Search orb colour while it has focus; searchAffordanceColor is restored when focus leaves.
     */
    @ColorRes
    int searchActiveColor;

    /**
     * Restored by the no-argument setBadgeDrawable override after setTitle has cleared the badge.
     */
    @DrawableRes
    Drawable badgeDrawable;

    /**
     * onRequestPermissionsResult opens search only for results carrying this request code.
     */
    @IntegerRes
    int recordPermissionRequestCode;

    /**
     * Set through setViewModel by casting; almost every method reads it, so it has to be present
     * before injection callbacks run.
     */
    private TvTopViewModel viewModel;
    /**
     * Index into headersAdapter of the current header, set by applySectionList and onRowChanged;
     * loaders read its URL or title to decide whether their results still apply.
     */
    private int selectedRow;
    /**
     * Keyed by the row header id that prefetch reads back. Ranking, arrivals, history and
     * single-subcategory pages all use key 0, and category rows use 0..n-1; entries are
     * overwritten, never removed.
     */
    private LinkedHashMap<Integer, ListDataSource> listDataSources = new LinkedHashMap<>();
    /**
     * Cleared on each header change and when history deletion starts, which unsubscribes pending
     * loads so their late results no longer write into the new rows.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private TvTopHeadersArrayObjectAdapter headersAdapter = new TvTopHeadersArrayObjectAdapter();
    /**
     * Replaced by replaceRowsAdapter whenever the rows are reset, so callbacks must read this
     * field when they run rather than keep an earlier instance.
     */
    private TvTopRowsArrayObjectAdapter rowsAdapter = new TvTopRowsArrayObjectAdapter(new ListRowPresenter());

    /**
     * removeLoginRow only commits its fragment transaction while this is true; it is set in
     * onResume and cleared in onPause.
     */
    private boolean resumed = true;

    @AfterInject
    void afterInject() {
        viewModel.onAfterInject();
        viewModel.setActivity(getActivity());
        // Fills the view model's metrics object in place with the default display's size and
        // density.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(viewModel.getMetrics());

        backgroundManager.setActivity(getActivity());
        setUpRouter();

        // With the built-in back transition turned off, the return to headers on back goes through
        // onFragmentBackPressed instead.
        setHeadersState(1);
        setHeadersTransitionOnBackEnabled(false);
        setBadgeDrawable(badgeDrawable);
        setBrandColor(brandColor);
        setSearchAffordanceColor(searchAffordanceColor);
        subscribeViewModels();
    }

    /**
     * These three subscriptions are not added to subscriptions, so they outlive header changes and
     * keep delivering menu, category and top lists for the life of the fragment.
     */
    private void subscribeViewModels() {
        viewModel.menuViewModel.sectionList()
                .filter(TvTopFragment::isSectionListNotNull)
                .filter(TvTopFragment::isSectionListNonEmpty)
                .subscribe(this::applySectionList);

        viewModel.tvCategoryViewModel.getSectionList().asObservable()
                .filter(TvTopFragment::isCategorySectionListNotNull)
                .filter(TvTopFragment::isCategorySectionListNonEmpty)
                .subscribe(this::addCategoryRows);

        viewModel.topViewModel.getSectionList().asObservable()
                .filter(TvTopFragment::isTopSectionListNotNull)
                .filter(TvTopFragment::isTopSectionListNonEmpty)
                .subscribe(this::loadTop);
    }

    /**
     * The filters return boxed Boolean so they can be used as Rx filter predicates through method
     * references.
     */
    private static Boolean isTopSectionListNotNull(List sectionList) {
        return sectionList != null;
    }

    private static Boolean isTopSectionListNonEmpty(List sectionList) {
        return sectionList.size() != 0;
    }

    private static Boolean isCategorySectionListNotNull(List<Category> categoryList) {
        return categoryList != null;
    }

    private static Boolean isCategorySectionListNonEmpty(List<Category> categoryList) {
        return categoryList.size() != 0;
    }

    /**
     * Builds rows only when the first category's id matches the selected header (see
     * matchesCategory). For categories [A, B, C] it adds three titled rows, and row i gets its
     * programs from fetchProgram at slot i, so its paging source sits at listDataSources key i.
     */
    private void addCategoryRows(List<Category> categoryList) {
        if (matchesCategory(categoryList.get(0).getId())) {
            for (int i = 0; i < categoryList.size(); i++) {
                rowsAdapter.addRow(categoryList.get(i).getTitle());
                // A copy of i that the lambda can capture, so each asynchronous result lands in
                // its own row.
                int position = i;
                subscriptions.add(
                        fetchProgram(categoryList.get(i).getId(), i).itemList()
                                .subscribe(programList -> setProgramsAt(position, (List<Program>) programList)));
            }
        }
    }

    private void setProgramsAt(int position, List<Program> programList) {
        rowsAdapter.setPrograms(programList, position);
    }

    private static Boolean isSectionListNotNull(List sectionList) {
        return sectionList != null;
    }

    private static Boolean isSectionListNonEmpty(List sectionList) {
        return sectionList.size() != 0;
    }

    /**
     * Requests the first page and then subscribes; loadRanking calls this only while the ranking
     * source holds no items, and empty or null results are dropped.
     */
    private void subscribeRanking() {
        viewModel.tvRankingViewModel.getListDataSource().fetchNextList();

        subscriptions.add(((Observable<List<Video>>) viewModel.tvRankingViewModel.getListDataSource().itemList().asObservable())
                .filter(TvTopFragment::isRankingListNotNull)
                .filter(TvTopFragment::isRankingListNonEmpty)
                .subscribe(this::applyRankingVideos));
    }

    private static Boolean isRankingListNotNull(List<Video> videoList) {
        return videoList != null;
    }

    private static Boolean isRankingListNonEmpty(List<Video> videoList) {
        return videoList.size() != 0;
    }

    private void applyRankingVideos(List<Video> videoList) {
        rowsAdapter.setRankingVideos(videoList);
    }

    /**
     * Mirrors subscribeRanking for the arrivals source, but results go to setVideos instead of
     * setRankingVideos.
     */
    private void subscribeArrivals() {
        viewModel.tvArrivalsViewModel.getListDataSource().fetchNextList();

        subscriptions.add(((Observable<List<Video>>) viewModel.tvArrivalsViewModel.getListDataSource().itemList().asObservable())
                .filter(TvTopFragment::isArrivalsListNotNull)
                .filter(TvTopFragment::isArrivalsListNonEmpty)
                .subscribe(this::applyArrivalsVideos));
    }

    private static Boolean isArrivalsListNotNull(List<Video> videoList) {
        return videoList != null;
    }

    private static Boolean isArrivalsListNonEmpty(List<Video> videoList) {
        return videoList.size() != 0;
    }

    private void applyArrivalsVideos(List<Video> videoList) {
        rowsAdapter.setVideos(videoList);
    }

    /**
     * Ignores the URL and params; the fetch result comes back through the top section list stream
     * and reaches loadTop.
     */
    private void fetchTop(String url, Map<String,String> map) {
        viewModel.topViewModel.fetch();
    }

    /**
     * The handle methods fit the Router callback shape of url and params to the loaders, and most
     * of them ignore both arguments.
     */
    private void handleArrivals(String url, Map<String,String> map) {
        loadArrivals();
    }

    private void handleRanking(String url, Map<String,String> map) {
        loadRanking();
    }

    /**
     * The params map holds the categoryId captured from the :categoryId part of the route.
     */
    private void handleCategory(String url, Map<String,String> map) {
        fetchCategory(map);
    }

    private void handlePrograms(String url, Map<String,String> map) {
        fetchPrograms(map);
    }

    /**
     * Shows a message row made of the user's Yid plus the suffix, in place of content rows.
     */
    private void handleUser(String url, Map<String,String> map) {
        showMessageRow(viewModel.yConnectManager.getYid() + yidPathSuffix);
    }

    private void handleLogin(String url, Map<String,String> map) {
        showLoginRow();
    }

    private void handleHistory(String url, Map<String,String> map) {
        fetchHistory();
    }

    private void handleInfo(String url, Map<String,String> map) {
        loadAboutGyao();
    }

    private void handleLogout(String url, Map<String,String> map) {
        loadLogout();
    }

    /**
     * Only moves header selection to the header whose URL contains ct/ plus the id; that header's
     * own URL decides what loads.
     */
    private void handleCategoryUrl(String url, Map<String,String> map) {
        selectCategory(map);
    }

    private void setUpRouter() {
        router = new Router(getActivity());

        router.map("yjgyao://top",
                this::fetchTop);

        router.map("yjgyao://arrivals",
                this::handleArrivals);

        router.map("yjgyao://ranking",
                this::handleRanking);

        router.map("yjgyao://ct/:categoryId",
                this::handleCategory);

        router.map("yjgyao://programs/:categoryId/:subcategoryId",
                this::handlePrograms);

        router.map("yjgyao://user",
                this::handleUser);

        router.map("yjgyao://login",
                this::handleLogin);

        router.map("yjgyao://history",
                this::handleHistory);

        router.map("yjgyao://info",
                this::handleInfo);

        router.map("yjgyao://logout",
                this::handleLogout);

        router.map("http://video.example/ct/:categoryId",
                this::handleCategoryUrl);
    }

    /**
     * Fills the headers from the menu list and selects the header found for topTitle.
     */
    private void applySectionList(List sectionList) {
        if (sectionList.size() != 0) {
            headersAdapter.setMenuList(sectionList);
            selectedRow = headersAdapter.getHeaderPosition(topTitle);
            headersFragment.setSelectedPosition(selectedRow);
        }
    }

    /**
     * Wires the header, item, search-focus and transition listeners. The rows fragment starts with
     * a plain adapter, and rowsAdapter is attached only when replaceRowsAdapter first runs, which
     * happens on a header change.
     */
    @AfterViews
    void initAfterViews() {
        setHeaderPresenterSelector(TvRowHeaderPresenterSelecter_.getInstance_(getActivity()));

        setOnSearchClickedListener(this::onSearchClick);
        setOnItemViewClickedListener(this::onItemClicked);
        setBrowseTransitionListener(new TvTopBrowseTransitionListener(this, null));
        headersFragment.setOnItemSelectedListener(this::onRowItemSelected);
        headersFragment.setAdapter(headersAdapter);
        setOnItemViewSelectedListener(this::onItemViewSelectedEvent);
        rowsFragment.setAdapter(new ArrayObjectAdapter(new ListRowPresenter()));

        titleView.getSearchAffordanceView().setOnFocusChangeListener(this::onSearchFocusChange);
        viewModel.onAfterViews();

        BackgroundManager.getInstance(getActivity());
    }

    private void onSearchClick(View view) {
        requestSearch();
    }

    private void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        routeSelected(item);
    }

    private void onRowItemSelected(Object item, Row row) {
        onRowChanged();
    }

    private void onItemViewSelectedEvent(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        onItemViewSelected(item, row);
    }

    private void onSearchFocusChange(View view, boolean hasFocus) {
        updateSearchFocus(hasFocus);
    }

    private void onRowChanged() {
        int position = headersFragment.getVerticalGridView().getSelectedPosition();
        super.onHeaderSelectChange(position);

        backgroundManager.clearBackground();
        selectedRow = position;
        subscriptions.clear();
        removeLoginRow();
        removeMessageRow();
        resetRowsPresenter();
        openSubcategory(position);
    }

    /**
     * Cached data for the same category rebuilds the rows at once. Otherwise the view model is
     * rebundled and fetched, and the result arrives through the category stream into
     * addCategoryRows.
     */
    public void fetchCategory(Map<String,String> params) {
        String categoryId = params.get("categoryId");
        if (categoryId.equals(viewModel.tvCategoryViewModel.getCategoryId())) {
            addCategoryRows(viewModel.tvCategoryViewModel.getSectionList().get());
        } else {
            viewModel.tvCategoryViewModel.setBundle(TvCategoryViewModel.bundle("", categoryId));
            viewModel.tvCategoryViewModel.fetch();
        }
    }

    private void selectCategory(Map<String,String> params) {
        selectHeaderContaining("ct/" + params.get("categoryId"));
    }

    /**
     * Resets the stored list to null once it has been consumed; that null travels through the same
     * stream and is dropped by the not-null filter. Rows are filled only while the top header is
     * selected.
     */
    public void loadTop(List sectionLists) {
        viewModel.topViewModel.getSectionList().set(null);
        if (isSelectedHeader(topTitle)) {
            rowsAdapter.setTopVideos(sectionLists);
        }
    }

    /**
     * Reuses items already loaded, and subscribes only when the source is empty so a first page is
     * requested. It always builds one row registered at key 0 for prefetch.
     */
    public void loadRanking() {
        if (isSelectedHeader(rankingTitle)) {
            if (viewModel.tvRankingViewModel.getListDataSource().getItemList().size() == 0) {
                subscribeRanking();
            }
            rowsAdapter.addRow(headersAdapter.getTitle(selectedRow));
            listDataSources.put(0, viewModel.tvRankingViewModel.getListDataSource());
            rowsAdapter.setRankingVideos(viewModel.tvRankingViewModel.getListDataSource().getItemList());
        }
    }

    public void loadArrivals() {
        if (isSelectedHeader(arrivalsTitle)) {
            if (viewModel.tvArrivalsViewModel.getListDataSource().getItemList().size() == 0) {
                subscribeArrivals();
            }
            rowsAdapter.addRow(headersAdapter.getTitle(selectedRow));
            listDataSources.put(0, viewModel.tvArrivalsViewModel.getListDataSource());
            rowsAdapter.setVideos(viewModel.tvArrivalsViewModel.getListDataSource().getItemList());
        }
    }

    /**
     * Joins the two ids with a colon, so 12 and 34 become "12:34", and loads them into row 0
     * through program slot 0.
     */
    public void fetchPrograms(Map<String,String> params) {
        String categoryId = params.get("categoryId");
        String subcategoryId = params.get("subcategoryId");

        rowsAdapter.addRow(headersAdapter.getTitle(selectedRow));
        subscriptions.add(fetchProgram(categoryId + ":" + subcategoryId, 0).itemList()
                .subscribe(programList -> rowsAdapter.setPrograms((List) programList, 0)));
    }

    /**
     * Adds a SubcategoryViewModel and runs its onAfterInject when the list has no entry at
     * position. If the slot already holds this subcategory, its cached items are pushed to row
     * position immediately; otherwise the slot is rebundled and its first page requested. Either
     * way the source is registered under position and returned so the caller can subscribe to it.
     */
    public ListDataSource fetchProgram(String subcategoryId, int position) {
        if (viewModel.programs.size() <= position) {
            viewModel.programs.add(SubcategoryViewModel_.getInstance_(getActivity()));
            viewModel.programs.get(position).onAfterInject();
        }

        ListDataSource listDataSource;
        if (subcategoryId.equals(viewModel.programs.get(position).getSubcategoryId())) {
            rowsAdapter.setPrograms(viewModel.programs.get(position).getListDataSource().getItemList(), position);
            listDataSource = viewModel.programs.get(position).getListDataSource();
        } else {
            viewModel.programs.get(position).setBundle(SubcategoryViewModel.bundle("", subcategoryId));
            listDataSource = viewModel.programs.get(position).getListDataSource();
            listDataSource.fetchNextList();
        }

        listDataSources.put(position, listDataSource);
        return listDataSource;
    }

    /**
     * Moves header selection to the history header first. A logged-out user gets the login row,
     * and an ongoing deletion gets the empty message. Otherwise the history source is subscribed
     * and asked for its next page, and only nulls are filtered out, so an empty list still reaches
     * applyHistory.
     */
    private void fetchHistory() {
        selectHeaderContaining("history");

        if (!viewModel.yConnectManager.isLogin()) {
            showLoginRow();
        } else if (viewModel.isDeletingHistory()) {
            showMessageRow(emptyMessage);
        } else {
            viewModel.historyViewModel.onAfterInject();
            subscriptions.add(viewModel.historyViewModel.getListDataSource().itemList().asObservable()
                    .filter(TvTopFragment::isHistoryListNotNull)
                    .subscribe(this::applyHistory));
            viewModel.historyViewModel.getListDataSource().fetchNextList();
            listDataSources.put(0, viewModel.historyViewModel.getListDataSource());
        }
    }

    private static Boolean isHistoryListNotNull(List<Video> videoList) {
        return videoList != null;
    }

    /**
     * Ignores results once another header is selected. The first non-empty result builds two rows,
     * the titled video row and a row holding only the delete label, and later results just replace
     * the videos.
     */
    private void applyHistory(List<Video> videoList) {
        if (((String) headersAdapter.urls.get(selectedRow)).startsWith(historyPrefix)) {
            if (videoList.size() == 0) {
                showMessageRow(emptyMessage);
            } else {
                if (rowsAdapter.size() == 0) {
                    rowsAdapter.addRow(headersAdapter.getTitle(selectedRow));
                    rowsAdapter.addRow("").add(deleteHistoryLabel);
                }
                rowsAdapter.setHistoryVideos(videoList);
            }
        }
    }

    /**
     * Switches to TvListRowPresenter and adds one row per Info entry, each holding a single card,
     * with header ids 0..n-1.
     */
    public void loadAboutGyao() {
        setTvListRowPresenter();

        for (int i = 0; i < viewModel.infoViewModel.getInfoList().get().size(); ++i) {
            Info info = (Info) viewModel.infoViewModel.getInfoList().get().get(i);
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(TvTopGridItemPresenter_.getInstance_(getActivity()));
            listRowAdapter.add(info);
            rowsAdapter.add(new ListRow(new TvHeaderItem(i, null, null, ""), listRowAdapter));
        }
    }

    /**
     * Same row layout as loadAboutGyao, but with the default presenter and the view model's logout
     * section list.
     */
    public void loadLogout() {
        resetRowsPresenter();

        List infoList = viewModel.getLogoutSectionList();
        for (int i = 0; i < infoList.size(); ++i) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(TvTopGridItemPresenter_.getInstance_(getActivity()));
            listRowAdapter.add(infoList.get(i));
            rowsAdapter.add(new ListRow(new TvHeaderItem(i, null, null, ""), listRowAdapter));
        }
    }

    /**
     * Compares the selected header's URL, not its display name, by prefix.
     */
    private boolean isSelectedHeader(String title) {
        return ((String) headersAdapter.urls.get(selectedRow)).startsWith(title);
    }

    /**
     * The last matching header wins, and position 0 is selected when none matches; for example, a
     * header at index 4 whose URL contains "history" gets selected.
     */
    private void selectHeaderContaining(String title) {
        int position = 0;
        for (int i = 0; i < headersAdapter.size(); ++i) {
            String str = ((TvHeaderItem) ((ListRow) headersAdapter.get(i)).getHeaderItem()).getSubcategoryUrl();
            if (str.contains(title)) {
                position = i;
            }
        }
        headersFragment.setSelectedPosition(position);
    }

    // Rows belong to the selected header's category; the sports header accepts any category.
    private boolean matchesCategory(String categoryId) {
        boolean result = false;
        // An empty or null id on the selected header never matches; with "anime" selected, a
        // category id of "anime:001" matches by prefix.
        String selectedId = headersAdapter.getCategoryId(selectedRow);
        if (!TextUtils.isEmpty(selectedId)) {
            if (categoryId.startsWith(selectedId)) {
                result = true;
            } else if (selectedId.equals("sports")) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;

        TvTopPresenter.queueReset();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        viewModel.onDestroy();
        backgroundManager.clearBackground();
    }

    /**
     * Restores the configured badge; the setTitle override removes it, so title and badge are not
     * shown together.
     */
    @Override
    protected void setBadgeDrawable() {
        super.setBadgeDrawable(badgeDrawable);
    }

    /**
     * Even an empty title removes the badge; callers restore it with setBadgeDrawable() when
     * needed.
     */
    @Override
    public void setTitle(String title) {
        super.setBadgeDrawable(null);
        super.setTitle(title);
    }

    /**
     * A position of -1 means no header is selected, so nothing is routed.
     */
    void openSubcategory(int position) {
        if (position == -1) {
            return;
        }

        String url = ((TvHeaderItem) ((ListRow) headersAdapter.get(position)).getHeaderItem()).getSubcategoryUrl();
        router.open(url);
    }

    /**
     * Docks the login row with left padding equal to the headers' width, so it lines up with the
     * rows area, and gives it focus when the rows grid had focus. The rows are then reset to an
     * empty adapter so only the login row shows.
     */
    private void showLoginRow() {
        TvLoginRowFragment loginRowFragment = new TvLoginRowFragment_();
        loginRowFragment.setPaddingLeft(headersFragment.getView().getWidth());
        loginRowFragment.setOnFocusListener(this::onHeadersFocusChange);
        loginRowFragment.setOnClickListener(this::onLoginClick);
        loginRowFragment.setInitFocus(rowsFragment.getVerticalGridView().hasFocus());
        getChildFragmentManager().beginTransaction().add(R.id.browse_row_dock, loginRowFragment, loginFragmentTag).commit();
        resetRowsPresenter();
    }

    private void onHeadersFocusChange(View view, boolean hasFocus) {
        updateHeadersFocus(hasFocus);
    }

    private void onLoginClick(View view) {
        openLogin();
    }

    private void removeLoginRow() {
        if (resumed) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(loginFragmentTag);
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    /**
     * Docks a message row the same way as the login row, animating it in when the rows grid had
     * focus, and empties the rows.
     */
    private void showMessageRow(String message) {
        TvBrowseRowMessageFragment messageFragment = new TvBrowseRowMessageFragment_();
        messageFragment.setMessage(message);
        messageFragment.setPaddingLeft(headersFragment.getView().getWidth());
        messageFragment.setInitAnimate(rowsFragment.getVerticalGridView().hasFocus());
        getChildFragmentManager().beginTransaction().add(R.id.browse_row_dock, messageFragment, messageFragmentTag).commit();
        resetRowsPresenter();
    }

    private void removeMessageRow() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(messageFragmentTag);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    private void resetRowsPresenter() {
        replaceRowsAdapter(new ListRowPresenter());
    }

    private void setTvListRowPresenter() {
        replaceRowsAdapter(new TvListRowPresenter());
    }

    /**
     * Installs a new adapter each time, so every earlier row disappears at once.
     */
    private void replaceRowsAdapter(ListRowPresenter presenter) {
        rowsAdapter = new TvTopRowsArrayObjectAdapter(presenter);
        rowsFragment.setAdapter(rowsAdapter);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TvTopViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returns true while headers are showing; otherwise it starts the transition back to headers
     * and returns false.
     */
    @Override
    public boolean onFragmentBackPressed() {
        boolean consumed = true;
        if (!isShowingHeaders()) {
            consumed = false;
            startHeadersTransition(true);
        }
        return consumed;
    }

    /**
     * Dispatches by the item's runtime type in this order; String items occur only as the
     * delete-history entry.
     */
    private void routeSelected(Object item) {
        if (item instanceof Program) {
            openProgram((Program) item);
        } else if (item instanceof Video) {
            openVideo((Video) item);
        } else if (item instanceof Info) {
            openInfo((Info) item);
        } else if (item instanceof Item) {
            openFeature((Item) item);
        } else if (item instanceof String) {
            onDeleteHistory((String) item);
        }
    }

    /**
     * The local viewModel hides the field, so this.viewModel is used to reach tvRouter.
     */
    private void openProgram(Program program) {
        PlayerViewModel viewModel = PlayerViewModel_.getInstance_(getActivity());
        viewModel.setBundle(PlayerViewModel.bundle(program.getId()));

        Fragment fragment = this.viewModel.tvRouter.createFragment(viewModel);
        ((TvMainActivity) getActivity()).setNextFragment(fragment);
    }

    private void openVideo(Video video) {
        PlayerViewModel playerViewModel = PlayerViewModel_.getInstance_(getActivity());
        playerViewModel.setBundle(PlayerViewModel.bundle(video.getId()));

        Fragment fragment = viewModel.tvRouter.createFragment(playerViewModel);
        ((TvMainActivity) getActivity()).setNextFragment(fragment);
    }

    private void openInfo(Info info) {
        String url = info.getUrl();
        if (url != null) {
            if (copyrightsUrl.startsWith(url)) {
                openCopyrights();
            } else if (logoutUrl.startsWith(url)) {
                logout();
            } else if (info.getUrl().startsWith(externalUrlPrefix)) {
                openExternal(url);
            } else {
                openWeb(url);
            }
        }
    }

    private void openCopyrights() {
        CopyrightsViewModel_ viewModel = CopyrightsViewModel_.getInstance_(this.viewModel.context);
        ((TvMainActivity) getActivity()).setNextFragment(this.viewModel.tvRouter.createFragment(viewModel));
    }

    private void logout() {
        viewModel.yConnectManager.logout(getActivity());
    }

    private void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        viewModel.context.startActivity(intent);
    }

    private void openWeb(String url) {
        WebViewModel viewModel = WebViewModel_.getInstance_(this.viewModel.context);
        viewModel.setBundle(WebViewModel.bundle(url));
        ((TvMainActivity) getActivity()).setNextFragment(this.viewModel.tvRouter.createFragment(viewModel));
    }

    private void openFeature(Item item) {
        String url = item.getUrl();
        url = url.replace("newly", "arrivals");
        try {
            router.open(url);
        } catch (Router.RouteNotFoundException e) {
            viewModel.tvRouter.route(url);
        }
    }

    private void openLogin() {
        LoginViewModel_ viewModel = LoginViewModel_.getInstance_(this.viewModel.context);
        ((TvMainActivity) getActivity()).setNextFragment(this.viewModel.tvRouter.createFragment(viewModel));
    }

    /**
     * Acts only on the delete label. It stops pending loads, marks deletion in the view model and
     * shows the empty message, and later history routes see that mark in fetchHistory.
     */
    private void onDeleteHistory(String value) {
        if (deleteHistoryLabel.equals(value)) {
            subscriptions.clear();
            viewModel.startDeletingHistory();
            showMessageRow(emptyMessage);
        }
    }

    /**
     * Resets the title on every selection change, then loads the background from the item's first
     * image or clears it for the delete entry.
     */
    private void onItemViewSelected(Object item, Row row) {
        resetTitle();

        if (item instanceof Program) {
            prefetchProgram((Program) item, (ListRow) row);
        } else if (item instanceof Video) {
            prefetchVideo((Video) item, (ListRow) row);
        } else if (item instanceof Item) {
            Item feature = (Item) item;
            if (feature.getImageList().size() > 0) {
                loadBackground(feature.getImageList().get(0).getUrl());
            }
        } else if (item instanceof String) {
            backgroundManager.clearBackground();
        }
    }

    // Fetches the next page once the selection comes within five items of the row's end.
    private void prefetchProgram(Program program, ListRow row) {
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) row.getAdapter();
        loadBackground(program.getImageList().get(0).getUrl());
        // For example, in a row of 20 items, selecting index 16 leaves 4, which is fewer than 5,
        // so the source registered under the row's header id fetches, unless it is already
        // fetching.
        if (adapter.size() - adapter.indexOf(program) < 5) {
            int position = (int) row.getHeaderItem().getId();
            if (!(Boolean) listDataSources.get(position).getFetching().get()) {
                listDataSources.get(position).fetchNextList();
            }
        }
    }

    /**
     * Same paging rule as prefetchProgram, but it also skips rows that have no registered source.
     */
    private void prefetchVideo(Video video, ListRow row) {
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) row.getAdapter();
        loadBackground(video.getImageList().get(0).getUrl());
        if (adapter.size() - adapter.indexOf(video) < 5) {
            int position = (int) row.getHeaderItem().getId();
            if (listDataSources.get(position) != null && !(Boolean) listDataSources.get(position).getFetching().get()) {
                listDataSources.get(position).fetchNextList();
            }
        }
    }

    private void loadBackground(String url) {
        backgroundManager.loadBackgroundImage(url);
    }

    /**
     * While the rows have focus, shows the selected header's name; otherwise it clears the title
     * and restores the badge when the first row is selected.
     */
    private void resetTitle() {
        if (rowsFragment != null && rowsFragment.getView().hasFocus()) {
            ListRow row = (ListRow) headersFragment.getAdapter().get(selectedRow);
            setTitle(row.getHeaderItem().getName());
        } else {
            setTitle("");
            if (rowsFragment.getVerticalGridView().getSelectedPosition() == 0) {
                setBadgeDrawable();
            }
        }
    }

    /**
     * On Android M and later, without RECORD_AUDIO the activity shows a permission dialog, and a
     * grant then arrives in onRequestPermissionsResult, which opens search.
     */
    private void requestSearch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ((TvMainActivity) getActivity()).showRequestPermissionDialog();
        } else {
            openSearch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == recordPermissionRequestCode) {
            // An empty result array, which a cancelled request can produce, opens nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openSearch();
            }
        }
    }

    /**
     * Opens the search screen and then removes any docked login row.
     */
    private void openSearch() {
        TvSearchViewModel_ viewModel = TvSearchViewModel_.getInstance_(getActivity().getApplicationContext());

        ((TvMainActivity) getActivity()).setNextFragment(this.viewModel.tvRouter.createFragment(viewModel));
        removeLoginRow();
    }

    /**
     * On gaining focus, saves the current title and shows the search title. On losing it, restores
     * the saved title if the docked fragment's view has focus, clears the title if a row below the
     * first is selected, and otherwise shows the badge.
     */
    private void updateSearchFocus(boolean hasFocus) {
        if (headersFragment.getVerticalGridView() != null) {
            if (hasFocus) {
                setSearchAffordanceColor(searchActiveColor);
                viewModel.setSearchBeforeTitle(getTitle());
                setTitle(searchFocusTitle);
                backgroundManager.clearBackground();
            } else {
                switchShowSearchOrbView();
                setSearchAffordanceColor(searchAffordanceColor);
                Fragment dockFragment = getChildFragmentManager().findFragmentById(R.id.browse_row_dock);
                View view = dockFragment != null ? dockFragment.getView() : null;
                if (view != null && view.hasFocus()) {
                    setTitle(viewModel.getSearchBeforeTitle());
                } else if (rowsFragment.getVerticalGridView() != null && rowsFragment.getVerticalGridView().getSelectedPosition() > 0) {
                    setTitle("");
                } else {
                    setBadgeDrawable();
                }
            }
        }
    }

    /**
     * Driven by the login row's focus listener: focus shows the headers title and the search orb,
     * and losing focus restores the badge.
     */
    private void updateHeadersFocus(boolean hasFocus) {
        if (hasFocus) {
            setTitle(headersFocusTitle);
            showSearchOrbView();
        } else {
            if (headersFragment.getView().hasFocus()) {
                onRowSelected(0);
            }
            setBadgeDrawable();
        }
    }
}
