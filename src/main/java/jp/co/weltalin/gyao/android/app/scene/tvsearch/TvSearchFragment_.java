/*
 * Concrete subclass that supplies TvSearchFragment's injection and view callbacks. During onCreate
 * it installs its own notifier, obtains the router, view model and image cache with getInstance_
 * from the activity, and runs init, all before the parent's onCreate. The previous notifier is
 * then restored. Once the view is created, the notifier calls onViewChanged, which runs
 * setupNoDataFragment. The content view returned by the parent is kept so findViewById can search
 * it, and it is dropped in onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.TvRouter_;
import jp.co.weltalin.gyao.android.app.scene.search.TvSearchViewModel_;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class TvSearchFragment_ extends TvSearchFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier means the registerOnViewChangedListener call inside
        // injectBeans registers with it, not with whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void injectBeans(Bundle savedInstanceState) {
        router = TvRouter_.getInstance_(getActivity());
        viewModel = TvSearchViewModel_.getInstance_(getActivity());
        imageCache = ImageCache_.getInstance_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TvSearchFragment_$FragmentBuilder_ builder() {
        return new TvSearchFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupNoDataFragment();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
