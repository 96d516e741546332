package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class TvTopFragment_ extends TvTopFragment implements HasViews, OnViewChangedListener {
  private View rootView_;

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While arguments are restored and onCreate runs, this fragment's notifier replaces the global
    // one, so the listener registered in restoreArguments attaches to it. The previous notifier is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Runs before super.onCreate, so the resource fields are already set when the base onCreate
    // reads them.
    restoreArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  /**
   * Looks up views only inside the view returned by onCreateView. Returns null before that and
   * after onDestroyView.
   */
  @Override
  public View findViewById(int id) {
    return rootView_ == null ? null : rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so findViewById stops returning views from a destroyed hierarchy.
    rootView_ = null;
  }

  /**
   * The bundle is not read. This loads strings, a drawable and colors from the activity, gets the
   * background manager, then calls afterInject. It needs getActivity() to be non-null.
   */
  private void restoreArguments(Bundle bundle) {
    Resources resources_ = getActivity().getResources();
    string426 = resources_.getString(2131427426);
    string427 = resources_.getString(2131427427);
    string557 = resources_.getString(2131427557);
    string628 = resources_.getString(2131427628);
    string657 = resources_.getString(2131427657);
    string433 = resources_.getString(2131427433);
    string630 = resources_.getString(2131427630);
    string601 = resources_.getString(2131427601);
    string616 = resources_.getString(2131427616);
    string701 = resources_.getString(2131427701);
    string620 = resources_.getString(2131427620);
    string715 = resources_.getString(2131427715);
    string631 = resources_.getString(2131427631);
    string700 = resources_.getString(2131427700);
    string720 = resources_.getString(2131427720);
    string717 = resources_.getString(2131427717);
    string714 = resources_.getString(2131427714);
    string711 = resources_.getString(2131427711);
    drawable033 = ContextCompat.getDrawable(getActivity(), 2130838033);
    color290 = ContextCompat.getColor(getActivity(), 2131886290);
    color192 = ContextCompat.getColor(getActivity(), 2131886192);
    color194 = ContextCompat.getColor(getActivity(), 2131886194);
    backgroundManager = TvBackgroundManager_.getInstance_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    afterInject();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, and so afterViews, once super.onViewCreated has run on the new view.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static TvTopFragment_$FragmentBuilder_ builder() {
    return new TvTopFragment_$FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    afterViews();
  }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
