/*
 * Concrete description fragment. onCreate registers it for view-change callbacks and loads the
 * unknown-end-date string. onCreateView inflates the description layout, onViewCreated fires the
 * callback that looks up each text view and the scroll view, and onDestroyView drops those
 * references. builder() creates instances that carry an arguments bundle.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DescriptionFragment_
    extends DescriptionFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view: null before onCreateView and after onDestroyView, and then
     * findViewById returns null.
     */
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only during initFragment, so registration
        // attaches to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns no view by default, so the layout is inflated here without
        // attaching it, because the framework adds the returned view to the container itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.description, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the old hierarchy be freed. Later lookups
        // return null until a new view is created.
        rootView_ = null;
        titleView = null;
        longDescriptionView = null;
        castHeaderView = null;
        creditsView = null;
        broadcastDateView = null;
        copyrightView = null;
        scrollView = null;
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read through the activity, which is attached by the time onCreate runs.
        unknownEndDateText = getActivity().getResources().getString(R.string.uncertain_time);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view has been returned and rootView_ is set, so findViewById can
        // reach the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DescriptionFragment_ .FragmentBuilder_ builder() {
        return new DescriptionFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        longDescriptionView = ((TextView) hasViews.internalFindViewById(R.id.long_description));
        castHeaderView = ((TextView) hasViews.internalFindViewById(R.id.cast_header));
        creditsView = ((TextView) hasViews.internalFindViewById(R.id.credits));
        broadcastDateView = ((TextView) hasViews.internalFindViewById(R.id.broadcast_date));
        copyrightView = ((TextView) hasViews.internalFindViewById(R.id.copyright));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <DescriptionFragment_ .FragmentBuilder_, DescriptionFragment>
    {

        @Override
        public DescriptionFragment build() {
            // Creates the concrete subclass, so the string loading and view lookup above take
            // effect, and hands it the builder's arguments.
            DescriptionFragment_ fragment_ = new DescriptionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
