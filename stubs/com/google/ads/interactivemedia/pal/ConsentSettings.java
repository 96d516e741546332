// Stand-in for Google's PAL SDK (not served): the user's consent settings handed to a NonceLoader.
package com.google.ads.interactivemedia.pal;

public class ConsentSettings {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ConsentSettings build() {
            return new ConsentSettings();
        }
    }
}
