package jp.co.weltalin.approach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import jp.co.weltalin.approach.accessor.DeferredDataAccessor;
import jp.co.weltalin.approach.data.DeeplinkMapData;
import jp.co.weltalin.approach.data.DirectionInfo;
import jp.co.weltalin.approach.data.ApproachLogInfo;
import jp.co.weltalin.approach.util.IntentUtil;
import jp.co.weltalin.approach.util.SecretUtil;
import jp.co.weltalin.approach.util.URLUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Approach WebView Native Bridge. Provides a native interface that enables
 * WebViews to issue Approach calls.
 * <p>
 * This module is the native counterpart to the Approach JavaScript Library. It
 * processes signaled requests issued by the WebView and answers them by loading
 * a Javascript callback into the WebView.
 * <p>
 * Requests are relayed through query parameters of a signaled image URL and are
 * only accepted from pages whose host is one of the allowed hosts.
 */
public class ApproachWebViewNativeBridge {
    // Hosts whose pages are allowed to issue APRJSLib requests
    public final static List<String> allowedHosts = Collections
            .unmodifiableList(new ArrayList<String>() {{
                add("weltalin.co.jp");
            }});

    public static String doneUrl;
    public final static String salt = UUID.randomUUID().toString();

    public static String buildCanOpenScript(Context context,
                                            String deeplinkUrl,
                                            DeeplinkMapData matchedDeeplinkMap,
                                            String callback,
                                            ApproachWebViewListener listener) {
        Uri deeplinkUri = Uri.parse(deeplinkUrl);
        boolean open = IntentUtil.canOpenApp(context, deeplinkUri);
        boolean interrupt = false;
        if (listener != null) {
            DirectionInfo info = new DirectionInfo(matchedDeeplinkMap, deeplinkUri, deeplinkUrl);
            ApproachLogInfo logInfo = new ApproachLogInfo();
            logInfo.put("ap_to", "1");
            logInfo.put("ap_id", info.getIdentifier());
            interrupt = !listener.onCanOpenApp(info, logInfo);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("open", open);
            object.put("done", ApproachWebViewNativeBridge.doneUrl);
            object.put("interrupt", interrupt);
            object.put("sig", SecretUtil.generateSaltedHash(deeplinkUri.getScheme(), salt));
        } catch (JSONException e) {
            ApproachLogger.e("ApproachWebViewNativeBridge",
                    "Error building JSON!", e);
        }
        String responseCommand = "javascript:(function(){typeof %s === 'function' && %s(%s);})()";
        return String.format(responseCommand, callback, callback, object.toString());
    }

    public static String buildInitScript(Context context, String callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("device", "android");

            // launch string (referer)
            // We must reset launch to null if referer is invalid
            String launch = Approach.getConfig().getDefaultReferer();
            if (!URLUtil.isValidURLString(launch)) {
                launch = null;
            } else if (!IntentUtil.canOpenApp(context, Uri.parse(launch))) {
                launch = null;
            }
            object.put("launch", launch);
        } catch (JSONException e) {
            ApproachLogger.e("ApproachWebViewNativeBridge",
                    "Error building JSON!", e);
        }

