/*
 * Drives an Open Measurement session for a native ad by delegating to Controller and storing the
 * returned session on the YJNativeAdData itself. startMeasurement either resumes a session that is
 * already stored or, when OM SDK JS and a verification script are both present, registers the
 * view, stores the new session and posts an impression 500 ms later. The pause, obstruction,
 * error, click and finish calls then act on that stored session. The check helpers log and return
 * false on bad input instead of throwing, so callers see every outcome as a boolean. All methods
 * are static and synchronized on the class, so calls from different threads run one at a time.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.sharedlib.omsdk.Controller;
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction;
import jp.co.weltalin.android.ads.sharedlib.util.TextMaskUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

/**
 * Open Measurement SDK実行用クラス<br>
 */
public final class YJOmsdk {

    /**
     * registerViewに渡すバージョン(固定値)<br>
     */
    private final static String OMID_VERSION = "8.17.0";

    /**
     * OM計測の初期化処理がsuccessfulかどうかを判断する。<br>
     *
     * @param context このAdView を持つActivity
     * @return OM計測の初期化処理がsuccessfulかどうか
     */
    public static synchronized boolean activate(final Context context) {

        // Success depends only on Controller's verdict for this context; no flag is kept here, so
        // each call asks Controller again.
        if (Controller.isActivated(context)){
            YJAdSdkLog.debug("OM SDK activation success.");
            return true;
        }
        YJAdSdkLog.error("OM SDK activation failed.");
        return false;
    }

    /**
     * NativeAdDataがnullかどうかを判断する。<br>
     *
     * @param nativeAdData NativeAdData
     * @param action 実行させるメソッド名
     * @return NativeAdDataがnullかどうか
     */
    public static synchronized boolean checkNativeAdData(final YJNativeAdData nativeAdData,
                                                         final String action) {
        // Starts true and is cleared only on null, so true means the data is present and false
        // means an error naming the action was logged.
        boolean checkResult = true;
        if (null == nativeAdData){
            YJAdSdkLog.error("Fail to execute " + action + " due to  the null nativeAdData.");
            checkResult = false;
        }
        return checkResult;
    }

    /**
     * OmsdkJsが空かどうかを判断する。<br>
     *
     * @param nativeAdData NativeAdData
     * @param callingMethod 呼び出すメソッド名
     * @return OmsdkJsが空かどうか
     */
    public static synchronized boolean hasOmsdkJs(@NonNull final YJNativeAdData nativeAdData,
                                                  final String callingMethod) {

        boolean checkResult = true;

        // TextUtils.isEmpty treats both null and "" as missing, so either gives false; the log
        // masks the ad unit id but prints the title unmasked.
        if (TextUtils.isEmpty(nativeAdData.getOmsdkJs())) {

            // Logged at info level, whereas a null session in hasOmsdkSession is logged at error
            // level.
            YJAdSdkLog.info("Fail to execute " + callingMethod + " due to the null or empty OM SDK JS,"
                    + "Ad UnitId:" + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + ","
                    + "Ad Title:" + nativeAdData.getTitle() + ".");
            checkResult = false;

        }
        return checkResult;
    }

    /**
     * OMSDK用のセッションがnullかどうかを判断する。<br>
     *
     * @param nativeAdData NativeAdData
     * @param callingMethod 呼び出すメソッド名
     * @return OMSDK用のセッションがnullかどうか
     */
    public static synchronized boolean hasOmsdkSession(@NonNull final YJNativeAdData nativeAdData,
                                                       final String callingMethod) {

        boolean checkResult = true;
        // The caller must pass non-null data, because the getter is called without a check; true
        // only when a session object is stored on it.
        if (null == nativeAdData.getOmsdkSession()) {

            YJAdSdkLog.error("Fail to execute " + callingMethod + " due to the null OM SDK Session,"
                    + "Ad UnitId:" + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + ","
                    + "Ad Title:" + nativeAdData.getTitle() + ".");
            checkResult = false;

        }
        return checkResult;
    }

    /**
     * OM計測用のコンテンツのviewを関連付けるメソッド<br>
     *
     * @param nativeAdData ネイティブ広告データ
     * @param contentView 計測対象のview
     * @return OM計測用のコンテンツのviewを関連付けるメソッドが成功したどうか
     */
    public static synchronized boolean startMeasurement(final YJNativeAdData nativeAdData,
                                                        final View contentView) {
        // Without the cast, a bare null could fit either the String or the array parameter of the
        // overloads and the call would not compile; with it, friendlyObstructions arrives as a
        // null array, not an array holding one null.
        return startMeasurement(nativeAdData, contentView, (YJFriendlyObstruction[]) null);
    }

