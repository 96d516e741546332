/*
 * Downloads the OM SDK JavaScript and caches it in SharedPreferences through ResponseHistory,
 * along with its source URL and its Last-Modified and Expires headers. The static request takes
 * one of three paths. It reuses the stored script while the URL matches and Expires lies in the
 * future. Otherwise it sends a conditional GET with If-Modified-Since, or a plain GET. A 200
 * response replaces the stored script and headers, a 304 only refreshes Expires, and any other
 * outcome returns the stored script. The instance wrapper keeps the last result in omSdkJs.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jp.co.weltalin.android.ads.sharedlib.beacon.HttpHeader;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpRequester;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpResponseData;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.Method;

/**
 * JsLibrary js library of om sdk.
 */
public class JsLibrary {
    /**
     * Response header whose value is saved and later sent back as If-Modified-Since.
     */
    public static final String KEY_LAST_MODIFIED = "Last-Modified";

    public static final String KEY_IF_MODIFIED_SINCE = "If-Modified-Since";

    /**
     * Response header saved as the cache deadline that isOmSdkCacheValid checks.
     */
    public static final String KEY_EXPIRES = "Expires";
    public Context context;

    /**
     * Result of the latest instance request; null or empty when that request produced no script.
     */
    public String omSdkJs;

    /**
     * Create JsLibrary with context.
     *
     */
    public JsLibrary(Context context) {
        this.context = context;
        // Skipped for a null context, for which getPref would return null anyway.
        if (null != context) {
            ResponseHistory.getPref(context,ResponseHistory.RS_PREF_NAME);
        }
    }

    /**
     * rfc1123形式の文字列をDate型へ変換する
     *
     * @param dateText 変換する日付を含んだString
     * @return 変換された日付
     */
    public static Date rfc1123ToDate(String dateText) {
        try {
            // Parses RFC 1123 dates like those in Expires and Last-Modified, in US English and
            // GMT. A new formatter is built on each call because SimpleDateFormat is not
            // thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            format.setCalendar(new GregorianCalendar());
            return format.parse(dateText);
        } catch (AssertionError e) {
            YJAdSdkLog.error("Failed to convert RFC1123ToDate due to a AssertionError.", e);
        } catch (ParseException e) {
            YJAdSdkLog.error("Failed to convert RFC1123ToDate due to a ParseException.", e);
        } catch (Exception e) {
            YJAdSdkLog.error("Failed to convert RFC1123ToDate due to a Exception.", e);
        }

        // Any parse failure is logged and reported as null, which callers treat as an invalid
        // cache.
        return null;
    }
    
