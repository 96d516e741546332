/*
 * Performs one page-view request cycle as a Runnable. run builds and HMAC-signs a lookup query,
 * sends it with locale and cookie headers, and parses the JSON reply; when the first ad has a csc
 * URL, run sends a GET to that beacon URL with the collected cookies. httpGet does every HTTP
 * call, and on a 200 reply it stores cookie values from response headers into the shared B-cookie
 * store, eiCookie and ytCookie, which run later reads for the beacon. Every normal return from run
 * comes after one notifySuccess or notifyFailure call, and both post the listener callback to the
 * main thread.
 */
package jp.co.weltalin.customlogpv.lib;

import android.util.Base64;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;
import jp.co.weltalin.customlogpv.YJPvLibrary;
import jp.co.weltalin.customlogpv.YJPvRequestListener;
import jp.co.weltalin.customlogpv.YJPvSharedBCookieListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Fields are public and read by run when it executes, so they must be set before the Runnable
 * starts; the constructor fills every instance field except responseCode.
 */
public class PvRequestThread implements Runnable {

    public EICookie eiCookie;
    /**
     * Y and T cookies live only as long as this instance: httpGet fills them from the lookup reply
     * and run sends them with the beacon.
     */
    public YTCookie ytCookie;

    public String appliId;
    public String adPosition;
    public boolean useTestServer;

    public Context context;
    public YJPvRequestListener requestListener;
    public YJPvSharedBCookieListener sharedBCookieListener;

    /**
     * HTTP status of the latest httpGet call, passed with each failure callback; -1 means no
     * status has been read yet on this instance.
     */
    public int responseCode = -1;

    /**
     * scheme://host[:port] that replaces the UII host, such as a server on this machine; null uses
     * the real host.
     */
    public static String baseUrl = null;

    /**
     * UIIからデータを取得し、CSCビーコンにリクエストする
     */
    @Override
    public void run() {
        // HashMap gives no fixed key order, but one iteration builds both the signed string and
        // the URL, so the signature matches the query exactly as sent.
        Map<String, String> params = new HashMap<String, String>();

        String uiiUrl;
        String appId = "YOUR_APP_ID";

        params.put("appid", appId);
        params.put("appli_id", appliId);
        params.put("apos", adPosition);

        try {
            // UII接続先の取得
            String uiiBaseUrl = "https://uii.yahooapis.jp/v1/ads/";
            if (useTestServer) {
                uiiBaseUrl = "https://uiitest.yahooapis.jp/v1/ads/";
            }
            // A non-null static baseUrl overrides both the real and the test host, for every
            // instance in the process.
            if (baseUrl != null) {
                uiiBaseUrl = baseUrl + "/v1/ads/";
            }

            StringBuilder builder = new StringBuilder();
            // Only the values are URL-encoded, and each must be non-null; only
            // UnsupportedEncodingException from this block becomes a failure callback.
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.append(param.getKey()).append("=")
                        .append(URLEncoder.encode(param.getValue(), "UTF-8")).append("&");
            }

            String allParameters = builder.toString();
            // Drops the trailing ampersand for the signing input, so "appid=a&apos=b&" becomes
            // "appid=a&apos=b", while builder keeps the ampersand so appsig can follow it
            // directly.
            String targetString = allParameters.substring(0, allParameters.lastIndexOf("&"));
            String appSig = sign(targetString);
            // appsig is appended last, so the signature covers every other parameter but not
            // itself.
            builder.append("appsig=").append(URLEncoder.encode(appSig, "UTF-8"));
            uiiUrl = uiiBaseUrl + "lookup?" + builder;
        } catch (UnsupportedEncodingException e) {
            PvLibLog.warn("Unsupported Encoding : UTF-8" + e);
            String message = "Unsupported Encoding : UTF-8" + e;
            // Code -1 marks a failure while building the query, before any request is sent.
            notifyFailure(-1, message, responseCode);
            return;
        }

        HashMap<String, String> httpHeader = new HashMap<String, String>();

        // The Host header stays fixed whichever base URL was chosen above.
        httpHeader.put("Host", "uii.yahooapis.jp");             // UII API FQDN
        httpHeader.put("X-Ysma-Appname", "jp.co.weltalin.pv");      // Application Name

        // Language
        String lang = Locale.getDefault().getLanguage();
        // An empty language or country from the default Locale falls back to ja or jp, and both
        // are sent in lower case.
        if (isEmpty(lang)) {
            lang = "ja";
        }
        httpHeader.put("X-Ysma-Lang", lang.toLowerCase());

        // Country
        String country = Locale.getDefault().getCountry();
        if (isEmpty(country)) {
            country = "jp";
        }

