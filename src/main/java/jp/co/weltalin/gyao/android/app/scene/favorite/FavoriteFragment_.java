/*
 * Wires the favorites fragment's lifecycle to its injected fields and views. onCreate runs init_
 * with this instance's notifier installed as the current one, so the registration in init_ goes to
 * that notifier. Later, onViewCreated fires the notifier, which calls onViewChanged to look up the
 * views and then afterViews. The inflated root is kept in contentView_, which findViewById
 * searches until onDestroyView drops it. The view-model bundle is saved under "viewModelBundle"
 * and read back in init_ before afterInject runs.
 */
package jp.co.weltalin.gyao.android.app.scene.favorite;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

public final class FavoriteFragment_ extends FavoriteFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so only listeners registered during init_
        // and super.onCreate attach to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView or after onDestroyView, so onViewChanged sees null views
     * outside that window.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        } else {
            return contentView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView_Tmp = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass supplies no view of its own.
        if (contentView_Tmp == null) {
            contentView_Tmp = inflater.inflate(R.layout.scene_fragment_history, container, false);
        }
        contentView_ = contentView_Tmp;
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be collected while the
        // fragment itself stays alive.
        contentView_ = null;
        recyclerView = null;
        loadingListStub = null;
        emptyListStub = null;
        errorView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        emptyText = getActivity().getResources().getString(2131427635);
        primaryColor = ContextCompat.getColor(getActivity(), R.color.normal_color);
        containerColor = ContextCompat.getColor(getActivity(), R.color.edit_mode_color);
        adapter = FavoriteAdapter_.getInstance_(getActivity());
        // The bundle is restored before afterInject, so the restored viewModelBundle is available
        // when afterInject runs; on a first launch savedInstanceState is null and the field keeps
        // its prior value.
        restoreViewModelState(savedInstanceState);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lookup and afterViews run only after super.onViewCreated, once the view
        // returned from onCreateView is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FavoriteFragment_$FragmentBuilder_ builder() {
        return new FavoriteFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        loadingListStub = ((ViewStub) hasViews.internalFindViewById(R.id.loading_list));
        emptyListStub = ((ViewStub) hasViews.internalFindViewById(R.id.empty_list));
        errorView = ((ErrorView) hasViews.internalFindViewById(R.id.error_view));
        afterViews();
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBundle("viewModelBundle", viewModelBundle);
    }

    private void restoreViewModelState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so there is no state to read.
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
