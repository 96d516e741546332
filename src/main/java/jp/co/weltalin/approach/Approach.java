/*
 * Process-wide entry point built around one static instance, which the first getInstance call
 * fills with configuration and collaborators from Injection and which is reused afterwards. On the
 * sending side, replaceAppScheme validates a source URL and asks the deep-link map manager for a
 * matching entry. It then builds the final URI with createDeepLinkUri, sends a source log and
 * passes control to AppLauncher. On the receiving side, setApproach stores intent info, logs the
 * arrival and keeps a history that historyBack uses to return to the calling app, clearing it
 * afterwards. The remaining methods delegate deferred deep linking to DeferredService and custom
 * logs to the sensor sender, merging install deeplink ids into each event.
 */
package jp.co.weltalin.approach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.weltalin.approach.data.DeeplinkMapData;
import jp.co.weltalin.approach.exception.ApproachException;
import jp.co.weltalin.approach.exception.ApproachNoMatchException;
import jp.co.weltalin.approach.util.IntentUtil;
import jp.co.weltalin.approach.util.URLUtil;

public final class Approach {

    /**
     * Bit flags meant to be combined with OR, e.g. OPT_APP_OPEN | OPT_STORE_OPEN (0x03) tries the
     * app and falls back to the store.
     */
    public static final int OPT_APP_OPEN = 0x01;
    public static final int OPT_STORE_OPEN = 0x02;
    public static final int OPT_STORE_DEFERRED_OPEN = 0x04;
    public static final String ULT_DEEPLINK_PARAM = "deeplink";

    /**
     * Created eagerly but empty; getInstance fills in its fields.
     */
    public static final Approach instance = new Approach();

    /**
     * Stays null until the first getInstance call and serves as the "already initialised" marker.
     */
    public Context context = null;
    public ApproachConfiguration config = null;

    /**
     * Set only by setApproachIntentHistory and reset to null by clearHistory.
     */
    public ApproachHistory history = null;
    public ApproachSmartSensorSender smartSensorSender = null;
    public ApproachInstallDeeplinkIdManager installDeeplinkIdManager = null;
    public DeferredService deferredService = null;
    public DeeplinkMapManager deeplinkMapManager = null;
    public AppLauncher appLauncher = null;

    public static Approach getInstance(@NonNull Context context) {
        return getInstance(context, null);
    }

    /**
     * context null チェック必須
     */
    public static synchronized Approach getInstance(@NonNull Context context, @Nullable Properties properties) {

        if (context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }

        Context appContext = context.getApplicationContext();

        // Only the first call initialises, so a later call's properties argument is ignored and
        // the first application context is kept.
        if (instance.context == null) {
            instance.context = appContext;
            // A null Properties yields a configuration that relies entirely on its built-in
            // defaults.
            instance.config = new ApproachConfiguration(properties);
            instance.smartSensorSender = Injection.provideApproachSmartSensorSender(appContext);
            instance.installDeeplinkIdManager = Injection.provideApproachInstallDeeplinkIdManager(appContext);
            instance.deferredService = Injection.provideDeferredService(appContext);
            instance.deeplinkMapManager = Injection.provideDeeplinkMapManager(appContext);
            instance.appLauncher = Injection.provideApplauncher(appContext);
        }

        return instance;
    }

    public static ApproachConfiguration getConfig() {
        return instance.config;
    }

    /**
     * Approachから渡されたパラメータを解析。
     * Approachから渡されたパラメータがない場合、nullが返ってくる。
     *
     * @param intent Approachから渡されたintent
     * @return パラメータのMap
     */
    public static Map<String, String> parseApproachQueryParams(@NonNull Intent intent) {

        if (intent == null) return null;

        // The data URI takes precedence; extras are parsed only when there is no data URI and an
        // mdl extra is present.
        if (intent.getData() != null) {
            return URLUtil.extractApproachQueryParams(intent.getData());
        } else if (intent.getStringExtra("mdl") != null) {
            return URLUtil.extractApproachQueryParams(intent.getExtras());
        }

        return null;
    }

    /**
     * Approachから渡されたパラメータを解析。
     * src key が存在するかをチェックする
     *
     * @param uri Approachが作成した Uri
     * @return boolean
     */
    public static boolean hasSrc(Uri uri) {
        Map<String, String> params = URLUtil.extractApproachQueryParams(uri);
        // True only when the extracted parameters include a src key.
        return params.containsKey("src");
    }

    /**
     * Approachから渡されたパラメータを解析。
     *
     * @param uri Approachが作成した Uri
     * @return パラメータのMap
     */
    @Deprecated
    public static Map<String, String> parseApproachQueryParams(@NonNull Uri uri) {
        return URLUtil.extractApproachQueryParams(uri);
    }

