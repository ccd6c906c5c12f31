package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Parts of an article's body.
 */
public class NewsItemBody {

    /**
     * A Brightcove video placed in an article, with its preroll ad settings.
     */
    @JsonObject
    public static class BrightcoveVideo {
        @JsonField(name = "brightcoveID")
        String brightcoveId;
        @JsonField(name = "prerollAd")
        Boolean prerollAd;
        @JsonField(name = "overrideAdURL")
        String overrideAdURL;

        public String getBrightcoveId() {
            return brightcoveId;
        }

        public Boolean isPrerollAd() {
            return prerollAd;
        }

        public String getOverrideAdURL() {
            return overrideAdURL;
        }
    }
}
