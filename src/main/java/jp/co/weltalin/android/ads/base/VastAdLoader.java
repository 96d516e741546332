/*
 * Loads one VAST ad for an ad unit and reports the outcome to an app listener on the main thread.
 * Values set through the setters (access token, bucket, extra parameters, endpoint, debug) are
 * packed into an AdRequestData and handed to AdRequester. AdRequester's AdRequestListener
 * callbacks drive the rest: onRequest and onResponse mark latency phases, and onFailed maps the
 * HTTP status to an SDK error code. onLoaded checks the ad type, parses the response and branches
 * on the first entry's status. Each path ends in a call to failedCallback, loadedCallback or
 * notExistCallback, and a locked keyguard delays the request for one recheck.
 */
package jp.co.weltalin.android.ads.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.ads.YJAdRequestListener;
import jp.co.weltalin.android.ads.adrequest.AdRequestData;
import jp.co.weltalin.android.ads.adrequest.AdRequestListener;
import jp.co.weltalin.android.ads.adrequest.AdRequester;
import jp.co.weltalin.android.ads.adrequest.AdResponseData;
import jp.co.weltalin.android.ads.clientmeasurement.AdInfoData;
import jp.co.weltalin.android.ads.clientmeasurement.LatencyItem;
import jp.co.weltalin.android.ads.clientmeasurement.MeasurementReporter;
import jp.co.weltalin.android.ads.clientmeasurement.RequestInfoData;
import jp.co.weltalin.android.ads.clientmeasurement.ResponseInfoData;
import jp.co.weltalin.android.ads.data.AdUrls;
import jp.co.weltalin.android.ads.data.YJAdErrorCode;
import jp.co.weltalin.android.ads.parser.VastParser;
import jp.co.weltalin.android.ads.sharedlib.data.BCookie;
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;
import jp.co.weltalin.android.ads.sharedlib.util.PermissionCheck;
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public abstract class VastAdLoader {

	/**
	 * This is the only type isSupportAdType accepts, and the comparison is exact, so "VAST" is
	 * rejected.
	 */
	public static final String[] supportedAdTypes = {"vast"};

	public Context context;

	/**
	 * Shared by every loader in the process. It is written only through setBCookie and read
	 * through getBCookie, and both lock on the class, so a read never sees a half-made
	 * replacement.
	 */
	public static BCookie sharedBCookie;

	public KeyguardManager keyguardManager;

	public String adUnitId;
	public String accessToken;

	public String bucketId = null;
	public boolean debug = false;

	public String adType;

	public String targetEndPoint = null;

	public String vastXml = null;

	/**
	 * Stays null until addAppParameter first runs, and is passed as it stands into each request.
	 */
	public Map<String, String> appParameters = null;

	public YJAdRequestListener requestListener;

	public MeasurementReporter measurementTracker;

	/**
	 * Dereferences the shared cookie, so setBCookie has to have run before this is called.
	 */
	public synchronized static String getBCookie() {
		return sharedBCookie.getValue();
	}

	/**
	 * Null and empty input return false before the loop. Otherwise the result is true only on an
	 * exact match in supportedAdTypes.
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
	 * 共有BCookie値を設定します。
	 *
	 * @param bcookie
	 *            b_cookie値に設定したい値
	 */
	public synchronized static void setBCookie(String bcookie) {
		sharedBCookie = new BCookie(bcookie);
	}

	/**
	 * リクエスト追加パラメータを追加します。
	 *
	 * @param paramName
	 *            追加したいパラメータの名前
	 * @param paramString
	 *            追加したいパラメータの値(文字列型)
	 */
	public void addAppParameter(String paramName, String paramString) {
		// The map is created on first use, and putting a name that is already present replaces its
		// value.
		if (appParameters == null) {
			appParameters = new HashMap<>();
		}
		appParameters.put(paramName, paramString);
	}

	/**
	 * アクセストークンを解除します。
	 */
	public void clearAccessToken() {
		this.setAccessToken(null);
	}

	/**
	 * 設定したリクエスト追加パラメータを全て解除します。
	 */
	public void clearAppParameter() {
		// Empties the map but keeps it, so later requests send an empty map rather than null.
		if (appParameters != null) {
			appParameters.clear();
		}
	}

	/**
	 * Clears only the stored VAST XML. loadAd does not read vastXml, so the loader can still be
	 * loaded again.
	 */
	public synchronized void destroy() {
		this.setVastXml(null);
	}

	public VastAdLoader(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
		// getSystemService may return null; inKeyguardRestrictedInputMode treats a null manager as
		// unlocked.
		keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		measurementTracker = new MeasurementReporter(context);
	}

	/**
	 * AD取得失敗通知
	 *
	 * @param errorInfo
	 *            エラー情報
	 */
	public void failedCallback(final YJAdSdkErrorInfo errorInfo) {
		// Skips posting when no listener is set. The posted task reads the field again because the
		// listener may be replaced or cleared before the task runs on the main thread.
		if (requestListener == null) {
			return;
		}
		ThreadUtil.execOnMain(new Runnable() {
			@Override
			public void run() {
				// リクエストのリスナがあれば
				YJAdRequestListener listener = requestListener;
				if (listener != null) {
					listener.onFailed(errorInfo);
				}
			}
		});
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getAdType() {
		return adType;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public String getBucketId() {
		return this.bucketId;
	}

	public String getTargetEndPoint() {
		return this.targetEndPoint;
	}

	/**
	 * Older name for targetEndPoint; it reads the same field as getTargetEndPoint.
	 */
	@Deprecated
	public String getTargetEntryPoint() {
		return this.targetEndPoint;
	}

	public String getVastXml() {
		return this.vastXml;
	}

	public YJAdRequestListener getYJAdRequestListener() {
		return this.requestListener;
	}

	public boolean inKeyguardRestrictedInputMode() {
		KeyguardManager keyguardManager = this.keyguardManager;
		// Copied to a local so the null check and the call see the same reference. A null manager
		// counts as not locked, so the request is sent at once.
		return keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode();
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * Synchronized on the loader, as destroy is. TOTAL_TIME and PRE_PROCESSING_TIME start here.
	 * onRequest ends pre-processing and starts RESPONSE_TIME, onResponse switches to
	 * post-processing, and onLoaded closes the rest and sends the report.
	 */
	public synchronized void loadAd() {
		YJAdSdkLog.debug("[ START AD REQUEST ]");

		measurementTracker.markStart(LatencyItem.TOTAL_TIME);
		measurementTracker.markStart(LatencyItem.PRE_PROCESSING_TIME);

		// 権限チェック
		if (!PermissionCheck.isGrantedInternet(context)) {
			YJAdSdkLog.warn("Missing permission: INTERNET");
			failedCallback(new YJAdSdkErrorInfo(
					YJAdErrorCode.MISSING_PERMISSION_INTERNET,
					"Missing permission: INTERNET"));
			return;
		}

		// Captured once, so the listener and the delayed task use the ad unit that was in effect
		// when loadAd was called, even if setAdUnitId runs later.
		final String adUnitId = this.getAdUnitId();

		// AdUnitIDチェック
		if (adUnitId == null) {
			YJAdSdkLog.warn("Ad unit ID is null");
			failedCallback(new YJAdSdkErrorInfo(
					YJAdErrorCode.AD_UNITID_IS_NULL, "Ad unit ID is null"));
			return;
		}

		// リクエストのリスナを作成
		final AdRequestListener listener = new AdRequestListener() {

			@Override
			public void onFailed(int statusCode, int errCode, String errMessage) {

				int ycErrCode;
				// Maps the HTTP status to an SDK code. For example, 401 gives
				// ACCESSTOKEN_AUTHENTICATION_ERROR with a reason appended to the message, while
				// 404 falls to UNEXPECTED_HTTP_STATUS with the message unchanged. Status 200 maps
				// to AD_REQUEST_ERROR with no added text.
				switch (statusCode) {
				// HTTPレスポンスコードの処理
				case 500:
					ycErrCode = YJAdErrorCode.AD_SERVER_ERROR;
					errMessage += " because of ad server system error.";
					break;
				case 401:
					ycErrCode = YJAdErrorCode.ACCESSTOKEN_AUTHENTICATION_ERROR;
					errMessage += " because of AccessToken authentication error.";
					break;
				case 200:
					ycErrCode = YJAdErrorCode.AD_REQUEST_ERROR;
					break;
				default:
					ycErrCode = YJAdErrorCode.UNEXPECTED_HTTP_STATUS;
					break;
				}

				failedCallback(new YJAdSdkErrorInfo(ycErrCode, errMessage));
			}

			@Override
			public void onLoaded(AdResponseData responseData) {

				String adType = responseData.getAdType();

				// AdTypeがサポート対象か
				if (!isSupportAdType(adType)) {
					String message = "YJVastClient does not support this AdType : " + (adType == null ? "null" : adType);
					YJAdSdkLog.warn(message);
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.NO_SUPPORT_ADTYPE, message));
					return;
				}

				// AD JSONをパースする
				List<AdUrls> adUrlsList = VastParser.parseVastList(responseData);

				// A null list is a parse failure and an empty list means no entry was found. Both
				// cases stop before entry 0 is read.
				if (adUrlsList == null) {
					YJAdSdkLog.warn("Failed to parse AD JSON");
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.FAILED_TO_PARSE_AD_JSON,
							"Failed to parse AD JSON"));
					return;
				} else if (adUrlsList.size() <= 0) {
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.VAST_LIST_IS_EMPTY, "no VAST data found"));
					return;
				}

				// Only the first entry is used; any further entries are ignored.
				AdUrls adUrls = adUrlsList.get(0);

				// The first entry's click URL field carries the status string. For status "isad",
				// its landing URL field carries the VAST XML.
				String status = adUrls == null ? null : adUrls.getClickUrl();
				if (adUrls == null) {
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.VAST_DATA_IS_NULL, "VAST data is null"));
				} else if (status == null) {
					// statusの値がnullのとき[AD_STATUS_IS_NULL]
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.AD_STATUS_IS_NULL, "AD status is null"));
				} else if ("isad".equals(status)) {
					// statusの値が"isad"のとき
					String vastXml = adUrls.getLandingUrl();
					// isEmpty covers both null and "", so an empty document is reported as
					// VAST_STRING_IS_EMPTY instead of being stored.
					if (!TextUtils.isEmpty(vastXml)) {
						setVastXml(vastXml);
						loadedCallback();
					} else {
						failedCallback(new YJAdSdkErrorInfo(
								YJAdErrorCode.VAST_STRING_IS_EMPTY, "VAST is empty"));
					}
				} else if ("noad".equals(status)) {
					// statusの値が"noad"のとき
					notExistCallback();
				} else if ("error".equals(status)) {
					// statusの値が"error"のとき[AD_STATUS_IS_ERROR]
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.AD_STATUS_IS_ERROR, "AD status is error"));
				} else {
					failedCallback(new YJAdSdkErrorInfo(
							YJAdErrorCode.AD_STATUS_IS_UNKNOWN, "unknown AD status : " + status));
				}

				// Reached after every status branch. It is not reached after the early returns for
				// an unsupported type or a bad parse result, and onFailed never gets here, so
				// those outcomes send no measurement report.
				measurementTracker.setResponseInfo(new ResponseInfoData(responseData));
				measurementTracker.setAdInfo(new AdInfoData(null));
				measurementTracker.markEnd(LatencyItem.POST_PROCESSING_TIME);
				measurementTracker.markEnd(LatencyItem.TOTAL_TIME);
				measurementTracker.send();
			}

			@Override
			public void onRequest(URL url) {
				// The report records the host of the request URL, together with the captured ad
				// unit and the debug flag.
				measurementTracker.setRequestInfo(new RequestInfoData(adUnitId, url.getHost(), debug));
				measurementTracker.markEnd(LatencyItem.PRE_PROCESSING_TIME);
				measurementTracker.markStart(LatencyItem.RESPONSE_TIME);
			}

			@Override
			public void onResponse() {
				measurementTracker.markEnd(LatencyItem.RESPONSE_TIME);
				measurementTracker.markStart(LatencyItem.POST_PROCESSING_TIME);
			}
		};

		// When the screen is unlocked, the request is built at once from the current field values.
		if (!this.inKeyguardRestrictedInputMode()) {
			AdRequester requester = new AdRequester();
			AdRequestData data = new AdRequestData(this.context, adUnitId,
					this.accessToken, "8.17.0", this.bucketId, this.appParameters,
					-1, null, null,
					this.targetEndPoint, this.debug, listener);
			requester.request(data);
		} else {
			// While the screen is locked, the check is repeated once after a delay of 50. If it is
			// still locked the load fails. Otherwise the same request is sent, using the captured
			// ad unit but reading the token, bucket, parameters, endpoint and debug fields as they
			// are when the task runs.
			ThreadUtil.delayedExecOnWorker(new Runnable() {
				@Override
				public void run() {
					if (inKeyguardRestrictedInputMode()) {
						YJAdSdkLog.warn("Screen is locking.");
						failedCallback(new YJAdSdkErrorInfo(
								-1,
								"Screen is locking."));
					} else {
						AdRequester requester = new AdRequester();
						AdRequestData data = new AdRequestData(context, adUnitId,
								accessToken, "8.17.0", bucketId, appParameters,
								-1, null, null,
								targetEndPoint, debug, listener);
						requester.request(data);
					}
				}
			}, 50);
		}
	}

	/**
	 * AD取得成功通知
	 */
	public void loadedCallback() {
		// Follows the same pattern as failedCallback: skip when no listener is set, then check
		// again on the main thread.
		if (requestListener == null) {
			return;
		}
		ThreadUtil.execOnMain(new Runnable() {
			@Override
			public void run() {
				// リクエストのリスナがあれば
				YJAdRequestListener listener = requestListener;
				if (listener != null) {
					listener.onLoaded();
				}
			}
		});
	}

	/**
	 * Reached for status "noad"; it dispatches onNotExistAvailableAd on the main thread.
	 */
	public void notExistCallback() {
		if (requestListener == null) {
			return;
		}
		ThreadUtil.execOnMain(new Runnable() {
			@Override
			public void run() {
				// リクエストのリスナがあれば
				YJAdRequestListener listener = requestListener;
				if (listener != null) {
					listener.onNotExistAvailableAd();
				}
			}
		});
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
		// トークンの値そのものはログに出さない
		YJAdSdkLog.debug("Set AccessToken : " + (accessToken == null ? "null" : "****")); // DEBUG
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		YJAdSdkLog.debug("Set AdUnitID : " + adUnitId); // DEBUG
	}

	@SuppressWarnings("unused")
	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
		YJAdSdkLog.debug("Set BucketID: " + bucketId);
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
		YJAdSdkLog.debug("Set Debug : " + debug); // DEBUG
	}

	public void setTargetEndPoint(String targetEndPoint) {
		this.targetEndPoint = targetEndPoint;
	}

	/**
	 * Writes the same field as setTargetEndPoint.
	 */
	@Deprecated
	public void setTargetEntryPoint(String targetEndPoint) {
		this.targetEndPoint = targetEndPoint;
	}

	public void setVastXml(String vastXML) {
		this.vastXml = vastXML;
	}

	public void setYJAdRequestListener(YJAdRequestListener listener) {
		this.requestListener = listener;
	}
}