        httpHeader.put("X-Ysma-Country", country.toLowerCase());
        httpHeader.put("X-Ysma-HSZ", "1");

        // B-Cookie存在チェック
        String bcookie = EICookie.getSharedBCookie(context);
        // When a shared B-cookie is already saved and the position key is nopv, both the lookup
        // and the beacon are skipped and success is reported at once; otherwise the saved value is
        // sent as a request header.
        if (!isEmpty(bcookie)) {
            if ("nopv".equals(adPosition)) {
                PvLibLog.debug("Cookie = ***");
                PvLibLog.debug("pv status = " + adPosition);
                PvLibLog.debug("uii request skip");

                // 以降のuii/csc処理はスキップして、処理完了をコールバック
                notifySuccess();
                return;
            }

            // UII HTTPヘッダーにB-Cookieを乗せる
            httpHeader.put("X-YahooJ-B-Cookie", bcookie);
        }

        // HCデータ取得
        String hc = eiCookie.getSeed(context);
        // The seed is sent only when eiCookie returns a non-empty string.
        if (!isEmpty(hc)) {
            httpHeader.put("X-Ysma-Hc", hc);
        }

        // UII問い合わせ
        StringBuilder uiiResponseContents = null;
        String uiiResponse;
        try {
            // Besides returning the body, httpGet updates responseCode, and on a 200 reply it
            // updates the stored B, Y and T cookies used further down.
            uiiResponseContents = httpGet(context, uiiUrl, httpHeader, false);
            uiiResponse = uiiResponseContents.toString();
        } catch (Exception e) {
            PvLibLog.warn("Fail to request uii: " + e);
            notifyFailure(-2, "Fail to request uii: " + e, responseCode);
            return;
        }

        // httpGet returns an empty body for any status other than 200, so a non-200 lookup ends
        // here with code -3, and the status goes in responseCode.
        if (isEmpty(uiiResponse)) {
            PvLibLog.debug("HTTP Error");
            notifyFailure(-3, "HTTP Error", responseCode);
            return;
        }

        String uii;
        String status;
        String message;
        try {
            // Both the response and message keys must be present; if one is missing, JSONException
            // gives code -4.
            JSONObject json = new JSONObject(uiiResponse);
            uii = json.getString("response");
            message = json.getString("message");
        } catch (JSONException e) {
            PvLibLog.warn("Fail to parse response JSON:" + e);
            notifyFailure(-4, "Fail to parse response JSON:" + e, responseCode);
            return;
        }

        if ("error".equals(uii)) {
            PvLibLog.debug("UII Error: " + message);
            notifyFailure(-9, "UII Error: " + message, responseCode);
            return;
        }

        String csc = "";
        try {
            JSONObject json = new JSONObject(uiiResponse);
            // The reply is parsed a second time for the ads array; a missing or empty array, or a
            // first entry without status, throws JSONException and ends in code -6.
            JSONArray advers = json.getJSONArray("ads");
            JSONObject ad = advers.getJSONObject(0);   // only the first record inside ads array is used
            status = ad.getString("status");
            // Any status other than isad gives code -5. With isad, a missing csc key counts as a
            // parse failure (-6), while an empty csc is caught below as -7.
            if ("isad".equals(status)) {
                csc = ad.getString("csc");
            } else {
                PvLibLog.debug("AD status has no ads");
                notifyFailure(-5, "AD status has no ads", responseCode);
                return;
            }
        } catch (JSONException e) {
            PvLibLog.warn("Fail to parse AD JSON");
            notifyFailure(-6, "Fail to parse AD JSON", responseCode);
            return;
        }

        if (isEmpty(csc)) {
            PvLibLog.debug("CSC URL does not exist");
            notifyFailure(-7, "CSC URL does not exist", responseCode);
            return;
        }

        // Reached only when no shared B-cookie existed at the start of run, so the lookup still
        // ran and httpGet could save one, but no beacon is sent. A nopv request whose lookup finds
        // no ad fails above with -5 instead of succeeding here.
        if ("nopv".equals(adPosition)) {
            notifySuccess();
            return;
        }

        // Set Cookie to Beacon header
        String beaconCookie = "";
        // httpGet set this B value during the lookup, either from the saved shared cookie or from
        // a freshly stored X-Ysma-Bc2 header.
        String bCookie = eiCookie.getBCookie();
        if (!isEmpty(bCookie)) {
            beaconCookie = "B=" + bCookie + "; ";
        }

