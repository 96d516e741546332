/*
 * Carries out the injection and view binding of TabletPlayerFragment as its AndroidAnnotations
 * subclass. onCreate injects strings, beans and the saved view-model state before the superclass
 * runs, then calls the @AfterInject method. onCreateView keeps the root view, and onViewCreated
 * triggers onViewChanged, which looks up every view field and then runs the setup methods in a
 * fixed order. onDestroyView drops the root and every view reference, and the view-model state is
 * saved under one bundle key and read back on recreation.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.ShareExecutor_;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.ImageCache_;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabletPlayerFragment_ extends TabletPlayerFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * findViewById returns null in those periods.
     */
    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TabletPlayerFragment_$FragmentBuilder_ builder() {
        return new TabletPlayerFragment_$FragmentBuilder_();
    }

    /**
     * Dependencies and restored state are set before super.onCreate, so the superclass already
     * sees them. The notifier swap makes the registration inside injectDependencies use this
     * fragment's own notifier.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final OnViewChangedNotifier previousNotifier
                = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(final int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Uses the superclass view if it supplies one; otherwise it inflates the tablet layout without
     * attaching it, because the framework adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_player_tablet, container, false);
        }
        return rootView;
    }

    /**
     * Clearing the fields after super.onDestroyView lets TabletPlayerFragment.onDestroyView still
     * use videoInfoView. The next onViewCreated fills them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        portraitLayout = null;
        landscapeLayout = null;
        portraitPlayerContainer = null;
        landscapePlayerContainer = null;
        premiumPromotionView = null;
        videoInfoView = null;
        primaryList = null;
        secondaryList = null;
        progressStub = null;
        secondProgressStub = null;
        portraitErrorView = null;
        landscapeErrorView = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Every setup method below needs all the fields above. They run in order: setUpViews, the list
     * layout setup, the subscriptions, and finally updateLayout, which places playerContainer in
     * the visible slot.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        portraitLayout = hasViews.internalFindViewById(R.id.portrait_layout);
        landscapeLayout = hasViews.internalFindViewById(R.id.landscape_layout);
        portraitPlayerContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.portrait_player_container);
        landscapePlayerContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.landscape_player_container);
        premiumPromotionView = (PremiumPromotionView) hasViews.internalFindViewById(R.id.premium_promotion_view);
        videoInfoView = (VideoInfoView) hasViews.internalFindViewById(R.id.video_info_view);
        primaryList = (RecyclerView) hasViews.internalFindViewById(R.id.primary_list);
        secondaryList = (RecyclerView) hasViews.internalFindViewById(R.id.secondary_list);
        progressStub = (ViewStub) hasViews.internalFindViewById(R.id.progress_stub);
        secondProgressStub = (ViewStub) hasViews.internalFindViewById(R.id.second_progress_stub);
        portraitErrorView = (ErrorView) hasViews.internalFindViewById(R.id.portrait_error_view);
        landscapeErrorView = (ErrorView) hasViews.internalFindViewById(R.id.landscape_error_view);

        setUpViews();
        showDeviceLimitDialog();
        subscribeActions();
        refreshLayoutOnViews();
    }

    /**
     * Stores instanceState under "viewModelBundle". restoreViewModel reads the same key, so the
     * two must change together.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("viewModelBundle", instanceState);
    }

    /**
     * Sets strings and beans first, then restores and sets up the view model, and calls
     * endAppIndexing last, because it needs queueManager and imageCache already set.
     */
    private void injectDependencies(final Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Resources resources_ = getActivity().getResources();
        invalidArgumentMessage = resources_.getString(R.string.invalid_argument_error_message);
        pageErrorMessage = resources_.getString(R.string.page_error_message);
        videoUrlPrefix = resources_.getString(R.string.video_url_prefix);
        playerErrorMessage = resources_.getString(R.string.player_error_message);
        deviceDialogTitle = resources_.getString(R.string.dialog_device_limit_title);
        deviceDialogMessage = resources_.getString(R.string.dialog_device_limit_message);
        deviceDialogPositiveLabel = resources_.getString(R.string.dialog_device_limit_add);
        deviceDialogNegativeLabel = resources_.getString(R.string.dialog_device_limit_remove);
        application = GyaoApplication_.getInstance();
        adapter = PlayerAdapter_.getInstance_(getActivity());
        shareExecutor = ShareExecutor_.getInstance_(getActivity());
        loginManager = YConnectManager_.getInstance_(getActivity());
        imageCache = ImageCache_.getInstance_(getActivity());
        queueManager = VolleyQueueManager_.getInstance_(getActivity());
        restoreViewModel(savedInstanceState_);
        setUpViewModel();
        endAppIndexing();
    }

    /**
     * On a fresh start instanceState keeps its current value. On recreation it is replaced with
     * the saved bundle, which is null if none was stored under the key.
     */
    private void restoreViewModel(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            instanceState = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
