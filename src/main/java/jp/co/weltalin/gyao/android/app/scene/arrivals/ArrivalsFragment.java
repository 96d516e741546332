/*
 * Shows the arrivals scene as tabs over a ViewPager, one page for each page view model that
 * ArrivalsViewModel supplies. The view model comes from setViewModel before creation or, after the
 * fragment is recreated, from the saved bundle in initViewModel. bindViews then subscribes to the
 * view model's streams on the main thread until the view is destroyed, and it starts a fetch only
 * when no pages are loaded yet. fetchSubjectOf and refreshPrimaryViewOf let other classes drive
 * fetching and page refreshes from outside.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

import unnamed.ArrivalsViewModelAction;
import unnamed.CategoryPageChangeListener;

@EFragment(R.layout.scene_fragment_arrivals)
public class ArrivalsFragment
extends RxFragment
implements ViewModelHolder {
    /**
     * Fed by other classes through fetchSubjectOf; bindViews passes each item to an
     * ArrivalsViewModelAction bound to the current view model.
     */
    private final PublishSubject fetchSubject;
    /**
     * Saved with the fragment's state, so a recreated instance that never got setViewModel can
     * rebuild its view model from it.
     */
    @InstanceState
    Bundle viewModelBundle;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    public ViewPager viewPager;
    @ViewById(value=R.id.placeholder_stub)
    ViewStub placeholderStub;
    @ViewById
    ErrorView errorView;
    @Bean
    ArrivalsPagerAdapter pagerAdapter;
    @ColorStateListRes
    ColorStateList tabTextColors;
    private ArrivalsViewModel viewModel;

    public ArrivalsFragment() {
        this.fetchSubject = PublishSubject.create();
    }

    /**
     * Static accessors give classes outside this one access to the private subject and refresh
     * method.
     */
    public static PublishSubject fetchSubjectOf(ArrivalsFragment fragment) {
        return fragment.fetchSubject;
    }

    public static void refreshPrimaryViewOf(ArrivalsFragment fragment) {
        fragment.refreshPrimaryView(true);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (ArrivalsViewModel)viewModel;
        this.viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return this.viewModel;
    }

    @AfterInject
    void initViewModel() {
        if (this.viewModel == null) {
            this.viewModel = ArrivalsViewModel_.getInstance_(this.getActivity());
            this.viewModel.setBundle(this.viewModelBundle);
        }
        this.viewModel.onAfterInject();
    }

    @AfterViews
    void bindViews() {
        // Each subscription ends at DESTROY_VIEW, so binding again for a new view does not stack
        // subscribers. Empty page lists are dropped, so an empty result keeps the current pages.
        // The placeholder stub is inflated before the loading stream is bound, so the visibility
        // that RxView sets on the stub reaches the inflated view.
        this.viewModel.onAfterViews();
        this.tabLayout.setTabTextColors(this.tabTextColors);
        this.bindToMain(this.viewModel.pageViewModelsObservable()).filter(list -> isNotEmpty((List) list)).subscribe(list -> showPages((List) list));
        this.bindToMain(this.fetchSubject.asObservable()).subscribe(ArrivalsViewModelAction.create(this.viewModel));
        this.placeholderStub.inflate();
        this.bindToMain(this.viewModel.loadingObservable()).subscribe(RxView.visibility(this.placeholderStub));
        this.bindToMain(this.viewModel.error()).subscribe(error -> showError((DamClient.DamException) error));
        this.bindToMain(this.pagerAdapter.updateCompleted()).subscribe(completed -> refreshPrimaryView((Boolean) completed));
        // Fetches only when the view model holds no pages yet, so a view rebuilt for the same view
        // model reuses its pages.
        if (this.viewModel.getPageViewModelList() == null) {
            this.viewModel.fetch();
        }
    }

    private static Boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    private void showError(DamClient.DamException error) {
        this.errorView.bind(error);
        this.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is ignored; asks the adapter's current page to rerun its after-views step, for
     * example once the adapter reports an update is complete.
     */
    private void refreshPrimaryView(Boolean b) {
        this.pagerAdapter.getPrimaryView().onAfterViews();
    }

    /**
     * Moves delivery to the main thread and ends the subscription when the view is destroyed.
     */
    private Observable bindToMain(Observable observable) {
        return observable.observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    /**
     * Removes the old listeners and adapter before swapping the page list, so old listeners do not
     * fire while the pages are rebuilt. It moves to page 0 to line up the tabs, adds the category
     * listener, and then moves to the view model's saved category index without animation, so the
     * listener is told of that move when the index is not 0.
     */
    private void showPages(List pages) {
        this.errorView.setVisibility(View.GONE);
        this.viewPager.clearOnPageChangeListeners();
        this.viewPager.setAdapter(null);
        this.pagerAdapter.setPageViewModelList(pages);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0, false);
        this.tabLayout.setScrollPosition(0, 0.0f, true);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
        int currentCategoryIndex = this.viewModel.getCurrentCategoryIndex();
        this.viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this, currentCategoryIndex));
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.viewPager.setCurrentItem(currentCategoryIndex, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)this.getActivity()).showTitle(this.viewModel.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The view model is released only when the fragment itself is destroyed, not its view, so
        // it survives the view being rebuilt.
        super.onDestroy();
        this.viewModel.onDestroy();
    }
}
