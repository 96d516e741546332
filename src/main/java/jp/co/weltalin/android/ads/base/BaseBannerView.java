/*
 * A FrameLayout that requests one banner ad, builds its child view, reports the outcome to a
 * YJAdBannerListener and runs Open Measurement sessions over that child. loadAd starts latency
 * timers, removes any previous ad, checks the INTERNET permission and the ad unit ID, then sends
 * an AdRequester request. If the keyguard is locked it instead retries once on a worker thread.
 * The request listener's onRequest, onResponse and onLoaded steps move the latency marks forward.
 * onLoaded fetches the OM SDK JS, then on the main thread parses the ad JSON, builds the view
 * through AdViewFactory, acts on the status string, fires impression beacons and sends the
 * measurement report. startMeasurement, pauseMeasurement and finishMeasurement work only after a
 * load has set omSdkJs and adView, and they share the measurementSession field.
 */
package jp.co.weltalin.android.ads.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import jp.co.weltalin.android.ads.YJAdBannerListener;
import jp.co.weltalin.android.ads.YJAdView;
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
import jp.co.weltalin.android.ads.data.AdAssetData;
import jp.co.weltalin.android.ads.data.YJAdErrorCode;
import jp.co.weltalin.android.ads.factory.AdEventListener;
import jp.co.weltalin.android.ads.factory.AdViewFactory;
import jp.co.weltalin.android.ads.parser.AdTypeParser;
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;
import jp.co.weltalin.android.ads.sharedlib.omsdk.Controller;
import jp.co.weltalin.android.ads.sharedlib.omsdk.JsLibrary;
import jp.co.weltalin.android.ads.sharedlib.omsdk.Session;
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction;
import jp.co.weltalin.android.ads.sharedlib.util.OptoutUtil;
import jp.co.weltalin.android.ads.sharedlib.util.PermissionCheck;
import jp.co.weltalin.android.ads.sharedlib.util.ResumeTimersManager;
import jp.co.weltalin.android.ads.sharedlib.util.TextMaskUtil;
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONException;


public abstract class BaseBannerView extends FrameLayout {
    /**
     * isSupportAdType accepts only values in this array; onLoaded rejects any other ad type with
     * NO_SUPPORT_ADTYPE before parsing.
     */
    public static final String[] supportedAdTypes = {"ydn_banner"};
    /**
     * Child view built by AdViewFactory in onLoaded; it stays null until a supported ad parses,
     * and the measurement methods refuse to run while it is null.
     */
    public View adView = null;
    public String accessToken = null;
    /**
     * Created lazily by addAppParameter and handed to AdRequestData on each request.
     */
    public Map<String, String> appParameters = null;
    public YJAdBannerListener bannerListener = null;
    public String bucketId = null;
    public Context context = null;
    public String adUnitId = null;
    public boolean debug = false;
    public String targetEndPoint = null;
    /**
     * Forwards AdViewFactory events to bannerListener; onLoaded passes null to the factory instead
     * of this object when no bannerListener is set.
     */
    public AdEventListener adListener = new AdEventListener() {
        @Override
        public void onPageLoaded() {
            BaseBannerView baseBannerView = BaseBannerView.this;
            YJAdBannerListener listener = baseBannerView.bannerListener;
            if (listener != null) {
                // The cast requires the concrete view to be a YJAdView; any other subclass would
                // throw ClassCastException here.
                listener.onAdLoaded((YJAdView) baseBannerView);
            }
        }

        @Override
        public void onUrlClicked(String url) {
            String clickUrl;
            if (BaseBannerView.this.bannerListener != null) {
                // Opt-out URLs are converted by OptoutUtil before reaching the listener; all other
                // URLs pass through unchanged.
                if (OptoutUtil.isOptoutUrl(url)) {
                    clickUrl = OptoutUtil.convertYdninfoIntoHttp(url);
                } else {
                    clickUrl = url;
                }
                BaseBannerView.this.bannerListener.onAdClicked((YJAdView) BaseBannerView.this, clickUrl);
            }
        }
    };
    /**
     * Passed to AdViewFactory for each new view; setOpaqueBackground also applies it to the
     * current view.
     */
    public boolean opaqueBackground = true;
    /**
     * Open Measurement session: null until startMeasurement registers one, and set back to null
     * only by a successful finishMeasurement.
     */
    public Session measurementSession = null;
    /**
     * Set only when a JsLibrary request in onLoaded succeeds; loadAd and destroy do not clear it,
     * so a failed fetch leaves any earlier script in place.
     */
    public String omSdkJs = null;
    /**
     * Holds removed ad views for about one second after destroy, then each is polled off in FIFO
     * order.
     */
    public Queue<View> viewQueue = new ArrayDeque();
    /**
     * -1 while unset or after clearDarkModeParameter; addDarkModeParameter sets 1 for dark and 0
     * for light, and the value is sent with every request.
     */
    public int darkModeParameter = -1;
    /**
     * Minimum drag distance in pixels before a carousel drag counts as a swipe in
     * onInterceptTouchEvent.
     */
    public int touchSlop = 0;
    public float downX = 0.0f;
    public float downY = 0.0f;
    /**
     * Set in onLoaded when a ydn_banner asset's preview URL is "auction_banner_carousel"; enables
     * the swipe handling in onInterceptTouchEvent.
     */
    public boolean carousel = false;
    public MeasurementReporter measurement = null;
    /**
     * Only the constructors that take an ad unit ID set this; in the others it stays null and
     * inKeyguardRestrictedInputMode returns false.
     */
    public KeyguardManager keyguardManager = null;