    /**
     * domain list のキャッシュを、デフォルトの有効期限 86400 秒で更新する。
     */
    public void prepareReplaceAppScheme(@NonNull List<String> domains) {

        // 86400 seconds is 24 hours.
        prepareReplaceAppScheme(domains, 86400);
    }

    /**
     * カスタムの有効期限あり。
     */
    public void prepareReplaceAppScheme(@NonNull List<String> domains, int expireSec) {
        if (domains == null || domains.size() == 0) {
            throw new IllegalArgumentException("domains cannot be empty");
        }

        // Zero is rejected as well as negative values.
        if (expireSec <= 0) {
            throw new IllegalArgumentException("expireSec should be positive number");
        }

        this.deeplinkMapManager.refleshCacheIfNeeded(domains, expireSec);
    }

    public void replaceAppScheme(@NonNull String srcUrlStr, @NonNull Integer opt, @NonNull ApproachListener listener) {

        this.replaceAppScheme(srcUrlStr, opt, null, listener);
    }

    public void replaceAppScheme(@NonNull final String srcUrlStr, @NonNull final Integer opt, @Nullable final ApproachParam param, @NonNull final ApproachListener listener) {
        this.replaceAppScheme(srcUrlStr, opt, param, null, null, listener);
    }

    public void replaceAppScheme(@NonNull final String srcUrlStr, @NonNull final Integer opt, @Nullable final String dlToken, @Nullable final String snonce, @NonNull final ApproachListener listener) {
        this.replaceAppScheme(srcUrlStr, opt, null, dlToken, snonce, listener);
    }

    public void replaceAppScheme(@NonNull final String srcUrlStr, @NonNull final Integer opt, @Nullable final ApproachParam param, @Nullable final String dlToken, @Nullable final String snonce, @NonNull final ApproachListener listener) {

        // Argument problems are thrown synchronously as IllegalArgumentException; later failures
        // reach the caller only through listener.onError.
        if (TextUtils.isEmpty(srcUrlStr)) {
            throw new IllegalArgumentException("srcUrlStr cannot be empty.");
        }

        if (opt == null) {
            throw new IllegalArgumentException("opt cannot be null.");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }

        try {
            // The URL object is built purely as a format check and then discarded.
            new URL(srcUrlStr);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("srcUrlStr is invalid format.");
        }

        // paramOrDefault only supplies the cache settings. createDeepLinkUri and the log sender receive
        // the original param, which may be null.
        ApproachParam paramOrDefault = param == null ? new ApproachParam() : param;

        ApproachParam.CacheControl cacheControl = paramOrDefault.getCacheControl() != null ? paramOrDefault.getCacheControl() : ApproachParam.CacheControl.USE_CACHE;
        // A value of 0 means "not set" and becomes 86400, e.g. 0 gives 86400 while 3600 stays
        // 3600; negative values pass through unchanged.
        int cacheExpireSec = paramOrDefault.getCacheExpireSec() != 0 ? paramOrDefault.getCacheExpireSec() : 86400;

        ApproachLogger.d("Approach", "CACHE_CONTROL :" + cacheControl.name());
        try {
            // URLScheme のマップを取得
            this.deeplinkMapManager.getMatchDeepLinkMapData(srcUrlStr, paramOrDefault.getTag(), cacheControl, cacheExpireSec, new DeeplinkMapManager.DeeplinkMatchListener() {
                @Override
                public void onMatch(DeeplinkMapData data) {
                    // The original param is passed here, not paramOrDefault, so a null param adds
                    // no extra query data.
                    Uri deeplinkUri = createDeepLinkUri(data.getDeeplink(), srcUrlStr, param);

                    if (smartSensorSender != null) {
                        // Logging is skipped when no sender was injected; the launch continues
                        // either way.
                        smartSensorSender.sendApproachSrcLogNormalInfo(context, opt, param, dlToken, snonce, data.getIdentifier(), data.getMapId(), deeplinkUri);
                    }

                    try {
                        // Launch failures declared by executeDeepLink are routed to the listener
                        // instead of escaping the callback.
                        appLauncher.executeDeepLink(deeplinkUri, data, opt, dlToken, snonce, listener);
                    } catch (ApproachException e) {
                        listener.onError(e);
                    }
                }

                @Override
                public void onNoMatch() {
                    // No matching map entry is reported as an ApproachNoMatchException through the
                    // same error callback.
                    listener.onError(new ApproachNoMatchException());
                }
            });
        } catch (Exception e) {

            // Exceptions thrown synchronously by the map lookup are wrapped and reported through
            // the listener rather than thrown.
            listener.onError(new ApproachException(e));
        }
    }

