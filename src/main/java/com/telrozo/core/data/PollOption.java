package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * One answer of a poll with its vote count.
 */
@JsonObject
public class PollOption implements Serializable {
    @JsonField(name = "label")
    String label;
    @JsonField(name = "count")
    int count;
    @JsonField(name = "countString")
    String countString;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The count as the feed formats it (e.g. "1.2k"), or the plain number when it gives none.
     */
    public String getCountString() {
        return countString != null ? countString : String.valueOf(count);
    }

    public void setCountString(String countString) {
        this.countString = countString;
    }
}
