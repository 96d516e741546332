/*
 * Ties the menu screen fragment to Android lifecycle callbacks. onCreate loads string resources
 * and the adapter, view model, login manager and current-URI objects, then starts subscriptions.
 * onCreateView keeps the inflated root. onViewCreated looks up the recycler, error and progress
 * views and calls setupViews. View lookups go through contentView_, so they resolve only between
 * onCreateView and onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_ extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_ register the fragment on viewChangedNotifier_, and
        // the previous notifier is restored after super.onCreate. init_ runs first, so
        // MenuFragment.onCreate already sees the populated fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since there is no root view to
        // search then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_menu when the superclass supplies no view. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and child view references lets the destroyed view hierarchy be
        // released while the fragment instance lives on.
        contentView_ = null;
        recyclerView = null;
        errorView = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getActivity().getResources();
        headerTitle = resources_.getString(2131427630);
        footerTitle = resources_.getString(2131427631);
        errorTitle = resources_.getString(2131427601);
        retryText = resources_.getString(2131427604);
        // MenuViewModel_.getInstance_ builds a new object on every call, so each fragment creation
        // gets its own view model.
        menuAdapter = MenuAdapter_.getInstance_(getActivity());
        menuViewModel = MenuViewModel_.getInstance_(getActivity());
        yConnectManager = YConnectManager_.getInstance_(getActivity());
        currentUri = CurrentUri_.getInstance_(getActivity());
        setupSubscriptions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MenuFragment_$FragmentBuilder_ builder() {
        return new MenuFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.error_view));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