    /**
     * Deeplink + パラメーターを URLUtil にて加工処理。
     */
    public Uri createDeepLinkUri(@NonNull Uri deeplinkUri, @NonNull String srcUrlStr, @NonNull ApproachParam param) {
        Map<String, String> addQueryParams = null;
        String doneUrl = null;

        // With a null param, neither extra query parameters nor a done URL are added.
        if (param != null) {
            addQueryParams = param.getOptParams();
            doneUrl = param.getDoneUrl();
        }

        // An empty done URL is treated the same as an absent one.
        if (TextUtils.isEmpty(doneUrl)) {
            doneUrl = null;
        }

        final String defaultReferrer = this.config.getDefaultReferer();
        String referer = null;

        // 有効かつ開けるアプリの defaultReferer のみ使用する
        if (URLUtil.isValidURLString(defaultReferrer) && IntentUtil.canOpenApp(context, Uri.parse(defaultReferrer))) {
            referer = defaultReferrer;
        }
        // Combines the source URL, the optional parameters, the done URL, the checked referer and
        // the referer IntentUtil reads from the current context into one deep-link string.
        String deeplink = URLUtil.addQueryStringToDeepLinkUrl(deeplinkUri, srcUrlStr, addQueryParams, doneUrl, referer, 0, IntentUtil.getReferer(this.context));
        return Uri.parse(deeplink);
    }

    public boolean historyBack(@NonNull Activity activity) {
        return this.historyBack(activity, null);
    }

    public boolean historyBack(@NonNull Activity activity, @Nullable Map<String, String> addParams) {

        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null");
        }

        // Without a stored history there is nothing to return to; this early return bypasses the
        // finally block.
        if (this.history == null) {
            ApproachLogger.i("Approach", "No history.");

            return false;
        }

