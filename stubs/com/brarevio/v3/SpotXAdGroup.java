// Stand-in for the SpotX SDK's SpotXAdGroup: a group of loaded ads with its observers. The stand-in
// loaders load no ad, so every group is empty. Events reach observers on the main thread, in order,
// through a QueuedAdGroupNotifier.
package com.brarevio.v3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpotXAdGroup {

    /** The events of a group's playback. error is a java.lang.Error describing the failure. */
    public interface Observer {
        void onGroupStart();

        void onGroupComplete();

        void onStart(SpotXAd ad);

        void onComplete(SpotXAd ad);

        void onSkip(SpotXAd ad);

        void onClick(SpotXAd ad);

        void onError(SpotXAd ad, Error error);

        void onTimeUpdate(SpotXAd ad, int percentComplete);
    }

    private final List<Observer> _observers = new CopyOnWriteArrayList<>();
    private final AdGroupNotifier _notifier = new QueuedAdGroupNotifier(_observers);

    /** An empty group. */
    public SpotXAdGroup() {
    }

    /** Adds the observer once; registering it again does nothing. May be called from any thread. */
    public void registerObserver(final Observer observer) {
        if (observer != null && !_observers.contains(observer)) {
            _observers.add(observer);
        }
    }

    /** Where the group's presenter reports events; they reach the observers on the main thread. */
    public AdGroupNotifier getNotifier() {
        return _notifier;
    }
}
