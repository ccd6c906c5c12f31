// Stand-in for the SpotX SDK's LocationManager: the device's last known location, or null.
package com.brarevio.internal.core;

import android.location.Location;

public interface LocationManager {

    Location getCurrentLocation();
}
