// Stand-in for the Brightcove player SDK (not served): one playable source of a Video (URL, delivery type and
// the remaining fields of the playback API's source object, e.g. "key_systems", "ext_x_version").
package com.brightcove.player.model;

import com.brightcove.player.media.DeliveryType;

import java.util.Map;

public class Source {
    private final String url;
    private final DeliveryType deliveryType;
    private final Map<String, Object> properties;

    public Source(String url, DeliveryType deliveryType, Map<String, Object> properties) {
        this.url = url;
        this.deliveryType = deliveryType;
        this.properties = properties;
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
