package com.telrozo.core.feed.parser;

/**
 * Lets an app flavour add feed item types of its own. This app adds none
 * (SMApplicationCoreImpl.createFeedItemModule returns null).
 */
public interface FeedItemModule {
}
