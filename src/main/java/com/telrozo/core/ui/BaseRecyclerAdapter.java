package com.telrozo.core.ui;

/**
 * A list adapter whose rows can be read back by position, e.g. by a click listener.
 */
public interface BaseRecyclerAdapter {
    Object getItem(int position);
}
