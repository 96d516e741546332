/*
 * Opens a URL in a caller-supplied browser Intent when one is given, otherwise in whatever app
 * handles a VIEW intent. openBrowser tries the supplied Intent first and falls back to the VIEW
 * path if no activity can handle it. Both launch paths set FLAG_ACTIVITY_NEW_TASK so a
 * non-Activity Context can start them.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BrowserOpenUtil {
    /**
     * The private constructor stops instantiation, since every member is static.
     */
    private BrowserOpenUtil() {
    }

    /**
     * ブラウザを起動します。
     * @param context  呼び出し元のActivity
     * @param urlAdString  遷移先のURL
     * @param yahooBrowser  ブラウザのIntent
     * @param yahooBrowserKeyExtraName  ブラウザのキーとなるString
     */
    public static void openBrowser(Context context, String urlAdString, Intent yahooBrowser, String yahooBrowserKeyExtraName) {
        if (yahooBrowser == null) {
            startUserBrowser(context, urlAdString);
            return;
        }

        try {
            startInAppBrowser(context, urlAdString, yahooBrowser, yahooBrowserKeyExtraName);
        } catch (ActivityNotFoundException e) {
            startUserBrowser(context, urlAdString);
        }
    }

    /**
     * In-Appブラウザを起動します。
     * @param urlAdString  遷移先のURL
     * @param yahooBrowser  ブラウザのIntent
     * @param yahooBrowserKeyExtraName  ブラウザのキーとなるString
     */
    public static void startInAppBrowser(Context context, String urlAdString, Intent yahooBrowser, String yahooBrowserKeyExtraName) {
        // With no extra name, the URL becomes the Intent's data URI. Otherwise it is stored as a
        // string extra under that name and the data is left unchanged.
        if (yahooBrowserKeyExtraName == null) {
            yahooBrowser.setData(Uri.parse(urlAdString));
        } else {
            yahooBrowser.putExtra(yahooBrowserKeyExtraName, urlAdString);
        }
        // setFlags replaces any flags already on the caller's Intent, and this changes the
        // caller's own object.
        yahooBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(yahooBrowser);
    }

    /**
     * 任意のブラウザを起動します。
     * @param urlAdString  遷移先のURL
     */
    public static void startUserBrowser(Context context, String urlAdString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAdString));
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing here catches ActivityNotFoundException, so if no app can view the URL the
        // exception reaches the caller.
        context.startActivity(intent);
    }
}
