/*
 * Supplies SubcategoryFragment's wiring. In onCreate it injects the application and adapter,
 * restores viewModelBundle from saved state and calls initialize. Once the view exists, it looks
 * up the annotated views and calls bindViews. A notifier swapped in around onCreate registers this
 * fragment, so the notification from onViewCreated reaches onViewChanged. onDestroyView drops the
 * view references, and onSaveInstanceState writes viewModelBundle under the key that
 * restoreViewModelBundle reads.
 */
package jp.co.weltalin.gyao.android.app.scene.subcategory;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.android.app.view.ProgramAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubcategoryFragment_ extends SubcategoryFragment implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is active only during setup, so the registration made in
    // setUpFromBundle goes to it; the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    setUpFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public View findViewById(int id) {
    // Returns null before onCreateView sets rootView and after onDestroyView clears it.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // If the superclass supplies no view, the subcategory layout is inflated without attaching it
    // to the container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.subcategory, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the references to the destroyed view hierarchy; they are assigned again in
    // onViewChanged when a new view is created.
    rootView = null;
    recyclerView = null;
    loadingStub = null;
    additionalFetchStub = null;
    errorView = null;
  }

  private void setUpFromBundle(Bundle bundle_) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = GyaoApplication_.getInstance();
    programAdapter = ProgramAdapter_.getInstance_(getActivity());
    // The bundle must be restored before initialize, which rebuilds the view model from it when
    // none was passed in.
    restoreViewModelBundle(bundle_);
    initialize();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier.notifyViewChanged(this);
  }

  public static SubcategoryFragment_$FragmentBuilder_ builder() {
    return new SubcategoryFragment_$FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.subcategory_list);
    loadingStub = (ViewStub) hasViews.internalFindViewById(R.id.subcategory_loading);
    additionalFetchStub = (ViewStub) hasViews.internalFindViewById(R.id.subcategory_additional_fetching);
    errorView = (ErrorView) hasViews.internalFindViewById(R.id.error_view);
    // Called only after all four view fields are assigned, because bindViews and the methods it
    // calls use them.
    bindViews();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The key must match the one that restoreViewModelBundle reads.
    outState.putBundle("viewModelBundle", this.viewModelBundle);
  }

  private void restoreViewModelBundle(Bundle savedInstanceState) {
    if (savedInstanceState!= null) {
      this.viewModelBundle = savedInstanceState.getBundle("viewModelBundle");
    }
  }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
