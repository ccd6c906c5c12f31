package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.response.BaseResponse;

import org.json.JSONObject;

/**
 * A feed sync whose feed is parsed with LoganSquare into its response class ({"v": version,
 * "c": content}) before executeSync sees it.
 */
public abstract class BaseFeedSyncService2 extends BaseFeedSyncService {

    private final Class<? extends BaseResponse> responseClass;

    public BaseFeedSyncService2(Class<? extends BaseResponse> responseClass, String name, String feedName, String feedVersion) {
        super(name, feedName, feedVersion);
        this.responseClass = responseClass;
    }

    protected abstract boolean executeSync(BaseResponse response) throws Exception;

    /**
     * The content is wrapped back into its envelope, so the response class reads it under "c".
     */
    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        BaseResponse response = LoganSquare.parse(new JSONObject().put("c", content).toString(), responseClass);
        return executeSync(response);
    }
}
