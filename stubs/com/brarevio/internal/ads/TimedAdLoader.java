// Stand-in for the SpotX SDK's TimedAdLoader: a duration-based ad request that loads no ad. Its
// result is an empty SpotXAdGroup.
package com.brarevio.internal.ads;

import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;
import com.brarevio.v3.SpotXAdGroup;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class TimedAdLoader implements Callable<SpotXAdGroup> {

    private static final String TAG = TimedAdLoader.class.getSimpleName();

    private final String _channelID;
    private final double _duration;

    public TimedAdLoader(final SPXContext ctx, final String channelID, final JSONObject params,
                         final double duration, final int retries) {
        _channelID = channelID;
        _duration = duration;
    }

    @Override
    public SpotXAdGroup call() {
        SPXLog.i(TAG, "No ad for channel " + _channelID + " (" + _duration + " s requested)");
        return new SpotXAdGroup();
    }
}
