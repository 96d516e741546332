// Stand-in for the Brightcove player SDK (not served): the event bus handed to a Catalog. Only the type is used.
package com.brightcove.player.event;

public interface EventEmitter {
}
