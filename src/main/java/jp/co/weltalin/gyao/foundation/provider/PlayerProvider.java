/*
 * Builds the shared network and ad clients, then for each content request runs an Rx chain that
 * turns an advertising-ID lookup into a playback request, then a stream request, and finally a
 * PlayerController handed to the caller's listeners. The beacon, playback and data-lake singletons
 * are set up only if they are not already set up. The VMAP and VAST ad clients are set up only
 * when a domain is given. Every createPlayerController call first clears the subscriptions in
 * disposables, so only the latest request and its button bindings stay live; cancel clears them
 * the same way.
 */
package jp.co.weltalin.gyao.foundation.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import jp.co.weltalin.gyao.foundation.R;
import jp.co.weltalin.gyao.foundation.Uuid;
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId;
import jp.co.weltalin.gyao.foundation.ad.VastClient;
import jp.co.weltalin.gyao.foundation.ad.VmapClient;
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider;
import jp.co.weltalin.gyao.foundation.network.BeaconSender;
import jp.co.weltalin.gyao.foundation.network.UserAgentProvider;
import jp.co.weltalin.gyao.foundation.network.YJCookie;
import jp.co.weltalin.gyao.foundation.network.datalake.DataLakeClient;
import jp.co.weltalin.gyao.foundation.network.datalake.DefaultDataLakeClient;
import jp.co.weltalin.gyao.foundation.network.playback.gyao.PlaybackClient;
import jp.co.weltalin.gyao.foundation.player.AdPlayerView;
import jp.co.weltalin.gyao.foundation.player.MainPlayerView;
import jp.co.weltalin.gyao.foundation.player.model.Device;

import unnamed.AccessTokenSource;
import unnamed.FoundationActionConsumer2;
import unnamed.AdDetailClickConsumer;
import unnamed.FoundationAdSkipConsumer;
import unnamed.CreateFailureConsumer;
import unnamed.FoundationPageResultMapper;
import unnamed.FoundationPageStatusConsumer;
import unnamed.PlaybackRequestFunction;
import unnamed.PlayerControllerMapper;
import unnamed.PlayerViewBinder;
import unnamed.FoundationRegistrationTokenMapper;
import unnamed.RequestPairMapper;
import unnamed.ResultZipFunction;
import unnamed.ScaleButtonClickAction;
import unnamed.StreamRequestFunction;
import unnamed.FoundationSubscriptionConsumer;

/**
 * プレイヤープロバイダ。
 */
public class PlayerProvider extends BasePlayerProvider {
    /** 購読をまとめて破棄するためのDisposable */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** アクセストークン */
    public String accessToken = "";
    /** 広告ID取得のRxラッパー */
    public final AdvertisingId advertisingId;
    /** 再生情報クライアント */
    public final PlaybackClient playbackClient;
    /** 広告取得クライアント */
    @Nullable
    public VastClient vastClient;
    /** ログ送信クライアント */
    public final DataLakeClient dataLakeClient;
    /** プロジェクトID */
    public final String projectId;
    /** アプリ名 */
    public final String appName;
    /** アプリのバージョン */
    public final String appVersion;
    /** Uuid */
    public final String uuid;
    /** タブレットか否か */
    public final boolean isTablet;

