/*
 * Requests native in-feed ads for one ad unit and hands the validated results to a listener, one
 * ad at a time. loadAd checks permission and the ad unit ID, then builds an AdRequestData whose
 * listener drives the rest. On a response it fetches an optional measurement script, then on the
 * main thread checks the ad type, parses and validates the ads, stores cookies and an iterator,
 * fires the measurement beacons and notifies success. Latency marks are started and ended across
 * those callbacks in a fixed order before one report is sent. next() walks the stored iterator and
 * fires the impression beacons for each ad it returns.
 */
package jp.co.weltalin.android.ads.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.ads.YJAdRequestListener;
import jp.co.weltalin.android.ads.adrequest.AdRequestData;
import jp.co.weltalin.android.ads.adrequest.AdRequestListener;
import jp.co.weltalin.android.ads.adrequest.AdRequester;
import jp.co.weltalin.android.ads.adrequest.AdResponseData;
import jp.co.weltalin.android.ads.beacon.BeaconRequestData;
import jp.co.weltalin.android.ads.beacon.BeaconRequester;
import jp.co.weltalin.android.ads.beacon.HttpHeader;
import jp.co.weltalin.android.ads.clientmeasurement.AdInfoData;
import jp.co.weltalin.android.ads.clientmeasurement.LatencyItem;
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementReporter;
import jp.co.weltalin.android.ads.clientmeasurement.RequestInfoData;
import jp.co.weltalin.android.ads.clientmeasurement.ResponseInfoData;
import jp.co.weltalin.android.ads.data.AdBitmapPair;
import jp.co.weltalin.android.ads.data.YJAdErrorCode;
import jp.co.weltalin.android.ads.data.InBannerSurveyData;
import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.parser.NativeAdParser;
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;
import jp.co.weltalin.android.ads.sharedlib.omsdk.JsLibrary;
import jp.co.weltalin.android.ads.sharedlib.util.ErrorValue;
import jp.co.weltalin.android.ads.sharedlib.util.PermissionCheck;
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;
import jp.co.weltalin.android.ads.sharedlib.video.Preferences;
import jp.co.weltalin.android.ads.sharedlib.video.TrackingHistory;


/**
 * 広告のリクエスト、および取り扱いを行うクラスです。
 *
 */
public abstract class AdLoader {
    /** サポートしている広告タイプ */
    public static final String[] supportedAdTypes = {
            "native_infeed",
    };

    /**
     * Static, so the four cookies are shared by every loader in the process; each successful load
     * overwrites them, and next() and requestMimps read them directly when building beacon
     * headers.
     */
    public static String bCookie, tCookie, aCookie, yCookie;

    /** コンテキスト */
    public Context context;
    /** 広告ユニットID */
    public String adUnitId;
    /** アクセストークン */
    public String accessToken = null;
    /** バケットID */
    public String bucketId = null;
    /** デバッグフラグ */
    public boolean debug = false;

    /**
     * Null unless a caller sets it; passed unchanged into each AdRequestData as the request
     * destination.
     */
    public String targetEndPoint = null;

    /** {@link YJAdRequestListener} */
    public YJAdRequestListener yjAdRequestListener = null;
    /** 広告リクエストパラメータ設定 */
    public Map<String,String> appParameters = null;
    /** 広告データのリスト */
    public List<YJNativeAdData> nativeAdDataList = null;
    /** 広告データのイテレータ */
    public Iterator<YJNativeAdData> adDataIterator = null;
    /** ステータス */
    public String status = null;
    /** 広告の種類 */
    public String adType = null;
    /** 計測ライブラリ */
    public String omSdkJs = null;

    /** SDK Client Measurement. */
    public MeasurementReporter clientMeasurement;

    /**
     * Three-state value sent with each request: -1 after clearDarkModeParameter (the initial
     * state), 1 for dark mode and 0 for light mode, as set by addDarkModeParameter.
     */
    public int darkModeParameter = -1;

