/*
 * Parses a JSON array of VAST entries into AdUrls objects, one per element. Each entry's "xml" is
 * stored as the landing URL and its "status" as the click URL. parseVastList returns null instead
 * of a partial list if any element fails to parse.
 */
package jp.co.weltalin.android.ads.parser;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.adrequest.AdResponseData;
import jp.co.weltalin.android.ads.data.AdUrls;
import jp.co.weltalin.android.ads.sharedlib.util.JSONUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdCommon Responseの解析クラス
 */
public final class VastParser {

    /**
     * AdUrl 解析
     * @param adResponse Response
     * @return AdUrl のリストを返す
     */
    public static List<AdUrls> parseVastList(final AdResponseData adResponse) {

        ArrayList<AdUrls> adDataList =
                new ArrayList<AdUrls>();

        String adJsonString = adResponse.getAdJsonString();

        try {

            JSONArray adArray = new JSONArray(adJsonString);

            for (int i = 0; i < adArray.length(); ++i) {
                // getJSONObject throws for an element that is not an object, which turns the whole
                // result into null.
                adDataList.add(parseVast(adArray.getJSONObject(i)));
            }

        } catch (JSONException e) {
            YJAdSdkLog.warn(e.toString());
            return null;
        }
        return adDataList;
    }

    /**
     * Parse VAST.
     * @param vastObject 広告データ
     * @return AdUrl
     * @throws JSONException JSONExceptionが発生した場合
     */
    public static AdUrls parseVast(
            final JSONObject vastObject) throws JSONException {
        // A null input yields null rather than an empty AdUrls.
        if (vastObject == null) {
            return null;
        }

        YJAdSdkLog.debug("[ PARSE VAST DATA ]");

        AdUrls adData = new AdUrls();

        // xml
        String xml = JSONUtil.getString(vastObject, "xml");
        adData.setLandingUrl(xml);

        // vast status
        String status = JSONUtil.getString(vastObject, "status");
        adData.setClickUrl(status);

        return adData;

    }

}