    /**
     * フルパラメータで実行可能なコンストラクタ
     *
     * @param context                   Androidアプリまたはアクティビティのコンテキスト
     * @param contentApiKey             再生情報クライアントに渡すAPIキー
     * @param projectId                 プロジェクトID
     * @param appId                     EI Cookie にセットする値
     * @param userAgentInfo             UA
     * @param appName                   アプリ名
     * @param appVersionName            アプリのバージョン
     * @param isTablet                  タブレットか否か
     * @param vmapServiceDomain         広告取得接続先ドメイン（空の場合は広告クライアントを初期化しない）
     * @param requireStagingAag         広告取得にステージングAAG を利用すべきか
     */
    public PlayerProvider(Context context, String contentApiKey, String projectId, String appId, String userAgentInfo,
                          String appName, String appVersionName, boolean isTablet, String vmapServiceDomain, boolean requireStagingAag) {
        super(context);

        this.projectId = projectId;
        this.isTablet = isTablet;

        // EI 用 Cookie を設定する
        YJCookie cookie = YJCookie.getInstance();
        // The cookie is a shared singleton, so the EI value set here is seen by every client that
        // is handed this cookie below.
        cookie.setEICookie(appId);

        // One token provider, built over this provider, is handed to each client initialized
        // below.
        AccessTokenProvider accessTokenProvider = new AccessTokenProvider(new AccessTokenSource(this));

        UserAgentProvider userAgentProvider = new UserAgentProvider(userAgentInfo);

        // Guarded init: if BeaconSender is already initialized, this instance's cookie, user agent
        // and token provider are not applied to it.
        if (!BeaconSender.isInitialized()) {
            BeaconSender.init(cookie, userAgentProvider, accessTokenProvider);
        }
        if (!PlaybackClient.isInitialized()) {
            // The device type is fixed by whichever provider initializes PlaybackClient first. For
            // example, a phone provider followed by a tablet provider still leaves the client set
            // to PHONE.
            PlaybackClient.Device device = isTablet ? PlaybackClient.Device.TABLET : PlaybackClient.Device.PHONE;
            PlaybackClient.init(
                    contentApiKey,
                    device,
                    context.getString(R.string.playback_sailer_base_url),
                    cookie,
                    accessTokenProvider
            );
        }
        // Taken from the singleton whether or not this constructor performed the init.
        this.playbackClient = PlaybackClient.getInstance();
        if (!DefaultDataLakeClient.isInitialized()) {
            DefaultDataLakeClient.init(context, cookie, userAgentProvider, accessTokenProvider);
        }
        // Built after the guarded init so the data-lake setup exists, using the stream-log
        // identifiers.
        this.dataLakeClient = DefaultDataLakeClient.createInstance(DataLakeClient.Identifiers.getGyaoStreamLogIdentifiers());
        this.advertisingId = new AdvertisingId(context);
        this.appName = appName;
        this.appVersion = appVersionName;
        // Must be assigned before the ad block, because VmapClient.init below receives this uuid.
        this.uuid = Uuid.load(context);
        // vmapService の ドメインが指定されていれば広告クライアントを初期化する
        if (!TextUtils.isEmpty(vmapServiceDomain)) {
            // The ad side uses its own Device enum, chosen from the same isTablet flag.
            Device device = isTablet ? Device.TABLET : Device.PHONE;
            // Unlike the guarded inits above, the VMAP and VAST clients are initialized again by
            // every provider built with a non-empty domain.
            VmapClient.init(vmapServiceDomain, uuid);
            VastClient.init(context, device);
            if (requireStagingAag) {
                // 広告取得リクエストに ステージングAAG を付与する
                VastClient.setOptions(new VastClient.Options.Builder().requireStagingAag(true).build());
            }
            // vastClient stays null when the domain is null or empty, since TextUtils.isEmpty
            // covers both; createPlayerController checks for this before passing the token.
            this.vastClient = VastClient.getInstance();
        }
    }

    /**
     * 広告クライアントを初期化しないコンストラクタ
     */
    public PlayerProvider(Context context, String contentApiKey, String projectId, String appId, String userAgentInfo,
                          String appName, String appVersionName, boolean isTablet) {
        // The empty domain skips all ad-client setup, so vastClient stays null and the false
        // staging flag has no effect.
        this(context,contentApiKey,projectId,appId,userAgentInfo,appName,appVersionName,isTablet,"",false);
    }

    /**
     * 購読中の処理をすべて破棄する
     */
    @Override
    public void cancel() {
        super.cancel();
        // clear disposes every subscription in disposables but leaves the container usable for
        // later requests. The base constructor's subscriptions are not in it and keep running.
        this.disposables.clear();
    }

    /**
     * AdPlayerView なしでプレイヤーコントローラーを作成する
     *
     * @param contentId               コンテントID
     * @param accessToken             アクセストークン
     * @param identifierId            識別子
     * @param mainPlayerView          プレイヤーのView
     * @param autoPlay                自動再生
     * @param adsEnabled              広告設定
     * @param minBandwidth            最小ビットレート
     * @param maxBandwidth            最大ビットレート
     * @param onCreateSuccessListener 成功時リスナー
     * @param onCreateFailureListener 失敗時リスナー
     */
    public void createPlayerController(
            final String contentId,
            final String accessToken,
            final String identifierId,
            final MainPlayerView mainPlayerView,
            final boolean autoPlay,
            final int adsEnabled,
            final int minBandwidth,
            final int maxBandwidth,
            OnCreateSuccessListener onCreateSuccessListener,
            OnCreateFailureListener onCreateFailureListener
    ) {
        // Delegates with no ad view, so only the main view's scale button is bound, and with
        // isUpdateByConnectivity set to false.
        createPlayerController(contentId, accessToken, identifierId,mainPlayerView, autoPlay, adsEnabled, minBandwidth, maxBandwidth, onCreateSuccessListener, onCreateFailureListener, null,false);
    }

