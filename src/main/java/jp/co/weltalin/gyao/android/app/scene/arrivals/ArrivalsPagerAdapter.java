/*
 * Pager adapter that shows one ArrivalsPage per ArrivalsPageViewModel in the list passed to
 * setPageViewModelList; page titles come from each model's category. instantiateItem builds a
 * page, tags it with its position, binds its model and adds it to the container, while destroyItem
 * only removes the view, so models outlive their pages. finishUpdate sets updateSubject to true,
 * and setPrimaryItem records the current page. setPageViewModelList must be called before the
 * pager asks for getCount, which reads the list.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import unnamed.PageSelectHandler;

/**
 * ページに表示するカテゴリの情報を元に表示する。
 */
 @EBean
public class ArrivalsPagerAdapter extends PagerAdapter {
    @RootContext
    Context context;

    private List<ArrivalsPageViewModel> pageViewModelList;

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private ArrivalsPage primaryView;

    private BehaviorSubject<Boolean> updateSubject = BehaviorSubject.create();

    public ArrivalsPage getPrimaryView() {
        return primaryView;
    }

    // 一度でも更新されたらtrueを返す
    public Observable<Boolean> updateCompleted() {
        // updateSubject is a BehaviorSubject, so a subscriber added after an update gets true at
        // once.
        return updateSubject.asObservable().first();
    }

    /**
     * Keeps the caller's list itself, so getCount and instantiateItem read whatever that list
     * holds later.
     */
    public void setPageViewModelList(List<ArrivalsPageViewModel> pageViewModelList) {
        this.pageViewModelList = pageViewModelList;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The detach handler is built with this adapter and this page's position, which stay fixed
        // for the life of this page view.
        ArrivalsPage view = ArrivalsPage_.build(context);
        view.setTag(position);
        view.observeDetach()
            .subscribe(PageSelectHandler.create(this, position));
        view.bind(pageViewModelList.get(position));
        container.addView(view);
        return view;
    }

    private void setViewModelAt(int position, ArrivalsPageViewModel viewModel) {
        // Replaces the model in place, so getCount does not change. The one caller is the detach of
        // the page at this position, handing back its own model, so no shown page changes.
        ArrivalsPageViewModel rejectedViewModel = pageViewModelList.set(position, viewModel);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageViewModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity check works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageViewModelList.get(position).getCategory().getTitle();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        updateSubject.onNext(true);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object item) {
        primaryView = (ArrivalsPage) item;
        super.setPrimaryItem(container, position, item);
    }

    public static void setViewModelAtFor(ArrivalsPagerAdapter pagerAdapter, int position, ArrivalsPageViewModel viewModel) {
        pagerAdapter.setViewModelAt(position, viewModel);
    }
}
