/*
 * Wires TvPlayerFragment's injected beans and views. During onCreate it installs its own notifier
 * so init_ registers the fragment as a view-change listener, fills the bean and application fields
 * and calls initViewModel. onCreateView inflates fragment_tv_player when the superclass returns no
 * view. onViewCreated fires the notifier, which binds playerContainer, errorView and videoInfoView
 * and then runs initViews. onDestroyView clears the root view and the bound fields.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.VolleyQueueManager_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvPlayerFragment_
    extends TvPlayerFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back afterwards, so only the registrations made in init_
        // land on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // There is no root view before onCreateView or after onDestroyView, so lookups return null
        // then.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_tv_player, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView, so the parent's teardown, which releases the player
        // views, still sees the views.
        rootView_ = null;
        playerContainer = null;
        errorView = null;
        videoInfoView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gyaoApplication = GyaoApplication_.getInstance();
        queueManager = VolleyQueueManager_.getInstance_(getActivity());
        yConnectManager = YConnectManager_.getInstance_(getActivity());
        playerAdapter = PlayerAdapter_.getInstance_(getActivity());
        // Runs before super.onCreate, once the beans above are set, so the view model's
        // onAfterInject can rely on the injected fields.
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TvPlayerFragment_$FragmentBuilder_ builder() {
        return new TvPlayerFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        playerContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.player_container));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.error_view));
        videoInfoView = ((VideoInfoView) hasViews.internalFindViewById(R.id.video_info));
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
