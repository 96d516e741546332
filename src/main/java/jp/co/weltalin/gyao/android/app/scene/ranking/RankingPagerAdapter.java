/*
 * Pager adapter that shows one RankingPage for each RankingPageViewModel in the list given to
 * setPageViewModelList. instantiateItem builds, tags, binds and adds a page, and listens for its
 * detach events to swap the model at that position for the one the page reports. finishUpdate
 * feeds updateSubject, and setPrimaryItem records the current page for getPrimaryView.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;

@EBean
public class RankingPagerAdapter extends PagerAdapter {
    @RootContext Context context;

    private List pageViewModels;
    private RankingPage primaryPage;
    private PublishSubject updateSubject = PublishSubject.create();

    public RankingPage getPrimaryView() {
        return primaryPage;
    }

    /**
     * Emits once, on the first finishUpdate after subscribing. Earlier updates are not replayed
     * because this is a PublishSubject.
     */
    public Observable updateCompleted() {
        return updateSubject.asObservable().first();
    }

    /**
     * notifyDataSetChanged makes the pager recount its pages. getCount needs this list to be set
     * first.
     */
    public void setPageViewModelList(List pageViewModels) {
        this.pageViewModels = pageViewModels;

        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RankingPage page = RankingPage_.build(context);
        page.setTag(position);

        // pageから通知されたViewModelでこの位置のものを差し替える
        page.detachEvents().subscribe(viewModel -> replaceViewModel(position, (RankingPageViewModel) viewModel));
        page.bind((RankingPageViewModel) pageViewModels.get(position));
        container.addView(page);
        return page;
    }

    private void replaceViewModel(int position, RankingPageViewModel viewModel) {
        // pageViewModels must support set for the replacement to work.
        RankingPageViewModel currentViewModel = (RankingPageViewModel)pageViewModels.set(position, viewModel);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return pageViewModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title comes from the page's category, so init must already have set it.
        return ((RankingPageViewModel)pageViewModels.get(position)).getCategory().getTitle();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);

        updateSubject.onNext(true);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryPage = (RankingPage)object;
        super.setPrimaryItem(container, position, object);
    }
}
