/*
 * Shows ranking categories as pages of a ViewPager with matching tabs, driven by a
 * RankingViewModel. The view model is either handed in through setViewModel or created in
 * initViewModel from a saved bundle. setupViews subscribes to its page list, loading and error
 * streams and to the pager adapter's completion stream, each through bindLifecycle so they end at
 * DESTROY_VIEW. Non-empty page lists reach showPages, which resets and refills the pager and then
 * moves to the view model's current category. Public static methods forward to the private
 * handlers so code outside the class can call them.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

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

import unnamed.ErrorSubscriber;
import unnamed.ListNotEmptyFilter;
import unnamed.PageChangeListener;
import unnamed.PagesSubscriber;
import unnamed.UpdateCompletedSubscriber;
import unnamed.ViewModelSubscriber;

@EFragment(R.layout.ranking_layout)
public class RankingFragment extends RxFragment implements ViewModelHolder {
    @ViewById
    public ViewPager viewPager;
    @ViewById
    TabLayout tabLayout;
    @ViewById(R.id.loading_stub)
    ViewStub loadingStub;
    @ViewById
    ErrorView errorView;

    @ColorStateListRes
    ColorStateList tabTextColors;

    /**
     * Kept as instance state so the view model's data survives recreation; setViewModel refreshes
     * it and initViewModel hands it back.
     */
    @InstanceState
    Bundle viewModelBundle;

    private RankingViewModel viewModel;
    /**
     * Reachable only through getSubject; its events go to the view model via ViewModelSubscriber.
     */
    private final PublishSubject<Object> selectionSubject = PublishSubject.create();

    @Bean
    RankingPagerAdapter pagerAdapter;

    /**
     * The cast throws for any ViewModel that is not a RankingViewModel. If this runs before
     * injection, initViewModel keeps this instance instead of creating one.
     */
    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (RankingViewModel)viewModel;
        viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initViewModel() {
        // A new view model receives the bundle, which is null when nothing was saved or set.
        if (viewModel == null) {
            viewModel = RankingViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelBundle);
        }

        // Runs for both a kept and a new view model.
        viewModel.onAfterInject();
    }

    @AfterViews
    void setupViews() {
        // The view model gets its view callback before any of its streams is subscribed.
        viewModel.onAfterViews();

        tabLayout.setTabTextColors(tabTextColors);

        bindLifecycle(viewModel.observePageViewModelList())
              .filter(ListNotEmptyFilter.create())
              .subscribe(PagesSubscriber.create(this));

        bindLifecycle(selectionSubject.asObservable())
              .subscribe(ViewModelSubscriber.create(viewModel));

        // Inflating first means the visibility binding below changes the inflated loading view,
        // because a ViewStub forwards setVisibility to the view it inflated.
        loadingStub.inflate();

        bindLifecycle(viewModel.loading())
              .subscribe(RxView.visibility(loadingStub));

        bindLifecycle(viewModel.error())
              .subscribe(ErrorSubscriber.create(this));

        bindLifecycle(pagerAdapter.updateCompleted())
              .subscribe(UpdateCompletedSubscriber.create(this));

        // 一度もリストを取得していなければ取得する。
        if (viewModel.getPageViewModelList() == null) {
            viewModel.fetch();
        }
    }

    private static Boolean isNotEmpty(List<RankingPageViewModel> viewModels){
        return (viewModels.isEmpty() == false);
    }


    private void showError(DamClient.DamException e) {
        errorView.bind(e);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The flag value is ignored; each completion makes the pager's current page run onAfterViews.
     */
    private void onUpdateCompleted(Boolean dummy){
        pagerAdapter.getPrimaryView().onAfterViews();
    }

    /**
     * Every stream is observed on the main thread and unsubscribed when the view is destroyed, so
     * setupViews can subscribe again for a new view without stacking old subscriptions.
     */
    private <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                  .compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    private void showPages(List<RankingPageViewModel> viewModels) {
        errorView.setVisibility(View.GONE);

        // 明示的にリセットする。
        viewPager.clearOnPageChangeListeners();
        // Detaching the adapter makes the pager drop its existing pages before the list behind
        // them changes.
        viewPager.setAdapter(null);

        pagerAdapter.setPageViewModelList(viewModels);

        // 一度viewpagerをセットしてから選択中の位置を設定する
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Starts at page 0 with the tab strip scrolled to match, before either page listener is
        // added.
        viewPager.setCurrentItem(0, false);
        tabLayout.setScrollPosition(0, 0, true);

        // Makes tab selections move the pager.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Read from the view model, because the pager itself was just reset to page 0.
        final int position = viewModel.getCurrentCategoryIndex();

        viewPager.addOnPageChangeListener(new PageChangeListener(this, position));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Both listeners are already registered, so moving from 0 to, say, position 2 reaches
        // PageChangeListener and the tab indicator; for position 0 the pager stays where it is.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).showTitle(viewModel.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is torn down after the fragment's own teardown.
        viewModel.onDestroy();
    }

    /**
     * The static methods below forward to private members, so callers outside the class can reach
     * them with an explicit instance.
     */
    public static Boolean hasItems(List<RankingPageViewModel> viewModels){
        return isNotEmpty(viewModels);
    }

    public static void onUpdateCompleted(RankingFragment instance, Boolean dummy){
        instance.onUpdateCompleted(dummy);
    }

    public static void showPages(RankingFragment instance, List<RankingPageViewModel> viewModels) {
        instance.showPages(viewModels);
    }

    public static void showError(RankingFragment instance, DamClient.DamException e) {
        instance.showError(e);
    }

    public static PublishSubject<Object> getSubject(RankingFragment instance) {
        return instance.selectionSubject;
    }
}
