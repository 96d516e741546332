package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.value.Id;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;

@EBean
public class FeaturePagerAdapter extends PagerAdapter{
    /**
     * getCount comes from categoryIds, so pageObservables needs an entry for every position.
     */
    private List categoryIds = new ArrayList<>();
    private List pageObservables = new ArrayList<>();
    @RootContext Context context;
    private final PublishSubject itemSubject = PublishSubject.create();
    // ページごとのRecyclerViewの状態
    private Parcelable[] savedStates;

    public Observable itemSelected(){
        return itemSubject.asObservable();
    }

    public void setId(List list){
        // The array is allocated on the first call and whenever the list changes, sized to that list.
        // Calls with an equal list keep it and its stored states.
        if(savedStates == null || !list.equals(this.categoryIds)){
            savedStates = new Parcelable[list.size()];
        }
        this.categoryIds = list;

    }

    public void setList(List list){
        this.pageObservables = list;
        // Makes the ViewPager re-query the count and pages.
        this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FeaturePage featurePage = FeaturePage_.build(context);
        Observable observable = featurePage.getFeatureAdapter().selected();
        observable.subscribe(itemSubject::onNext);
        // The state arrives when the page detaches (removeView in destroyItem). It is stored by
        // position, in the array of the list the page was built from, and passed back when that
        // position is instantiated again.
        final Parcelable[] states = savedStates;
        featurePage.stateObservable().subscribe((state) -> {
            saveState(states, position, (Parcelable) state);
        });
        // Each categoryIds entry must be an Id.
        featurePage.bind((Observable) pageObservables.get(position), ((Id) categoryIds.get(position)).getId(), savedStates[position]);
        container.addView(featurePage);
        return featurePage;
    }

    private static void saveState(Parcelable[] states, int position, Parcelable state){
        states[position] = state;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return categoryIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((Id)categoryIds.get(position)).getTitle();
    }
}
