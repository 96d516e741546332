/*
 * Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves. Only the members the
 * ad SDK calls; it keeps the measurement state in memory and sends nothing.
 */
package com.iab.omid.library.yahoocorpjp.adsession;

import java.net.URL;

public final class VerificationScriptResource {

    private final String vendorKey;
    private final URL resourceUrl;
    private final String verificationParameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        if (resourceUrl == null) {
            throw new IllegalArgumentException("Resource URL is null");
        }
        return new VerificationScriptResource(null, resourceUrl, null);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey,
            URL resourceUrl, String verificationParameters) {
        if (vendorKey == null || vendorKey.isEmpty() || resourceUrl == null || verificationParameters == null
                || verificationParameters.isEmpty()) {
            throw new IllegalArgumentException("Vendor key, resource URL and parameters are required");
        }
        return new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
    }

    /**
     * Only the URL can be read back here; the OM SDK also exposes the vendor key and verification
     * parameters through getters.
     */
    public URL getResourceUrl() {
        return resourceUrl;
    }
}