        String responseCommand = "javascript:(function(){typeof %s === 'function' && %s(%s);})()";
        return String.format(responseCommand, callback, callback, object.toString());
    }

    /**
     * Sets the doneUrl for Approach WebViews.
     *
     * <p>
     * The doneUrl is returned as the {@code done} value of <i>canOpen()</i> callbacks.
     * It is cleared after each handled request.
     *
     * @param doneUrl The return page after executing other platform applications.
     */
    public static void setDoneUrlStr(String doneUrl) {
        ApproachWebViewNativeBridge.doneUrl = doneUrl;
    }

    public static boolean handler(WebView view,
                                  String url,
                                  Context context,
                                  ApproachWebViewListener listener) {
        // This handler should do the following:
        // - return true if the uri can be handled by approach
        // - return false if file is not an image

        try {
            Uri baseSchemeUri = Uri.parse(url);

            // If it is not a image, then this handler will be terminated.
            Uri APRJSBaseUriHttp = Uri.parse("http://i.yimg.jp/images/approach/jslib/clear.gif");
            Uri APRJSBaseUriHttps = Uri.parse("https://s.yimg.jp/images/approach/jslib/clear.gif");
            String baseSchemeUriHost = baseSchemeUri.getHost();
            String baseSchemeUriPath = baseSchemeUri.getPath();
            boolean isImage = (baseSchemeUriHost.equals(APRJSBaseUriHttp.getHost()) &&
                    baseSchemeUriPath.equals(APRJSBaseUriHttp.getPath()));
            isImage |= (baseSchemeUriHost.equals(APRJSBaseUriHttps.getHost()) &&
                    baseSchemeUriPath.equals(APRJSBaseUriHttps.getPath()));
            if (!isImage) {
                return false;
            }

            // Signaled Javascript invocation is allowed only from allowed hosts.
            boolean integrity = false;
            String viewHost = Uri.parse(view.getUrl()).getHost();
            for (String host : ApproachWebViewNativeBridge.allowedHosts) {
                if (viewHost.equals(host) || viewHost.endsWith("." + host)) {
                    integrity = true;
                    break;
                }
            }
            if (!integrity) {
                return false;
            }

            // Method should be either init, canopen, open, openstore or openstoredeferred
            // Callback is the name of the Javascript function to call.
            String method = baseSchemeUri.getQueryParameter("method");
            String callback = baseSchemeUri.getQueryParameter("callback");
            String responseScript = null;

            if (method.equals("init")) {
                responseScript = ApproachWebViewNativeBridge.buildInitScript(context, callback);
            }

            if (method.equals("canopen")) {
                String deeplinkUrlStr = baseSchemeUri.getQueryParameter("deeplinkurl");
                String deeplinkMapDataStr = baseSchemeUri.getQueryParameter("deeplinkinfo");
                DeeplinkMapData mapData = DeeplinkMapData.createUsingJsonString(deeplinkMapDataStr);
                responseScript = ApproachWebViewNativeBridge.buildCanOpenScript(
                        context, deeplinkUrlStr, mapData, callback, listener);
            }

            // Opens the deep link only if the signature issued by canopen matches
            if (method.equals("open")) {

                String deeplinkUrlStr = baseSchemeUri.getQueryParameter("deeplinkurl");
                String signature = baseSchemeUri.getQueryParameter("sig");
                String validationSignature =
                        SecretUtil.generateSaltedHash(Uri.parse(deeplinkUrlStr)
                                .getScheme(), salt);
                if (signature.equals(validationSignature)) {
                    Intent intent = IntentUtil.getAppIntent(Uri.parse(deeplinkUrlStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            if (method.equals("openstore")) {
                String storeUrlStr = baseSchemeUri.getQueryParameter("storeurl");
                Uri uri = Uri.parse(storeUrlStr);
                Intent launchIntent = IntentUtil.getAppIntent(uri);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }

            if (method.equals("openstoredeferred")) {

                String deeplinkUrlStr = baseSchemeUri.getQueryParameter("deeplinkurl");
                String appIdentifier = baseSchemeUri.getQueryParameter("app_identifier");
                String storeUrlStr = baseSchemeUri.getQueryParameter("storeurl");

                DeferredDataAccessor dataAccessor =
                        new DeferredDataAccessor(context, Executors.newSingleThreadExecutor());
                dataAccessor.registerDeferredDeepLink(deeplinkUrlStr, appIdentifier);
                dataAccessor.registerDeferredDeepLinkWithBrowser(deeplinkUrlStr, appIdentifier, storeUrlStr);
            }

            ApproachWebViewNativeBridge.doneUrl = null;
            if (responseScript != null) {
                view.loadUrl(responseScript);
            }
            return true;
        } catch (Exception e) {
            ApproachLogger.e("ApproachWebViewNativeBridge", "An error occurred!", e);
        }

        return false;
    }
}