        try {
            // addParams are handed to the history, which builds the return intent.
            Intent historyBackIntent = this.history.getHistoryBackIntent(addParams);

            ApproachLogger.d("Approach", "HistoryBackIntent: " + historyBackIntent.toString());

            // An intent that no installed app can handle is not launched; the finally block still
            // clears the history.
            if (!IntentUtil.canOpenApp(context, historyBackIntent)) {
                ApproachLogger.i("Approach", "Cannot open app.");

                return false;
            }

            // A fresh dlid value is added inside the mdl parameter; if that fails, the launch goes
            // ahead without it.
            String dlid = URLUtil.getUUID();

            try {
                Uri uri = historyBackIntent.getData();
                uri = URLUtil.extendMdlParam(uri, "dlid", dlid);
                historyBackIntent.setData(uri);
            } catch (Exception e) {
                ApproachLogger.d("Approach", "Failed to add dlid param.");
            }

            // A history log is sent only when the intent carries mdl data and a sender exists.
            if (this.smartSensorSender != null && IntentUtil.hasMdlData(historyBackIntent)) {
                this.smartSensorSender.sendApproachSrcLogHistoryInfo(historyBackIntent, this.context, this.history);
            }

            this.context.startActivity(historyBackIntent);
            // Once the return intent starts, the current task is pushed to the background.
            activity.moveTaskToBack(true);

            return true;
        } catch (Exception e) {
            ApproachLogger.e("Approach", "Failed to historyBack!", e);

            return false;
        } finally {
            // Every path past the null check clears the history, so a second historyBack call
            // returns false.
            this.clearHistory();
        }
    }

    /**
     * Checks the same conditions as historyBack without extra parameters, and never clears the
     * history.
     */
    public boolean canHistoryBack() {

        if (this.history == null) {
            return false;
        }

        Intent historyBackIntent = this.history.getHistoryBackIntent(null);

        if (historyBackIntent == null) {
            return false;
        }

        if (!IntentUtil.canOpenApp(context, historyBackIntent)) {
            return false;
        }
        return true;
    }

    public void clearHistory() {

        if (this.history != null) {
            // The history's stored return data is cleared before the reference is dropped.
            this.history.clearHistoryBackIntentData();
            this.history = null;
        }
    }

    /**
     * intent から History を保持する。
     *
     * @param intent
     * @return setApproachの正常完了可否
     */
    @Deprecated
    public boolean setApproachIntentHistory(@NonNull Intent intent) {
        try {
            // A history is created only when the intent converts to JSON; otherwise any earlier
            // history stays and the method still returns true.
            if (IntentUtil.intentToJSONObject(intent) != null) {
                this.history = new ApproachHistory(this.context, intent);
            }
        } catch (Exception e) {
            ApproachLogger.e("Approach", "Failed to set history!", e);

            return false;
        }

        return true;
    }

    /**
     * Approachから遷移した時に利用
     * <p>
     * intent の情報を保持し、ログを送信する。
     * Historyを保持する。
     *
     * @param intent
     * @return setApproachの正常完了可否
     */
    public boolean setApproach(@NonNull Intent intent) {
        try {
            // Intents without mdl data are ignored and leave history, ids and logs untouched.
            if (!IntentUtil.hasMdlData(intent)) {
                return false;
            }

            // Intent 情報をアプリ接続時に保持する。
            if (this.installDeeplinkIdManager != null) {
                this.installDeeplinkIdManager.setIntentInfo(intent);
            }

            // 接続時にログを送信。
            if (this.smartSensorSender != null) {
                this.smartSensorSender.sendApproachDestLogInfo(intent, installDeeplinkIdManager);
            }
            // The overall result is the history step's result, after ids are stored and the
            // arrival log is sent.
            return setApproachIntentHistory(intent);
        } catch (Exception e) {
            ApproachLogger.d("Approach", "unexpected error on setApproach().");
            return false;
        }
    }

    /**
     * installDeeplinkIdを取得する。
     */
    public HashMap<String, String> getDeeplinkIds() {
        // Null here means no id manager was injected, not that the ids are empty.
        if (this.installDeeplinkIdManager == null) {
            return null;
        }

        return this.installDeeplinkIdManager.getInstallDeeplinkIds();
    }

    /**
     * 有効期限の指定がない場合、デフォルトの有効期限で遅延ディープリンク開始。
     */
    public void execDeferredDeepLinking(@Nullable String fallbackUrl, @Nullable Integer opt, @Nullable ApproachDeferredListener listener) {

        if (opt == null) {
            // Without an explicit value, the configuration's default expiration (600 unless
            // changed) is passed to fetch.
            opt = this.config.getDeferredDefaultExpiration();
        }

        this.deferredService.fetch(fallbackUrl, opt, listener);
    }

    /**
     * 有効期限の指定がない場合、デフォルトの有効期限で遅延ディープリンク開始。
     *
     * @param fallbackUrl
     */
    public void execDeferredDeepLinkingWithBrowser(@NonNull String fallbackUrl, @Nullable Integer expire) {
        // An empty referrer is used when none is given.
        this.execDeferredDeepLinkingWithBrowser(fallbackUrl, expire, "");
    }

    public void execDeferredDeepLinkingWithBrowser(@NonNull String fallbackUrl, @Nullable Integer expire, @NonNull String referrer) {

        // Only this overload checks the fallback URL; the listener overload passes it to the
        // service unchecked.
        if (URLUtil.isValidURLString(fallbackUrl) == false) {
            throw new IllegalArgumentException("fallbackUrl is invalid.");
        }

        if (expire == null) {
            expire = this.config.getDeferredDefaultExpiration();
        }

        this.deferredService.fetchWithBrowser(fallbackUrl, expire, referrer);
    }

    public void execDeferredDeepLinkingWithBrowser(@NonNull String fallbackUrl, @Nullable Integer expire, @NonNull ApproachBrowserDeferredListener listener) {
        this.execDeferredDeepLinkingWithBrowser(fallbackUrl, expire, listener, "");
    }

    public void execDeferredDeepLinkingWithBrowser(@NonNull String fallbackUrl, @Nullable Integer expire, @NonNull ApproachBrowserDeferredListener listener, @NonNull String referrer) {

        if (expire == null) {
            expire = this.config.getDeferredDefaultExpiration();
        }

        this.deferredService.fetchWithBrowser(fallbackUrl, expire, referrer, listener);
    }

    /**
     * ログ送信関連
     */

    public void sendEvent(ApproachEvent approachEvent) {
        if (this.installDeeplinkIdManager == null) {
            return;
        }

        // Without stored install ids, no event is sent at all.
        ApproachEvent logData = this.installDeeplinkIdManager.getInstallDeeplinkIds();
        if (logData == null) {
            return;
        }

        logData = new ApproachEvent(logData);

        // Keys from approachEvent replace matching id keys in the merged event.
        logData.putAll(approachEvent);

        if (this.smartSensorSender != null) {
            this.smartSensorSender.sendApproachCustomLogInfo(logData, this.context);
        }
    }

    public void sendOrganicInstallLog() {
        if (this.installDeeplinkIdManager != null) {
            // The organic id is stored first so that the event read next carries it; sendEvent
            // then merges the stored ids in again.
            this.installDeeplinkIdManager.setOrganicInstallDeeplinkId();
            ApproachEvent event = this.installDeeplinkIdManager.getInstallDeeplinkIds();
            event.setEventName("install");

            this.sendEvent(event);
        }
    }

    public void resetAppSchemeCache() {
        // Clears the cached deep-link maps; the next lookup depends on the map manager refetching
        // them.
        this.deeplinkMapManager.resetMapCache();
    }
}
