/*
 * Turns one carousel item JSON object into an AdTexts. The item's "title" is stored as the
 * caption, the nested image "url" as the title, and "lp_url" as the body.
 */
package jp.co.weltalin.android.ads.parser;

import jp.co.weltalin.android.ads.data.AdTexts;
import jp.co.weltalin.android.ads.sharedlib.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdCommon Responseの解析クラス
 */
public final class CarouselItemParser {

    /**
     * carousel item を解析する
     * @param items JSONObject形式のCarousel Item
     * @return 解析したAdTextsを返す
     */
    public static AdTexts parseCarouselItem(JSONObject items) {
        AdTexts adTexts = new AdTexts();
        try {

            adTexts.setCaption(JSONUtil.getString(items, "title"));
            JSONObject imageObject = JSONUtil.getJSONObject(items, "image");
            if (imageObject != null) {
                adTexts.setTitle(JSONUtil.getString(imageObject, "url"));
            }
            adTexts.setBody(JSONUtil.getString(items, "lp_url"));
        } catch (JSONException e) {
            // Any JSONException from the lookups discards the partly filled object. NativeAdParser
            // skips a null item instead of failing the whole ad.
            return null;
        }
        return adTexts;
    }
}
