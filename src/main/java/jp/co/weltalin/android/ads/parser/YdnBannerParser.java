/*
 * Parses a YDN banner ad response, a JSON array, into AdAssetData objects, one per element in
 * array order. JSONExceptions are not caught here: a malformed string or element propagates, so
 * AdTypeParser.parse either returns the full list or throws. Fields go into the AdAssetData
 * setters as they stand. "adhtml" becomes the caption, "rank" the sequence, "status" the image URL
 * and "template_code" the preview URL.
 */
package jp.co.weltalin.android.ads.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.data.AdAssetData;
import jp.co.weltalin.android.ads.sharedlib.util.JSONUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * YDNバナー（アドネット広告）のJSON解析クラス
 */
public final class YdnBannerParser {

    /**
     * YDNアドネットワークの広告応答のJSONを解析する。
     * @param adJsonString 広告応答のJSON文字列
     * @return 解析済みのAdAssetDataのリストを返す。
     * @throws JSONException JSON例外
     */
    public static List<AdAssetData> parseYdnBannerList(
            final String adJsonString) throws JSONException {

        List<AdAssetData> adDataList = new ArrayList<AdAssetData>();

        // An empty array "[]" gives an empty list, not null.
        JSONArray adArray = new JSONArray(adJsonString);

        for (int i = 0; i < adArray.length(); ++i) {
            adDataList.add(parseYdnBanner(adArray.getJSONObject(i)));
        }
        return adDataList;
    }

    /**
     * @param adObject 広告JSONオブジェクト
     * @return 解析済みのAdAssetDataを返す。
     * @throws JSONException JSON例外
     */
    public static AdAssetData parseYdnBanner(
            final JSONObject adObject) throws JSONException {

        YJAdSdkLog.debug("[ PARSE YDN BANNER DATA ]");

        AdAssetData assetData = new AdAssetData();

        // AdHTML
        String adhtml = JSONUtil.getString(adObject, "adhtml");
        assetData.setCaption(adhtml);
        YJAdSdkLog.debug("AD html : " + assetData.getCaption());

        // Image
        JSONObject imageObject =
                JSONUtil.getJSONObject(adObject, "image");

        // Width and height are read only when both "image" and its nested "banner" object are
        // returned; otherwise setWidth and setHeight are not called.
        if (imageObject != null) {

            // Banner
            JSONObject bannerObject = JSONUtil.getJSONObject(
                    imageObject, "banner");

            if (bannerObject != null) {
                // width
                int width = JSONUtil.getInt(bannerObject, "width");
                assetData.setWidth(width);
                YJAdSdkLog.debug("Banner width : " + assetData.getWidth());

                // height
                int height = JSONUtil.getInt(bannerObject, "height");
                assetData.setHeight(height);
                YJAdSdkLog.debug("Banner height : " + assetData.getHeight());
            }
        }

        // Rank
        int rank = JSONUtil.getInt(adObject, "rank");
        assetData.setSequence(rank);
        YJAdSdkLog.debug("Rank : " + assetData.getSequence());

        // ExImpsUrl
        JSONArray jsonTrackingUrls = JSONUtil.getJSONArray(adObject,
                "ex_imps_url");
        // Empty URLs are dropped while the log keeps the JSON index. For ["a", "", "b"] two URLs
        // are stored, logged as 0 and 2. setTrackingUrls is skipped when no array is returned.
        if (jsonTrackingUrls != null) {

            ArrayList<String> trackingUrls = new ArrayList<String>();

            for (int i = 0; i < jsonTrackingUrls.length(); ++i) {
                String url = jsonTrackingUrls.getString(i);

                if (!TextUtils.isEmpty(url)) {
                    trackingUrls.add(url);
                    YJAdSdkLog.debug("Ex imps url " + i + ": " + url);
                }
            }

            assetData.setTrackingUrls(trackingUrls);
        }

        // Status
        String status = JSONUtil.getString(adObject, "status");
        // The "status" value is stored in the image URL field, so getImageUrl on these objects
        // returns the status string.
        assetData.setImageUrl(status);
        YJAdSdkLog.debug("Status : " + assetData.getImageUrl());

        // TemplateCode
        String template_code = JSONUtil.getString(adObject, "template_code");
        // The template code is stored in the preview URL field and is read back through
        // getPreviewUrl.
        assetData.setPreviewUrl(template_code);
        YJAdSdkLog.debug("Template code : " + assetData.getPreviewUrl());

        return assetData;
    }
}
