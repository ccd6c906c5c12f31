// Stand-in for the SpotX SDK's NetworkRequest: a task run by a NetworkManager, told whether to use
// HTTPS before it runs.
package com.brarevio.internal.core;

import java.util.concurrent.Callable;

public interface NetworkRequest<T> extends Callable<T> {

    void setUseHTTPS(boolean useHTTPS);
}
