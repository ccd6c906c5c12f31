package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The envelope of every feed: {"v": version, "c": content}. Subclasses add the typed content.
 */
@JsonObject
public class BaseResponse {
    @JsonField(name = "v")
    long version;

    public long getVersion() {
        return version;
    }
}
