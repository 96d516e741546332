/*
 * Converts the ad response JSON array into native ad objects. parseNativeAds builds one
 * YJNativeAdData per array element through parseNativeAd. It then copies the request-level ad unit
 * id, ad type, request id and cookies from the AdResponseData onto each one. parseNativeAd reads
 * flat fields and optional nested objects, hands survey data to SurveyParser and carousel items to
 * CarouselItemParser, and attaches OMSDK verification scripts from parseVerificationScripts. The
 * landing page URL passes through escapeUrl before it is stored. A JSONException in any element
 * makes parseNativeAds return null rather than a partial list.
 */
package jp.co.weltalin.android.ads.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.adrequest.AdResponseData;
import jp.co.weltalin.android.ads.data.AdTexts;
import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.sharedlib.omsdk.VerificationScript;
import jp.co.weltalin.android.ads.sharedlib.util.JSONUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdCommon Responseの解析クラス
 */
public final class NativeAdParser {

    /**
     * Native広告データをパースする
     * @param adResponse 要求データ、広告情報
     * @return YJNativeAdData の配列を返す
     */
    public static ArrayList<YJNativeAdData> parseNativeAds(
            final AdResponseData adResponse) {

        ArrayList<YJNativeAdData> adDataList =
                new ArrayList<YJNativeAdData>();

        String adJsonString = adResponse.getAdJsonString();

        // TextUtils.isEmpty treats null and "" alike, so both give null rather than an empty list.
        if (TextUtils.isEmpty(adJsonString)) {
            YJAdSdkLog.warn("AD JSON is null");
            return null;
        }

        try {

            // The text must be a top-level JSON array; a JSON object or malformed text throws
            // JSONException and lands in the catch below.
            JSONArray adArray = new JSONArray(adJsonString);

            for (int i = 0; i < adArray.length(); ++i) {
                // parseNativeAd always returns a new object, so the setters below run for each
                // element. The response-wide values are applied after parsing, so they are
                // identical for every ad in the list.
                YJNativeAdData adData = parseNativeAd(adArray.getJSONObject(i));

                adData.setAdUnitId(adResponse.getAdUnitId());
                adData.setAdType(adResponse.getAdType());
                adData.setBCookie(adResponse.getBCookie());
                adData.setACookie(adResponse.getACookie());
                adData.setYCookie(adResponse.getYCookie());
                adData.setTCookie(adResponse.getTCookie());
                adData.setRequestId(adResponse.getRequestId());

                // データリストに登録
                adDataList.add(adData);
            }
        } catch (JSONException e) {
            // This is all-or-nothing: one bad element discards the ads already added, and the
            // caller gets null.
            YJAdSdkLog.warn("Failed to parse JSON");
            YJAdSdkLog.warn(e.toString());
            return null;
        }

        return adDataList;
    }

