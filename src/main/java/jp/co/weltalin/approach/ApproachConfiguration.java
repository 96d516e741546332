/*
 * Holds connection and logging settings read once from Properties, each with a built-in default.
 * The mode picks production, test or development hosts unless an explicit host override was given;
 * a missing or unknown mode falls back to production. getApiDomain and getRedirectorDomain apply
 * this choice independently, so one host can be overridden while the other still follows the mode.
 */
package jp.co.weltalin.approach;

import java.util.Properties;

final public class ApproachConfiguration {

    /**
     * Property keys read by the constructor.
     */
    public static final String CONFIG_KEY_MODE = "CONFIG_KEY_MODE";
    public static final String CONFIG_KEY_APPID = "CONFIG_KEY_APPID";
    public static final String CONFIG_KEY_LOGGING = "CONFIG_KEY_LOGGING";

    public static final String CONFIG_KEY_API_HOST = "CONFIG_KEY_API_HOST";
    public static final String CONFIG_KEY_DEFERRED_API_HOST = "CONFIG_KEY_DEFERRED_API_HOST";
    public static final String CONFIG_KEY_DEFAULT_REFERER = "CONFIG_KEY_DEFAULT_REFERER";

    /**
     * One protocol string is shared by the API, redirector and token endpoint getters.
     */
    public String protocol = "https://";
    public String prodApiDomain = "approach.yahooapis.jp";
    public String testApiDomain = "stg-approach.yahooapis.jp";
    public String devApiDomain = "approach.yahooapis.jp";
    public String yconnectApiDomain = "auth.login.weltalin.co.jp";
    public String prodRedirectorDomain = "approach.weltalin.co.jp";
    public String testRedirectorDomain = "stg-approach.weltalin.co.jp";
    public String devRedirectorDomain = "approach.weltalin.co.jp";
    public String prodMode = "PROD";
    public String testMode = "TEST";
    public String devMode = "DEV";
    public String defaultLogging = "0";
    /**
     * Used by Approach as the deferred-link expiration whenever the caller passes null.
     */
    public Integer deferredDefaultExpiration = 600;

    /**
     * A non-null override wins over the mode for its own host only.
     */
    public String apiDomainOverride = null;
    public String redirectorDomainOverride = null;


    public String appId = null;
    public String logging = null;
    public String mode = null;
    public String defaultReferer = null;


    /**
     * Properties からモード、AppID、Logging、ホスト、デフォルトリファラを設定する。
     */
    public ApproachConfiguration(Properties cfg){
        // With null Properties every nullable field stays null, so the getters give PROD mode,
        // logging "0", and a null app id and referer.
        if(cfg == null){
            return;
        }

        String mode = cfg.getProperty(CONFIG_KEY_MODE);
        // A missing key selects PROD; an unrecognised value leaves mode null, which getMode also
        // reads as PROD. The match is exact and case-sensitive, so "test" gives production hosts.
        if(mode == null ){
            this.mode = this.prodMode;
        }else{
            if(mode.equals(this.prodMode) || mode.equals(this.testMode) || mode.equals(this.devMode)){
                this.mode = mode;
            }
        }

        this.appId = cfg.getProperty(CONFIG_KEY_APPID);

        this.logging = cfg.getProperty(CONFIG_KEY_LOGGING);

        String apiDomain = cfg.getProperty(CONFIG_KEY_API_HOST);
        // Any non-null value is taken as the override, including an empty string.
        if(apiDomain != null) {
            this.apiDomainOverride = apiDomain;
        }

        String redirectorDomain = cfg.getProperty(CONFIG_KEY_DEFERRED_API_HOST);
        if(redirectorDomain != null) {
            this.redirectorDomainOverride = redirectorDomain;
        }

        String defaultReferer = cfg.getProperty(CONFIG_KEY_DEFAULT_REFERER);
        // May be null; Approach uses it only when it is a valid URL that some installed app can
        // open.
        this.setDefaultReferer(defaultReferer);
    }

    public Integer getDeferredDefaultExpiration() {
        return deferredDefaultExpiration;
    }

    public String getApiProtocol() {
        return protocol;
    }


    public String getApiDomain() {
        if(this.apiDomainOverride != null){
            return this.apiDomainOverride;
        }else {
            // For example, mode TEST with no override gives testApiDomain, and PROD or an unknown
            // mode gives prodApiDomain.
            if(this.getMode().equals(this.testMode)){
                return this.testApiDomain;
            }else if(this.getMode().equals(this.devMode)){
                return this.devApiDomain;
            }else {
                return this.prodApiDomain;
            }
        }
    }

    public String getRedirectorProtocol() {
        return protocol;
    }


    public String getRedirectorDomain() {
        if(this.redirectorDomainOverride != null){
            return this.redirectorDomainOverride;
        }else {
            if(this.getMode().equals(this.testMode)){
                return this.testRedirectorDomain;
            }else if(this.getMode().equals(this.devMode)){
                return this.devRedirectorDomain;
            }else {
                return this.prodRedirectorDomain;
            }
        }
    }

    public String getYConnectApiProtocol(){ return protocol; }

    public String getYconnectApiDomain(){ return yconnectApiDomain;}

    public String getLogging() {
        // Logging is read from the properties when present, otherwise defaultLogging ("0")
        // applies.
        if(this.logging != null) {
            return this.logging;
        }

        return this.defaultLogging;
    }

    public String getAppID() {
        if(this.appId != null){
            return this.appId;
        }
        return null;
    }

    public String getMode() {
        // Returning prodMode for a null mode is what makes the mode comparisons in the domain
        // getters safe when no mode was configured.
        if(this.mode != null){
            return mode;
        }
        return this.prodMode;
    }

    public String getDefaultReferer(){ return this.defaultReferer;}

    public void setDefaultReferer(String defaultReferer){ this.defaultReferer = defaultReferer;}

}
