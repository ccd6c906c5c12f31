// Stand-in for the SpotX SDK's NetworkManager: runs NetworkRequests and holds the HTTPS flag.
package com.brarevio.internal.core;

import java.util.concurrent.Future;

public interface NetworkManager {

    <T> Future<T> execute(NetworkRequest<T> request);

    void setUseHTTPS(boolean useHTTPS);
}
