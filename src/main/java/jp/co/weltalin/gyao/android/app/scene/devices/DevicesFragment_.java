/*
 * Wires DevicesFragment through an AndroidAnnotations view notifier. onCreate fills the injected
 * fields before the superclass runs, and onCreateView keeps the content view that lookups use.
 * onViewCreated fires the notifier, which calls onViewChanged to assign the three view fields and
 * then setUpViews. onDestroyView clears the content view and those fields, and the state bundle is
 * saved and read back under the key "state".
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass: injects the strings and the adapter, restores the view model's bundle,
 * inflates the layout and binds the views, then calls setUpViews.
 */
public final class DevicesFragment_
    extends DevicesFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current while initFields registers this listener,
        // and the previous notifier is restored afterwards, so the registration lands on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so view lookups outside that span
        // return null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fixed layout is inflated only when the superclass supplies no view, and it is
            // not attached to container.
            contentView_ = inflater.inflate(2130968645, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields are cleared together with the content view so they do not point into a
        // destroyed hierarchy. onViewChanged sets them again for the next view.
        recyclerView = null;
        errorView = null;
        loadingView = null;
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs an attached activity, which onCreate has.
        Resources resources_ = getActivity().getResources();
        deleteMessageSuffix = resources_.getString(R.string.delete_message_suffix);
        errorMessage = resources_.getString(R.string.error_message);
        confirmButtonText = resources_.getString(R.string.confirm_button_text);
        cancelButtonText = resources_.getString(R.string.cancel_button_text);
        adapter = DevicesAdapter_.getInstance_(getActivity());
        // restoreState runs before initViewModel, so the restored state is already in place when
        // initViewModel runs.
        restoreState(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.errorView));
        loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.progress_wrapper));
        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written under the same key that restoreState reads.
        savedInstanceState.putBundle("state", state);
    }

    private void restoreState(Bundle savedInstanceState) {
        // With no saved state, state keeps whatever value it already has.
        if (savedInstanceState != null) {
            state = savedInstanceState.getBundle("state");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
