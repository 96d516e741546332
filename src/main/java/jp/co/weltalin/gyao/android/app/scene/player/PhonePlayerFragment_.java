/*
 * Concrete phone player fragment. In onCreate it loads strings and collaborators into inherited
 * fields, restores the saved view-model bundle and sets up the view model. onCreateView keeps the
 * root view. onViewCreated then triggers onViewChanged, which looks up the four views and calls
 * setUpViews and endAppIndexing in that order. onDestroyView drops the root view and the view
 * fields. onSaveInstanceState stores instanceState under "viewModelBundle", the same key
 * restoreViewModelState reads.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ShareExecutor_;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhonePlayerFragment_ extends PhonePlayerFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that the registration in init_ lands
        // on it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener goes to whichever notifier is current at this point, which onCreate has
        // just set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Strings and collaborators are assigned before super.onCreate runs. getActivity() must be
        // non-null here.
        Resources resources_ = getActivity().getResources();
        invalidArgumentMessage = resources_.getString(R.string.error_invalid_argument);
        pageErrorMessage = resources_.getString(R.string.error_page_error);
        videoUrlPrefix = resources_.getString(R.string.string_program_url_prefix_phone);
        playerErrorMessage = resources_.getString(R.string.player_error_response_code_impossible);
        deviceDialogTitle = resources_.getString(R.string.stringSpecialEditionForPlayer);
        deviceDialogMessage = resources_.getString(R.string.stringChangeDeviceDescription);
        deviceDialogPositiveLabel = resources_.getString(R.string.stringChangeDeviceDialogYes);
        deviceDialogNegativeLabel = resources_.getString(R.string.stringChangeDeviceDialogNo);
        application = GyaoApplication_.getInstance();
        // Each fragment creation gets a new adapter, because getInstance_ builds a new one on
        // every call.
        adapter = PlayerAdapter_.getInstance_(getActivity());
        shareExecutor = ShareExecutor_.getInstance_(getActivity());
        loginManager = YConnectManager_.getInstance_(getActivity());
        // The saved bundle is restored before setUpViewModel, so setup sees it.
        restoreViewModelState(savedInstanceState);
        setUpViewModel();
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so view lookups at those times
     * yield null.
     */
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback when the superclass supplies no view. attachToRoot is false because the
            // fragment manager adds the returned view to the container itself.
            rootView = inflater.inflate(R.layout.fragment_player_phone, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old hierarchy be freed, and makes findViewById return
        // null until the next onCreateView.
        rootView = null;
        playerView = null;
        pageErrorView = null;
        recyclerView = null;
        progressBarStub = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which can only find views now that rootView is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhonePlayerFragment_$FragmentBuilder_ builder() {
        return new PhonePlayerFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        playerView = (ViewGroup) hasViews.internalFindViewById(R.id.playerView);
        pageErrorView = (ErrorView) hasViews.internalFindViewById(R.id.pageErrorView);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        progressBarStub = (ViewStub) hasViews.internalFindViewById(R.id.progress_bar_stub);
        // Runs once all four fields are assigned. An id missing from the layout leaves its field
        // null.
        setUpViews();
        endAppIndexing();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("viewModelBundle", instanceState);
    }

    private void restoreViewModelState(Bundle savedInstanceState) {
        // On first creation there is no bundle, and instanceState keeps its current value.
        if (savedInstanceState != null) {
            // A bundle saved without this key yields null here.
            instanceState = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }
}