    /**
     * 広告応答のJSONオブジェクトを解析する。
     * @param adJson 広告応答のJSONオブジェクト
     * @return 解析結果を返す。
     * @throws JSONException JSON例外
     */
    public static YJNativeAdData parseNativeAd(
            final JSONObject adJson) throws JSONException {

        // Each field is read with a JSONUtil helper and logged. A nested object ("logo_image",
        // "image", "imark", "badge", "rating") is read only when the helper returns non-null;
        // otherwise its setters are never called.
        YJAdSdkLog.debug("[ PARSE NATIVE AD DATA ]");

        YJNativeAdData adData = new YJNativeAdData();

        // title
        adData.setTitle(
                JSONUtil.getString(adJson, "title"));
        YJAdSdkLog.debug("Title : " + adData.getTitle());

        // description
        adData.setDescription(
                JSONUtil.getString(adJson, "description"));
        YJAdSdkLog.debug("Description : " + adData.getDescription());

        // display url
        adData.setDisplayUrl(
                JSONUtil.getString(adJson, "display_url"));
        YJAdSdkLog.debug("Display url : " + adData.getDisplayUrl());

        JSONObject logoImageObject =
                JSONUtil.getJSONObject(adJson, "logo_image");
        if (logoImageObject != null) {
            adData.setLogoImageUrl(
                JSONUtil.getString(logoImageObject, "url"));
            YJAdSdkLog.debug("Logo img url : " + adData.getLogoImageUrl());
        }

        JSONObject imageObject =
                JSONUtil.getJSONObject(adJson, "image");
        if (imageObject != null) {

            // The standard and low renditions are independent: either may be present without the
            // other, each with its own url, width and height.
            JSONObject standardImageObject =
                    JSONUtil.getJSONObject(imageObject, "standard");
            if (standardImageObject != null) {
                adData.setStandardImageUrl(
                        JSONUtil.getString(standardImageObject, "url"));
                YJAdSdkLog.debug("Standard img url : " + adData.getStandardImageUrl());

                adData.setStandardImageWidth(
                        JSONUtil.getInt(standardImageObject, "width"));
                YJAdSdkLog.debug("Standard img width : " + adData.getStandardImageWidth());

                adData.setStandardImageHeight(
                        JSONUtil.getInt(standardImageObject, "height"));
                YJAdSdkLog.debug("Standard img height : " + adData.getStandardImageHeight());
            }

            JSONObject lowImageObject =
                    JSONUtil.getJSONObject(imageObject, "low");
            if (lowImageObject != null) {
                adData.setLowImageUrl(
                        JSONUtil.getString(lowImageObject, "url"));
                YJAdSdkLog.debug("Low img url : " + adData.getLowImageUrl());

                adData.setLowImageWidth(
                        JSONUtil.getInt(lowImageObject, "width"));
                YJAdSdkLog.debug("Low img width : " + adData.getLowImageWidth());

                adData.setLowImageHeight(
                        JSONUtil.getInt(lowImageObject, "height"));
                YJAdSdkLog.debug("Low img height : " + adData.getLowImageHeight());
            }
        }

        JSONObject imarkObject = JSONUtil.getJSONObject(adJson, "imark");
        if (imarkObject != null) {
            adData.setImarkText(
                    JSONUtil.getString(imarkObject, "text"));
            YJAdSdkLog.debug("Imark text : " + adData.getImarkText());

            adData.setImarkOptoutUrl(
                    JSONUtil.getString(imarkObject, "optout_url"));
            YJAdSdkLog.debug("Imark optout url : " + adData.getImarkOptoutUrl());
        }

        // principal
        adData.setPrincipal(JSONUtil.getString(adJson, "principal"));
        YJAdSdkLog.debug("Principal : " + adData.getPrincipal());

        // rank
        adData.setRank(JSONUtil.getInt(adJson, "rank"));
        YJAdSdkLog.debug("Rank : " + adData.getRank());

        // rating
        adData.setAppRating(JSONUtil.getDouble(adJson, "app_rating"));
        YJAdSdkLog.debug("Rating : " + adData.getAppRating());

        // imps_url
        adData.setImpsUrl(JSONUtil.getString(adJson, "imps_url"));
        YJAdSdkLog.debug("Imps url : " + adData.getImpsUrl());

        // lp url
        adData.setLpUrl(escapeUrl(JSONUtil.getString(adJson, "lp_url")));
        YJAdSdkLog.debug("LandingPage url : " + adData.getLpUrl());

        // package name
        adData.setPackageName(JSONUtil.getString(adJson, "android_package_name"));
        YJAdSdkLog.debug("Package name : " + adData.getPackageName());

        // design_code
        adData.setDesignCode(JSONUtil.getString(adJson, "design_code"));
        YJAdSdkLog.debug("Design Code : " + adData.getDesignCode());

        // template_code
        adData.setTemplateCode(JSONUtil.getString(adJson, "template_code"));
        YJAdSdkLog.debug("Template Code : " + adData.getTemplateCode());

        // transition_code
        adData.setTransitionCode(JSONUtil.getInt(adJson, "transition_code"));
        YJAdSdkLog.debug("Transition Code : " + adData.getTransitionCode());

        // vast
        adData.setVastXml(JSONUtil.getString(adJson, "vast"));
        YJAdSdkLog.debug("Vast : " + adData.getVastXml());

        // button text
        adData.setLpButtonText(JSONUtil.getString(adJson, "button_text"));
        YJAdSdkLog.debug("Button Text : " + adData.getLpButtonText());

        // ad id
        adData.setYdnAdId(JSONUtil.getString(adJson, "ad_id"));
        YJAdSdkLog.debug("Ydn AdId : " + adData.getYdnAdId());

        // price
        adData.setPrice(JSONUtil.getString(adJson, "price"));
        YJAdSdkLog.debug("Price : " + adData.getPrice());

        // log_target
        adData.setIsLogTarget(JSONUtil.getBoolean(adJson, "is_log_target"));
        YJAdSdkLog.debug("Is Log Target : " + adData.getIsLogTarget());

        // item shown ratio
        adData.setItemShownRatio(JSONUtil.getDouble(adJson, "item_shown_ratio"));
        YJAdSdkLog.debug("Item shown ratio : " + adData.getItemShownRatio());

        // is log target
        adData.setIsLogTarget(JSONUtil.getBoolean(adJson, "is_log_target"));
        YJAdSdkLog.debug("Is Log Target : " + adData.getIsLogTarget());

        // badge
        JSONObject badgeObj = JSONUtil.getJSONObject(adJson, "badge");
        if (badgeObj != null) {
            // text
            adData.setBadgeText(JSONUtil.getString(badgeObj, "text"));
            YJAdSdkLog.debug("BadgeText : " + adData.getBadgeText());

            // type
            adData.setBadgeType(JSONUtil.getString(badgeObj, "type"));
            YJAdSdkLog.debug("BadgeType : " + adData.getBadgeType());
        }

        // rating
        JSONObject ratingObj = JSONUtil.getJSONObject(adJson, "rating");
        if (ratingObj != null) {
            // stars
            adData.setRatingStars(JSONUtil.getString(ratingObj, "stars"));
            YJAdSdkLog.debug("Rating Stars : " + adData.getRatingStars());

            // text
            adData.setRatingText(JSONUtil.getString(ratingObj, "text"));
            YJAdSdkLog.debug("Rating Text : " + adData.getRatingText());
        }

        // ex_imps_url
        JSONArray jsonTrackingUrls = JSONUtil.getJSONArray(adJson,
                "ex_imps_url");
        // Empty strings in "ex_imps_url" are dropped, while the logged index is the JSON position.
        // For ["a", "", "b"] the list holds two URLs, logged as 0 and 2. When the key yields null,
        // setExImpsUrl is not called.
        if (jsonTrackingUrls != null) {

            ArrayList<String> trackingUrls = new ArrayList<String>();

            for (int i = 0; i < jsonTrackingUrls.length(); ++i) {
                String url = jsonTrackingUrls.getString(i);

                // check not empty
                if (!TextUtils.isEmpty(url)) {
                    trackingUrls.add(url);
                    YJAdSdkLog.debug("Ex imps url " + i + ": " + url);
                }
            }

            adData.setExImpsUrl(trackingUrls);
        }

        // Survey data is parsed only for this exact design code, and carousel items only for the
        // two template codes below. A JSONException from SurveyParser propagates out of
        // parseNativeAd.
        if ("randf_survey_001".equals(adData.getDesignCode())) {
            adData.setInBannerSurveyData(SurveyParser.parseSurvey(adJson));
        }

        if ("randf_carousel".equals(adData.getTemplateCode())
                || "auction_carousel".equals(adData.getTemplateCode())) {

            JSONArray items = JSONUtil.getJSONArray(adJson, "items");

            if (items != null) {
                for (int i = 0; i < items.length(); i++) {

                    // Items that CarouselItemParser returns as null are skipped, so the carousel
                    // list may be shorter than "items". items.getJSONObject still throws if an
                    // element is not an object.
                    AdTexts adTexts = CarouselItemParser.parseCarouselItem(items.getJSONObject(i));
                    if (adTexts != null) {
                        adData.getCarouselItems().add(adTexts);
                    }
                }
            }
        }

        // Verification script errors do not abort the ad, because parseVerificationScripts catches
        // its own JSONExceptions.
        adData.setVerificationScript(parseVerificationScripts(adJson));

        return adData;
    }

