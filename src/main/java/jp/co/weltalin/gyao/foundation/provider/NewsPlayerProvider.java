/*
 * Loads a news video by id and turns it into an AdInsertionPlayerController with built media and
 * one stream beacon task, then hands the controller to the inherited playerSubject and the success
 * listener. Each createPlayerController call first drops the previous call's subscriptions and
 * then wires scale-button and ad-detail clicks to the inherited handlers. It also attaches the
 * views to every controller that observeControllers emits. The VAST client exists only when a
 * non-empty vastUrl was given, and the media carries an ad space id only when both that client and
 * an ad view exist.
 */
package jp.co.weltalin.gyao.foundation.provider;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.jakewharton.rxbinding.view.RxView;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.gyao.foundation.RxUtil;
import jp.co.weltalin.gyao.foundation.ad.VastClient;
import jp.co.weltalin.gyao.foundation.ad.VastClient_;
import jp.co.weltalin.gyao.foundation.network.NewsClient;
import jp.co.weltalin.gyao.foundation.network.NewsClient_;
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController;
import jp.co.weltalin.gyao.foundation.player.AdPlayerView;
import jp.co.weltalin.gyao.foundation.player.MainPlayerView;
import jp.co.weltalin.gyao.foundation.player.Player;
import jp.co.weltalin.gyao.foundation.player.PlayerController;
import jp.co.weltalin.gyao.foundation.player.PlayerTask;
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTask;
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTaskBuilder;
import jp.co.weltalin.gyao.foundation.player.StreamBeaconTaskBuilder_;
import jp.co.weltalin.gyao.foundation.value.Media;
import jp.co.weltalin.gyao.foundation.value.MediaBuilder;
import jp.co.weltalin.gyao.foundation.value.MediaBuilder_;
import jp.co.weltalin.gyao.foundation.value.NewsVideo;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class NewsPlayerProvider extends BasePlayerProvider {

  /**
   * Shared by all createPlayerController calls. clear() unsubscribes the earlier video load and
   * click bindings but, unlike unsubscribe(), leaves the composite usable for the new ones.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  private NewsClient newsClient;
  private MediaBuilder mediaBuilder;
  private StreamBeaconTaskBuilder beaconTaskBuilder;
  /**
   * Stays null when vastUrl is empty; buildMedia and the controller receive it as it is.
   */
  private VastClient vastClient;
  private String prop;
  /**
   * Set once in the constructor from isDebugMode and passed to every beacon task built here.
   */
  private String dev;

  /**
   *
   * @param context Application context or Activity context
   * @param appKey app id passed to the news client
   * @param appVersion app version
   * @param prop beacon property
   * @param isDebugMode chooses the beacon dev value
   */
  public NewsPlayerProvider(Context context, String appKey, String appVersion,
                            String prop, boolean isDebugMode) {
    // Passes an empty vastUrl, which the full constructor's TextUtils.isEmpty check treats as no
    // VAST client.
    this(context, appKey, appVersion, prop, isDebugMode, "");

  }

  /**
   *
   * @param context Application context or Activity context
   * @param appKey app id passed to the news client
   * @param appVersion app version
   * @param prop beacon property
   * @param isDebugMode chooses the beacon dev value
   * @param vastUrl passed to the VAST client; no VAST client is created when empty
   */
  public NewsPlayerProvider(Context context, String appKey, String appVersion,
                            String prop, boolean isDebugMode, String vastUrl) {
    // preserveQuery defaults to false here; it only matters when a VAST client is created.
    this(context, appKey, appVersion, prop, isDebugMode, vastUrl, false);

  }

  public NewsPlayerProvider(Context context, String appKey, String appVersion,
                            String prop, boolean isDebugMode, String vastUrl, boolean preserveQuery) {
    super(context);
    this.prop = prop;
    this.dev = isDebugMode ? "gandt" : "gands";

    this.newsClient = NewsClient_.getInstance_(context);
    // The app id is set before any video path is built in loadVideo.
    this.newsClient.setAppId(appKey);

    this.mediaBuilder = MediaBuilder_.getInstance_(context);
    this.beaconTaskBuilder = StreamBeaconTaskBuilder_.getInstance_(context);
    // Only a non-empty vastUrl creates and initialises a VAST client, so callers must not expect
    // vastClient to be non-null.
    if (!TextUtils.isEmpty(vastUrl)) {
      this.vastClient = VastClient_.getInstance_(context);
      this.vastClient.init(vastUrl, "", preserveQuery);
    }
  }

  /**
   * Passes a null adPlayerView, so only the main scale button is wired and the media carries no ad
   * space id.
   */
  public void createPlayerController(
      String videoId,
      String spaceId,
      MainPlayerView mainPlayerView,
      OnCreateSuccessListener onCreateSuccessListener,
      OnCreateFailureListener onCreateFailureListener
  ) {
    createPlayerController(videoId, spaceId, mainPlayerView, onCreateSuccessListener, onCreateFailureListener, null);
  }

  public void createPlayerController(
      String videoId,
      String spaceId,
      MainPlayerView mainPlayerView,
      OnCreateSuccessListener onCreateSuccessListener,
      OnCreateFailureListener onCreateFailureListener,
      AdPlayerView adPlayerView
  ) {

    // Stops the previous load and click bindings, so a slow earlier load can no longer report to
    // its listeners.
    this.subscriptions.clear();

    // Each success pushes the controller to playerSubject and then to the listener. An error from
    // the load, or one thrown while building the controller inside map, is routed by RxJava to
    // notifyFailure instead.
    this.subscriptions.add(loadVideo(videoId)
            .map(RxUtil.uncheckedFunc(newsVideo -> buildAdInsertionController(spaceId, adPlayerView, newsVideo)))
            .subscribe(
                    playerController -> notifySuccess(onCreateSuccessListener, playerController),
                    e -> notifyFailure(onCreateFailureListener, e)
            )
    );

    // With an ad view, clicks on both scale buttons merge into one stream of the tapped
    // ToggleButton, so handleScale learns which button fired. Ad detail clicks go to handleDetail.
    if (adPlayerView != null) {
      this.subscriptions.add(
              Observable.merge(RxView.clicks(adPlayerView.scaleButton).map(aVoid -> adScaleButtonOf(adPlayerView, aVoid)),
                      RxView.clicks(mainPlayerView.scaleButton).map(aVoid -> mainScaleButtonOf(mainPlayerView, aVoid)))
                      .subscribe(this::handleScale));
      this.subscriptions.add(
              RxView.clicks(adPlayerView.detail).subscribe(aVoid -> onAdDetailClick(adPlayerView, aVoid))
      );
    } else {
      // With no ad view, only the main player's scale button is observed.
      this.subscriptions.add(RxView.clicks(mainPlayerView.scaleButton).subscribe(aVoid -> onMainScaleClick(mainPlayerView, aVoid)));
    }

    // bindViews casts each emitted controller to AdInsertionPlayerController, so any other
    // PlayerController type arriving here would throw ClassCastException.
    this.subscriptions.add(
            observeControllers().subscribe(playerController -> bindViews(mainPlayerView, adPlayerView, playerController))
    );

  }

  /**
   * Combines the media, a one-element fixed-size task list holding the beacon task, a new
   * Player.Info and the possibly-null vastClient.
   */
  private AdInsertionPlayerController buildAdInsertionController(String spaceId, AdPlayerView adPlayerView,
                                                                 NewsVideo newsVideo) {

    Media media = buildMedia(newsVideo, spaceId, vastClient, adPlayerView);
    List<PlayerTask> playerTasks = Arrays.asList(buildBeaconTask(this.beaconTaskBuilder, newsVideo, spaceId, prop, dev));

    return new AdInsertionPlayerController(
            context, media, playerTasks, new Player.Info(), vastClient);

  }

  /**
   * playerSubject receives the controller before the success listener is called.
   */
  private void notifySuccess(OnCreateSuccessListener onCreateSuccessListener, AdInsertionPlayerController playerController) {
    this.playerSubject.onNext(playerController);
    notifyPlayerSuccess(onCreateSuccessListener, playerController);
  }

  private void notifyFailure(OnCreateFailureListener onCreateFailureListener, Throwable e) {
    notifyPlayerFailure(onCreateFailureListener, e);
  }

  /**
   * The ad view is attached only when one was given; the main view is always attached.
   */
  private static void bindViews(MainPlayerView mainPlayerView, AdPlayerView adPlayerView, PlayerController playerController) {
    ((AdInsertionPlayerController) playerController).setMainPlayerView(mainPlayerView);
    if (adPlayerView != null) {
      ((AdInsertionPlayerController) playerController).setAdPlayerView(adPlayerView);
    }
  }

  /**
   * Maps a click's Void to its source button, so the merged stream carries which button was
   * tapped.
   */
  private static ToggleButton adScaleButtonOf(AdPlayerView adPlayerView, Void aVoid) {
    return adPlayerView.scaleButton;
  }

  private static ToggleButton mainScaleButtonOf(MainPlayerView mainPlayerView, Void aVoid) {
    return mainPlayerView.scaleButton;
  }

  private void onAdDetailClick(AdPlayerView adPlayerView, Void aVoid) {
    handleDetail(adPlayerView.detail);
  }

  private void onMainScaleClick(MainPlayerView mainPlayerView, Void aVoid) {
    handleScale(mainPlayerView.scaleButton);
  }

  /**
   * For example, a provider built with a vastUrl but called without an adPlayerView still gets
   * plain news media with no ad space id.
   */
  private Media buildMedia(NewsVideo newsVideo, String spaceId, VastClient vastClient, AdPlayerView adPlayerView) {
    if (vastClient == null || adPlayerView == null) {
      return this.mediaBuilder.video(newsVideo).buildForNews();
    } else {
      return this.mediaBuilder.video(newsVideo).adSpaceId(spaceId).buildForNews();
    }
  }

  /**
   * Builds the request path from the video id with null as the second argument, then converts each
   * response with NewsVideo::from.
   */
  private Observable<NewsVideo> loadVideo(String videoId) {
    String path = this.newsClient.buildVideoPath(videoId, null);
    return this.newsClient.getVideo(path).map(NewsVideo::from);
  }

  /**
   * The builder is a shared field, so video, spaceId, prop and dev are all set again on every call
   * before buildForNews.
   */
  private static StreamBeaconTask buildBeaconTask(StreamBeaconTaskBuilder beaconTaskBuilder, NewsVideo newsVideo, String spaceId, String prop, String dev) {
    return beaconTaskBuilder.video(newsVideo).spaceId(spaceId).prop(prop).dev(dev).buildForNews();
  }
}
