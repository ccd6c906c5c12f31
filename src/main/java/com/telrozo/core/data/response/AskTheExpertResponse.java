package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The ask-the-expert feed. Its content is stored whole as JSON (AskTheExpertJson) and parsed back
 * into AskTheExpertFeedContent when shown.
 */
@JsonObject
public class AskTheExpertResponse extends BaseResponse {

    @JsonObject
    public static class AskTheExpertFeedContent {
    }
}
