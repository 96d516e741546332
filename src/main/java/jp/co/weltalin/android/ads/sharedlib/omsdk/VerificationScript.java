package jp.co.weltalin.android.ads.sharedlib.omsdk;

/**
 * VerificationScript contain parameter of om sdk.
 */
public class VerificationScript {

    /**
     * All fields stay null until set; the empty constructor leaves them so.
     */
    public String jsUrl = null;
    public String vendorKey = null;
    public String params = null;

    /**
     * Create empty VerificationScript.
     */
    public VerificationScript() {
    }

    /**
     * Create VerificationScript.
     *
     * @param jsUrl js url
     * @param vendorKey vendorKey
     * @param params params
     */
    public VerificationScript(String jsUrl, String vendorKey, String params) {
        // Values are stored without checks; null is accepted for any of them.
        this.jsUrl = jsUrl;
        this.vendorKey = vendorKey;
        this.params = params;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
