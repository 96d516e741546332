/*
 * Subclass that hooks InfoFragment into the fragment lifecycle. onCreate injects the adapter and
 * restores savedState before calling initViewModel. onCreateView inflates fragment_info when the
 * parent returns no view, and onViewCreated looks up the RecyclerView and runs setupViews. The
 * view-model Bundle is saved and restored under one key, and view references are released in
 * onDestroyView.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoFragment_ extends InfoFragment implements HasViews,
        OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current, so the listener registered in init_ attaches to
        // it, then restores the previous notifier after creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the adapter and the view model exist before any later
        // lifecycle callback.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the old view so it is not held after the view is destroyed.
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = InfoAdapter_.getInstance_(getActivity());
        // The restore must come before initViewModel, which passes savedState to any view model it
        // builds.
        restoreViewModelState(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InfoFragment_$FragmentBuilder_ builder() {
        return new InfoFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        // setupViews relies on recyclerView having been assigned on the line above.
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the view model's Bundle is carried across recreation, under this key.
        outState.putBundle("viewModelBundle", savedState);
    }

    private void restoreViewModelState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle("viewModelBundle");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
