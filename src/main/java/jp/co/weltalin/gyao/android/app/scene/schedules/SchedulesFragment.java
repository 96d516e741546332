/*
 * Shows the schedule screen: day-of-week tabs over a pager with one SchedulePage per section, a
 * toolbar category spinner, a fetching indicator and an error view. State comes from
 * SchedulesViewModel observables (sectionList, categoryInfo, fetching, error). These are moved to
 * the main thread and ended at DESTROY_VIEW before they update the views. User input flows back to
 * the view model: spinner positions become category IDs, card clicks become (page, item) pairs,
 * and page changes reported through itemSelectedSubject become day-of-week IDs. initViewModel must
 * run before initViews, because initViews calls into the view model.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.List;

import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Id;
import jp.co.weltalin.gyao.foundation.value.Schedule;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorStateListRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

import unnamed.PagerPageChangeListener;

@EFragment(R.layout.fragment_schedules)
public class SchedulesFragment extends RxFragment implements ViewModelHolder {
    @Bean
    SchedulesToolbarSpinnerAdapter toolbarSpinnerAdapter;
    @Bean
    SchedulesPagerAdapter pagerAdapter;

    @ColorStateListRes
    ColorStateList tabTextColors;

    /**
     * Restored by the generated subclass before initViewModel runs, so a recreated fragment builds
     * its view model from the saved state.
     */
    @InstanceState
    Bundle viewModelBundle;

    @ViewById(R.id.fetching_stub)
    ViewStub fetchingStub;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;
    @ViewById
    ErrorView errorView;

    /**
     * Either supplied through setViewModel or created in initViewModel, and released in onDestroy,
     * so it outlives view recreation.
     */
    private SchedulesViewModel viewModel;

    /**
     * Receives pager positions from the page-change listener through itemSelectedSubjectOf;
     * bindSubscriptions turns them into day-of-week selections.
     */
    final private PublishSubject<Integer> itemSelectedSubject =
            PublishSubject.create();

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Keeps viewModelBundle pointing at the supplied view model's bundle so that bundle is
        // what gets saved.
        this.viewModel = (SchedulesViewModel) viewModel;
        this.viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initViewModel() {
        // ViewModelが未設定の場合のみ生成する
        if (viewModel == null) {
            viewModel = SchedulesViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelBundle);
        }
        // Runs whether the view model was just created or supplied from outside.
        viewModel.onAfterInject();
    }

    @AfterViews
    void initViews() {
        viewModel.onAfterViews();
        tabLayout.setTabTextColors(tabTextColors);

        // The stub is inflated before its visibility is bound to fetching(). A true value shows
        // the inflated layout; false hides it with GONE, which is RxView.visibility's default.
        showFetching();

        setupToolbarSpinner();
        bindSubscriptions();

        // The error view stays visible until setSections receives a non-empty list and hides it.
        bindToMainThread(viewModel.error())
                .subscribe(this::showError);
    }

    private void showError(DamClient.DamException e) {
        errorView.bind(e);
        errorView.setVisibility(View.VISIBLE);
    }

    private void setupToolbarSpinner() {
        MainActivity activity = (MainActivity) getActivity();
        toolbarSpinnerAdapter.init(activity);
        // Spinner positions arrive here and are converted to category IDs by selectCategory.
        toolbarSpinnerAdapter
                .selected()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::selectCategory);

        // Only the first non-null category info fills the spinner; later emissions are dropped by
        // take(1).
        bindToMainThread(viewModel
                .categoryInfo())
                .filter(info -> info != null)
                .take(1)
                .subscribe(info -> showCategorySpinner(activity, info));
    }

    /**
     * Spinnerのアダプターはカテゴリリストのindexを保持しているので、viewModelに渡す際にはIDに変換する
     */
    private void selectCategory(Integer index) {
        // getItem returns the Id stored at that position in the adapter's list, so the cast
        // matches what setItems stored.
        viewModel.selectCategory(((Id) toolbarSpinnerAdapter.getItem(index)).getId());
    }

    private void showFetching() {
        // Must come before the binding below so that visibility changes apply to the inflated
        // layout.
        fetchingStub.inflate();
        bindToMainThread(viewModel.fetching())
                .subscribe(RxView.visibility(fetchingStub));
    }

    private void showCategorySpinner(MainActivity activity, SchedulesViewModel.CategoryInfo categoryInfo) {
        toolbarSpinnerAdapter.setItems(categoryInfo.getList());
        // The current index from the view model becomes the spinner's initially selected entry.
        activity.showSpinner(toolbarSpinnerAdapter,
                toolbarSpinnerAdapter.getItemSelectedListener(),
                categoryInfo.getCurrentIndex());
    }

    private void bindSubscriptions() {
        // Each section list rebuilds the pager and tabs in setSections.
        bindToMainThread(viewModel.sectionList())
                .subscribe(this::setSections);
        // Card clicks from any page arrive as (page, item) pairs; for example, item 2 on page 1
        // arrives as (1, 2).
        pagerAdapter
                .itemSelected()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::selectItem);
        itemSelectedSubject
                .asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::selectDayOfWeek);
    }

    private void selectItem(Pair<Integer, Integer> position) {
        // The pair's first value is the page index and the second value is the item index within
        // that page.
        viewModel.selectItem(position.first, position.second);
    }

    /**
     * UIのindexをIDに変換する
     */
    private void selectDayOfWeek(Integer index) {
        // Example: if the pager reports index 3, the view model is given the section ID at index
        // 3.
        viewModel.selectDayOfWeek(viewModel.getSectionIdByIndex(index));
    }

    /**
     * observeOn runs before the lifecycle binding, so callbacks run on the main thread and stop at
     * DESTROY_VIEW, after which the generated subclass nulls the view fields.
     */
    private <T> Observable<T> bindToMainThread(Observable<T> observable) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    private void setSections(List<Schedule.Section> list) {
        // An empty list leaves the current pages, tabs and error view as they are.
        if (!list.isEmpty()) {
            errorView.setVisibility(View.GONE);

            int dayOfWeekIndex =
                    viewModel.getSectionIndexById(viewModel.getDayOfWeek());

            // Removes the listeners added for an earlier list, so they neither pile up on each
            // refresh nor react to the position changes below.
            viewPager.clearOnPageChangeListeners();

            // アダプターを一度外してから新しいリストで再設定する
            viewPager.setAdapter(null);
            pagerAdapter.setList(list);
            viewPager.setAdapter(pagerAdapter);
            // Tab labels come from the adapter's getPageTitle, which reads each section's title.
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);

            // The pager and tab strip are reset to the first position before any listeners are
            // attached.
            viewPager.setCurrentItem(0, false);
            tabLayout.setScrollPosition(0, 0, true);

            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // Added before the final setCurrentItem so the jump to the selected day reaches this
            // listener and the tab listener.
            viewPager.addOnPageChangeListener(new PagerPageChangeListener(this, dayOfWeekIndex));
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // Example: if the selected day maps to index 3, the pager lands on page 3 and the tab
            // strip follows through TabLayoutOnPageChangeListener.
            viewPager.setCurrentItem(dayOfWeekIndex, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view model lives until the fragment itself is destroyed, not just its view.
        viewModel.onDestroy();
    }

    /**
     * Static entry point so the page-change listener can report the page the pager moved to.
     */
    public static PublishSubject<Integer> itemSelectedSubjectOf(SchedulesFragment fragment) {
        return fragment.itemSelectedSubject;
    }
}
