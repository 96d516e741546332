package jp.co.weltalin.android.ads.sharedlib.aag;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.ads.sharedlib.data.BCookie;
import jp.co.weltalin.android.ads.sharedlib.data.YTCookie;
import jp.co.weltalin.android.ads.sharedlib.util.ErrorValue;

/**
 * AagResponseData entity class
 */
public class AagResponseData {
    /**
     * Every field is also public, so the getters and setters are not the only way to read or
     * change them. AagResponseParser.parse only overwrites a field when the response holds a
     * usable value.
     */
    public String adUnitId;
    public String adType;
    public int responseCode;
    public String message;
    public String adJsonString;
    /**
     * A value of -1 also means "not received". The parser drops -1 from the JSON, so a real count
     * of -1 can never be stored through parse.
     */
    public int adNum;
    public String status;
    public BCookie bCookie;
    public String aCookie;
    public YTCookie ytCookie;
    public String requestId;
    public String omsdkJs;
    public List<String> mimpsList;
    public String latencyLogUrl;

    /**
     * Each field starts at an error marker: ErrorValue.STRING for strings, -1 for ints, null for
     * cookies. After parse, a field still holding its marker means the response lacked that key or
     * it could not be read.
     */
    public AagResponseData() {
        adUnitId = ErrorValue.STRING;
        adType = ErrorValue.STRING;
        responseCode = -1;
        message = ErrorValue.STRING;
        adJsonString = ErrorValue.STRING;
        adNum = -1;
        status = ErrorValue.STRING;
        // The cookie holders start null, so getBCookie, getTCookie and getYCookie return null
        // until a setter runs, not ErrorValue.STRING.
        bCookie = null;
        aCookie = ErrorValue.STRING;
        ytCookie = null;
        requestId = ErrorValue.STRING;
        omsdkJs = ErrorValue.STRING;
        // The list starts empty rather than null, so callers can iterate it without a check.
        // setMimpsList stores whatever list it gets, including null.
        mimpsList = new ArrayList<String>();
        latencyLogUrl = ErrorValue.STRING;
    }

    /**
     * Get ACookie
     *
     * @return aCookie ACookie
     */
    public String getACookie() {
        return aCookie;
    }

    /**
     * Get ADs JSON String
     *
     * @return adJsonString ADs JSON String
     */
    public String getAdJsonString () {
        return adJsonString;
    }

    /**
     * Get the number of ADs
     *
     * @return adNum the number of ADs
     */
    public int getAdNum() {
        return adNum;
    }

    /**
     * Get adType
     *
     * @return adType adType
     */
    public String getAdType() {
        return adType;
    }

    /**
     * Get adUnitId
     *
     * @return adUnitId adUnitId
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Get BCookie value string
     *
     * @return BCookie value string. If bCookie is null, return null.
     */
    public String getBCookie() {
        return bCookie == null ? null : bCookie.getValue();
    }

    /**
     * Get latency log URL
     *
     * @return latencyLogUrl Latency log URL
     */
    public String getLatencyLogUrl() {
        return latencyLogUrl;
    }

    /**
     * Get message string
     *
     * @return message Message string
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get mimps list
     *
     * @return mimps list
     */
    public List<String> getMimpsList() {
        return mimpsList;
    }

    /**
     * Get Omsdkjs string
     *
     * @return omsdkJs Omsdkjs string
     */
    public String getOmsdkJs() {
        return omsdkJs;
    }

    /**
     * Get requestId
     *
     * @return requestId requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Get responseCode
     *
     * @return responseCode responseCode
     */
    public int getResponseCode() {
        return responseCode;
    }
    /**
     * Get status string
     *
     * @return status Status string
     */
    public String getStatus() {
        return status;
    }

    /**
     * Get T value
     *
     * @return T value string. If ytCookie is null, return null.
     */
    public String getTCookie() {
        return ytCookie == null ? null : ytCookie.getTCookieValue();
    }

    /**
     * Get Y value
     *
     * @return Y value string. If ytCookie is null, return null.
     */
    public String getYCookie() {
        return ytCookie == null ? null : ytCookie.getYCookieValue();
    }

    /**
     * Set ACookie
     *
     * @param cookieValue ACookie value
     */
    public void setACookie(String cookieValue) {
        aCookie = cookieValue;
    }

    /**
     * Set ADs JSON String
     *
     * @param adJsonString ADs JSON String
     */
    public void setAdJsonString(String adJsonString) {
        this.adJsonString = adJsonString;
    }

    /**
     * Set the number of ADs
     *
     * @param adNum the number of ADs
     */
    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    /**
     * Set adType
     *
     * @param adType adType
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Set adUnitId
     *
     * @param adUnitId adUnitId
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Set BCookie value
     *
     * @param cookieValue BCookie value
     */
    public void setBCookie(String cookieValue) {
        // A new BCookie is always created, even for a null cookieValue. After any call, the null
        // check in getBCookie no longer applies and the result comes from BCookie.getValue.
        bCookie = new BCookie(cookieValue);
    }

    /**
     * Set latency log URL
     *
     * @param latencyLogUrl Latency log URL
     */
    public void setLatencyLogUrl(String latencyLogUrl) {
        this.latencyLogUrl = latencyLogUrl;
    }

    /**
     * Set message
     *
     * @param message Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Set mimps list
     *
     * @param mimpsList mimps list
     */
    public void setMimpsList(List<String> mimpsList) {
        this.mimpsList = mimpsList;
    }

    /**
     * Set Omsdkjs string
     *
     * @param omsdkJs Omsdkjs string
     */
    public void setOmsdkJs(String omsdkJs) {
        this.omsdkJs = omsdkJs;
    }

    /**
     * Set requestId
     *
     * @param requestId requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Set responseCode
     *
     * @param responseCode responseCode
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Set status string
     *
     * @param status Status string
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Set cookies value
     *
     * @param yCookieValue Y value
     * @param tCookieValue T value
     */
    public void setYTCookie(String yCookieValue, String tCookieValue) {
        // Y and T are always replaced together. Setting only one of them needs the current value
        // of the other passed back in.
        ytCookie = new YTCookie(yCookieValue, tCookieValue);
    }
}
