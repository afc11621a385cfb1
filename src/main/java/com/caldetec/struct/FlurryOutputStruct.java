package com.caldetec.struct;

import com.caldetec.PlatformManager;

/**
 * One analytics event kept until it is sent through the platform bridge.
 */
public class FlurryOutputStruct {

    private final String eventId;
    private final String key;
    private final String value;

    public FlurryOutputStruct(String eventId, String key, String value) {
        this.eventId = eventId;
        this.key = key;
        this.value = value;
    }

    public String getEventId() {
        return eventId;
    }

    public String getKey() {
        return key;
    }

    public void output() {
        PlatformManager.instance.outPut(eventId, key, value);
    }
}
