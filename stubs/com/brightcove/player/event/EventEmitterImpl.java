// Stand-in for the Brightcove player SDK (not served): the default event bus; no event is emitted by the stand-in.
package com.brightcove.player.event;

public class EventEmitterImpl implements EventEmitter {
}
