// Stand-in for the SpotX SDK's InlinePresentationController: presents nothing in the container.
// play() reports the (empty) group as started and completed, so the caller's content goes on.
package com.brarevio.v3.view;

import android.view.ViewGroup;

import com.brarevio.internal.util.SPXLog;
import com.brarevio.v3.AdGroupNotifier;
import com.brarevio.v3.SpotXAdGroup;

public class InlinePresentationController {

    private static final String TAG = InlinePresentationController.class.getSimpleName();

    private final SpotXAdGroup _group;

    /** Nothing is added to the container. */
    public InlinePresentationController(final SpotXAdGroup group, final ViewGroup container) {
        _group = group;
    }

    /** Reports onGroupStart then onGroupComplete to the group's observers (on the main thread). */
    public void play() {
        SPXLog.i(TAG, "No ad to present");
        final AdGroupNotifier notifier = _group.getNotifier();
        notifier.onGroupStart();
        notifier.onGroupComplete();
    }
}
