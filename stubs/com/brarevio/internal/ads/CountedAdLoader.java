// Stand-in for the SpotX SDK's CountedAdLoader: a count-based ad request that loads no ad. Its
// result is an empty SpotXAdGroup.
package com.brarevio.internal.ads;

import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.v3.SpotXAdGroup;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class CountedAdLoader implements Callable<SpotXAdGroup> {

    private static final String TAG = CountedAdLoader.class.getSimpleName();

    private final String _channelID;
    private final int _count;

    public CountedAdLoader(final SPXContext ctx, final String channelID, final JSONObject params,
                           final int count, final int retries) {
        _channelID = channelID;
        _count = count;
    }

    @Override
    public SpotXAdGroup call() {
        SPXLog.i(TAG, "No ad for channel " + _channelID + " (" + _count + " requested)");
        return new SpotXAdGroup();
    }
}