        if (ytCookie.exist()) {
            // With all three cookies the header reads "B=b1; Y=y1; T=t1". With only B it is "B=b1;
            // ", and with only Y and T it is "Y=y1; T=t1".
            beaconCookie = beaconCookie + "Y=" + ytCookie.getYCookie() + "; T=" + ytCookie.getTCookie();
        }

        // Ad タクト ビーコン送信
        HashMap<String, String> beaconHttpHeader = new HashMap<String, String>();

        // An empty value means the beacon request carries no Cookie header at all.
        if (!("".equals(beaconCookie))) {
            beaconHttpHeader.put("Cookie", beaconCookie);
        }

        try {
            PvLibLog.debug("Request Beacon");
            // Only an exception counts as a beacon failure (-8); the beacon's status and body are
            // not checked. A 200 reply here still updates responseCode and the stored cookies.
            httpGet(context, csc, beaconHttpHeader, false);
        } catch (Exception e) {
            PvLibLog.warn("Failed to request beacon: " + e);
            notifyFailure(-8, "Failed to request beacon: " + e, responseCode);
            return;
        }

        notifySuccess();
    }

    /**
     * PvRequestThreadオブジェクトの作成.
     * @param context アプリケーションのコンテキスト
     * @param appliId 広告を取得するためID
     * @param adPosition 広告位置のキー
     * @param useTestServer テストサーバーを利用する場合：<code>true</code>
     * @param eiCookie 内部トラッキングクッキーのインスタンス
     * @param userAgent UserAgent
     * @param requestListener YJPvRequestListener Listener
     * @param sharedBCookieListener YJPvSharedBCookieListener Listener
     */
    public PvRequestThread(Context context, String appliId, String adPosition, boolean useTestServer,
                           EICookie eiCookie, UserAgent userAgent, YJPvRequestListener requestListener, YJPvSharedBCookieListener sharedBCookieListener) {

        this.context = context;

        this.appliId = appliId;
        this.adPosition = adPosition;
        this.useTestServer = useTestServer;

        this.eiCookie = eiCookie;
        // Each instance gets its own empty YTCookie, so Y and T values from an earlier request are
        // not reused.
        this.ytCookie = new YTCookie();

        this.requestListener = requestListener;
        this.sharedBCookieListener = sharedBCookieListener;
    }

    /**
     * Sends a GET with 20-second connect and read timeouts, the library-wide User-Agent and the
     * given headers, and returns the body lines joined together; any status other than 200 returns
     * an empty builder. Every exception is rethrown as a plain Exception that names the URL and
     * keeps the original as its cause.
     */
    public final StringBuilder httpGet(Context context, String url, Map<String, String> refinedHttpHeaders, boolean isWebView) throws Exception {

        StringBuilder stringBuffer = new StringBuilder();
        HttpURLConnection httpURLConnection = null;
        BufferedReader reader = null;

        URL openUrl = null;
        try {
            openUrl = new URL(url);
            PvLibLog.debug("Requesting Ad Url = " + openUrl);
            // Firebase Performance wraps the connection so this request is measured, and the
            // settings below are applied to the wrapper.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(openUrl.openConnection());

            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(20000); //20秒
            httpURLConnection.setReadTimeout(20000); //20秒

            String userAgent = YJPvLibrary.getInstance().getUserAgent();
            httpURLConnection.setRequestProperty("User-Agent", userAgent);
            PvLibLog.debug("Set http header. " + "User-Agent" + " : " + userAgent);

            //ヘッダーの設定
            for (Map.Entry<String, String> headers : refinedHttpHeaders.entrySet()) {
                httpURLConnection.setRequestProperty(headers.getKey(), headers.getValue());
                // Any header whose name contains Cookie, such as Cookie or the B-cookie header, is
                // logged as *** instead of its value.
                String headerValue = headers.getKey().contains("Cookie") ? "***" : headers.getValue();
                PvLibLog.debug("Set http header. " + headers.getKey() + " : " + headerValue);
            }

            httpURLConnection.connect();
            PvLibLog.debug("adHttpRequest response Code: " + httpURLConnection.getResponseCode() + ", message: " + httpURLConnection.getResponseMessage());
            // Stored in the field so that run can attach it to a later failure callback.
            responseCode = httpURLConnection.getResponseCode();

            if (responseCode == 200) {
                String bcookie = EICookie.getSharedBCookie(context);
                // A shared B-cookie is written only when none is stored yet, so a stored value is
                // never replaced from a response header; an existing one is just copied into
                // eiCookie.
                if (bcookie == null) {
                    // 共有B-Cookie保存
                    String cookieValue = httpURLConnection.getHeaderField("X-Ysma-Bc2");
                    if (cookieValue != null) {
                        long now = System.currentTimeMillis();
                        EICookie.setSharedBCookie(context, cookieValue, now);
                        if (this.sharedBCookieListener != null) {
                            this.sharedBCookieListener.sharedBCookieSaved(cookieValue, now);
                        }

                        // eiCookie receives the value as read back from the shared store after
                        // saving.
                        String bCookie = EICookie.getSharedBCookie(context);
                        eiCookie.setBCookie(bCookie);


                        PvLibLog.debug("Set EICookie for " + "userid" + " = ***");
                    }
                } else {
                    // B-Cookieを設定
                    eiCookie.setBCookie(bcookie);
                }

                String yCookie = httpURLConnection.getHeaderField("X-Ysma-Yc");
                String tCookie = httpURLConnection.getHeaderField("X-Ysma-Tc");

                // Y and T are kept only as a pair; a reply with just one of the two headers leaves
                // ytCookie unchanged.
                if (yCookie != null && tCookie != null) {
                    ytCookie.setYTCookie(yCookie, tCookie);

                    PvLibLog.debug("Set " + "YCookie" + " = ***; " + "TCookie" + " = ***");
                }

                reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String readText;

                String debugLog = "reader.ready: " + reader.ready();
                do {
                    PvLibLog.debug(debugLog);

                    // readLine strips line terminators, so a body split over several lines is
                    // joined without separators.
                    readText = reader.readLine();
                    if (readText == null) {
                        break;
                    }
                    stringBuffer.append(readText);
                    debugLog = "append contents.";
                } while (true);
            }

        } catch (UnknownHostException e) {
            // All five catch blocks wrap the same way. If the URL string itself fails to parse,
            // openUrl is still null, so the message reads "Could not request from null".
            throw new Exception("Could not request from " + openUrl, e);
        } catch (SocketException e) {
            throw new Exception("Could not request from " + openUrl, e);
        } catch (SocketTimeoutException e) {
            throw new Exception("Could not request from " + openUrl, e);
        } catch (IOException e) {
            throw new Exception("Could not request from " + openUrl, e);
        } catch (Exception e) {
            throw new Exception("Could not request from " + openUrl, e);
        } finally {
            try {
                // Disconnect runs before the reader closes; an IOException from close is only
                // logged and does not replace the result.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                PvLibLog.warn("Reader bad close");
            }
        }

        return stringBuffer;
    }

    /**
     * UII用認証のサイン生成
     * @param baseString サインなしのAPIコール用パラメータ
     * @return signed String
     */
    public final String sign(String baseString) {

        // Computes an HMAC-SHA256 over the UTF-8 bytes of baseString and encodes it with Android
        // Base64 DEFAULT flags, which add line breaks including one at the end. The 32-byte MAC
        // gives 44 characters plus that newline, which URL encoding in run turns into %0A.
        String keyString = "YOUR_HMAC_KEY";
        String signedString = "";

        try {
            byte[] keyBytes = keyString.getBytes("UTF-8");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacSHA256");

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);

            byte[] rawHmac = mac.doFinal(baseString.getBytes("UTF-8"));
            signedString = Base64.encodeToString(rawHmac, Base64.DEFAULT);
            PvLibLog.debug("signature = " + signedString);

        } catch (UnsupportedEncodingException e) {
            PvLibLog.warn("un support encoding : UTF-8" + e);
        } catch (NoSuchAlgorithmException e) {
            PvLibLog.warn("indicates that a requested algorithm could not be found : " + e);
        } catch (InvalidKeyException e) {
            PvLibLog.warn("invalid key. " + e);
        }

        // If UTF-8, the algorithm or the key is rejected, a warning is logged and the empty string
        // is returned instead of throwing.
        return signedString;
    }

    /**
     * Posts requestFailed to the main looper so the listener runs on the UI thread, with the
     * failing step's code and the last HTTP status; with no listener nothing happens.
     */
    public final void notifyFailure(final int code, final String message, final int statusCode) {
        if (this.requestListener == null) {
            return;
        }

        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                requestListener.requestFailed(new YJPvErrorInfo(code, message, statusCode));
            }
        });
    }

    /**
     * True for null or the empty string; a string of spaces counts as non-empty.
     */
    public final boolean isEmpty(String str) {
        return "".equals(str) || null == str;
    }

    /**
     * The B-cookie sync runs on the calling thread before the listener check, so it happens even
     * when no listener is set; requestSuccess is then posted to the main thread.
     */
    public final void notifySuccess() {
        // sync B-Cookie once
        eiCookie.syncBcookieOnce(context);
        if (this.requestListener == null) {
            return;
        }

        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                requestListener.requestSuccess();
            }
        });
    }
}