    /**
     * OMSDK VERIFICATION SCRIPT を解析する
     * @param adJson 広告JSONオブジェクト
     * @return VerificationScript
     */
    public static List<VerificationScript> parseVerificationScripts(JSONObject adJson) {

        // Both when the key yields null and when parsing fails, the caller receives an empty list,
        // never null.
        List<VerificationScript> scripts = new ArrayList<>();

        JSONArray array;
        try {
            array = JSONUtil.getJSONArray(adJson, "verification_scripts");
            // Not Found Key.
            if (array == null) {
                return scripts;
            }
        } catch (JSONException e) {
            YJAdSdkLog.warn("Failed to Parse for AAG Response : verification_scripts");
            YJAdSdkLog.warn(e.toString());
            return scripts;
        }

        try {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject script = array.getJSONObject(i);
                // js Key.
                String js = JSONUtil.getString(script, "js");
                // params Key.
                String params = JSONUtil.getString(script, "params");
                // vendor_key Key.
                String vendorKey = JSONUtil.getString(script, "vendor_key");
                // The constructor takes js, vendor key, then params, which differs from the lookup
                // order above.
                scripts.add(new VerificationScript(js, vendorKey, params));
            }
        } catch (JSONException e) {
            YJAdSdkLog.warn("Failed to parse VerificationScript");
            YJAdSdkLog.warn(e.toString());
            // A new empty list is returned instead of the scripts parsed so far, so one malformed
            // entry drops all of them.
            return new ArrayList<>();
        }
        return scripts;
    }

    /**
     * "{" , "|" , "}" のエンコードを正しく行う。
     * @param url エンコード対象のURL
     * @return エンコードしたURL
     */
    public static String escapeUrl(final String url) {
        // Null passes through unchanged, so a missing "lp_url" stays null.
        if (url == null) {
            return null;
        }

        // replaceAll takes a regex, hence the escaped characters. Each replacement adds only "%",
        // digits and letters, so the order of the three calls does not change the result. Example:
        // "a{b|c}" becomes "a%7Bb%7Cc%7D".
        return url.replaceAll("\\{", "%7B")
                .replaceAll("\\}", "%7D")
                .replaceAll("\\|", "%7C");
    }
}
