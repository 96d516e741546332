/*
 * Displays a tab bar and a pager of feature pages driven by a FeatureViewModel, which is either
 * handed in through setViewModel or rebuilt from the saved viewModelBundle in initViewModel. If
 * neither exists, the fragment removes itself, restarts the activity, logs the case and skips view
 * setup. setupViews subscribes to the view model: tab ids feed applyCategories, page observables
 * feed showPages, and loading and error streams drive the stub and error view. Page swipes and
 * item selections inside pages flow back into viewModel.selectCategory. Every subscription is
 * observed on the main thread and ends at DESTROY_VIEW.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;

import com.jakewharton.rxbinding.view.RxView;
import com.smrtbeat.SmartBeat;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.track.EventTracker;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.DamClient;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorStateListRes;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 特集画面のタブとページを表示するFragment
 */
@EFragment(R.layout.scene_fragment_feature)
public class FeatureFragment extends RxFragment implements ViewModelHolder{

    @ViewById TabLayout tabLayout;
    @ViewById ViewPager viewPager;
    @ViewById(R.id.viewStub) ViewStub viewStub;
    @ViewById ErrorView errorView;
    @Bean FeaturePagerAdapter pagerAdapter;
    @Bean public EventTracker eventTracker;
    @App GyaoApplication application;
    @StringRes String title;
    @ColorStateListRes ColorStateList tabTextColors;

    private FeatureViewModel viewModel;
    /**
     * Set when initViewModel aborts, so setupViews does not touch the absent view model.
     */
    private boolean viewModelMissing;
    private boolean selectionPending;
    /**
     * Carries page indices reported by PageSelectionListener; setupViews maps each one to a tab
     * id.
     */
    private final PublishSubject<Integer> selectionSubject = PublishSubject.create();
    /**
     * Survives recreation: FeatureFragment_ saves it under "viewModelBundle" and restores it
     * before initViewModel runs.
     */
    @InstanceState Bundle viewModelBundle;

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast throws ClassCastException for any other ViewModel type.
        this.viewModel = (FeatureViewModel) viewModel;
        // The bundle is captured now so it can be saved with the fragment and used to rebuild the
        // view model after recreation.
        this.viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initViewModel(){
        // A null view model means the fragment was recreated by the system rather than given one
        // through setViewModel.
        if(viewModel == null){
            MainActivity activity = (MainActivity)getActivity();
            if(viewModelBundle == null){
                // fragmentを削除してアプリ再起動
                activity.removeFragment(this);
                activity.restart();
                // onDestroy also relies on viewModel staying null in this case.
                viewModelMissing = true;
                SmartBeat.logHandledException(activity, new Exception("viewModelBundle is NULL."));
                return;
            }
            // 新たにViewModelを生成し、bundleで復元する
            viewModel = FeatureViewModel_.getInstance_(activity);
            viewModel.setBundle(viewModelBundle);
        }
        // Runs for both a handed-in and a rebuilt view model.
        viewModel.onAfterInject();
    }

    @AfterViews
    void setupViews(){
        if(viewModelMissing){ return; }
        viewModel.onAfterViews();
        tabLayout.setTabTextColors(tabTextColors);

        // Empty lists are filtered out so the adapter and tabs are not reset to nothing.
        bindLifecycle(viewModel.observeTabIds())
                .filter(list -> !list.isEmpty())
                .subscribe(list -> {
                    applyCategories(list);
                });
        bindLifecycle(viewModel.observeTabObservables())
                .filter(list -> !list.isEmpty())
                .subscribe(list -> {
                    showPages(list);
                });
        // Emits items selected inside any page, since each page's FeatureAdapter selection stream
        // is forwarded into the pager adapter's subject.
        bindLifecycle(pagerAdapter.itemSelected())
                .subscribe(category -> viewModel.selectCategory((String) category));
        // A swiped-to page index becomes a category id, so swipes and item taps both end in
        // selectCategory.
        bindLifecycle(selectionSubject.asObservable())
                .map(viewModel::getTabIdByIndex)
                .subscribe(viewModel::selectCategory);
        // The stub is inflated first; after inflation ViewStub.setVisibility is forwarded to the
        // inflated layout, so the loading stream shows and hides it.
        viewStub.inflate();
        bindLifecycle(viewModel.observeLoading())
                .subscribe(RxView.visibility(viewStub));
        bindLifecycle(viewModel.error())
                .subscribe(error -> {
                    displayError(error);
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showHome();
    }

    // onDestroyよりも先に呼ばれる
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModelBundleが無く初期化を中断した場合はviewModelが無い
        if(viewModel != null){
            viewModel.onDestroy();
        }
    }

    /**
     * FeaturePagerAdapter.setId keeps its stored page states when the new id list equals the old
     * one. The pager then jumps, without animation, to the index of the view model's current
     * category.
     */
    private void applyCategories(List categories) {
        pagerAdapter.setId(categories);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setCurrentItem(viewModel.getTabIndexById(viewModel.getCurrentCategoryId()), false);
    }

    /**
     * Stays visible until the next showPages hides it.
     */
    private void displayError(DamClient.DamException error) {
        errorView.bind(error);
        errorView.setVisibility(View.VISIBLE);
    }

    private <T> Observable<T> bindLifecycle(final Observable<T> observable) {
        // Ending at DESTROY_VIEW matters because FeatureFragment_ nulls the view fields in
        // onDestroyView, so no late emission can reach a cleared view.
        return observable.observeOn(AndroidSchedulers.mainThread()).compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    /**
     * Listeners and the old adapter are removed before the list changes, so rebuilding pages fires
     * no selections. PageSelectionListener starts at startingTab, so the closing jump is not
     * reported back. Example: with startingTab 3, setCurrentItem(0) runs before any listener
     * exists, setCurrentItem(3) calls onPageSelected(3), which equals the stored 3 and is ignored,
     * and a later swipe to 4 emits 4.
     */
    private void showPages(List list) {
        errorView.setVisibility(View.GONE);
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(null);
        pagerAdapter.setList(list);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        tabLayout.setScrollPosition(0, 0f, true);
        tabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
        int startingTab = viewModel.getTabIndexById(viewModel.getCurrentCategoryId());
        viewPager.addOnPageChangeListener(new PageSelectionListener(startingTab));
        // Keeps the tab indicator in step with swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(startingTab, false);
    }

    /**
     * Taps on a tab scroll the pager to that position with animation; unselect and reselect are
     * ignored.
     */
    private class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    // 選択されたページの位置をselectionSubjectへ流す
    private class PageSelectionListener implements ViewPager.OnPageChangeListener{

        private int selectedPosition;

        public PageSelectionListener(int position) {
            selectedPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Repeats of the current position are dropped so selectCategory runs only on a real
            // change.
            if(position == selectedPosition) return;
            selectedPosition = position;
            selectionSubject.onNext(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

}
