/*
 * Holder that ties one OMID ad session to its ad event and media event objects. All three start
 * null and are only set and read here, and nothing checks that they belong to the same session.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import com.iab.omid.library.yahoocorpjp.adsession.AdEvents;
import com.iab.omid.library.yahoocorpjp.adsession.AdSession;
import com.iab.omid.library.yahoocorpjp.adsession.media.MediaEvents;

/**
 *　Session is a media or ad session.
 */
public class Session {

    public AdSession adSession = null;

    public AdEvents adEvents = null;

    public MediaEvents mediaEvents = null;

    public AdSession getAdSession() {
        return adSession;
    }

    public void setAdSession(AdSession adSession) {
        this.adSession = adSession;
    }

    public AdEvents getAdEvent() {
        return adEvents;
    }

    public void setAdEvent(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    public MediaEvents getMediaEvent() {
        return mediaEvents;
    }

    public void setMediaEvent(MediaEvents mediaEvents) {
        this.mediaEvents = mediaEvents;
    }
}
