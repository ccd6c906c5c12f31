// Stand-in for the SpotX SDK's AdGroupNotifier: passes each ad-group event on to every observer in
// the (live) list it was given, in list order, on the calling thread.
package com.brarevio.v3;

import java.util.List;

public class AdGroupNotifier implements SpotXAdGroup.Observer {

    private final List<SpotXAdGroup.Observer> _observers;

    AdGroupNotifier(final List<SpotXAdGroup.Observer> observers) {
        _observers = observers;
    }

    @Override
    public void onGroupStart() {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onGroupStart();
        }
    }

    @Override
    public void onGroupComplete() {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onGroupComplete();
        }
    }

    @Override
    public void onStart(final SpotXAd ad) {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onStart(ad);
        }
    }

    @Override
    public void onComplete(final SpotXAd ad) {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onComplete(ad);
        }
    }

    @Override
    public void onSkip(final SpotXAd ad) {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onSkip(ad);
        }
    }

    @Override
    public void onClick(final SpotXAd ad) {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onClick(ad);
        }
    }

    @Override
    public void onError(final SpotXAd ad, final Error error) {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onError(ad, error);
        }
    }

    @Override
    public void onTimeUpdate(final SpotXAd ad, final int currentPosition) {
        for (SpotXAdGroup.Observer o : _observers) {
            o.onTimeUpdate(ad, currentPosition);
        }
    }
}
