/*
 * A concrete WebFragment that binds views and injected values around the fragment lifecycle.
 * onCreate restores saved state, injects ckey and app, and builds the view model. onCreateView
 * inflates fragment_web when the parent class returns no view. onViewCreated then finds the
 * progress bar and the WebView and calls setupViews. onSaveInstanceState writes viewModelBundle
 * under the same key that restoreViewModelState reads.
 */
package jp.co.weltalin.gyao.android.app.scene.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebFragment_
    extends WebFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while onCreate runs, so the registration inside
        // initFromBundle_ attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection and view model setup happen before super.onCreate runs.
        initFromBundle_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because no root view is held then.
     */
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_web, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields stops the fragment from holding onto views that have been torn
        // down.
        rootView_ = null;
        progressBar = null;
        webView = null;
    }

    private void initFromBundle_(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the activity's resources, so the fragment must be attached when onCreate runs.
        ckey = getActivity().getResources().getString(R.string.client_id);
        app = GyaoApplication_.getInstance();
        // The restore runs before initViewModel, so a recreated fragment rebuilds its view model
        // from the saved URL.
        restoreViewModelState(savedInstanceState_);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebFragment_$FragmentBuilder_ builder() {
        return new WebFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        // setupViews needs both views, so it is called only after both lookups are done.
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("viewModelBundle", viewModelBundle);
    }

    private void restoreViewModelState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            viewModelBundle = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
