package com.telrozo.core.event;

/**
 * Asks the video page at this position to start playing.
 */
public class PlayVideoEvent {
    private final int position;

    public PlayVideoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
