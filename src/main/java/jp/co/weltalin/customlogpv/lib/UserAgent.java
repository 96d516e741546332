/*
 * Builds and caches the User-Agent string for HTTP requests. init takes a base string from a
 * WebView's settings, or assembles a Mozilla-style string from Build and Locale if that throws,
 * then appends an optional extra token and the SDK platform and version. setExtraString and
 * clearExtraString only mark the cached value stale, and it is rebuilt on the next init call.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import java.util.Locale;


/**
 * User-Agent builder
 */
public class UserAgent {

    private static final String SDK_VERSION = "1.0.6";
    private static final String SDK_PLATFORM = "YJAd-ANDROID/";

    /**
     * Empty means not yet fetched, so init tries again on each call until it stores a non-empty
     * base.
     */
    public String baseUserAgent = ""; // default
    public String extraString;
    public String userAgent;
    /**
     * Starts true so the first init builds userAgent; the setters set it again so the next init
     * rebuilds.
     */
    public boolean needsRebuild = true; // for initialization

    /**
    * Initialize and build User-Agent string
    * @param context Context of android
    */
    public void init(Context context) {

        if ("".equals(baseUserAgent)) {
            try {
                // Any Throwable from creating or querying the WebView, errors included, switches
                // to the hand-built string below.
                WebView webViewObject = new WebView(context);
                baseUserAgent = webViewObject.getSettings().getUserAgentString();
                webViewObject.destroy();
            } catch (Throwable ex) {
                String defaultUa = "";
                try {
                    StringBuffer homeUaBuffer = new StringBuffer();

                    //Android version
                    String androidVer = android.os.Build.VERSION.RELEASE;
                    if (androidVer.length() <= 0) {
                        androidVer = "1.0";
                    }
                    homeUaBuffer.append(androidVer + "; ");

                    //ja-jp
                    String locale;
                    Locale loc = Locale.getDefault();
                    String lang = loc.getLanguage();
                    // Locale.getLanguage and getCountry return empty strings rather than null, so
                    // an empty country still appends a dash, as in "en-"; the ja-jp branch runs
                    // only when the language is null.
                    if (lang != null) {
                        homeUaBuffer.append(lang.toLowerCase());

                        String country = loc.getCountry();
                        if (country != null) {
                            homeUaBuffer.append("-");
                            locale = country.toLowerCase();
                            homeUaBuffer.append(locale);
                        }
                    } else {
                        locale = "ja-jp";
                        homeUaBuffer.append(locale);
                    }

                    //Device model
                    String device = android.os.Build.MODEL;
                    // Model and build ID are added only when non-empty. With RELEASE empty, locale
                    // en_US and neither value present, the result is "Mozilla/5.0 (Linux; U;
                    // Android 1.0; en-us)".
                    if (device.length() > 0) {
                        homeUaBuffer.append("; ");
                        homeUaBuffer.append(device);
                    }
                    //Device Build Number
                    String build = android.os.Build.ID;
                    if (build.length() > 0) {
                        homeUaBuffer.append(" Build/");
                        homeUaBuffer.append(build);
                    }
                    // (ex) Mozilla/5.0 (Linux; U; Android 6.0.1; ja-jp; Nexus 5X Build/MMB29P)
                    defaultUa = String.format("Mozilla/5.0 (Linux; U; Android %s)", homeUaBuffer);
                } catch (Exception e) {
                    // An exception while assembling leaves the base empty, so the final User-Agent
                    // starts with a space.
                    defaultUa = "";
                }
                baseUserAgent = defaultUa;
            }
        }

        // Rebuilds only when flagged or never built; a null extraString, as left by
        // clearExtraString, becomes empty here.
        if ((needsRebuild) || (userAgent == null)) {
            if (extraString == null) {
                extraString = "";
            }

            // userAgent = "${baseUserAgent} ${extraString}${SDK_PLATFORM}${SDK_VERSION}"
            userAgent = baseUserAgent + " " + extraString + SDK_PLATFORM + SDK_VERSION;
            // With extra "App/2 " the result is the base, a space, "App/2 ", then SDK_PLATFORM and
            // SDK_VERSION; without an extra, the SDK token follows the single space directly.
            PvLibLog.debug("Phone's user-agent is: " + userAgent);
            needsRebuild = false;
        }
        setUserAgent(userAgent);
    }

    /**
    * Clear additional parameter (extraString)
    */
    public void clearExtraString() {
        // init turns this null into an empty string on the next rebuild.
        this.extraString = null;
        this.needsRebuild = true;
    }

    /**
    * Get the User-Agent
    * @return String User-Agent
    */
    public String getUserAgent() {
        return userAgent;
    }

    /**
    * Set the extra User-Agent string
    * @param str string info
    */
    public void setExtraString(String str) {

        if (str == null) {
            PvLibLog.warn("Failed to set extra user-agent string. This string is null.");
            return;
        }

        // check maximum length of the string (50 chars)
        if (str.length() > 50) {
            PvLibLog.warn("Failed to set extra user-agent string. This string is too long.");
            return;
        }

        // check whether the string has unsafe characters
        String regex = "[0-9a-zA-Z!,\\.\\+\\- _;:\\[\\]/\\(\\)]+";

        // Allowed are letters, digits, space and the characters ! , . + - _ ; : [ ] / ( ); a
        // rejected string leaves the previous extraString in place.
        if (!str.matches(regex)) {
            PvLibLog.warn("Failed to set extra user-agent string. This string contains wrong characters.");
            return;
        }

        // The trailing space separates the extra token from SDK_PLATFORM; the change takes effect
        // only on the next init call.
        extraString = str + " ";
        needsRebuild = true;
        PvLibLog.debug("Set extra user-agent string: " + extraString);
    }

    public void setUserAgent(String ua) {
        userAgent = ua;
    }
}
