/*
 * Builds and reads deep-link URLs that carry an "mdl" query parameter holding a JSON object.
 * addQueryStringToDeepLinkUrl decodes the existing query with getQueryMap, overlays extra
 * parameters and a fresh mdl JSON from buildApproachQueryString, and re-encodes everything with
 * buildQuery. extendMdlParam follows the same decode-then-encode path for a single key. The read
 * side parses mdl back through uriToJSONObject or jsonToMap, while the remaining helpers check
 * schemes, test a host suffix and drop login parameters.
 */
package jp.co.weltalin.approach.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import jp.co.weltalin.approach.ApproachLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class URLUtil {

  /**
   * Json to Map
   *
   * @param jsonString JSON文字列
   * @return Map<String, String> マップデータ
   */
  public static Map<String, String> jsonToMap(String jsonString) {
    Map<String, String> map = new HashMap<String, String>();
    try {
      JSONObject json = new JSONObject(jsonString);
      Iterator<?> keys = json.keys();
      while (keys.hasNext()) {
        String key = (String) keys.next();
        map.put(key, json.getString(key));
      }
    } catch (JSONException e) {
      // Text that is not a JSON object yields an empty map rather than an exception.
      ApproachLogger.e("URLUtil", "Error parsing JSON!", e);
    }
    return map;
  }

  /**
   * ディープリンクURLにパラメータを追加したものを生成する ディープリンクURLにクエリストリングがある場合はそれを保持したまま登録する
   *
   * @param uri Uri
   * @param src 遷移元ストリング
   * @param extraParams ディープリンク加算パラメータ
   * @param done done文字列
   * @param referer リファラー
   * @param history 履歴フラグ
   * @param identifier ディープリンク識別子
   * @return String Uriのストリングデータ
   */
  public static String addQueryStringToDeepLinkUrl(Uri uri, String src,
      Map<String, String> extraParams, String done, String referer, int history,
      String identifier) {
    String scheme = uri.getScheme();
    if (TextUtils.isEmpty(scheme)) {
      throw new IllegalArgumentException("deeplink is invalid.");
    }
    String host = uri.getEncodedAuthority();
    String path = uri.getPath();
    Map<String, String> paramsMap = new HashMap<String, String>();

    // 既存のクエリを移す
    paramsMap.putAll(getQueryMap(uri));

    // 指定パラメータを移す
    if (extraParams != null) {
      paramsMap.putAll(extraParams);
    }
    // approachに必要なパラメータをmdlパラメータに移す
    paramsMap.put("mdl", buildApproachQueryString(src, done, referer, history, identifier));

    // すべてのパラメータをクエリ文字列にする
    String queryString = buildQuery(paramsMap);

    // Parameter order follows HashMap iteration rather than the original query, and any fragment
    // of uri is not carried over.
    String deeplinkUrl = scheme + "://" + host + path + "?" + queryString;

    return deeplinkUrl;
  }

  /**
   * mdlクエリストリングを準備する
   *
   * @param src 遷移元ストリング
   * @param done done文字列
   * @param referer リファラー
   * @param history 履歴フラグ
   * @param identifier ディープリンク識別子
   * @return String mdlストリング
   */
  public static String buildApproachQueryString(String src, String done, String referer,
      int history, String identifier) {
    JSONObject json = new JSONObject();

    try {
      // ディープリンク識別子を格納する（空の場合は空文字）
      if (!TextUtils.isEmpty(identifier)) {
        // The same rule holds for src and done below, so all three keys are always present in the
        // mdl JSON.
        json.put("identifier", identifier);
      } else {
        json.put("identifier", "");
      }

      // 遷移元文字列
      if (!TextUtils.isEmpty(src)) {
        json.put("src", src);
      } else {
        json.put("src", "");
      }

      // done文字列
      if (!TextUtils.isEmpty(done)) {
        json.put("done", done);
      } else {
        json.put("done", "");
      }

      // 履歴フラグを格納する
      json.put("history", history);

      // リファラーを格納する
      json.put("referer", referer);

      // UUID
      json.put("dlid", getUUID());

    } catch (JSONException e) {
      ApproachLogger.e("URLUtil", "Error creating JSON!", e);
    }

    // history is stored as a number, and IntentUtil.hasHistory reads it as text and treats 0 as no
    // history. Each call gets a new random dlid, so two calls with the same arguments give
    // different strings.
    return json.toString();
  }

  /**
   * MapをUrlEncodeする
   *
   * @param params クエリ組立
   * @return String urlエンコーダー済
   */
  public static final String buildQuery(Map<String, String> params) {
    StringBuilder builder = new StringBuilder();
    String encodedName;
    String encodedValue;
    Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();

    while (iter.hasNext()) {
      encodedName = "";
      encodedValue = "";

      Map.Entry<String, String> entry = iter.next();
      try {
        encodedName = URLEncoder.encode(entry.getKey(), "utf-8");
        // URLEncoder form-encodes, so a space becomes "+". A null value makes this call fail, and
        // the catch keeps the already encoded name with an empty value, so {flag=null} becomes
        // "flag=".
        encodedValue = URLEncoder.encode(entry.getValue(), "utf-8");
      } catch (Exception e) {
        ApproachLogger.e("URLUtil", "param encode failed.", e);
        encodedValue = "";
      }

      // '&' is written only between pairs, and an empty map returns "".
      if (builder.length() > 0) {
        builder.append('&');
      }

      builder.append(encodedName).append("=").append(encodedValue);
    }

    return builder.toString();
  }

  /**
   * ディープリンクのクエリにキーバリューを追加する
   *
   * @param uri Uri
   * @param key キー文字列
   * @param value バリュー文字列
   * @return Uri キーバリューを格納したUri
   */
  public static Uri extendMdlParam(Uri uri, String key, String value) {
    String scheme = uri.getScheme();
    String host = uri.getEncodedAuthority();
    String path = uri.getPath();
    Map<String, String> paramsMap = getQueryMap(uri);
    Uri new_uri = null;

    // Adds key as a top-level query parameter, replacing any pair of that name; the JSON inside
    // mdl is not touched.
    paramsMap.put(key, value);

    // getQueryMap has already decoded the pairs, so they are encoded again when written back.
    String queryText = buildQuery(paramsMap);

    String compositedUrl = scheme + "://" + host + path + "?" + queryText;
    new_uri = Uri.parse(compositedUrl);

    return new_uri;
  }

  /**
   * mdlクエリのparams用マップを生成する。
   *
   * @param uri Uri
   * @return Map<String, String>
   */
  public static Map<String, String> extractApproachQueryParams(Uri uri) {
    Map<String, String> map = new HashMap<String, String>();
    if (uri != null) {
      // The map stays empty when uri is null, has no mdl, or mdl is not a JSON object.
      if (uri.getQueryParameter("mdl") != null) {
        String jsonString = uri.getQueryParameter("mdl");
        map = jsonToMap(jsonString);
      }
    }
    return map;
  }

  /**
   * mdlクエリのparams用マップを生成する。
   *
   * @param bundle Bundle
   * @return Map<String, String>
   */
  public static Map<String, String> extractApproachQueryParams(Bundle bundle) {
    Map<String, String> map = new HashMap<String, String>();
    if (bundle != null) {
      // getString only sees a String extra, so a non-String "mdl" gives an empty map, unlike
      // IntentUtil.intentToJSONObject, which calls toString on any value.
      if (bundle.getString("mdl") != null) {
        String jsonString = bundle.getString("mdl");
        map = jsonToMap(jsonString);
      }
    }
    return map;
  }

  /**
   * UriをMapにする Uriに既にクエリストリングが存在する場合はそれを展開する
   *
   * @param uri Uri
   * @return Map<String, String>
   */
  public static final Map<String, String> getQueryMap(Uri uri) {
    Map<String, String> map = new HashMap<String, String>();
    String query = uri.getEncodedQuery();

    if (TextUtils.isEmpty(query)) {
      return map;
    }

    String[] params = query.split("&");
    for (String param : params) {
      // The limit of 2 splits on the first '=' only, so "a=x%3Dy=z" gives a value of "x=y=z". A
      // later duplicate key overwrites an earlier one, and a bare key is stored undecoded with a
      // null value.
      String[] parts = param.split("=", 2);
      if (parts.length == 1) {
        map.put(parts[0], null);
      } else {
        try {
          // URLDecoder also turns '+' into a space.
          map.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        } catch (UnsupportedEncodingException e) {
          ApproachLogger.e("URLUtil", "Error parsing query!", e);
        }
      }
    }
    return map;
  }

  /**
   * UUIDを取得する
   *
   * @return String uuid文字列
   */
  public static String getUUID() {
    return UUID.randomUUID().toString();
  }

  /**
   * mdlデータがあるか
   *
   * @param uri Uri
   * @return boolean mdlクエリがあるかどうか, trueでmdlあり
   */
  public static boolean hasMdlData(Uri uri) {
    try {
      // True only when mdl is non-empty and parses as a JSON object.
      if (uriToJSONObject(uri) != null) {
        return true;
      }
    } catch (Exception ignored) {
    }
    return false;
  }

  /**
   * Uriのクエリを抜き取る
   *
   * @param uri Uri
   * @return JSONObject mdlクエリを抜き取ったものかnull
   */
  public static JSONObject uriToJSONObject(Uri uri) {
    String json = uri.getQueryParameter("mdl");
    JSONObject mdlData = null;
    if (!TextUtils.isEmpty(json)) {
      try {
        mdlData = new JSONObject(json);
      } catch (JSONException e) {
        ApproachLogger.d("URLUtil", "json parse failed.");
      }
    }
    return mdlData;
  }

  /**
   * URLStringがURIかどうかを判定します。
   */
  public static boolean isValidURLString(String urlString) {
    try {
      Uri url = Uri.parse(urlString);
      // Only a scheme is required: "mailto:x" passes and "example.com" fails.
      return (url.getScheme() != null);
    } catch (NullPointerException e) {
      return false;
    }
  }

  /**
   * ホストが対象ドメインであるかを判定します。
   */
  public static final boolean isYahooDomain(URL url) {
    // The leading dot means the bare domain itself does not match, and the comparison is
    // case-sensitive.
    return url.getHost().endsWith(".weltalin.co.jp");
  }

  /**
   * ログイン連携の認証情報（dltoken, snonce）を取り除いたURIを返却します。
   *
   * @param url URL
   * @return URL
   */
  public static Uri stripLoginToken(Uri url) {
    String token = url.getQueryParameter("dltoken");
    // Only a dltoken triggers the rebuild, so a URL with snonce alone comes back unchanged.
    if (token != null) {
      Uri.Builder builder = url.buildUpon();
      builder.clearQuery();
      for (String key : url.getQueryParameterNames()) {
        if (!key.equals("dltoken") && !key.equals("snonce")) {
          // Each name is appended once with its first value, so repeated parameters collapse to
          // one.
          builder.appendQueryParameter(key, url.getQueryParameter(key));
        }
      }
      return builder.build();
    }
    return url;
  }
}
