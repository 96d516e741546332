/*
 * Extends TvCategoryFragment with the AndroidAnnotations wiring. onCreate fills the resource flag,
 * the adaptor, the saved view-model Bundle and the view model; onCreateView inflates
 * fragment_category; onViewCreated looks up the views and then runs setUpViews. Views are reached
 * through contentView_, which is null outside the created view, and the view-model Bundle is saved
 * and restored under one key.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvCategoryFragment_
    extends TvCategoryFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current while init_ runs so that the listener
        // registration lands on it, and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_category, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view hierarchy be released; a new view
        // fills them again in onViewChanged.
        contentView_ = null;
        recyclerView = null;
        viewStub = null;
        errorView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        isWideLayout = getActivity().getResources().getBoolean(R.bool.twoColumnLayout);
        adaptor = TvCategoryAdaptor_.getInstance_(getActivity());
        // State is restored before initViewModel so that a recreated fragment builds its view
        // model from the saved Bundle.
        restoreState(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the views and calls setUpViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TvCategoryFragment_$FragmentBuilder_ builder() {
        return new TvCategoryFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        viewStub = ((ViewStub) hasViews.internalFindViewById(R.id.tv_category_layout_stub));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.errorView));
        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that restoreState reads back.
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
