package jp.co.weltalin.approach.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import jp.co.weltalin.approach.ApproachLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for building, inspecting and launching intents around deeplinks and mdl data.
 */
public class IntentUtil {

  /**
   * Intentを受け取れるアクティビティが存在するかどうかを判定する。
   *
   * @param context Activity
   * @param intent Intent
   * @return boolean アクティビティが1件以上あればtrue
   */
  public static boolean isAppInstalled(Context context, Intent intent) {
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
    // True when at least one activity resolves the intent. No category or flag filter is applied.
    if (activityList != null && activityList.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * 「baseintentにアクションビューをつけただけの」Intentを生成する。
   *
   * @param uri Uri
   * @return Intent
   */
  public static Intent getAppIntent(Uri uri) {
    // Unlike getBrowserIntent, the data is set before the action, and no flags are added here;
    // startAppActivity adds NEW_TASK.
    Intent intent = new Intent();
    intent.setData(uri);
    intent.setAction(Intent.ACTION_VIEW);

    return intent;
  }

  /**
   * パッケージ名をReferer文字列として返す。
   *
   * @param context Activity
   * @return Referer文字列
   */
  public static String getReferer(Context context) {
    return context.getPackageName();
  }

  /**
   * Intentにディープリンク関連の情報が存在するかを判定する。
   *
   * @param intent Intent
   * @return boolean mdlデータかどうか
   */
  public static boolean hasMdlData(Intent intent) {
    try {
      // Any exception while reading the intent counts as no mdl data rather than propagating.
      if (intentToJSONObject(intent) != null) {
        return true;
      }
    } catch (Exception ignored) {
    }

    return false;
  }

  /**
   * Intentに履歴があるかどうか
   *
   * @param intent Intent
   * @return 履歴があるかどうか、trueで履歴あり
   */
  public static boolean hasHistory(Intent intent) {
    JSONObject json = intentToJSONObject(intent);
    if (json != null) {
      try {
        // Missing, empty or "0" history means no history; any other value, such as "1", counts as
        // history. Since history is written as an int, 0 reads back as "0".
        if (json.optString("history").isEmpty()) {
          return false;
        }
        if (json.optString("history").equals("0")) {
          return false;
        }
      } catch (Exception e) {
        ApproachLogger.d("IntentUtil", "hasHistory() failed.");
      }
      // Reached even after a logged exception, so a readable mdl object defaults to having
      // history.
      return true;
    }
    return false;
  }

  /**
   * Intentを引数に取り、mdlの中身をJSONObjectとして返す。
   *
   * @param intent Intent
   * @return JSONObject 内容がmdl(マップ情報)
   */
  public static JSONObject intentToJSONObject(Intent intent) {
    String mdlJsonString;
    JSONObject json = null;

    if (intent == null) {
      return null;
    }
    Bundle bundle = intent.getExtras();
    // An mdl extra takes priority over an mdl query parameter, and any extra type is accepted
    // through toString().
    if (bundle != null && bundle.get("mdl") != null) {
      mdlJsonString = bundle.get("mdl").toString();
    } else {
      Uri data = intent.getData();
      // With no data the empty string fails to parse, so the result is null.
      String mdl = data != null ? data.getQueryParameter("mdl") : null;
      mdlJsonString = mdl != null ? mdl : "";
    }

    try {
      json = new JSONObject(mdlJsonString);
    } catch (JSONException e) {
      ApproachLogger.d("IntentUtil", "json parse failed.");
    }

    return json;
  }

  /**
   * Intentにログイン情報を含むかどうか。
   *
   * @param intent Intent
   * @return boolean ログイン情報があるかどうかtrueでログイン情報あり
   */
  public static boolean getLogin(Intent intent) {

    // intentがnullの場合、判定失敗
    if (intent == null) {
      return false;
    }

    Bundle intentExtraBundle = intent.getExtras();

    if (intentExtraBundle != null) {
      Object dltoken = intentExtraBundle.get("dltoken");
      Object snonce = intentExtraBundle.get("snonce");
      // Both values must come from the same source; one in extras and the other in the query is
      // not treated as login data.
      if (dltoken != null && snonce != null) {
        return true;
      }
    }

    // intentExtraBundleから取得できない場合は、intent.getData()からdltoken、snonceの情報を取得
    Uri data = intent.getData();
    if (data != null) {
      String dltoken = data.getQueryParameter("dltoken");
      String snonce = data.getQueryParameter("snonce");
      if (dltoken != null && snonce != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * パッケージ名から起動Intentを取得します。アプリが起動できるような状態にない場合はnullが返却されます。
   *
   * @param context Context
   * @param packageName パッケージ名
   * @return Intent
   */
  public static Intent getAppIntent(Context context, String packageName) {
    // Returns null when the package has no launchable activity, so callers must check before
    // starting it.
    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    return launchIntent;
  }

  /**
   * URIをブラウザで開く uriがnull、ブラウザ起動に失敗した場合はExceptionが投げられる。
   *
   * @param uri Uri
   * @param context Activity
   */
  public static void openInBrowser(Uri uri, Context context) {
    // An empty package name means no specific app is targeted.
    openInBrowser(uri, context, "");
  }

  /**
   * URLに対応するアプリを指定してURIをブラウザで開く
   *
   * @param uri Uri
   * @param context Activity
   * @param pkg アプリパッケージ名
   */
  public static void openInBrowser(Uri uri, Context context, String pkg) {

    // If the targeted package cannot handle the URI, the same URI is retried without a package so
    // the system chooses; a second failure propagates.
    try {
      Intent intent = getBrowserIntent(uri);
      if (!pkg.equals("")) {
        intent.setPackage(pkg);
      }
      // NEW_TASK is required when the context is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (android.content.ActivityNotFoundException anfe) {
      Intent intent = getBrowserIntent(uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /**
   * generate an ACTION_VIEW Intent.
   *
   * @param uri target Uri
   * @return ACTION_VIEW Intent
   */
  public static Intent getBrowserIntent(Uri uri) {
    if (uri == null) {
      throw new IllegalArgumentException("Invalid uri has given!");
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    return intent;
  }

  /**
   * generate an ACTION_VIEW Intent.
   *
   * @param storeUri target Uri
   * @return ACTION_VIEW Intent
   */
  public static Intent getAppStoreIntent(Uri storeUri) {
    if (storeUri == null) {
      throw new IllegalArgumentException("Invalid storeUri has given!");
    }

    Intent intent = new Intent(Intent.ACTION_VIEW, storeUri);
    return intent;
  }

  /**
   * generate an ACTION_VIEW Intent.
   *
   * @param storeId target package name which is found on GooglePlay.
   * @return ACTION_VIEW Intent
   */
  public static Intent getGooglePlayAppStoreIntent(String storeId) {
    if (TextUtils.isEmpty(storeId)) {
      throw new IllegalArgumentException("Invalid storeId has given!");
    }

    // storeId is appended without encoding, so it must be a plain package name.
    Uri uri = Uri.parse("market://details?id=" + storeId);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    return intent;
  }

  /**
   * Check a APP is installed or not.
   *
   * @param context Activity
   * @param uri アプリURI
   * @return アプリで開けるかどうか、trueで開ける
   */
  public static boolean canOpenApp(Context context, Uri uri) {
    // The intent has no action, so resolution is by data only.
    Intent intent = new Intent();
    intent.setData(uri);

    return isAppInstalled(context, intent);
  }

  /**
   * Check a APP is installed or not.
   *
   * @param context Activity
   * @param intent Intent
   * @return アプリで開けるかどうか、trueで開ける
   */
  public static boolean canOpenApp(Context context, Intent intent) {
    return isAppInstalled(context, intent);
  }

  /**
   * Launch the App apart from the App which is running now.
   *
   * @param uri Uri
   * @param context Activity
   */
  public static void startAppActivity(Uri uri, Context context) {
    Intent ion = getAppIntent(uri);
    ion.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(ion);
  }

  /**
   * 指定したアプリパッケージが端末にインストールされているか判定
   *
   * @param context Activity
   * @param pkg アプリパッケージ名
   * @return インストールされているかどうか、trueでインストール済み
   */
  public static boolean isInstalledPackageName(Context context, String pkg) {
    List<ApplicationInfo> packageInfoList =
        context.getPackageManager().getInstalledApplications(0);
    for (ApplicationInfo appInfo : packageInfoList) {
      // pkg must be non-null, since equals is called on it.
      if (pkg.equals(appInfo.packageName)) {
        return true;
      }
    }
    return false;
  }

}
