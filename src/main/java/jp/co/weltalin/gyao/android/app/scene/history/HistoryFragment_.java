/*
 * Subclass that fills HistoryFragment's fields and calls its setup hooks in order. onCreate loads
 * resources, the adapter and the saved view model bundle, then calls initViewModel. onViewCreated
 * notifies this fragment, which looks up the four views and calls setUpViews. View lookups go
 * through the content view saved in onCreateView. onDestroyView drops that view and the view
 * fields.
 */
package jp.co.weltalin.gyao.android.app.scene.history;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryFragment_
    extends HistoryFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is active only while initFields runs, so the registration
        // there binds this fragment to it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, which is the form a fragment's
            // onCreateView must return.
            contentView_ = inflater.inflate(R.layout.scene_fragment_history, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields are nulled after HistoryFragment.onDestroyView has run with them.
        recyclerView = null;
        progressStub = null;
        fetchingStub = null;
        errorView = null;
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        emptyMessage = resources_.getString(R.string.empty_message);
        normalColor = ContextCompat.getColor(getActivity(), R.color.normal_color);
        editModeColor = ContextCompat.getColor(getActivity(), R.color.edit_mode_color);
        application = GyaoApplication_.getInstance();
        adapter = HistoryAdapter_.getInstance_(getActivity());
        // Restoring first means a newly built view model in initViewModel receives the saved
        // bundle.
        restoreViewModelState(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged relies on contentView_, which onCreateView has set by this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HistoryFragment_$FragmentBuilder_ builder() {
        return new HistoryFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        progressStub = ((ViewStub) hasViews.internalFindViewById(R.id.stub_progress));
        fetchingStub = ((ViewStub) hasViews.internalFindViewById(R.id.stub_fetching));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.error_view));
        // setUpViews runs only after all four view fields are assigned.
        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The key must match the one read in restoreViewModelState.
        savedInstanceState.putBundle("viewModelBundle", viewModelState);
    }

    private void restoreViewModelState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            viewModelState = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