    /**
     * Full variant: discards any earlier request, stores the token, then wires the request chain
     * and the click handlers. Success or failure reaches the given listeners on the main thread.
     */
    public void createPlayerController(
            final String contentId,
            final String accessToken,
            final String identifierId,
            final MainPlayerView mainPlayerView,
            final boolean autoPlay,
            final int adsEnabled,
            final int minBandwidth,
            final int maxBandwidth,
            OnCreateSuccessListener onCreateSuccessListener,
            OnCreateFailureListener onCreateFailureListener,
            @Nullable AdPlayerView adPlayerView,
            final boolean isUpdateByConnectivity
    ) {
        // Clearing first means a second call cancels the first call's pending chain and click
        // bindings, so the first call's listeners are not invoked afterwards.
        this.disposables.clear();

        // 受け取った accessToken の 値 の nullチェック
        String cleanedAccessToken = accessToken == null ? "" : accessToken;
        // 広告クライアントにもアクセストークンを渡す
        if (vastClient != null) {
            vastClient.setAccessToken(cleanedAccessToken);
        }
        // プロバイダーにも保持する
        this.accessToken = cleanedAccessToken;

        // parentRef carries the playback-request result. Both the stream request and the
        // request-pair zip subscribe to it, and as a BehaviorSubject it replays the latest value
        // to whichever subscribes after it has emitted.
        final BehaviorSubject<Object> parentRef = BehaviorSubject.create();
        // 広告ID情報
        final BehaviorSubject<Object> advertisingInfoSubject = BehaviorSubject.create();

        // The advertising info goes through a BehaviorSubject so that the playback request and the
        // later zip both read the same value.
        disposables.add(advertisingId.getInfo()
                .subscribe(advertisingInfoSubject::onNext));

        // flatMapSingle runs one playback request per advertising-info item, and each result is
        // moved to the main thread before it reaches parentRef. A failed request goes to
        // CreateFailureConsumer with the caller's failure listener, which ends this subscription.
        disposables.add(advertisingInfoSubject
                .flatMapSingle(new PlaybackRequestFunction(PlayerProvider.this, contentId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parentRef::onNext, new CreateFailureConsumer(PlayerProvider.this, onCreateFailureListener)));

        // Nothing runs here until the final zip subscribes. From then on, one stream request is
        // made per parentRef value, using the bandwidth bounds and the connectivity flag.
        final Observable<?> authKeyPlayerResponseResult = parentRef.flatMapSingle(
                new StreamRequestFunction(
                    this,
                    minBandwidth,
                    maxBandwidth,
                    isUpdateByConnectivity
                )
        );

        // zip matches items by position: the first playback result pairs with the first
        // advertising info, the second with the second. RequestPairMapper then adds identifierId
        // to the pair.
        final Observable<?> materializedRequestFragmentPair = Observable.zip(parentRef, advertisingInfoSubject, Pair::new)
                .map(new RequestPairMapper(PlayerProvider.this, identifierId));

        // The outer zip waits for the stream result and the request pair at the same position.
        // PlayerControllerMapper builds the controller on the main thread using adsEnabled and
        // autoPlay. The two consumers route success or error to the caller's listeners.
        disposables.add(
                Observable.zip(authKeyPlayerResponseResult, materializedRequestFragmentPair, ResultZipFunction.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new PlayerControllerMapper(PlayerProvider.this, adsEnabled, autoPlay))
                        .subscribe(
                                new FoundationPageStatusConsumer(PlayerProvider.this, onCreateSuccessListener, 3),
                                new FoundationSubscriptionConsumer(PlayerProvider.this, onCreateFailureListener, 1)
                        )
        );
        // AdPlayerView がある場合は広告側のボタンも購読する
        if (adPlayerView != null) {
            // スケールボタンタップ時の処理を追加
            disposables.add(
                    Observable.merge(
                            RxView.clicks(adPlayerView.scaleButton).map(new FoundationRegistrationTokenMapper(adPlayerView, 2)),
                            RxView.clicks(mainPlayerView.scaleButton).map(new FoundationPageResultMapper(mainPlayerView, 4))
                    ).subscribe(new FoundationActionConsumer2(PlayerProvider.this, 10))
            );
            // 広告の詳細を表示するボタンタップ時の処理を追加
            disposables.add(
                    adPlayerView.detailClicked().subscribe(new AdDetailClickConsumer(PlayerProvider.this, adPlayerView))
            );
            // 広告のアイコンをタップ時の処理を追加
            disposables.add(
                    adPlayerView.iconClicked().subscribe(new FoundationAdSkipConsumer(PlayerProvider.this, adPlayerView, 1))
            );
        } else {
            // スケールボタンタップ時の処理を追加 mainPlayerView のスケールボタンのみ購読する
            disposables.add(
                    RxView.clicks(mainPlayerView.scaleButton).subscribe(new ScaleButtonClickAction(PlayerProvider.this, mainPlayerView))
            );
        }

        // This binding is also renewed on every call because of the clear at the start. A
        // controller already published is replayed, so the views receive it at once, and
        // adPlayerView may be null here.
        disposables.add(
                observePlayers().subscribe(new PlayerViewBinder(mainPlayerView, adPlayerView))
        );
    }
}