    /**
     * Leaves context, adUnitId and keyguardManager null; without setAdUnitId, loadAd fails with
     * AD_UNITID_IS_NULL.
     */
    public BaseBannerView(Context context) {
        super(context);
        this.measurement = new MeasurementReporter(context);
        // FrameLayout skips its own draw pass by default; this turns drawing back on for this
        // view.
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Null or empty input returns false; otherwise the match is exact and case-sensitive.
     */
    public static boolean isSupportAdType(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return false;
        }
        for (String type : supportedAdTypes) {
            if (adType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and logs the masked ad unit ID when the script is null or empty; the
     * measurement methods chain these three checks and stop at the first failure.
     */
    public final synchronized boolean checkOmSdkJs(String omSdkJs, String operation) {
        if (TextUtils.isEmpty(omSdkJs)) {
            YJAdSdkLog.info("Fail to execute " + operation + " due to the null or empty OM SDK JS,Ad UnitId:" + TextMaskUtil.mask(this.adUnitId) + ".");
            return false;
        }
        return true;
    }

    public final synchronized boolean checkSession(Session session, String operation) {
        if (session == null) {
            YJAdSdkLog.error("Fail to execute " + operation + " due to the null OM SDK Session,Ad UnitId:" + TextMaskUtil.mask(this.adUnitId) + ".");
            return false;
        }
        return true;
    }

    public final synchronized boolean checkView(View view, String operation) {
        if (view == null) {
            YJAdSdkLog.info("Fail to execute " + operation + " due to the null AdView,Ad UnitId:" + TextMaskUtil.mask(this.adUnitId) + ".");
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a listener; otherwise it posts to the main thread and reads the
     * listener again there, so a listener cleared in the meantime gets no call.
     */
    public void failedCallback(final YJAdSdkErrorInfo errorInfo) {
        if (this.bannerListener == null) {
            return;
        }
        ThreadUtil.execOnMain(new Runnable() {
            @Override
            public void run() {
                BaseBannerView baseBannerView = BaseBannerView.this;
                YJAdBannerListener listener = baseBannerView.bannerListener;
                if (listener != null) {
                    listener.onFailedToLoadAd((YJAdView) baseBannerView, errorInfo);
                }
            }
        });
    }

    /**
     * Clearing the session on success makes the next startMeasurement register a new one instead
     * of resuming; on failure the session is kept.
     */
    public boolean finishMeasurement() {
        if (!checkOmSdkJs(this.omSdkJs, "finishing a measurement") || !checkView(this.adView, "finishing a measurement") || !checkSession(this.measurementSession, "finishing a measurement")) {
            return false;
        }
        if (Controller.finish(this.measurementSession)) {
            this.measurementSession = null;
            return true;
        }
        YJAdSdkLog.error(new StringBuilder("finishMeasurement failed,Ad UnitId:").append(TextMaskUtil.mask(this.adUnitId)).append(".").toString());
        return false;
    }

    /**
     * Returns false when no KeyguardManager was obtained, so loadAd then sends the request without
     * the retry path.
     */
    public boolean inKeyguardRestrictedInputMode() {
        KeyguardManager keyguardManager = this.keyguardManager;
        return keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Reports that no ad is available by calling onAdLoaded with null rather than calling
     * onFailedToLoadAd.
     */
    public void notExistCallback() {
        if (this.bannerListener == null) {
            return;
        }
        ThreadUtil.execOnMain(new Runnable() {
            @Override
            public void run() {
                YJAdBannerListener listener = BaseBannerView.this.bannerListener;
                if (listener != null) {
                    listener.onAdLoaded(null);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // On a carousel ad, keep mostly horizontal drags from being intercepted by parent views
        if (this.carousel) {
            // ACTION_DOWN records the start point.
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float dx = x - this.downX;
                    float dy = y - this.downY;
                    double distance = Math.sqrt((dx * dx) + (dy * dy));
                    // atan2 gives -180 to 180 degrees and abs folds it to 0 to 180, so values near
                    // 0 or 180 mean a horizontal drag; a drag from (0,0) to (30,10) gives a
                    // distance of about 31.6 and an angle of about 18.4 degrees, which blocks
                    // parent interception if touchSlop is 31 or less, while a drag to (5,40) gives
                    // about 82.9 degrees and does not.
                    double angle = Math.abs(Math.toDegrees(Math.atan2(y - this.downY, x - this.downX)));
                    if (distance >= this.touchSlop && (angle < 45.0d || 135.0d < angle)) {
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
            }
        }
        // Never claims the gesture itself; it only asks the parents not to intercept, and the base
        // class decides the return value.
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Returns false for a null list and true for an empty list, skips null or empty URLs, and
     * returns true without waiting for the beacon results.
     */
    public boolean requestImps(List<String> urls, String bCookie, String aCookie, String yCookie, String tCookie) {
        if (urls == null) {
            return false;
        }
        if (urls.isEmpty()) {
            return true;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                // Each beacon carries the SDK name and version header plus the four cookies taken
                // from the ad response.
                HttpHeader httpHeader = new HttpHeader(url, "YJAd-ANDROID", "8.17.0");
                httpHeader.setCookie(bCookie, aCookie, yCookie, tCookie);
                BeaconRequester.request(new BeaconRequestData(url, httpHeader.build(), null, false));
            }
        }
        return true;
    }

    /**
     * Passes the current session without a null check, so Controller decides the result when no
     * measurement has started.
     */
    public boolean addFriendlyObstructions(YJFriendlyObstruction... friendlyObstructions) {
        return Controller.addFriendlyObstruction(this.measurementSession, friendlyObstructions);
    }

    /**
     * A repeated key replaces its earlier value, because the map is a HashMap.
     */
    public void addAppParameter(String key, String value) {
        if (this.appParameters == null) {
            this.appParameters = new HashMap();
        }
        this.appParameters.put(key, value);
    }

    public void addDarkModeParameter(boolean darkMode) {
        if (darkMode) {
            this.darkModeParameter = 1;
        } else {
            this.darkModeParameter = 0;
        }
    }

    public void clearAccessToken() {
        setAccessToken(null);
    }

    /**
     * Empties the map but keeps the instance, so the next request gets an empty map rather than
     * null.
     */
    public void clearAppParameter() {
        if (this.appParameters != null) {
            this.appParameters.clear();
        }
    }

    public void clearDarkModeParameter() {
        this.darkModeParameter = -1;
    }

    /**
     * Deprecated and empty; pause, resume and setWindowEdgeInsets all do nothing.
     */
    @Deprecated
    public void pause() {
    }

    /**
     * Keeps measurementSession on success, so a later startMeasurement resumes this session
     * instead of registering a new one.
     */
    public boolean pauseMeasurement() {
        if (!checkOmSdkJs(this.omSdkJs, "pausing a measurement") || !checkView(this.adView, "pausing a measurement") || !checkSession(this.measurementSession, "pausing a measurement")) {
            return false;
        }
        if (Controller.pause(this.measurementSession, this.context)) {
            return true;
        }
        YJAdSdkLog.error(new StringBuilder("PauseMeasurement failed,Ad UnitId:").append(TextMaskUtil.mask(this.adUnitId)).append(".").toString());
        return false;
    }

    @Deprecated
    public void resume() {
    }

    public boolean removeAllFriendlyObstructions() {
        return Controller.removeAllFriendlyObstructions(this.measurementSession);
    }

    public boolean removeFriendlyObstructions(View... friendlyViews) {
        return Controller.removeFriendlyObstruction(this.measurementSession, friendlyViews);
    }

    public boolean startMeasurement() {
        // Passing a single null selects the varargs overload, which in turn calls the two-argument
        // form with a null content URL and a null obstruction array.
        return startMeasurement(null);
    }

    @Deprecated
    public void setWindowEdgeInsets(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
    }

    /**
     * Like the Context-only constructor, this leaves context, adUnitId and keyguardManager null.
     */
    public BaseBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.measurement = new MeasurementReporter(context);
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaseBannerView(Context context, AttributeSet attributeSet, String adUnitId) {
        super(context, attributeSet);
        this.context = context;
        this.adUnitId = adUnitId;
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.measurement = new MeasurementReporter(context);
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaseBannerView(Context context, String adUnitId) {
        super(context);
        this.context = context;
        this.adUnitId = adUnitId;
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.measurement = new MeasurementReporter(context);
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean startMeasurement(YJFriendlyObstruction... friendlyObstructions) {
        return startMeasurement(null, friendlyObstructions);
    }

    /**
     * Deprecated alias that reads and writes the same targetEndPoint field as getTargetEndPoint
     * and setTargetEndPoint.
     */
    @Deprecated
    public String getTargetEntryPoint() {
        return this.targetEndPoint;
    }

    @Deprecated
    public void setTargetEntryPoint(String targetEndPoint) {
        this.targetEndPoint = targetEndPoint;
    }

    public YJAdBannerListener getYJAdBannerListener() {
        return this.bannerListener;
    }

    public void setYJAdBannerListener(YJAdBannerListener listener) {
        this.bannerListener = listener;
    }

    public BaseBannerView(Context context, AttributeSet attributeSet, int defStyle, String adUnitId) {
        super(context, attributeSet, defStyle);
        this.context = context;
        this.adUnitId = adUnitId;
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.measurement = new MeasurementReporter(context);
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Forwards the message to Controller with the current session, which may be null if no
     * measurement has started.
     */
    public boolean genericError(String errorMsg) {
        return Controller.genericError(this.measurementSession, errorMsg);
    }

    /**
     * Needs omSdkJs and adView to be set. An existing session is resumed with the given
     * obstructions; otherwise a new one is registered with the SDK version and content URL. A
     * failed registration leaves the session null, so the next call tries to register again.
     */
    public boolean startMeasurement(String contentUrl, YJFriendlyObstruction... friendlyObstructions) {
        if (!checkOmSdkJs(this.omSdkJs, "starting a measurement")) {
            return false;
        }
        if (!checkView(this.adView, "starting a measurement")) {
            return false;
        }
        Session session = this.measurementSession;
        if (session != null) {
            if (Controller.resume(session, this.adView, friendlyObstructions)) {
                YJAdSdkLog.debug(new StringBuilder("ResumeMeasurement success,AdUnitId:").append(this.adUnitId).append(".").toString());
            } else {
                YJAdSdkLog.error(new StringBuilder("ResumeMeasurement failed,AdUnitId:").append(TextMaskUtil.mask(this.adUnitId)).append(".").toString());
                return false;
            }
        } else {
            Session registerView = Controller.registerView(this.adView, true, false, "8.17.0", null, contentUrl, null, null, friendlyObstructions);
            this.measurementSession = registerView;
            if (registerView == null) {
                YJAdSdkLog.error(new StringBuilder("OM SDK registerView failed,Ad UnitId:").append(TextMaskUtil.mask(this.adUnitId)).append(".").toString());
                return false;
            }
        }
        return true;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public String getTargetEndPoint() {
        return this.targetEndPoint;
    }

    public void setTargetEndPoint(String targetEndPoint) {
        this.targetEndPoint = targetEndPoint;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isOpaqueBackground() {
        return this.opaqueBackground;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        YJAdSdkLog.debug("Set AccessToken");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        YJAdSdkLog.debug("Set AdUnitID : " + adUnitId);
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
        YJAdSdkLog.debug("Set BucketID: " + bucketId);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        YJAdSdkLog.debug("Set Debug : " + debug);
    }

    /**
     * adView must already carry FrameLayout.LayoutParams: onLoaded calls this before addView, and
     * null or another params type would throw here.
     */
    public void setGravityCenterHorizontal() {
        if (this.adView == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.adView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.adView.setLayoutParams(layoutParams);
    }

    /**
     * Only a change to transparent touches the current view; setting true again does not restore
     * its background, and the flag also applies to views created later.
     */
    public void setOpaqueBackground(boolean opaque) {
        this.opaqueBackground = opaque;
        View view = this.adView;
        if (view != null && !opaque) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        YJAdSdkLog.debug("Set Opaque : " + opaque);
    }

    /**
     * Removes the children but does not clear the adView field, which keeps its reference until
     * onLoaded assigns the next result from AdViewFactory.
     */
    public synchronized void destroy() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Keep a reference to the old ad view for a short while before releasing it
        try {
            // ArrayDeque rejects null with NullPointerException, so when adView is null the catch
            // logs a warning instead.
            this.viewQueue.add(this.adView);
        } catch (Exception unused) {
            YJAdSdkLog.warn("Failed to add a view to ViewQueue");
        }
        // new Handler() binds to the calling thread's Looper, so destroy, and loadAd that calls
        // it, must run on a thread that has one; each runnable polls the oldest queued view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseBannerView.this.viewQueue.poll();
            }
        }, 1000L);
    }

    /**
     * The flag is read and written through ResumeTimersManager's static methods, not stored in
     * this view.
     */
    public synchronized boolean getNeedWebViewResumeTimers() {
        return ResumeTimersManager.getNeedWebViewResumeTimers();
    }

    public synchronized void setNeedWebViewResumeTimers(boolean needWebViewResumeTimers) {
        ResumeTimersManager.setNeedWebViewResumeTimers(needWebViewResumeTimers);
        YJAdSdkLog.debug("Set ResumeTimers Flag: " + needWebViewResumeTimers);
    }

    public synchronized void loadAd() {
        YJAdSdkLog.debug("[ START AD REQUEST ]");
        // Both timers start before the checks below, so the pre-processing time includes the
        // destroy and permission steps.
        this.measurement.markStart(LatencyItem.TOTAL_TIME);
        this.measurement.markStart(LatencyItem.PRE_PROCESSING_TIME);
        // Removes any previous ad so the new response replaces it instead of stacking another
        // child view.
        if (getChildCount() > 0 || this.adView != null) {
            destroy();
        }
        // These early failures report through failedCallback, and no request is sent.
        if (!PermissionCheck.isGrantedInternet(this.context)) {
            YJAdSdkLog.warn("Missing permission: INTERNET");
            failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.MISSING_PERMISSION_INTERNET, "Missing permission: INTERNET"));
            return;
        }
        // Captured once, so the delayed retry uses this ID even if setAdUnitId runs during the 50
        // ms wait.
        final String adUnitId = getAdUnitId();
        if (adUnitId == null) {
            YJAdSdkLog.warn("Ad unit ID is null");
            failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.AD_UNITID_IS_NULL, "Ad unit ID is null"));
            return;
        }
        final AdRequestListener requestListener = new AdRequestListener() {
            @Override
            public void onLoaded(final AdResponseData adResponseData) {
                // The script is fetched before the main-thread work is posted, so omSdkJs is ready
                // when setAltText passes it to the asset below.
                if (!TextUtils.isEmpty(adResponseData.getOmsdkJs())) {
                    JsLibrary jsLibrary = new JsLibrary(BaseBannerView.this.context);
                    if (jsLibrary.request(adResponseData.getOmsdkJs())) {
                        BaseBannerView.this.omSdkJs = jsLibrary.getOmSdkJs();
                        YJAdSdkLog.debug("Request for OM SDK JS completed.");
                    } else {
                        YJAdSdkLog.error("Request for OM SDK JS failed.");
                    }
                }
                ThreadUtil.execOnMain(new Runnable() {
                    @Override
                    public void run() {
                        String adType = adResponseData.getAdType();
                        if (!BaseBannerView.isSupportAdType(adType)) {
                            String message = "YJAdView does not support this AdType : " + (adType == null ? "null" : adType);
                            YJAdSdkLog.warn(message);
                            BaseBannerView.this.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.NO_SUPPORT_ADTYPE, message));
                            return;
                        }
                        String adJsonString = adResponseData.getAdJsonString();
                        AdAssetData adAssetData = null;
                        try {
                            // Only the first parsed asset is used; a null or empty list falls
                            // through to notExistCallback, and a JSONException becomes
                            // FAILED_TO_PARSE_AD_JSON.
                            List<AdAssetData> assets = AdTypeParser.parse(adJsonString, adType);
                            if (assets != null && !assets.isEmpty()) {
                                if (assets.size() != 0) {
                                    adAssetData = assets.get(0);
                                }
                                // Reached when the list's first element is null.
                                if (adAssetData == null) {
                                    YJAdSdkLog.warn("AD JSON has no AD");
                                    BaseBannerView.this.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.AD_JSON_HAS_NO_AD, "AD JSON has no AD"));
                                    return;
                                }
                                if (adType.equals("ydn_banner") && "auction_banner_carousel".equals(adAssetData.getPreviewUrl())) {
                                    BaseBannerView.this.carousel = true;
                                } else {
                                    BaseBannerView.this.carousel = false;
                                }
                                // The OM SDK JS and the four cookies travel to AdViewFactory only
                                // inside these asset fields: altText, linkUrl, ctaText, badgeLabel
                                // and videoUrl. Changing this mapping means changing the reader of
                                // these fields too.
                                adAssetData.setAltText(BaseBannerView.this.omSdkJs);
                                String bCookie = adResponseData.getBCookie();
                                String aCookie = adResponseData.getACookie();
                                String yCookie = adResponseData.getYCookie();
                                String tCookie = adResponseData.getTCookie();
                                adAssetData.setLinkUrl(bCookie);
                                adAssetData.setCtaText(aCookie);
                                adAssetData.setBadgeLabel(yCookie);
                                adAssetData.setVideoUrl(tCookie);
                                BaseBannerView baseBannerView = BaseBannerView.this;
                                AdEventListener adEventListener = baseBannerView.adListener;
                                // Without a banner listener the factory gets no event listener, so
                                // page-loaded and click events are not forwarded.
                                if (baseBannerView.bannerListener == null) {
                                    adEventListener = null;
                                }
                                BaseBannerView.this.adView = AdViewFactory.createView(BaseBannerView.this.context, adAssetData, adType, BaseBannerView.this.opaqueBackground, adEventListener);
                                if (BaseBannerView.this.adView != null) {
                                    BaseBannerView.this.setGravityCenterHorizontal();
                                    // setForceDarkAllowed exists from API 29; turning it off keeps
                                    // the system's forced dark mode from recolouring the ad.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        BaseBannerView.this.setForceDarkAllowed(false);
                                    }
                                    BaseBannerView.this.addView(BaseBannerView.this.adView);
                                } else {
                                    YJAdSdkLog.warn("AD View is null");
                                }
                                // imageUrl holds the ad status: null gives AD_STATUS_IS_NULL,
                                // "isad" and "noad" fire beacons, and "error" gives
                                // AD_STATUS_IS_ERROR; any other value triggers no callback at all.
                                String imageUrl = adAssetData.getImageUrl();
                                List<String> trackingUrls = adAssetData.getTrackingUrls();
                                if (imageUrl == null) {
                                    BaseBannerView.this.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.AD_STATUS_IS_NULL, "AD status is null"));
                                } else if ("isad".equals(imageUrl)) {
                                    // When the view exists, no callback is made here; onAdLoaded
                                    // arrives later through adListener.onPageLoaded.
                                    if (BaseBannerView.this.adView == null) {
                                        YJAdSdkLog.warn("Status is isad but AdView is null");
                                        BaseBannerView.this.notExistCallback();
                                    }
                                    // Beacons fire for both "isad" and "noad"; the response's
                                    // mimps list always goes, and the asset's tracking URLs go
                                    // only for ydn_banner.
                                    BaseBannerView.this.requestImps(adResponseData.getMimpsList(), bCookie, aCookie, yCookie, tCookie);
                                    if (adType.equals("ydn_banner")) {
                                        BaseBannerView.this.requestImps(trackingUrls, bCookie, aCookie, yCookie, tCookie);
                                    }
                                } else if ("noad".equals(imageUrl)) {
                                    BaseBannerView.this.notExistCallback();
                                    BaseBannerView.this.requestImps(adResponseData.getMimpsList(), bCookie, aCookie, yCookie, tCookie);
                                    if (adType.equals("ydn_banner")) {
                                        BaseBannerView.this.requestImps(trackingUrls, bCookie, aCookie, yCookie, tCookie);
                                    }
                                } else if ("error".equals(imageUrl)) {
                                    BaseBannerView.this.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.AD_STATUS_IS_ERROR, "AD status is error"));
                                }
                                // The report is sent for every status once an asset exists, but
                                // not for an unsupported type, an empty asset list or a parse
                                // failure.
                                BaseBannerView.this.measurement.setResponseInfo(new ResponseInfoData(adResponseData));
                                BaseBannerView.this.measurement.setAdInfo(new AdInfoData(null));
                                BaseBannerView.this.measurement.markEnd(LatencyItem.POST_PROCESSING_TIME);
                                BaseBannerView.this.measurement.markEnd(LatencyItem.TOTAL_TIME);
                                BaseBannerView.this.measurement.send();
                                return;
                            }
                            BaseBannerView.this.notExistCallback();
                        } catch (JSONException unused) {
                            YJAdSdkLog.warn("Failed to parse AD JSON");
                            BaseBannerView.this.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.FAILED_TO_PARSE_AD_JSON, "Failed to parse AD JSON"));
                        }
                    }
                });
            }

            // A 200 status with a failure gives AD_REQUEST_ERROR, 401 gives
            // ACCESSTOKEN_AUTHENTICATION_ERROR and 500 gives AD_SERVER_ERROR; any other status,
            // such as 503, gives UNEXPECTED_HTTP_STATUS with the plain message.
            @Override
            public void onFailed(int httpStatusCode, int aagResponseCode, String message) {
                YJAdSdkErrorInfo errorInfo;
                if (httpStatusCode != 200) {
                    if (httpStatusCode == 401) {
                        errorInfo = new YJAdSdkErrorInfo(YJAdErrorCode.ACCESSTOKEN_AUTHENTICATION_ERROR, message + " because of AccessToken authentication error.");
                    } else if (httpStatusCode != 500) {
                        errorInfo = new YJAdSdkErrorInfo(YJAdErrorCode.UNEXPECTED_HTTP_STATUS, message);
                    } else {
                        errorInfo = new YJAdSdkErrorInfo(YJAdErrorCode.AD_SERVER_ERROR, message + " because of ad server system error.");
                    }
                } else {
                    errorInfo = new YJAdSdkErrorInfo(YJAdErrorCode.AD_REQUEST_ERROR, message);
                }
                BaseBannerView.this.failedCallback(errorInfo);
            }

            @Override
            public void onRequest(URL url) {
                // Only the host of the request URL is recorded, together with the captured ad unit
                // ID and the debug flag.
                BaseBannerView.this.measurement.setRequestInfo(new RequestInfoData(adUnitId, url.getHost(), BaseBannerView.this.debug));
                // Ends pre-processing once the request URL is known and starts the response timer,
                // which onResponse ends.
                BaseBannerView.this.measurement.markEnd(LatencyItem.PRE_PROCESSING_TIME);
                BaseBannerView.this.measurement.markStart(LatencyItem.RESPONSE_TIME);
            }

            @Override
            public void onResponse() {
                BaseBannerView.this.measurement.markEnd(LatencyItem.RESPONSE_TIME);
                // Post-processing starts here and ends in onLoaded just before the measurement
                // report is sent.
                BaseBannerView.this.measurement.markStart(LatencyItem.POST_PROCESSING_TIME);
            }
        };
        if (!inKeyguardRestrictedInputMode()) {
            // Unlocked screen: the request goes out at once with the current field values and the
            // shared listener.
            new AdRequester().request(new AdRequestData(this.context, adUnitId, this.accessToken, "8.17.0", this.bucketId, this.appParameters, this.darkModeParameter, null, null, this.targetEndPoint, this.debug, requestListener));
            return;
        }
        // The screen is locked: retry shortly on a worker thread
        // Retries exactly once after 50 ms, and fails with 113 if the screen is still locked.
        // Fields are read when the retry runs, so changes made in those 50 ms are used.
        ThreadUtil.delayedExecOnWorker(new Runnable() {
            @Override
            public void run() {
                if (BaseBannerView.this.inKeyguardRestrictedInputMode()) {
                    YJAdSdkLog.warn("Screen is locking.");
                    BaseBannerView.this.failedCallback(new YJAdSdkErrorInfo(YJAdErrorCode.SCREEN_IS_LOCKING, "Screen is locking."));
                    return;
                }
                new AdRequester().request(new AdRequestData(BaseBannerView.this.context, adUnitId, BaseBannerView.this.accessToken, "8.17.0", BaseBannerView.this.bucketId, BaseBannerView.this.appParameters, BaseBannerView.this.darkModeParameter, null, null, BaseBannerView.this.targetEndPoint, BaseBannerView.this.debug, requestListener));
            }
        }, 50);
    }
}
