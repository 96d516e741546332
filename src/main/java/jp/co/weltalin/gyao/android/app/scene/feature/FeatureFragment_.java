/*
 * Performs the annotation-driven wiring for FeatureFragment. In onCreate it resolves resources and
 * beans, restores viewModelBundle from saved state and calls initViewModel, all before the base
 * onCreate. Once the view exists, onViewCreated notifies onViewChanged, which looks up the four
 * views and then calls setupViews. The bundle is written on save and view references are cleared
 * in onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.track.EventTracker_;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeatureFragment_ extends FeatureFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener inside
        // injectFields attach to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Because injection runs before super.onCreate, initViewModel, and its possible
        // removeFragment and restart, happen before the base class creates anything.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base class returned no view; attachToRoot is false
        // because the container attaches it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.scene_fragment_feature, container, false);
        }
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Between onDestroyView and the next onCreateView the fragment holds no views; the base
        // class ends bindLifecycle subscriptions at this event.
        rootView = null;
        tabLayout = null;
        viewPager = null;
        viewStub = null;
        errorView = null;
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getActivity().getResources().getString(R.string.common_title_feature);
        tabTextColors = ContextCompat.getColorStateList(getActivity(), R.color.tab_text_color);
        application = GyaoApplication_.getInstance();
        pagerAdapter = FeaturePagerAdapter_.getInstance_(getActivity());
        eventTracker = EventTracker_.getInstance_(getActivity());
        // Must precede initViewModel, which rebuilds the view model from this bundle when none was
        // set.
        restoreViewModelBundle( savedInstanceState );
        initViewModel();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FeatureFragment_$FragmentBuilder_ builder() {
        return new FeatureFragment_$FragmentBuilder_();
    }

    @Override public void onViewChanged(HasViews hasViews) {
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        viewStub = (ViewStub) hasViews.internalFindViewById(R.id.viewStub);
        errorView = (ErrorView) hasViews.internalFindViewById(R.id.errorView);
        // Called only after all four view fields are assigned.
        setupViews();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreViewModelBundle.
        outState.putBundle("viewModelBundle", viewModelBundle);
    }

    private void restoreViewModelBundle(Bundle savedInstanceState) {
        // On first creation there is no saved state, so any bundle set through setViewModel is
        // kept.
        if (savedInstanceState == null) {
            return;
        }
        viewModelBundle = (Bundle) savedInstanceState.getBundle("viewModelBundle");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
