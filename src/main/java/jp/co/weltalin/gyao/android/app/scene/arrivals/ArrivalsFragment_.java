/*
 * Wires ArrivalsFragment into the AndroidAnnotations runtime. During onCreate it injects the tab
 * colours and the pager adapter, restores the saved bundle and builds the view model; once the
 * view exists it looks up the annotated views and calls bindViews. It also saves the view model's
 * bundle and drops its view references when the view is destroyed.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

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

public final class ArrivalsFragment_
    extends ArrivalsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this fragment's view-change listener during onCreate and notifies it from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this fragment's notifier is installed, so the listener it registers
        // attaches to this fragment; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so view lookups made then yield
     * null.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the scene layout itself when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.scene_fragment_arrivals, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields, so the destroyed view hierarchy is not kept while the fragment
        // lives on.
        super.onDestroyView();
        contentView_ = null;
        tabLayout = null;
        viewPager = null;
        placeholderStub = null;
        errorView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // restoreState runs before initViewModel, so a recreated fragment builds its view model
        // from the saved bundle.
        tabTextColors = ContextCompat.getColorStateList(getActivity(), R.color.tab_text_color);
        pagerAdapter = ArrivalsPagerAdapter_.getInstance_(getActivity());
        restoreState(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which fills in the view fields and then calls bindViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ArrivalsFragment_$FragmentBuilder_ builder() {
        return new ArrivalsFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        placeholderStub = ((ViewStub) hasViews.internalFindViewById(R.id.placeholder_stub));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.errorView));
        bindViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreState reads.
        outState.putBundle("viewModelBundle", viewModelBundle);
    }

    private void restoreState(Bundle savedInstanceState) {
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
