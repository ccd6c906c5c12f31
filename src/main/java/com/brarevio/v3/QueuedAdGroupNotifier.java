/*
 * Moves each ad-group and ad notification overridden here onto the thread of a Handler, which uses
 * the main looper unless another Looper is given. The observers registered with the
 * AdGroupNotifier superclass are then called on that thread, in the order the events were sent.
 * Each on* override packs its arguments into a Message, and handleMessage unpacks it and calls the
 * matching superclass method.
 */
package com.brarevio.v3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.List;

class QueuedAdGroupNotifier extends AdGroupNotifier implements Handler.Callback {
    /**
     * Message codes that handleMessage switches on; a code with no case is consumed without doing
     * anything.
     */
    private static final int MSG_GROUP_START = 0;
    private static final int MSG_GROUP_COMPLETE = 1;
    private static final int MSG_AD_START = 2;
    private static final int MSG_AD_COMPLETE = 3;
    private static final int MSG_AD_SKIP = 4;
    private static final int MSG_AD_ERROR = 5;
    private static final int MSG_AD_CLICK = 6;
    private static final int MSG_TIME_UPDATE = 7;

    private static final String TAG = QueuedAdGroupNotifier.class.getSimpleName();

    private final Handler _handler;

    QueuedAdGroupNotifier(final List<SpotXAdGroup.Observer> observers) {
        this(observers, Looper.getMainLooper());
    }

    QueuedAdGroupNotifier(final List<SpotXAdGroup.Observer> observers, final Looper looper) {
        super(observers);

        _handler = new Handler(looper, this);
    }

    @Override
    public void onGroupStart() {
        _handler.sendEmptyMessage(MSG_GROUP_START);
    }

    @Override
    public void onGroupComplete() {
        _handler.sendEmptyMessage(MSG_GROUP_COMPLETE);
    }

    @Override
    public void onStart(final SpotXAd ad) {
        final Message m = _handler.obtainMessage(MSG_AD_START, ad);
        _handler.sendMessage(m);
    }

    @Override
    public void onComplete(final SpotXAd ad) {
        final Message m = _handler.obtainMessage(MSG_AD_COMPLETE, ad);
        _handler.sendMessage(m);
    }

    @Override
    public void onSkip(final SpotXAd ad) {
        final Message m = _handler.obtainMessage(MSG_AD_SKIP, ad);
        _handler.sendMessage(m);
    }

    @Override
    public void onClick(final SpotXAd ad) {
        final Message m = _handler.obtainMessage(MSG_AD_CLICK, ad);
        _handler.sendMessage(m);
    }

    @Override
    public void onError(final SpotXAd ad, final Error error) {
        // A Message has only one obj slot, so the ad and error are bundled into a Pair that the
        // MSG_AD_ERROR case unpacks.
        final Message m = _handler.obtainMessage(MSG_AD_ERROR, new Pair<>(ad, error));
        _handler.sendMessage(m);
    }

    @Override
    public void onTimeUpdate(final SpotXAd ad, final int currentPosition) {
        // The position travels in arg1 with arg2 unused; for example, position 15 arrives as
        // m.arg1 == 15.
        final Message m = _handler.obtainMessage(MSG_TIME_UPDATE, currentPosition, 0, ad);
        _handler.sendMessage(m);
    }

    @Override
    public boolean handleMessage(final Message m) {
        try {
            switch (m.what) {
            case MSG_GROUP_START:
                super.onGroupStart();
                break;
            case MSG_GROUP_COMPLETE:
                super.onGroupComplete();
                break;
            case MSG_AD_START:
                super.onStart((SpotXAd) m.obj);
                break;
            case MSG_AD_COMPLETE:
                super.onComplete((SpotXAd) m.obj);
                break;
            case MSG_AD_SKIP:
                super.onSkip((SpotXAd) m.obj);
                break;
            case MSG_AD_ERROR:
                final Pair<SpotXAd, Error> pair = (Pair<SpotXAd, Error>) m.obj;
                super.onError(pair.first, pair.second);
                break;
            case MSG_AD_CLICK:
                super.onClick((SpotXAd) m.obj);
                break;
            case MSG_TIME_UPDATE:
                super.onTimeUpdate((SpotXAd) m.obj, m.arg1);
                break;
            }
        } catch (final Throwable t) {
            // An exception thrown by an observer is logged, not rethrown, so it cannot break the
            // looper thread and later queued notifications are still delivered.
            Log.e(TAG, "Uncaught exception during ad group notification", t);
        } finally {
            // Drops the message's reference to the ad or Pair once it has been dispatched.
            m.obj = null;
        }
        // Returning true marks the message as handled, so the Handler does not fall back to its
        // own handleMessage.
        return true;
    }
}