    /**
     * OM SDK JSファイルのCacheの有効性判断.
     * @param context context
     * @return true:有効、false:無効
     */
    public static Boolean isOmSdkCacheValid(Context context) {

        //保存されているExpires（保存には文字列として保存）
        String storedExpiresdateStr = ResponseHistory.getStrFromPref(
                ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                , ResponseHistory.OMSDK_EXPIRES);

        //保存されているExpiresが不正場合、無効判定を行う
        if (TextUtils.isEmpty(storedExpiresdateStr) || !storedExpiresdateStr.contains("GMT")) {
            // A missing value, or one without "GMT", cannot match the format, so the cache counts
            // as expired and the next request goes to the network.
            return false;
        }

        // The current time is formatted as RFC 1123 and parsed back, which drops milliseconds, so
        // both sides are compared to the whole second.
        Date nowDate = new Date();
        String nowDateStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            nowDateStr = format.format(nowDate);
        } catch (AssertionError e) {
            YJAdSdkLog.error("Failed to convert RFC1123ToDate due to a AssertionError.", e);
        } catch (Exception e) {
            YJAdSdkLog.error("Failed to convert RFC1123ToDate due to a Exception.", e);
        }
        Date nowRfc1123 = rfc1123ToDate(nowDateStr);
        Date expiresRfc1123 = rfc1123ToDate(storedExpiresdateStr);
        //現在時刻が保存されているExpiresより前の場合のみ有効
        if (null == expiresRfc1123 || null == nowRfc1123) {
            return false;
        } else {
            // The comparison is strict: when now equals the stored Expires to the second, the
            // cache is already invalid.
            return nowRfc1123.before(expiresRfc1123);
        }
    }
    
    /**
     * Get omSdkJs.
     *
     * @return omSdkJs
     */
    public String getOmSdkJs() {
        return omSdkJs;
    }

    /**
     * Request from url.
     *
     * @return true:success or false:failure
     */
    public boolean request(String url) {
        // True only for a non-empty script, whether it came from the cache or the network.
        omSdkJs = request(context, url);
        return !TextUtils.isEmpty(omSdkJs);
    }
    /**
     * OM SDK JSを取得します.
     *
     * @return OM SDK JS
     */
    public static synchronized String request(Context context, String omSdkJsUrl) {
        // Synchronized on the class, so two calls cannot interleave their reads and writes of the
        // shared preference keys.
        String omSdkJsStr = null;
        String preOmSdkJsUrl = null;
        String omSdkJsLastMod = null;
        boolean jsStoredForUrl = false;
        // Read up front because it is both the cache hit result and the value returned when no 200
        // arrives.
        omSdkJsStr = ResponseHistory.getStrFromPref(
            ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
            , ResponseHistory.OMSDK_JS);

        //前回保存されているOMSDKのURL
        preOmSdkJsUrl = ResponseHistory.getStrFromPref(
            ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
            , ResponseHistory.OMSDK_JS_URL);

        //前回と同じURLでキャッシュが有効な場合は保存済みのJSを使う
        if (preOmSdkJsUrl != null
               && preOmSdkJsUrl.equals(omSdkJsUrl)
               && isOmSdkCacheValid(context)
               && !TextUtils.isEmpty(omSdkJsStr)) {
            YJAdSdkLog.debug("The OM SDK JS in Preference is still valid,keep using it.");
            return omSdkJsStr;
        } else {
            Map<String, String> headers = new HttpHeader(omSdkJsUrl, "YJAdSharedlib-ANDROID", "4.14.0").build();

            //SharedPrefから前回保存されているLast-Modified
            omSdkJsLastMod = ResponseHistory.getStrFromPref(
                ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                , ResponseHistory.OMSDK_LAST_MODIFIED);

            //前回保存されているLast-ModifiedとjsfileのSharedPrefが存在した場合
            if (!TextUtils.isEmpty(omSdkJsLastMod) && !TextUtils.isEmpty(omSdkJsStr)
                    && TextUtils.equals(preOmSdkJsUrl, omSdkJsUrl)) {
                // The conditional header is added only when a Last-Modified value, a script and a
                // matching URL are all stored, so a 304 always has a script for this URL to
                // return.
                headers.put(KEY_IF_MODIFIED_SINCE,omSdkJsLastMod);
            }

            // 1: GET
            HttpResponseData response = HttpRequester.request(context, Method.GET, omSdkJsUrl, headers);

            // A null response or any status other than 200 or 304 changes nothing in preferences
            // and returns the stored script.
            if ((null != response) && (200 == response.getStatusCode())) {

                YJAdSdkLog.debug("JsLibrary request response is 200.");
                //response取得し、保存する
                omSdkJsStr = response.getResponseBody();

                //bodyを保存する
                if (!TextUtils.isEmpty(omSdkJsStr)) {
                    ResponseHistory.setStrToPref(
                        ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                        , ResponseHistory.OMSDK_JS, omSdkJsStr);
                    // Set only when a non-empty body was saved; it gates the URL write below.
                    jsStoredForUrl = true;
                }

                //response headerからLast-modified取得
                Map<String, String> responseHeaders = response.getResponseHeader();
                String lastModified = responseHeaders.get(KEY_LAST_MODIFIED);
                // A 200 without Last-Modified keeps the previously stored value.
                if (lastModified != null) {
                    ResponseHistory.setStrToPref(
                        ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                        , ResponseHistory.OMSDK_LAST_MODIFIED, lastModified);
                }

                //response headerからExpires取得
                String expiresStr = responseHeaders.get(KEY_EXPIRES);
                // Without an Expires header the old deadline stays, so the cache may already count
                // as expired on the next call.
                if (!TextUtils.isEmpty(expiresStr)) {
                    ResponseHistory.setStrToPref(
                        ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                        , ResponseHistory.OMSDK_EXPIRES, expiresStr);
                }

            } else if ((null != response) && (304 == response.getStatusCode())) {
                YJAdSdkLog.debug("JsLibrary request response is 304.");
                //response headerからExpires取得
                Map<String, String> responseHeaders = response.getResponseHeader();
                String expiresStr = responseHeaders.get(KEY_EXPIRES);
                if (!TextUtils.isEmpty(expiresStr)) {
                    ResponseHistory.setStrToPref(
                        ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                        , ResponseHistory.OMSDK_EXPIRES, expiresStr);
                }
            }
        }
        //URLをSharedPrefに保存する
        if (!TextUtils.isEmpty(omSdkJsUrl) && jsStoredForUrl) {
            // The URL is saved only after a body from it has been stored, and the next call
            // compares against it.
            ResponseHistory.setStrToPref(
                ResponseHistory.getPref(context, ResponseHistory.RS_PREF_NAME)
                , ResponseHistory.OMSDK_JS_URL, omSdkJsUrl);
        }

        // Null when nothing is stored and no 200 response arrived.
        return omSdkJsStr;
    }
}
