/*
 * Runs a leanback search screen. Each query change or submit sets a new bundle on the view model,
 * subscribes to the data source's item list and requests the next page. Incoming video lists feed
 * one ListRow whose adapter grows by appending only the items past its current size. A no-data
 * child fragment is shown when a list comes back empty. Selecting a video schedules a delayed
 * background image load and fetches another page near the row's end, while clicking one routes to
 * playback. The results child fragment is detached on pause and reattached before onStart and
 * after onResume.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Handler;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;
import java.util.Timer;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvRouter;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.scene.search.TvSearchViewModel;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopPresenter;
import jp.co.weltalin.gyao.foundation.network.ImageCache;
import jp.co.weltalin.gyao.foundation.network.ListDataSource;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;
import jp.co.weltalin.gyao.foundation.value.Image;
import jp.co.weltalin.gyao.foundation.value.Video;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

import unnamed.ItemClickBridge;
import unnamed.ItemSelectBridge;
import unnamed.ResultListObserver;
import unnamed.BackgroundImageListener;
import unnamed.BackgroundUpdateTask;

/**
 * Acts as its own SearchResultProvider: the search UI reads resultsAdapter through
 * getResultsAdapter and sends query text to onQueryTextChange and onQueryTextSubmit.
 */
@EFragment
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TvSearchFragment extends SearchFragment implements ViewModelHolder, SearchFragment.SearchResultProvider {
    @Bean
    TvSearchViewModel viewModel;

    @Bean
    TvRouter router;

    /**
     * Starts as a fresh instance in init, but setupNoDataFragment swaps it for whatever already
     * sits in lb_search_frame, so a restored child fragment is reused instead of a second one
     * being added.
     */
    TvSearchNoDataFragment noDataFragment;

    /**
     * Holds a single ListRow whose items live in topAdapter; updateResults rebuilds that row
     * whenever topAdapter is empty.
     */
    private ArrayObjectAdapter resultsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

    private ArrayObjectAdapter topAdapter = new ArrayObjectAdapter(new TvTopPresenter());
    /**
     * Filled once in init with the default display size; updateBackground requests images at this
     * width and height.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    @Bean
    ImageCache imageCache;
    /**
     * Timer for the latest background update; each selection cancels and replaces it, so only the
     * last scheduled task can fire.
     */
    private Timer timer;

    /**
     * Set in onDestroy and read from outside the class through the static isDestroyed.
     */
    private boolean destroyed;

    /**
     * Calls onAfterInject on the view model, so the view model must already be injected; also
     * needs an attached activity for the display metrics, badge drawable and title.
     */
    @AfterInject
    void init() {
        viewModel.onAfterInject();
        clearBackground();
        setSearchResultProvider(this);

        setOnItemViewClickedListener(ItemClickBridge.create(this));
        setOnItemViewSelectedListener(ItemSelectBridge.create(this));

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        setBadgeDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tv_search_badge));
        setTitle(getString(2131427428));

        noDataFragment = new TvSearchNoDataFragment_();
    }

    /**
     * Runs once the view exists. If lb_search_frame already holds a fragment, that instance is
     * adopted; otherwise the one made in init is added, so the frame never gets two.
     */
    @AfterViews
    void setupNoDataFragment() {
        viewModel.onAfterViews();
        if (getChildFragmentManager().findFragmentById(androidx.leanback.R.id.lb_search_frame) == null) {
            getChildFragmentManager().beginTransaction().add(androidx.leanback.R.id.lb_search_frame, noDataFragment).commit();
        } else {
            noDataFragment = (TvSearchNoDataFragment) getChildFragmentManager().findFragmentById(androidx.leanback.R.id.lb_search_frame);
        }
    }

    /**
     * Shows the no-data view only for a size of zero, and does nothing until the child's TextView
     * has been bound, that is, while getResult is still null.
     */
    public void setResultFragment(int size) {
        if (noDataFragment.getResult() != null) {
            if (size == 0) {
                noDataFragment.setVisivility(View.VISIBLE);

            } else {
                noDataFragment.setVisivility(View.GONE);
            }
        }
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String words) {
        search(words);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String words) {
        search(words);
        return true;
    }

    /**
     * An empty query clears the background and the row items without touching the data source.
     * Otherwise results arrive asynchronously through the observer subscribed here, after
     * fetchNextList is requested.
     */
    private void search(String words) {
        if (TextUtils.isEmpty(words)) {
            clearBackground();
            topAdapter.clear();
        } else {
            viewModel.setBundle(TvSearchViewModel.bundle(words));
            viewModel.getListDataSource().get().itemList().asObservable().subscribe(ResultListObserver.create(this));
            viewModel.getListDataSource().get().fetchNextList();
        }
    }

    /**
     * An empty list is ignored unless the source is still fetching. A list of 20 or fewer items
     * counts as a fresh first page, so topAdapter is cleared and refilled. A larger list only
     * appends the items past topAdapter.size(): with 20 items shown and 40 arriving, i starts at
     * 20 and results 20 to 39 are appended. An empty list during a fetch leaves a DUMMY
     * placeholder in the row.
     */
    private void updateResults(List<Video> results) {
        final int n = results.size();
        if (!viewModel.getListDataSource().get().getFetching().get() && n == 0) {
            return;
        }
        if (n == 0) {
            clearBackground();
        }
        if (n <= 20) {
            topAdapter.clear();
        }
        setResultFragment(results.size());
        int i = topAdapter.size();
        // An empty topAdapter means the row is being rebuilt, so resultsAdapter is reset to
        // exactly one row with a blank header that points at topAdapter.
        if (i == 0) {
            resultsAdapter.clear();
            resultsAdapter.add(new ListRow(new TvHeaderItem(0, "", "", ""), topAdapter));
        }

        while (i < n) {
            topAdapter.add(results.get(i++));
        }
        if (n == 0) {
            topAdapter.add(TvTopPresenter.DUMMY);
        }
    }

    /**
     * Returns early once the activity is destroyed. Otherwise it removes any background drawable
     * and falls back to the search background color.
     */
    public void clearBackground() {
        Activity activity = getActivity();
        if (activity.isDestroyed()) {
            return;
        }

        BackgroundManager.getInstance(activity).setDrawable(null);
        BackgroundManager.getInstance(activity).setColor(ContextCompat.getColor(activity, R.color.search_background_color));
    }

    /**
     * Debounces selections. The pending task is cancelled and a new one is scheduled 300 ms out,
     * so moving quickly across items loads only the last item's image.
     */
    private void scheduleBackgroundUpdate(String url) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new BackgroundUpdateTask(this, url), 300);
    }

    /**
     * Loads the image through Volley with the injected ImageCache, capped to the display size
     * measured in init, and hands the result to BackgroundImageListener; a null URL does nothing.
     */
    public void updateBackground(String url) {
        if (url == null)
            return;

        VolleyQueueManager queueManager = VolleyQueueManager_.getInstance_(getActivity());

        ImageLoader imageLoader = new ImageLoader(queueManager.getQueue(), imageCache);
        imageLoader.get(url, new BackgroundImageListener(this), displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public void onStart() {
        // SearchFragment.onStart reads the results grid, so results detached by onPause come back
        // first.
        attachResults();
        super.onStart();
    }

    @Override
    public void onPause() {
        // Detaches the results grid fragment while paused; onStart and onResume reattach it.
        getChildFragmentManager().beginTransaction().detach(getChildFragmentManager().findFragmentById(androidx.leanback.R.id.lb_results_frame)).commit();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        attachResults();
    }

    /**
     * Reattaches only a fragment that exists and is detached, then runs the transaction at once so
     * the grid is back before the caller continues.
     */
    private void attachResults() {
        Fragment results = getChildFragmentManager().findFragmentById(androidx.leanback.R.id.lb_results_frame);
        if (results != null && results.isDetached()) {
            getChildFragmentManager().beginTransaction().attach(results).commit();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * After the parent's teardown, marks the fragment destroyed, stops any pending background
     * update and resets the background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        if (timer != null) {
            timer.cancel();
        }
        clearBackground();
    }

    /**
     * Casts, so a ViewModel that is not a TvSearchViewModel throws ClassCastException.
     */
    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TvSearchViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Finds the clicked video's position in the row adapter, reads the video at that same position
     * from the data source's item list, and routes to the play URL built from it.
     */
    private void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                               Presenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Video) {
            int index = ((ArrayObjectAdapter) ((ListRow) row).getAdapter()).indexOf(item);
            Video video = viewModel.getListDataSource().get().getItemList().get(index);
            router.route(router.buildAppPlayUrl(video));
        }
    }

    /**
     * Uses the last image in the video's image list for the background. For paging, with 30 items
     * in the row and the selection at index 26, 30 - 26 = 4 < 5, so the next page is fetched
     * unless a fetch is already running.
     */
    public void onResultItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                     RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Video) {
            int index = ((Video) item).getImageList().size() - 1;
            String url = ((Video) item).getImageList().get(index).getUrl();
            scheduleBackgroundUpdate(url);

            if (!viewModel.getListDataSource().get().getFetching().get()) {
                if (((ListRow) row).getAdapter().size() - ((ArrayObjectAdapter) ((ListRow) row).getAdapter()).indexOf(item) < 5) {
                    viewModel.getListDataSource().get().fetchNextList();
                }
            }
        }
    }

    /**
     * These static methods let other classes reach the private destroyed flag and the private
     * click, select and result handlers.
     */
    public static boolean isDestroyed(TvSearchFragment tvSearchFragment) {
        return tvSearchFragment.destroyed;
    }

    public static void handleItemClick(TvSearchFragment tvSearchFragment, Presenter.ViewHolder itemViewHolder,
                                       Object item, Presenter.ViewHolder rowViewHolder, Row row) {
        tvSearchFragment.onItemClicked(itemViewHolder, item, rowViewHolder, row);
    }

    public static void handleItemSelect(TvSearchFragment tvSearchFragment, Presenter.ViewHolder itemViewHolder,
                                        Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        tvSearchFragment.onResultItemSelected(itemViewHolder, item, rowViewHolder, row);
    }

    public Handler handler = new Handler();

    public static void handleResults(TvSearchFragment tvSearchFragment, List<Video> results) {
        tvSearchFragment.updateResults(results);
    }
}
