/*
 * Holds the info screen's state: the title from its Bundle and a fixed list of Info entries built
 * from string and drawable resources. onAfterInject builds that list and starts an ad request. The
 * page view is tracked only after both the ad has arrived and onAfterViews has signalled that the
 * views are ready. Selected URLs are forwarded to the router, and onDestroy clears the ad
 * subscription.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.track.PageTracker;
import jp.co.weltalin.gyao.android.app.value.Info;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Ad;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.BundleKey;

@EBean
public class InfoViewModel extends ViewModel {
  String title;

  @StringRes String versionTitle;
  @StringRes String firstTitle;
  @StringRes String firstSubTitle;
  @StringRes String secondTitle;
  @StringRes String secondSubTitle;
  @StringRes String thirdTitle;
  @StringRes String thirdSubTitle;
  @StringRes String fourthTitle;
  @StringRes String fourthSubTitle;
  @StringRes String fifthTitle;
  @StringRes String fifthSubTitle;
  @StringRes String sixthTitle;
  @StringRes String sixthSubTitle;
  @StringRes String tvTitle;
  @StringRes String tvSubTitle;
  @StringRes String lastSubTitle;
  @DrawableRes Drawable icon;

  @Bean Router router;
  @Bean DamClient damClient;
  @Bean PageTracker pageTracker;

  @RootContext Context context;
  @App GyaoApplication application;

  ObservableProperty<List> infoList = new ObservableProperty<>(new ArrayList<Info>());
  private PublishSubject<InfoViewModel> viewsReadySubject = PublishSubject.create();
  private PublishSubject<String> selectedSubject = PublishSubject.create();
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Builds the Bundle that setBundle reads, storing the title under the TITLE key's name.
   */
  public static Bundle bundle(String title) {
    Bundle b = new Bundle();
    b.putString(BundleKey.TITLE.name(), title);
    return b;
  }

  @Override public void setBundle(Bundle bundle) {
    super.setBundle(bundle);
    // A missing title falls back to an empty string.
    title = bundle.getString(BundleKey.TITLE.name(), "");
  }

  public String getTitle() {
    return title;
  }

  public ObservableProperty<List> getInfoList() {
    return infoList;
  }

  public void selectItem(String url) {
    selectedSubject.onNext(url);
  }

  @Override
  public void onAfterInject() {
    // combineLatest waits for at least one value from each source, so trackPageView runs only once
    // both the ad and the views-ready signal have arrived. keepAd passes the Ad through and drops
    // the view model value. Each later onAfterViews call makes combineLatest emit again, so the
    // page view is tracked again.
    subscriptions.add(
        Observable.combineLatest(
            damClient.getAd(damClient.buildAdPath("information")),
            viewsReadySubject.asObservable(),
            InfoViewModel::keepAd
        ).subscribe(
            this::trackPageView,
            InfoViewModel::reportError
        )
    );

    selectedSubject.subscribe(router::route);

    // Entries appear on screen in the order they are added here. The TV entry is added only when
    // the app is not running as TV, and the last entry carries the icon drawable.
    List<Info> list = new ArrayList<Info>();
    list.add(new Info(versionTitle, "2.27.0(143)", null));
    list.add(new Info(firstTitle, null, firstSubTitle));
    list.add(new Info(secondTitle, null, secondSubTitle));
    list.add(new Info(thirdTitle, null, thirdSubTitle));
    list.add(new Info(fourthTitle, null, fourthSubTitle));
    list.add(new Info(fifthTitle, null, fifthSubTitle));
    list.add(new Info(sixthTitle, null, sixthSubTitle));
    if (!GyaoApplication_.isTv(application)) {
      list.add(new Info(tvTitle, null, tvSubTitle));
    }
    list.add(new Info(null, lastSubTitle, null, icon));
    // Setting the property notifies the fragment's subscription, which feeds the new list to the
    // adapter.
    infoList.set(list);
  }

  @Override public void onAfterViews() {
    SmartBeat.leaveBreadcrumbs("info");

    // Supplies the second source for the combineLatest started in onAfterInject.
    viewsReadySubject.onNext(this);
  }

  @Override
  public void onDestroy() {
    subscriptions.clear();
  }

  private void trackPageView(Ad ad) {
    pageTracker.pageView(ad.getSpaceId());
  }

  /**
   * The second argument is ignored; it only gates when an emission happens.
   */
  private static Ad keepAd(Ad ad, Object dontCare) {
    return ad;
  }

  private static void reportError(Throwable e) {
  }
}
