// Stand-in for the Brightcove player SDK (not served): a catalog video, its sources grouped by delivery type.
package com.brightcove.player.model;

import com.brightcove.player.media.DeliveryType;

import java.util.Map;

public class Video {
    private final String id;
    private final String name;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(String id, String name, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.id = id;
        this.name = name;
        this.sourceCollections = sourceCollections;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }
}
