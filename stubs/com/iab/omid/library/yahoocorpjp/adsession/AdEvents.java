/*
 * Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves. Only the members the
 * ad SDK calls; it keeps the measurement state in memory and sends nothing.
 */
package com.iab.omid.library.yahoocorpjp.adsession;

import com.iab.omid.library.yahoocorpjp.adsession.media.VastProperties;

public final class AdEvents {

    private final AdSession adSession;
    private boolean impressed;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (adSession.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.checkActive();
        if (!impressed) {
            impressed = true;
            adSession.record("impression");
        }
    }

    public void loaded() {
        adSession.checkActive();
        adSession.record("loaded");
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        adSession.checkActive();
        adSession.record("loaded:" + vastProperties.getPosition());
    }
}