    /**
     * OM計測用のコンテンツのviewを関連付けるメソッド<br>
     *
     * @param nativeAdData ネイティブ広告データ
     * @param contentView 計測対象のview
     * @param friendlyObstructions 計測から除外するFriendlyObstructionのビュー
     * @return OM計測用のコンテンツのviewを関連付けるメソッドが成功したどうか
     */
    @SuppressWarnings("unused")
    public static synchronized boolean startMeasurement(final YJNativeAdData nativeAdData,
                                                        final View contentView,
                                                        final YJFriendlyObstruction... friendlyObstructions){

        // Passes null as customReferenceData; the obstruction array is forwarded as given, so a
        // null array stays null.
        return startMeasurement(nativeAdData, contentView, null, friendlyObstructions);
    }

    /**
     * OM計測用のコンテンツのviewを関連付けるメソッド<br>
     *
     * @param nativeAdData ネイティブ広告データ
     * @param contentView 計測対象のview
     * @param customReferenceData  カスタム参照データ
     * @param friendlyObstructions 計測から除外するFriendlyObstructionのビュー
     * @return OM計測用のコンテンツのviewを関連付けるメソッドが成功したどうか
     */
    public static synchronized boolean startMeasurement(@Nullable final YJNativeAdData nativeAdData,
                                                        @Nullable final View contentView,
                                                        @Nullable final String customReferenceData,
                                                        @Nullable final YJFriendlyObstruction... friendlyObstructions) {

        // Both are required before any state on nativeAdData is touched.
        if (nativeAdData == null || contentView == null) {
            YJAdSdkLog.error("Fail to startMeasurement due to null YJNativeAdData or null target view.");
            return false;
        }

        //動画の場合とそれ以外の場合を区別する
        boolean isVideoAd = !TextUtils.isEmpty(nativeAdData.getVastXml());
        // A non-empty VAST XML is the only thing that marks a video ad; the flag decides whether
        // the view is stored on the data and which mode registerView and impression receive.
        if (isVideoAd) {
            YJAdSdkLog.debug("StartMeasurement with video content,Ad UnitId:"
                    + nativeAdData.getAdUnitId() + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
        } else {
            YJAdSdkLog.debug("StartMeasurement with static ad content,Ad UnitId:"
                    + nativeAdData.getAdUnitId() + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
        }

        // OM計測用のセッションがnullかどうかチェック
        if (null != nativeAdData.getOmsdkSession()) {

            // For video, the view and obstructions are stored on the data before resuming,
            // replacing any previously stored ones, even if the resume then fails.
            if (isVideoAd){
                nativeAdData.setInlineVideoAdView(contentView);
                nativeAdData.setFriendlyObstructions(friendlyObstructions);
            }
            // 既存のセッションで計測を再開する
            if (Controller.resume(nativeAdData.getOmsdkSession(), contentView, friendlyObstructions)) {
                YJAdSdkLog.debug("ResumeMeasurement success,Ad UnitId:"
                        + nativeAdData.getAdUnitId() + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
                // An existing session always returns from this branch, so the JS and
                // verification-script checks below apply only when a new session is being created.
                return true;
            } else {
                YJAdSdkLog.error("ResumeMeasurement failed,Ad UnitId:"
                        + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
                return false;
            }
        }

        // Reached only when no session is stored yet; a new session needs both OM SDK JS and a
        // non-empty verification script, and either one missing returns false without registering
        // anything.
        if (!hasOmsdkJs(nativeAdData, "starting a measurement")) {

            return false;

        }

        // null is tested first, so isEmpty is only called on a real list.
        if (nativeAdData.getVerificationScript() == null || nativeAdData.getVerificationScript().isEmpty()) {

            YJAdSdkLog.error("Fail to startMeasurement due to null or empty VerificationScript,Ad UnitId:"
                    + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + "," + "Ad Title:"
                    + nativeAdData.getTitle() + ".");
            return false;
        }

        // Stored before registerView, so the view and obstructions stay on the data even when
        // registration fails below.
        if (isVideoAd){
            nativeAdData.setInlineVideoAdView(contentView);
            nativeAdData.setFriendlyObstructions(friendlyObstructions);
        }

        // 広告計測セッションの登録とセットアップ
        nativeAdData.setOmsdkSession(
                Controller.registerView(contentView, false, isVideoAd,
                        OMID_VERSION, nativeAdData.getVerificationScript(),
                        customReferenceData, null,
                        nativeAdData.getOmsdkJs(), friendlyObstructions)
        );

        // Whatever registerView returned, null included, has already been stored, so a failed
        // registration leaves the session null and the next call takes the new-session path again.
        if (nativeAdData.getOmsdkSession() == null) {
            YJAdSdkLog.error("OM SDK registerView failed,Ad UnitId:"
                    + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + ",Ad Title:" + nativeAdData.getTitle() + "." );
            return false;
        }

        // new Handler() with no argument binds to the calling thread's Looper, so this method must
        // run on a thread that has one; true is returned before the impression is sent, and the
        // impression result is only logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The session is read when the task runs, not when it is posted, so if the stored
                // session changes within the 500 ms the newer one receives the impression.
                if (Controller.impression(nativeAdData.getOmsdkSession(), isVideoAd)) {
                    YJAdSdkLog.debug("OM SDK Impression success,Ad UnitId:"
                            + nativeAdData.getAdUnitId() + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
                } else {
                    YJAdSdkLog.error("OM SDK Impression failed,Ad UnitId:"
                            + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
                }
            }
        }, 500);
        return true;
    }

    /**
     * FriendlyObstructionを追加する<br>
     *
     * @param nativeAdData ネイティブ広告データ
     * @param friendlyObstructions FriendlyObstructionのビュー
     * @return 追加処理が成功したどうか
     */
    @SuppressWarnings("unused")
    public static synchronized boolean addFriendlyObstructions(final YJNativeAdData nativeAdData,
                                                               final YJFriendlyObstruction... friendlyObstructions) {

        // Only null data is rejected; the session is not checked, so Controller receives whatever
        // getOmsdkSession returns, null included.
        if (!checkNativeAdData(nativeAdData, "adding friendlyObstructions")) {
            return false;
        }
        // The stored obstructions are updated first, so they change even when the Controller call
        // returns false.
        nativeAdData.addFriendlyObstructions(friendlyObstructions);
        return Controller.addFriendlyObstruction(nativeAdData.getOmsdkSession(), friendlyObstructions);
    }

    /**
     * 全てのFriendlyObstructionを削除する<br>
     * 一箇所の開放で全ObstructionViewsが開放される
     * @param nativeAdData ネイティブ広告データ
     * @return 削除処理が成功したどうか
     */
    @SuppressWarnings("unused")
    public static synchronized boolean removeAllFriendlyObstructions(final YJNativeAdData nativeAdData) {

        if (!checkNativeAdData(nativeAdData, "removing all obstruction views")) {
            return false;
        }
        // セットは削除される
        nativeAdData.setFriendlyObstructions(null);
        // The stored obstructions are already cleared at this point, whatever Controller returns.
        return Controller.removeAllFriendlyObstructions(nativeAdData.getOmsdkSession());
    }

    /**
     * FriendlyObstructionを削除する<br>
     *
     * @param nativeAdData ネイティブ広告データ
     * @param friendlyObstructions 開放するfriendlyObstructionのビュー
     * @return 削除処理が成功したどうか
     */
    @SuppressWarnings("unused")
    public static synchronized boolean removeFriendlyObstructions(final YJNativeAdData nativeAdData,
                                                                  final View... friendlyObstructions) {

        if (!checkNativeAdData(nativeAdData, "removing obstruction views")) {
            return false;
        }
        // Unlike the add method, this one takes plain View arguments and passes them unchanged to
        // both nativeAdData and Controller.
        nativeAdData.removeFriendlyObstructions(friendlyObstructions);
        return Controller.removeFriendlyObstruction(nativeAdData.getOmsdkSession(), friendlyObstructions);
    }

    /**
     * OMSDK Finish処理<br>
     *
     * @param nativeAdData ネイティブ広告データ
     */
    public static synchronized boolean finishMeasurement(final YJNativeAdData nativeAdData) {

        if (null == nativeAdData){
            YJAdSdkLog.error("Fail to finishMeasurement due to null nativeAdData.");
            return false;
        }

        // Cleared before the JS and session checks, so the stored view and obstructions are
        // dropped even when there is nothing to finish or finishing fails.
        nativeAdData.setInlineVideoAdView(null);
        nativeAdData.setFriendlyObstructions(null);

        if (!hasOmsdkJs(nativeAdData, "finishing a measurement")) {

            return false;
        }

        if (!hasOmsdkSession(nativeAdData, "finishing a measurement")) {

            return false;

        }

        // The session stays stored on nativeAdData after finishing; this method does not set it to
        // null.
        if (Controller.finish(nativeAdData.getOmsdkSession())) {
            YJAdSdkLog.debug("FinishMeasurement success,Ad UnitId:"
                    + nativeAdData.getAdUnitId() + "," + "Ad Title:" + nativeAdData.getTitle() + ".");
            return true;
        }

        YJAdSdkLog.error("FinishMeasurement failed,Ad UnitId:"
                + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + "," + "Ad Title:" + nativeAdData.getTitle() + "." );
        return false;
    }

    /**
     * 汎用エラーイベントを送信する<br>
     *
     * @return エラーイベントの送信に成功したどうか
     */
    @SuppressWarnings("unused")
    public static synchronized boolean genericError(final YJNativeAdData nativeAdData,
                                                    final String errorMessage) {

        if (!checkNativeAdData(nativeAdData, "sending generic error event")) {
            return false;
        }
        // TextUtils.isEmpty rejects an empty string as well as null here.
        if (TextUtils.isEmpty(errorMessage)) {
            YJAdSdkLog.error("The supplied errorMessage is null.");
            return false;
        }
        // As with obstructions, a null session is not caught here and goes straight to Controller.
        return Controller.genericError(nativeAdData.getOmsdkSession(), errorMessage);
    }

    /**
     * OM計測を一時停止<br>
     *
     * @return OM計測の一時停止処理がsuccessfulかどうか
     */
    public static synchronized boolean pauseMeasurement(final YJNativeAdData nativeAdData,
                                                        final Context context) {

        // Unlike finishMeasurement, pausing leaves the stored view, obstructions and session on
        // nativeAdData, so a later startMeasurement takes the resume path.
        if (null == nativeAdData || null == context) {
            YJAdSdkLog.error("Fail to pauseMeasurement due to null YJNativeAdData or null context.");
            return false;
        }

        if (!hasOmsdkJs(nativeAdData, "pausing a measurement")) {

            return false;

        }

        if (!hasOmsdkSession(nativeAdData, "pausing a measurement")) {

            return false;

        }

        if (Controller.pause(nativeAdData.getOmsdkSession(), context)) {

            YJAdSdkLog.debug("PauseMeasurement success,Ad UnitId:"
                    + nativeAdData.getAdUnitId() + "," + "Ad Title:" + nativeAdData.getTitle() + "." );
            return true;
        }

        YJAdSdkLog.error("PauseMeasurement failed,Ad UnitId:"
                + TextMaskUtil.mask(nativeAdData.getAdUnitId()) + "," + "Ad Title:" + nativeAdData.getTitle() + "." );
        return false;
    }

    /**
     * 動画のLPクリックイベントを送信する<br>
     *
     * @return クリックイベントの送信に成功したどうか
     */
    @SuppressWarnings("unused")
    public static synchronized boolean videoLpClicked(final YJNativeAdData nativeAdData) {

        if (!checkNativeAdData(nativeAdData, "sending video click event")) {
            return false;
        }
        // Only the session is checked here, with no OM SDK JS check, unlike pause and finish.
        if (!hasOmsdkSession(nativeAdData, "sending video click event")) {

            return false;

        }

        return Controller.videoInteractionClick(nativeAdData.getOmsdkSession());
    }

    /**
     * OM計測用<br>
     *
     * @param nativeAdDataList nativeAdDataリスト
     */
    public static synchronized boolean finishMeasurement(final List<YJNativeAdData> nativeAdDataList) {

        // Null and empty lists both return false; in a non-empty list each entry is handled on its
        // own, and a bad entry never stops the loop.
        if (null == nativeAdDataList){

            YJAdSdkLog.error("Fail to finishMeasurement due to null nativeAdDataList.");
            return false;
        }

        if (nativeAdDataList.isEmpty()){

            YJAdSdkLog.error("Fail to finishMeasurement due to empty nativeAdDataList.");
            return false;
        }

        // allSuccess tracks Controller.finish results and noNullData tracks skipped entries (null
        // data, no JS, no session); true only if both stay true. Example: [finishable ad, null]
        // leaves allSuccess true but noNullData false, so false.
        boolean allSuccess = true;
        boolean noNullData = true;

        // The index i goes into the skip and failure logs so the offending position can be found.
        for (int i = 0; i < nativeAdDataList.size(); i++) {

            if (null == nativeAdDataList.get(i)){

                YJAdSdkLog.error("FinishMeasurement skipped due to null NativeAdData,index:[" + i + "].");
                noNullData = false;
                continue;
            }

            // Cleared before the JS and session checks, so entries skipped below still lose their
            // view and obstructions.
            nativeAdDataList.get(i).setInlineVideoAdView(null);
            nativeAdDataList.get(i).setFriendlyObstructions(null);

            // An entry without OM SDK JS clears noNullData here, as in the map overload, so a list
            // with one ad that finishes and one ad without JS returns false.
            if (TextUtils.isEmpty(nativeAdDataList.get(i).getOmsdkJs())) {

                YJAdSdkLog.info("FinishMeasurement skipped due to null or empty OM SDK JS,Ad UnitId:"
                                + TextMaskUtil.mask(nativeAdDataList.get(i).getAdUnitId()) + "," + "Ad Title:"
                                + nativeAdDataList.get(i).getTitle() + ".");
                noNullData = false;
                continue;
            }

            if (nativeAdDataList.get(i).getOmsdkSession() == null){

                YJAdSdkLog.error("FinishMeasurement skipped due to null OmsdkSession,index:[" + i + "],Ad UnitId:"
                        + TextMaskUtil.mask(nativeAdDataList.get(i).getAdUnitId()) + ",Ad Title:"
                        + nativeAdDataList.get(i).getTitle() + ".");

                noNullData = false;
                continue;
            }

            // A failed finish clears only allSuccess; the loop still finishes the remaining
            // entries.
            if (!Controller.finish(nativeAdDataList.get(i).getOmsdkSession())) {

                YJAdSdkLog.error("FinishMeasurement failed,index:[" + i + "],Ad UnitId:"
                                + TextMaskUtil.mask(nativeAdDataList.get(i).getAdUnitId()) + "," + "Ad Title:"
                                + nativeAdDataList.get(i).getTitle() + ".");
                allSuccess = false;
            }
        }
        if (allSuccess && noNullData){
            YJAdSdkLog.debug("FinishMeasurement<List> success.");
            return true;
        }else{
            return false;
        }
    }

    /**
     * OM計測用<br>
     *
     * @param nativeAdDataMap nativeAdDataマップ
     */
    public static synchronized boolean finishMeasurement(final Map<String, YJNativeAdData> nativeAdDataMap) {

        // Same rules as the list overload, with the map key in place of the index in logs; entries
        // are visited in the map's entrySet order.
        if (null == nativeAdDataMap){

            YJAdSdkLog.error("Fail to finishMeasurement due to null nativeAdDataMap.");
            return false;
        }

        if (nativeAdDataMap.isEmpty()){

            YJAdSdkLog.error("Fail to finishMeasurement due to empty nativeAdDataMap.");
            return false;
        }

        boolean allSuccess = true;
        boolean noNullData = true;

        for (Map.Entry<String, YJNativeAdData> nativeAdDataEntry : nativeAdDataMap.entrySet()){

            if (null == nativeAdDataEntry.getValue()){

                YJAdSdkLog.error("FinishMeasurement skipped due to null NativeAdData,key:["
                                + nativeAdDataEntry.getKey() + "].");
                noNullData = false;
                continue;
            }

            nativeAdDataEntry.getValue().setInlineVideoAdView(null);
            nativeAdDataEntry.getValue().setFriendlyObstructions(null);

            // Missing JS counts as a skip and makes the overall result false, as in the list
            // overload.
            if (TextUtils.isEmpty(nativeAdDataEntry.getValue().getOmsdkJs())) {

                YJAdSdkLog.info("FinishMeasurement skipped due to null or empty OM SDK JS,Ad UnitId:"
                                + TextMaskUtil.mask(nativeAdDataEntry.getValue().getAdUnitId()) + ","
                                + "Ad Title:" + nativeAdDataEntry.getValue().getTitle() + ".");
                noNullData = false;
                continue;
            }

            if (nativeAdDataEntry.getValue().getOmsdkSession() == null) {

                YJAdSdkLog.error("FinishMeasurement skipped due to null OmsdkSession,key:[" + nativeAdDataEntry.getKey() + "],"
                        + "Ad UnitId:" + TextMaskUtil.mask(nativeAdDataEntry.getValue().getAdUnitId()) + ","
                        + "Ad Title:" + nativeAdDataEntry.getValue().getTitle() + ".");

                noNullData = false;
                continue;
            }

            if (!Controller.finish(nativeAdDataEntry.getValue().getOmsdkSession())){

                YJAdSdkLog.error("FinishMeasurement failed,key:[" + nativeAdDataEntry.getKey() + "],Ad UnitId:"
                                + TextMaskUtil.mask(nativeAdDataEntry.getValue().getAdUnitId()) + ","
                                + "Ad Title:" + nativeAdDataEntry.getValue().getTitle() + ".");
                allSuccess = false;
            }
        }
        // Example: three entries, none skipped, one finish failing: allSuccess is false, so false,
        // though the other two sessions have been finished.
        if (allSuccess && noNullData){
            YJAdSdkLog.debug("FinishMeasurement<Map> success.");
            return true;
        }else{
            return false;
        }
    }

}
