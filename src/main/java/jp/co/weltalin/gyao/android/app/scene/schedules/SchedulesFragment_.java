/*
 * Wires SchedulesFragment's dependencies and views around the fragment lifecycle. onCreate injects
 * the color list, both adapters and the restored bundle, then runs initViewModel. onCreateView
 * supplies the root layout. onViewCreated fires the notifier, which runs onViewChanged to look up
 * the four views and then initViews. onDestroyView clears the root and view references.
 * onSaveInstanceState stores viewModelBundle under the same key that restoreViewModelBundle reads.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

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

public final class SchedulesFragment_
    extends SchedulesFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that registerOnViewChangedListener in
        // initDependencies lands on it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so adapters and the view model exist before the base
        // fragment's onCreate.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups made outside
        // that window get null.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used when the base onCreateView returns no view, which is the plain Fragment
            // behaviour.
            rootView = inflater.inflate(R.layout.fragment_schedules, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared along with the view fields so the fragment keeps no references to a destroyed
        // view hierarchy; subscriptions bound to DESTROY_VIEW have already stopped.
        rootView = null;
        tabLayout = null;
        viewPager = null;
        fetchingStub = null;
        errorView = null;
    }

    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        tabTextColors = ContextCompat.getColorStateList(getActivity(), R.color.tab_schedule_selector);
        pagerAdapter = SchedulesPagerAdapter_.getInstance_(getActivity());
        toolbarSpinnerAdapter = SchedulesToolbarSpinnerAdapter_.getInstance_(getActivity());
        // Restoring comes before initViewModel so that a newly created view model receives the
        // saved bundle.
        restoreViewModelBundle(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that rootView is set, so findViewById can resolve the views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SchedulesFragment_$FragmentBuilder_ builder() {
        return new SchedulesFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        fetchingStub = ((ViewStub) hasViews.internalFindViewById(R.id.fetching_stub));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.errorView));
        // Called only after all four view fields have been assigned, because initViews uses each
        // of them.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the view model's bundle under the key restoreViewModelBundle reads.
        outState.putBundle("viewModelBundle", viewModelBundle);
    }

    private void restoreViewModelBundle(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            viewModelBundle = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