    /**
     * May be null if the system service lookup returns null; inKeyguardRestrictedInputMode then
     * reports the screen as unlocked.
     */
    public KeyguardManager keyguardManager;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param adUnitId 広告ユニットID
     */
    public AdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        // Calls getSystemService on the context, so a null context fails here in the constructor.
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.clientMeasurement = new MeasurementReporter(context);
    }

    /**
     * Exact, case-sensitive match against supportedAdTypes; null or empty input returns false
     * before the loop, and with the single entry only "native_infeed" passes.
     */
    public static boolean isSupportAdType(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return false;
        }
        for (String supportedAdType : AdLoader.supportedAdTypes) {
            if (adType.equals(supportedAdType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The setters are synchronized on the class, but the beacon code reads the fields without that
     * lock.
     */
    public static synchronized void setBCookie(String b) {
        bCookie = b;
    }

    public static synchronized void setTCookie(String b) {
        tCookie = b;
    }

    public static synchronized void setACookie(String a) {
        aCookie = a;
    }

    public static synchronized void setYCookie(String b) {
        yCookie = b;
    }

    public static synchronized String getBCookie() {
        return bCookie;
    }

    public YJAdRequestListener getYJAdRequestListener() {
        return this.yjAdRequestListener;
    }

    /**
     * 広告ユニットIDのセッター
     * @param adUnitId 広告ユニットID
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        YJAdSdkLog.debug("Set AdUnitID : " + adUnitId);
    }

    /**
     * 広告ユニットIDのゲッター
     * @return 広告ユニットID
     */
    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * アクセストークンのゲッター
     * @return アクセストークン
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * アクセストークンのクリア
     */
    public void clearAccessToken() {
        // Routes through setAccessToken so the change is logged the same way as an explicit set.
        this.setAccessToken(null);
    }

    /**
     * アクセストークンを設定します。
     * @param token アクセストークン
     */
    public void setAccessToken(String token) {
        accessToken = token;
        YJAdSdkLog.debug("Set AccessToken");
    }

    /**
     * バケットIDのゲッター
     * @return バケットID
     */
    public String getBucketId() {
        return bucketId;
    }

    /**
     * バケットIDを設定します。
     * @param bucketId バケットID
     */
    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
        YJAdSdkLog.debug("Set BucketID: " + this.bucketId);
    }

    /**
     * デバッグフラグ
     * @param enable デバッグフラグ
     */
    public void setDebug(boolean enable) {
        this.debug = enable;
        YJAdSdkLog.debug("Set Debug : " + this.debug);
    }

    /**
     * デバッグフラグ
     * @return デバッグフラグ
     */
    public boolean isDebug() {
        return this.debug;
    }

    /**
     * 広告リクエストのパラメータを設定します。
     * @param key キー
     * @param value 値
     */
    public void addAppParameter(String key, String value) {
        // The map is created lazily, so appParameters stays null, and is passed as null into the
        // request, until the first parameter is added; a repeated key replaces the earlier value.
        if( appParameters == null ) {
            appParameters = new HashMap<>();
        }
        appParameters.put(key, value);
    }

    /**
     * 広告リクエストのパラメータをクリアします。
     */
    public void clearAppParameter() {
        // Empties the map but keeps it, so later requests carry an empty map rather than null.
        if (appParameters != null) {
            appParameters.clear();
        }
    }

    /**
     * リクエスト先のエンドポイントを設定します。
     * @param targetEndPoint リクエスト先のエンドポイント
     */
    public void setTargetEndPoint(String targetEndPoint) {
        this.targetEndPoint = targetEndPoint;
    }

    /**
     * リクエスト先のエンドポイントのゲッター
     * @return リクエスト先のエンドポイント
     */
    public String getTargetEndPoint() {
        return this.targetEndPoint;
    }

    /**
     * Alias that reads and writes the same targetEndPoint field as the non-deprecated accessors.
     */
    @Deprecated
    public String getTargetEntryPoint() {
        return this.targetEndPoint;
    }

    @Deprecated
    public void setTargetEntryPoint(String targetEntryPoint) {
        this.targetEndPoint = targetEntryPoint;
    }

    /**
     * 広告の種類のゲッター
     * @return 広告の種類
     */
    public String getAdType() {
        return this.adType;
    }

    /**
     * 広告の種類のセッター
     * @param type 広告の種類
     */
    public void setAdType(String type) {
        this.adType = type;
    }

    /**
     * ステータスのゲッター
     * @return ステータス
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * ステータスのセッター
     * @param status ステータス
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 新たに広告リクエストを行います。
     */
    public void loadAd() {
        // With no advertising ID info, the request is sent with null for both the ID and the
        // limit-tracking flag.
        this.loadAd(null);
    }

    /**
     * Synchronized only for the validation and dispatch below; the listener callbacks run later
     * and may arrive on other threads, so they do not hold this lock.
     */
    public synchronized void loadAd(AdvertisingIdClient.Info advertisingIdInfo) {
        YJAdSdkLog.debug("[ START AD REQUEST ]");
        AdLoader self = this;
        // The latency items form a chain: TOTAL and PRE_PROCESSING start here, onRequest ends
        // PRE_PROCESSING and starts RESPONSE, onResponse ends RESPONSE and starts POST_PROCESSING,
        // and a successful onLoaded ends POST_PROCESSING and TOTAL before sending.
        self.clientMeasurement.markStart(LatencyItem.TOTAL_TIME);
        self.clientMeasurement.markStart(LatencyItem.PRE_PROCESSING_TIME);
        // インターネット権限が必要です
        if (!PermissionCheck.isGrantedInternet(self.context)) {
            // Fails before any network work; failedCallback posts to the main thread and does
            // nothing when no listener is set.
            YJAdSdkLog.warn("Missing permission: INTERNET");
            self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.MISSING_PERMISSION_INTERNET, "Missing permission: INTERNET"));
            return;
        }

        // AdUnitIDが無い場合
        final String adUnitId = self.getAdUnitId();

        // Only null is rejected here; an empty ID string is still sent to the server.
        if (adUnitId == null) {
            YJAdSdkLog.warn("Ad unit ID is null");
            self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.AD_UNITID_IS_NULL, "Ad unit ID is null"));
            return;
        }

        // A new listener is built per call and captures this call's adUnitId and
        // advertisingIdInfo, so overlapping loads each report against their own request data.
        AdRequestListener adRequestListener = new AdRequestListener() {

            @Override
            public void onLoaded(final AdResponseData responseData) {
                // 計測ライブラリ
                if ( !TextUtils.isEmpty(responseData.getOmsdkJs()) ) {
                    // 計測ライブラリのリクエスト
                    JsLibrary requester = new JsLibrary(context);
                    // Runs on the thread that delivered onLoaded, before the hop to the main
                    // thread; on failure omSdkJs keeps its previous value, which is then attached
                    // to the new ads.
                    boolean isRes = requester.request(responseData.getOmsdkJs());
                    if ( isRes ) {
                        self.omSdkJs = requester.getOmSdkJs();
                        YJAdSdkLog.debug("Request for OM SDK JS completed.");
                    } else {
                        YJAdSdkLog.error("Request for OM SDK JS failed.");
                    }
                }
                // All parsing, validation and state changes below run on the main thread, so
                // nativeAdDataList and adDataIterator are replaced there.
                ThreadUtil.execOnMain(new Runnable() {
                    @Override
                    public void run() {
                        String adType = responseData.getAdType();
                        // An unsupported or missing type fails before parsing, leaving the
                        // previous list and iterator in place.
                        if (!isSupportAdType(adType)) {
                            final String message = "YJNativeAdClient does not support this AdType : "
                                    + (adType != null ? adType : "null");
                            YJAdSdkLog.warn(message);
                            self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.NO_SUPPORT_ADTYPE, message));
                            return;
                        }
                        // 広告情報をパースする
                        self.nativeAdDataList = NativeAdParser.parseNativeAds(responseData);

                        // Null from the parser means the ad JSON could not be parsed; an empty
                        // list is not treated as failure here.
                        if (self.nativeAdDataList == null) {
                            YJAdSdkLog.warn("Failed to parse AD JSON");
                            self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.FAILED_TO_PARSE_AD_JSON, "Failed to parse AD JSON"));
                            return;
                        }

                        // One shared pair is handed to every ad and checked once after the loop,
                        // so the icon must be available after all ads have set it.
                        AdBitmapPair imageData = new AdBitmapPair();

                        for (YJNativeAdData ad : self.nativeAdDataList) {
                            ad.setAdvertisingIconData(imageData);
                            ad.setOmsdkJs(self.omSdkJs);
                        }
                        // A missing first bitmap is reported with the Base64 decode error code.
                        if (imageData.getFirstBitmap() == null) {
                            YJAdSdkLog.warn("Failed to create iIcon");
                            self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.FAILED_TO_BASE64_DECODE,
                                    "Failed to create iIcon"));
                            return;
                        }

                        // Only ads whose design code is exactly "randf_survey_001" are checked;
                        // the first failing one stops the whole load.
                        for (YJNativeAdData ad : self.nativeAdDataList) {
                            String designCode = ad.getDesignCode();
                            if (!"randf_survey_001".equals(designCode)) {
                                continue;
                            }
                            InBannerSurveyData inBannerSurveyData = ad.getInBannerSurveyData();
                            // Missing survey bitmaps give the decode error; if the survey data
                            // itself is null this test is false and the next branch reports
                            // IN_BANNER_SURVEY_VALUE_IS_NULL, because inBannerSurveyDataAllExists
                            // returns false for null.
                            if (inBannerSurveyData != null && (inBannerSurveyData.getAdIconBitmap() == null
                                    || inBannerSurveyData.getAdLogoBitmap() == null)) {
                                final String message = "Failed to create CheckImage or rightArrowImage";
                                YJAdSdkLog.warn(message);
                                self.failedCallback(new YJAdSdkErrorInfo(
                                        YJAdErrorCode.FAILED_TO_BASE64_DECODE,
                                        message));
                                return;
                            } else if (!self.inBannerSurveyDataAllExists(ad)) {
                                self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.IN_BANNER_SURVEY_VALUE_IS_NULL,
                                        "InBannerSurveyData is null"));
                                return;
                            }
                        }

                        // State is committed only after every validation passed, so a rejected
                        // response leaves the previous ad type and cookies unchanged, though
                        // nativeAdDataList has already been replaced.
                        self.setAdType(responseData.getAdType());
                        setBCookie(responseData.getBCookie());
                        setACookie(responseData.getACookie());
                        setYCookie(responseData.getYCookie());
                        setTCookie(responseData.getTCookie());
                        // A fresh iterator restarts hasNext/next from the first ad of this
                        // response.
                        self.adDataIterator = self.nativeAdDataList.iterator();
                        // The placeholder from ErrorValue is only read when a VAST ad was found,
                        // in which case it has already been replaced by that ad's unit ID.
                        String resultAdUnitId = ErrorValue.STRING;
                        boolean exists = false;
                        // Only the first ad with non-empty VAST XML decides the unit ID; later
                        // video ads are not inspected.
                        for (YJNativeAdData ad : self.nativeAdDataList) {
                            if (!TextUtils.isEmpty(ad.getVastXml())) {
                                exists = true;
                                resultAdUnitId = ad.getAdUnitId();
                                break;
                            }
                        }
                        // Example: ads [banner, video with unit "X"] give exists = true and
                        // resultAdUnitId = "X", so the video tracking history for "X" is removed;
                        // a video ad with an empty unit ID fails the load instead.
                        if (exists) {
                            if (TextUtils.isEmpty(resultAdUnitId)) {
                                final String message = "Ad unit ID returned by ad server is null";
                                YJAdSdkLog.warn(message);
                                self.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.AD_UNITID_RETURNED_BY_AD_SERVER_IS_NULL, message));
                                return;
                            }
                            self.removeVideoAdTrackingHistory(self.context, resultAdUnitId);
                        }
                        // Beacons fire before loadedCallback posts, with the cookies just stored
                        // from this response.
                        requestMimps(responseData.getMimpsList());
                        // 広告のロード成功コールバック処理
                        self.loadedCallback();

                        // Measurement runs only on this success path; the failure returns above
                        // exit before any report is sent.
                        clientMeasurement.setResponseInfo(new ResponseInfoData(responseData));
                        // The design code of the first ad flagged as a log target is reported;
                        // target stays null when no ad is flagged.
                        String target = null;
                        if (nativeAdDataList != null) {
                            for (int index = 0; index < nativeAdDataList.size(); index++) {
                                YJNativeAdData nativeAdData = nativeAdDataList.get(index);
                                if (nativeAdData.getIsLogTarget()) {
                                    target = nativeAdData.getDesignCode();
                                    break;
                                }
                            }
                        }
                        clientMeasurement.setAdInfo(new AdInfoData(target));
                        clientMeasurement.markEnd(LatencyItem.POST_PROCESSING_TIME);
                        clientMeasurement.markEnd(LatencyItem.TOTAL_TIME);
                        clientMeasurement.send();
                    }
                });
            }

            // Maps the HTTP status to an SDK error code; only 401 and 500 extend the message.
            @Override
            public void onFailed(int responseCode, int connectionTiming, String exception) {
                int errCode;
                String errMsg = exception;

                switch (responseCode) {
                    // Status 200 landing here means the HTTP exchange succeeded but the request
                    // still failed, so it gets the generic request error.
                    case 200:
                        errCode = YJAdErrorCode.AD_REQUEST_ERROR;
                        break;
                    case 401:
                        // 認証エラー
                        errCode = YJAdErrorCode.ACCESSTOKEN_AUTHENTICATION_ERROR;
                        errMsg = exception + " because of AccessToken authentication error.";
                        break;
                    case 500:
                        // 広告サーバのシステムエラー
                        errCode = YJAdErrorCode.AD_SERVER_ERROR;
                        errMsg = exception + " because of ad server system error.";
                        break;
                    // Example: a 404 becomes UNEXPECTED_HTTP_STATUS with the exception text passed
                    // through unchanged.
                    default:
                        errCode = YJAdErrorCode.UNEXPECTED_HTTP_STATUS;
                        break;
                }

                self.failedCallback(new YJAdSdkErrorInfo(errCode, errMsg));
            }

            @Override
            public void onRequest(URL url) {
                // Records the unit ID, the request host and the debug flag at the moment the URL
                // is known, then switches the latency mark from pre-processing to response time.
                clientMeasurement.setRequestInfo(new RequestInfoData(adUnitId, url.getHost(), debug));
                clientMeasurement.markEnd(LatencyItem.PRE_PROCESSING_TIME);
                clientMeasurement.markStart(LatencyItem.RESPONSE_TIME);
            }

            // Marks the end of network wait; post-processing time runs from here until onLoaded
            // finishes.
            @Override
            public void onResponse() {
                clientMeasurement.markEnd(LatencyItem.RESPONSE_TIME);
                clientMeasurement.markStart(LatencyItem.POST_PROCESSING_TIME);
            }

        };

        // When the screen is unlocked the request goes out at once on the calling thread.
        if (!inKeyguardRestrictedInputMode()) {
            AdRequester requester = new AdRequester();
            // The same argument list is built in the delayed branch below; a change to one must be
            // made to both.
            requester.request(new AdRequestData(
                    self.context,
                    adUnitId,
                    self.accessToken,
                    "8.17.0",
                    self.bucketId,
                    self.appParameters, darkModeParameter,
                    advertisingIdInfo == null ? null : advertisingIdInfo.getId(),
                    advertisingIdInfo == null ? null : advertisingIdInfo.isLimitAdTrackingEnabled(),
                    self.targetEndPoint,
                    self.debug,
                    adRequestListener
            ));
        } else {
            // 画面ロック中はワーカースレッドで少し待ってから再確認する
            ThreadUtil.delayedExecOnWorker(new Runnable() {
                @Override
                public void run() {
                    // The lock is re-checked only once after the 50 delay; if it is still active
                    // the load fails instead of waiting again.
                    if (inKeyguardRestrictedInputMode()) {
                        YJAdSdkLog.warn("Screen is locking.");
                        failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.SCREEN_IS_LOCKING, "Screen is locking."));
                        return;
                    }
                    AdRequester requester = new AdRequester();
                    requester.request(new AdRequestData(
                            self.context,
                            adUnitId,
                            self.accessToken,
                            "8.17.0",
                            self.bucketId,
                            self.appParameters, darkModeParameter,
                            advertisingIdInfo == null ? null : advertisingIdInfo.getId(),
                            advertisingIdInfo == null ? null : advertisingIdInfo.isLimitAdTrackingEnabled(),
                            self.targetEndPoint,
                            self.debug,
                            adRequestListener
                    ));
                }
            }, 50);
        }
    }

    /**
     * Trueを返した場合nextでnull以外の値が返ってくるが、保証できる訳ではない
     */
    public boolean hasNext() {
        boolean result = false;
        // False both before any successful load and after destroy, since the iterator is then
        // null.
        if (this.adDataIterator != null && this.adDataIterator.hasNext()) {
            result = true;
        }
        return result;
    }

    /**
     * 次の広告データを返し、インプレッションビーコンを送信します。
     * @return 広告データ
     */
    public YJNativeAdData next() {
        // Returns null only when no iterator exists; an exhausted iterator throws
        // NoSuchElementException from Iterator.next, so callers should check hasNext first.
        if (this.adDataIterator == null) {
            return null;
        }
        YJNativeAdData nativeAdData = this.adDataIterator.next();
        String url = nativeAdData.getImpsUrl();
        if (!TextUtils.isEmpty(url)) {
            // Each impression beacon carries the four shared cookies in its headers.
            HttpHeader header = new HttpHeader(url, "YJAd-ANDROID", "8.17.0");
            header.setCookie(bCookie, aCookie, yCookie, tCookie);
            Map<String, String> impHeader = header.build();
            BeaconRequestData impRequestData = new BeaconRequestData(url, impHeader, null, false);
            BeaconRequester.request(impRequestData);
        } else {
            // Null and empty URLs only differ in the debug message; no beacon is sent in either
            // case.
            if (url == null) {
                YJAdSdkLog.debug("imps_url does not exist");
            } else {
                YJAdSdkLog.debug("imps_url is an empty string");
            }
        }
        // imp
        List<String> exList = nativeAdData.getExImpsUrl();
        // Extra impression URLs are fired independently of the main one, skipping empty entries.
        if(exList != null && !exList.isEmpty()) {
            String exUrl;
            for(String ex : exList) {
                if(TextUtils.isEmpty(ex)) {
                    continue;
                }
                exUrl = ex;
                HttpHeader exHeader = new HttpHeader(exUrl, "YJAd-ANDROID", "8.17.0");
                exHeader.setCookie(bCookie, aCookie, yCookie, tCookie);
                Map<String, String> impHeader = exHeader.build();
                BeaconRequestData impRequestData = new BeaconRequestData(exUrl, impHeader, null, false);
                BeaconRequester.request(impRequestData);
            }
        }
        return nativeAdData;
    }

    /**
     * 破棄時に呼び出されるメソッドです。
     */
    public synchronized void destroy() {

        // After this hasNext returns false and next returns null until a new load succeeds.
        if (this.adDataIterator != null) {
            this.adDataIterator = null;
        }

        // Clears the list in place as well, so any other holder of the same list object also sees
        // it emptied.
        if (this.nativeAdDataList != null) {
            this.nativeAdDataList.clear();
            this.nativeAdDataList = null;
        }
    }

    public void setYJAdRequestListener(YJAdRequestListener listener) {
        this.yjAdRequestListener = listener;
    }

    /**
     * Clears every stored preference for the context, not only those for this unit ID, then
     * removes the tracking history for the given ID.
     */
    public void removeVideoAdTrackingHistory(Context context, String adUnitId) {
        Preferences.clear(context);
        TrackingHistory.removeByAdUnitId(context, adUnitId);
    }

    /**
     * The listener is read again on the main thread, so a listener removed between posting and
     * running is not called.
     */
    public void failedCallback(final YJAdSdkErrorInfo errorInfo) {
        if (this.yjAdRequestListener == null) {
            return;
        }
        final AdLoader self = this;
        ThreadUtil.execOnMain(new Runnable() {
            @Override
            public void run() {
                YJAdRequestListener listener = self.yjAdRequestListener;
                if (listener != null) {
                    listener.onFailed(errorInfo);
                }
            }
        });
    }

    /**
     * Returns true only if the survey data exists, has at least one section, each section has a
     * name and at least one item, and every item has a title and a description.
     */
    public boolean inBannerSurveyDataAllExists(YJNativeAdData nativeAdData) {
        InBannerSurveyData inBannerSurveyData = nativeAdData.getInBannerSurveyData();
        // Example: one named section whose only item has a title but an empty description returns
        // false at the description check.
        if (inBannerSurveyData == null) {
            return false;
        }
        List<InBannerSurveyData.AdSection> sections = inBannerSurveyData.getSections();
        if (sections.size() == 0) {
            return false;
        }
        for (InBannerSurveyData.AdSection section : sections) {
            String sectionName = section.getName();
            if (TextUtils.isEmpty(sectionName)) {
                return false;
            }
            List<InBannerSurveyData.AdItem> items = section.getItems();
            if (items.size() == 0) {
                return false;
            }
            for (InBannerSurveyData.AdItem item : items) {
                String title = item.getTitle();
                if (TextUtils.isEmpty(title)) {
                    return false;
                }
                String description = item.getDescription();
                if (TextUtils.isEmpty(description)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same posting pattern as failedCallback; with no listener set nothing is posted.
     */
    public void loadedCallback() {
        if (this.yjAdRequestListener == null) {
            return;
        }
        final AdLoader self = this;
        ThreadUtil.execOnMain(new Runnable() {
            @Override
            public void run() {
                YJAdRequestListener listener = self.yjAdRequestListener;
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        });
    }

    /**
     * Same posting pattern as loadedCallback, calling onNotExistAvailableAd on the current
     * listener.
     */
    public void notExistAvailableAdCallback() {
        if (this.yjAdRequestListener == null) {
            return;
        }
        final AdLoader self = this;
        ThreadUtil.execOnMain(new Runnable() {
            @Override
            public void run() {
                YJAdRequestListener listener = self.yjAdRequestListener;
                if (listener != null) {
                    listener.onNotExistAvailableAd();
                }
            }
        });
    }

    /**
     * Delegates to the platform check; a null manager is treated as unlocked.
     */
    public boolean inKeyguardRestrictedInputMode() {
        return (this.keyguardManager != null) && this.keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Returns false only for a null list; an empty list returns true without sending, and
     * otherwise each non-empty URL gets one beacon before true is returned.
     */
    public boolean requestMimps(List<String> mimpsList) {
        if (mimpsList == null) {
            return false;
        }
        if (mimpsList.isEmpty()) {
            return true;
        }
        for (String url : mimpsList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            HttpHeader header = new HttpHeader(url, "YJAd-ANDROID", "8.17.0");
            header.setCookie(bCookie, aCookie, yCookie, tCookie);
            Map<String, String> impHeader = header.build();
            BeaconRequestData impRequestData = new BeaconRequestData(url, impHeader, null, false);
            BeaconRequester.request(impRequestData);
        }
        return true;
    }

    /**
     * ダークモードのパラメータを設定します。
     * @param datum ダークモードかどうか
     */
    public void addDarkModeParameter(boolean datum) {
        // Stores 1 or 0 so the request can tell an explicit choice from the -1 default.
        if (datum) {
            this.darkModeParameter = 1;
        } else {
            this.darkModeParameter = 0;
        }
    }

    /**
     * ダークモードのパラメータをクリアします。
     */
    public void clearDarkModeParameter() {
        // Restores the -1 default, meaning no dark mode choice is sent as set.
        this.darkModeParameter = -1;
    }
}
