/*
 * A TvTopFragment subclass that fills the parent's resource-backed fields and drives its
 * after-inject and after-views hooks. onCreate loads strings, colors, a drawable and the
 * background manager into inherited fields before the parent's onCreate runs, and then calls
 * afterInject. Later, onViewCreated fires the view-changed notifier, which calls initAfterViews
 * once the root view is held. builder() returns a builder whose build() creates this subclass,
 * which is the path that gets these hooks run.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class TvTopFragment_ extends TvTopFragment implements HasViews, OnViewChangedListener {
  private View rootView_;

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier so that the listener registration inside restoreArguments
    // goes to viewChangedNotifier_. The previous notifier is put back afterwards, leaving other
    // components' registrations unaffected.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Runs before super.onCreate so the parent's onCreate already sees every resource-backed
    // field. getActivity() must be non-null at this point.
    restoreArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  /**
   * Returns null before onCreateView and after onDestroyView, when no root view is held.
   */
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
    // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
    rootView_ = null;
  }

  /**
   * The bundle is never read. This method only loads resources, obtains the background manager,
   * registers for view notifications and calls afterInject.
   */
  private void restoreArguments(Bundle bundle) {
    Resources resources_ = getActivity().getResources();
    loginFragmentTag = resources_.getString(R.string.login_fragment_tag);
    messageFragmentTag = resources_.getString(R.string.message_fragment_tag);
    yidPathSuffix = resources_.getString(R.string.yid_path_suffix);
    copyrightsUrl = resources_.getString(R.string.copyrights_url);
    spareUrl = resources_.getString(R.string.spare_url);
    logoutUrl = resources_.getString(R.string.logout_url);
    externalUrlPrefix = resources_.getString(R.string.external_url_prefix);
    emptyMessage = resources_.getString(R.string.empty_message);
    historyPrefix = resources_.getString(R.string.history_prefix);
    deleteHistoryLabel = resources_.getString(R.string.delete_history_label);
    spareLabel = resources_.getString(R.string.spare_label);
    topTitle = resources_.getString(R.string.top_title);
    rankingTitle = resources_.getString(R.string.ranking_title);
    arrivalsTitle = resources_.getString(R.string.arrivals_title);
    headersFocusTitle = resources_.getString(R.string.headers_focus_title);
    searchFocusTitle = resources_.getString(R.string.search_focus_title);
    extraLabel = resources_.getString(R.string.extra_label);
    emptyLabel = resources_.getString(R.string.empty_label);
    badgeDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.tv_top_badge);
    brandColor = ContextCompat.getColor(getActivity(), R.color.brand_color);
    searchAffordanceColor = ContextCompat.getColor(getActivity(), R.color.search_affordance_color);
    searchActiveColor = ContextCompat.getColor(getActivity(), R.color.header_color);
    backgroundManager = TvBackgroundManager_.getInstance_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    afterInject();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies after the parent's onViewCreated, so initAfterViews runs with rootView_ set and
    // findViewById already working.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static TvTopFragment_$FragmentBuilder_ builder() {
    return new TvTopFragment_$FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initAfterViews();
  }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
