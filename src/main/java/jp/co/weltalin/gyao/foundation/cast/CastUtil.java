/*
 * Reads and writes the custom-data JSON that Cast media carries. Some methods read back values
 * that CastMediaInfoBuilder stores under "mediaId" and "castDisabled". Others turn a list of VAST
 * responses into a preroll insertion-ads payload for a load request.
 */
package jp.co.weltalin.gyao.foundation.cast;

import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;

import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.value.Vast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CastUtil {

    /**
     * Delegates to the Cast companion library's bundle conversion.
     */
    public static MediaInfo toMediaInfo(Bundle bundle) {
        return Utils.bundleToMediaInfo(bundle);
    }

    /**
     * Returns false when either info or its custom data is null. Returns false too when either
     * side lacks "mediaId": get() throws JSONException, which is swallowed and leaves ret false.
     */
    public static Boolean isSameMedia(MediaInfo mediaInfo1, MediaInfo mediaInfo2) {
        Boolean ret = false;

        try {
            if(mediaInfo1 != null && mediaInfo1.getCustomData() != null
            && mediaInfo2 != null && mediaInfo2.getCustomData() != null ) {
                // Compares with equals() on the stored objects, so a String id and a numeric id
                // with the same digits do not match.
                ret = mediaInfo1.getCustomData().get("mediaId").equals(mediaInfo2.getCustomData().get("mediaId"));
            }
        }catch(JSONException e) {

        }
        return ret;
    }

    public static String getMediaIdFromMediaInfo(MediaInfo mediaInfo) {
        String ret = null;

        JSONObject customData = mediaInfo.getCustomData();
        try {
            if(customData != null)
                ret = (String)customData.get("mediaId");
        }catch(JSONException e){

        }
        return ret;
    }

    /**
     * Without custom data, or without the "castDisabled" key, the media counts as castable
     * (false).
     */
    public static boolean isCastDisableMedia(MediaInfo mediaInfo) {
        boolean ret = false;

        JSONObject customData = mediaInfo.getCustomData();
        try {
            if(customData != null)
                ret = (Boolean)customData.get("castDisabled");
        }catch(JSONException e){

        }
        return ret;
    }

    /**
     * Produces {"insertionAds": [...]} with one preroll entry per non-null Vast, in list order.
     * For [vastA, null, vastB], where vastB has no-ad errors, the result is an ad entry for vastA
     * followed by a "NOAD" entry for vastB. An empty list gives an empty array.
     */
    public static JSONObject buildLoadCustomData(List<Vast> vastList) {
        JSONArray insertionAds = new JSONArray();
        for(Vast vast : vastList) {
            if(vast == null) {
                continue;
            }
            // A VAST that reported no-ad errors is sent as a NOAD placeholder even if it also
            // lists ads.
            if(vast.getNoAdErrorList().size() > 0){
                insertionAds.put(buildNoAdInsertion(vast));
            }else {
                insertionAds.put(buildInsertionAd(vast));
            }
        }

        JSONObject loadData = new JSONObject();
        JsonUtil.put(loadData, "insertionAds",insertionAds);

        return loadData;
    }

    private static JSONObject buildInsertionAd(Vast vast) {
        // The beacons and media of the VAST's first ad; its start, quartile and complete
        // trackings are the progress trackings at 0, 25, 50, 75 and 100 percent.
        Vast.Ad ad = vast.getAdList().get(0);
        JSONObject vastBeacon = new JSONObject();
        JsonUtil.put(vastBeacon, "impression", ad.getImpressionList());
        JsonUtil.put(vastBeacon, "start", rateTrackingList(ad, "0%"));
        JsonUtil.put(vastBeacon, "firstQuartile", rateTrackingList(ad, "25%"));
        JsonUtil.put(vastBeacon, "midpoint", rateTrackingList(ad, "50%"));
        JsonUtil.put(vastBeacon, "thirdQuartile", rateTrackingList(ad, "75%"));
        JsonUtil.put(vastBeacon, "complete", rateTrackingList(ad, "100%"));

        JSONObject customData = new JSONObject();
        JsonUtil.put(customData, "vastBeacon", vastBeacon);

        JSONObject metadata = new JSONObject();
        JsonUtil.put(metadata, "title", ad.getTitle());

        JSONObject media = new JSONObject();
        JsonUtil.put(media,"contentId",ad.getMediaFileList().get(0).getUrl());
        // Written as the number 0, not the string constant that MediaInfo uses.
        JsonUtil.put(media,"streamType",0);
        JsonUtil.put(media,"contentType",ad.getMediaFileList().get(0).getType());
        JsonUtil.put(media,"metadata",metadata);
        JsonUtil.put(media,"customData",customData);

        JSONObject insertionAd = new JSONObject();
        JsonUtil.put(insertionAd,"location","preroll");
        JsonUtil.put(insertionAd,"media",media);

        return insertionAd;
    }

    private static JSONObject buildNoAdInsertion(Vast vast) {
        JSONObject vastBeacon = new JSONObject();
        // The no-ad error URLs go under "impression", so the receiver fires them like impressions
        // of the placeholder.
        JsonUtil.put(vastBeacon,"impression",vast.getNoAdErrorList());

        JSONObject customData = new JSONObject();
        JsonUtil.put(customData,"vastBeacon",vastBeacon);

        JSONObject media = new JSONObject();
        // The placeholder has no stream type, content type or metadata, only the beacon custom
        // data.
        JsonUtil.put(media,"contentId","NOAD");
        JsonUtil.put(media,"customData",customData);

        JSONObject insertionAd = new JSONObject();
        JsonUtil.put(insertionAd,"location","preroll");
        JsonUtil.put(insertionAd,"media",media);

        return insertionAd;
    }


    /**
     * Builds a throwaway rate tracking from the percentage text with an empty URL only to read its
     * rate. It then collects, in order, the URL of every rate tracking whose rate equals it
     * exactly. Other tracking kinds are ignored, and no match yields an empty list.
     */
    private static List<String> rateTrackingList(Vast.Ad ad, String percentage) {
        float rate = Vast.Ad.ProgressTracking.ProgressRateTracking.Companion.from(percentage, "").getRate();
        List<String> urls = new java.util.ArrayList<>();
        for (Vast.Ad.ProgressTracking tracking : ad.getProgressTrackingList()) {
            if (tracking instanceof Vast.Ad.ProgressTracking.ProgressRateTracking
                    && ((Vast.Ad.ProgressTracking.ProgressRateTracking) tracking).getRate() == rate) {
                urls.add(tracking.getUrl());
            }
        }
        return urls;
    }
}
