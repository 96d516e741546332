/*
 * Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves. Only the members the
 * ad SDK calls; it keeps the measurement state in memory and sends nothing.
 */
package com.iab.omid.library.yahoocorpjp.adsession.media;

public final class VastProperties {

    private final boolean autoPlay;
    private final Position position;

    private VastProperties(boolean autoPlay, Position position) {
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(autoPlay, position);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public Position getPosition() {
        return position;
    }
}
