// Stand-in for Google's PAL SDK (not served): what the player tells PAL about the coming ad request.
package com.google.ads.interactivemedia.pal;

public class NonceRequest {
    private final String sessionId;

    private NonceRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String sessionId = "";

        /**
         * These setters drop their values, whereas PAL's builder keeps them for the nonce it
         * generates; here only the session id reaches the built request.
         */
        public Builder iconsSupported(boolean value) { return this; }
        public Builder playerType(String value) { return this; }
        public Builder playerVersion(String value) { return this; }
        public Builder videoPlayerWidth(int value) { return this; }
        public Builder videoPlayerHeight(int value) { return this; }
        public Builder continuousPlayback(boolean value) { return this; }
        public Builder willAdAutoPlay(boolean value) { return this; }
        public Builder willAdPlayMuted(boolean value) { return this; }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public NonceRequest build() {
            return new NonceRequest(sessionId);
        }
    }
}
