/*
 * Turns a web URL into an app deep link using the entries that DeeplinkMapDataList returns for the
 * URL's host. The outer method tries those entries in list order and skips any whose tag differs
 * from a non-null strategy. The first entry for which the inner method builds an app URL wins. The
 * inner method matches the path regex, puts its groups in place of the "$n" markers, checks every
 * required query regex, then fills the "<name>" tags from the URL's query.
 */
package jp.co.weltalin.approach.util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.approach.data.DeeplinkMapData;
import jp.co.weltalin.approach.data.DeeplinkMapDataList;

public class DeeplinkMapMatchHelper {

  /**
   * ディープリンクマップに一致するアプリ側のURLを返す
   *
   * @param url -引数URL
   * @param strategy -ストラテジー
   * @param dlm -辞書データ
   * @return DeeplinkMapData -データ構造
   */
  public static DeeplinkMapData getMatchDeeplink(@NonNull String url, @Nullable String strategy,
      @NonNull DeeplinkMapDataList dlm) {
    Uri uri = Uri.parse(url);
    List<DeeplinkMapData> deeplinkMapDataList = dlm.getDeeplinkMapDataList(uri.getHost());
    for (int i = 0; i < deeplinkMapDataList.size(); i++) {
      DeeplinkMapData thisData = deeplinkMapDataList.get(i);

      // strategyは無条件でOK。指定されていれば一致しているかどうかでマッチング判定。
      if (strategy == null || strategy.equals(thisData.getTag())) {

        String matchDeeplink =
            getMatchDeeplink(uri, thisData.getWebRegex(), thisData.getWebRegexQuery(),
                thisData.getAppRegex());
        if (matchDeeplink != null) {
          // The result pairs the built app URI with the entry that produced it, so later entries
          // are never tried; null means no entry for the host matched.
          return new DeeplinkMapData(Uri.parse(matchDeeplink), thisData);
        }
      }
    }
    return null;
  }

  /**
   * ディープリンクマップに一致するアプリ側のURLを返す
   *
   * @param uri -引数URL
   * @param webRegex -WEB側の正規表現
   * @param webRegexQuery -WEB側の正規表現：クエリ
   * @param appRegex -アプリ側の正規表現
   * @return String -アプリ側URL
   */
  public static String getMatchDeeplink(@NonNull Uri uri, @NonNull String webRegex,
      @NonNull Map<String, String> webRegexQuery, @NonNull String appRegex) {

    String webUrlPathPart = uri.getPath();
    Pattern pattern = Pattern.compile(webRegex);

    Matcher matcher = pattern.matcher(webUrlPathPart);

    // find() is used rather than matches(), so an unanchored regex can match anywhere in the path.
    if (!matcher.find()) {
      return null;
    }

    // $で始まるパス部分をwebRegexに当てはめる
    for (int i = matcher.groupCount(); i >= 1; i--) {
      appRegex = appRegex.replace("$" + String.valueOf(i),
          matcher.group(i) != null ? matcher.group(i) : "");
    }

    // クエリ部分の正規表現チェック
    for (String key : webRegexQuery.keySet()) {
      String webRegex_query_rule = webRegexQuery.get(key);
      String webUrlQueryValue = uri.getQueryParameter(key);
      // キーが存在しない場合
      if (webUrlQueryValue == null) {
        return null;
      } else {
        // 正規表現をチェック
        Matcher m = Pattern.compile(webRegex_query_rule).matcher(webUrlQueryValue);
        // Each rule only needs a match somewhere in the value, and an empty rule map adds no
        // constraint.
        if (!m.find()) {
          return null;
        }
      }
    }

    // この時点ですべてのwebRegex,webRegexQueryがマッチ済み、$で始まる文字列の置換が終わっているのでurlを組み上げる
    // appRegexのうち<>で囲まれた文字列をURLのクエリパラメータから
    // 置換していくことでパラメータも置換済みにする
    Pattern patternTag = Pattern.compile("<[^>]*>");
    Matcher matcherTag = patternTag.matcher(appRegex);

    ArrayList<String> deleteWords = new ArrayList<>();

    while (matcherTag.find()) {
      deleteWords.add(matcherTag.group());
    }
    if (deleteWords.size() > 0) {
      for (int i = 0; i < deleteWords.size(); i++) {
        String deleteWord = deleteWords.get(i);

        String replaceQuery = uri.getQueryParameter(deleteWord.replaceAll("<|>", ""));
        if (replaceQuery == null) {
          replaceQuery = "";
        }
        appRegex = appRegex.replace(deleteWord, Uri.encode(replaceQuery));
      }
    }

    return appRegex;
  }
}
