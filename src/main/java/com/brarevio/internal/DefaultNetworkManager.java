/*
 * Runs network requests on a fixed-size thread pool whose size is read once from settings. Each
 * request is stamped with the current HTTPS flag as it is submitted, so setUseHTTPS affects only
 * requests executed afterwards.
 */
package com.brarevio.internal;

import com.brarevio.internal.core.NetworkManager;
import com.brarevio.internal.core.NetworkRequest;
import com.brarevio.internal.core.SPXContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DefaultNetworkManager implements NetworkManager {

    private final String TAG = "DefaultNetworkManager";
    private SPXContext _ctx;
    private final ExecutorService _queue;
    private int _threadPoolSize;
    private boolean _useHTTPS = false;

    public DefaultNetworkManager(final SPXContext context) {
        _ctx = context;
        _threadPoolSize = _ctx.getSettings().getInt("dnm.thread_pool_size", 7);
        _queue = Executors.newFixedThreadPool(_threadPoolSize);
    }

    @Override
    public <T> Future<T> execute(NetworkRequest<T> request) {
        // The flag is applied at submission time, so requests already queued keep the value they
        // were given.
        request.setUseHTTPS(_useHTTPS);
        return _queue.submit(request);
    }

    @Override
    public void setUseHTTPS(boolean useHTTPS) {
        _useHTTPS = useHTTPS;
    }
}
