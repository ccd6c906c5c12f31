package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The kind of a live-socket message, e.g. "match-update".
 */
@JsonObject
public class EventType {
    @JsonField(name = "type")
    String type;

    public String getType() {
        return type;
    }
}
