/*
 * Adds lifecycle wiring to RankingFragment. onCreate fills the injected resources, the pager
 * adapter and the saved view model bundle, then calls initViewModel. onCreateView inflates
 * ranking_layout when the parent classes return no view, and onViewCreated fires a per-instance
 * notifier whose onViewChanged binds four views and runs setupViews. onDestroyView drops the view
 * references, and the view model bundle is saved and restored under one key.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingFragment_ extends RankingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ attaches to it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the view model exists before any later lifecycle callback
        // uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated unattached when the parent classes supply no view; the container only
            // provides layout parameters.
            contentView_ = inflater.inflate(R.layout.ranking_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so the subscriptions bound to DESTROY_VIEW end while the views
        // still exist.
        contentView_ = null;
        tabLayout = null;
        viewPager = null;
        loadingStub = null;
        errorView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        tabTextColors = ContextCompat.getColorStateList(getActivity(), R.color.tab_text_color);
        pagerAdapter = RankingPagerAdapter_.getInstance_(getActivity());
        // Restoring first lets initViewModel give the saved bundle to a newly created view model.
        restoreViewModelBundle(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views and runs setupViews once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RankingFragment_$FragmentBuilder_ builder() {
        return new RankingFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab_layout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        loadingStub = ((ViewStub) hasViews.internalFindViewById(R.id.loading_stub));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.error_view));
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that restoreViewModelBundle reads back.
        outState.putBundle("viewModelBundle", this.viewModelBundle);
    }

    private void restoreViewModelBundle(Bundle savedInstanceState) {
        // Without saved state, any bundle already set through setViewModel is kept.
        if (savedInstanceState!= null) {
            this.viewModelBundle = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
