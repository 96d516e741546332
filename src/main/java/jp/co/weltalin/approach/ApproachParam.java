package jp.co.weltalin.approach;

import java.util.Map;

/**
 * Parameter object for Approach.
 */
public class ApproachParam {

    public enum CacheControl {
        FORCE_CACHE,
        USE_CACHE,
        FORCE_NETWORK
    }

    public String doneUrl = null;
    public String tag = null;
    public String action = null;
    public Map<String, String> optParams = null;
    public String campaignCode = null;
    public Map<String, String> customLog = null;
    public CacheControl cacheControl = null;
    public int cacheExpireSec = 0;

    public ApproachParam() {
    }

    public String getDoneUrl() {
        return doneUrl;
    }
    public String getTag() {
        return tag;
    }
    public String getAction() {
        return action;
    }
    public Map<String, String> getOptParams() {
        return optParams;
    }
    public String getCampaignCode() {
        return campaignCode;
    }
    public Map<String, String> getCustomLog() {
        return customLog;
    }
    public CacheControl getCacheControl() {
        return cacheControl;
    }
    public int getCacheExpireSec() {
        return cacheExpireSec;
    }

    /**
     * Constructs an ApproachParam object with default parameters.
     *
     * @param cacheControl A value in the ApproachParam.CacheControl that indicates the
     * cache behavior.
     */
    public ApproachParam(CacheControl cacheControl) {
        this(null, null, null, null, null, null, cacheControl, 0);
    }

    /**
     * Constructs an ApproachParam object with doneUrl, tag and action parameters.
     *
     * @param doneUrl Deep link URL.
     * @param tag Tag for a specific menu, campaign, etc.
     * @param action Action for a specific menu, campaign, etc.
     * @param optParams Map containing any other parameters.
     */
    public ApproachParam(String doneUrl, String tag, String action, Map<String, String> optParams) {
        this(doneUrl, tag, action, optParams, null, null, null, 0);
    }

    public ApproachParam(String doneUrl, String tag, String action, Map<String, String> optParams, String campaignCode, Map<String, String> customLog) {
        this(doneUrl, tag, action, optParams, campaignCode, customLog, null, 0);
    }

    public ApproachParam(String doneUrl, String tag, String action, Map<String, String> optParams, String campaignCode,
                  Map<String, String> customLog, CacheControl cacheControl,
                  int cacheExpireSec) {
        this.doneUrl = doneUrl;
        this.tag = tag;
        this.action = action;
        this.optParams = optParams;
        this.campaignCode = campaignCode;
        this.customLog = customLog;
        this.cacheControl = cacheControl;
        this.cacheExpireSec = cacheExpireSec;
    }
}
