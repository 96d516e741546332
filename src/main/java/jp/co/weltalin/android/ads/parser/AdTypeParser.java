/*
 * Routes a raw ad JSON string to the parser matching its ad type and returns the parsed asset
 * list. It returns null when either input is null or empty, or when the type is not recognised.
 * Only "ydn_banner" is handled, by YdnBannerParser.parseYdnBannerList.
 */
package jp.co.weltalin.android.ads.parser;

import android.text.TextUtils;

import java.util.List;

import jp.co.weltalin.android.ads.data.AdAssetData;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONException;

/**
 * AdType に応じてJSONを解析するクラス
 */
public final class AdTypeParser {

    /**
     * 指定されたAdData を解析して AssetData にして返す。
     * @param adJsonString JSON文字列
     * @param adType AdType文字列
     * @return AssetData Object
     * @throws JSONException JSON例外
     */
    public static List<AdAssetData> parse(final String adJsonString,
            final String adType) throws JSONException {

        if (TextUtils.isEmpty(adJsonString)) {
            YJAdSdkLog.warn("AD JSON is null");
            return null;
        }
        if (TextUtils.isEmpty(adType)) {
            YJAdSdkLog.warn("AdType is null");
            return null;
        }

        // The match is exact and case-sensitive. A JSONException from the banner parser is not
        // caught here and reaches the caller.
        if (adType.equals("ydn_banner")) {
            return YdnBannerParser.parseYdnBannerList(adJsonString);
        }

        YJAdSdkLog.warn("Invalid AdType : " + adType);
        return null;
    }
}
