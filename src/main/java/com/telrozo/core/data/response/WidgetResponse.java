/*
 * Parses the scores widget's feed: BaseResponse reads the envelope version, the "c" object becomes
 * a WidgetFeedContent, and its "matches" array becomes a list of WidgetMatch. Either level stays
 * null when its key is missing.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.WidgetMatch;

import java.util.List;

/**
 * The scores widget's feed: the matches the widget steps through.
 */
@JsonObject
public class WidgetResponse extends BaseResponse {
    @JsonField(name = "c")
    WidgetFeedContent content;

    public WidgetFeedContent getContent() {
        return content;
    }

    @JsonObject
    public static class WidgetFeedContent {
        @JsonField(name = "matches")
        List<WidgetMatch> widgetMatchList;

        public List<WidgetMatch> getWidgetMatchList() {
            return widgetMatchList;
        }
    }
}
