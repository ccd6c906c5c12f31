package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for old ExoPlayer 2's DefaultDataSourceFactory: carries the User-Agent
 * that the MediaPlayer-backed player sends with its requests.
 */
public class DefaultDataSourceFactory {

    private final String userAgent;

    /** The context is what a data source would read local files with; MediaPlayer gets its own. */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
