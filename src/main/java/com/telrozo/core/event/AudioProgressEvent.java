package com.telrozo.core.event;

/**
 * The podcast player's progress: the "mm:ss / mm:ss" timeline, the position on the seek bar, the
 * action the play/pause button now offers and the episode's url.
 */
public class AudioProgressEvent {
    private final String timeline;
    private final int progress;
    private final int nextAction;
    private final String url;

    public AudioProgressEvent(String timeline, int progress, int nextAction, String url) {
        this.timeline = timeline;
        this.progress = progress;
        this.nextAction = nextAction;
        this.url = url;
    }

    public String getTimeline() {
        return timeline;
    }

    public int getProgress() {
        return progress;
    }

    public int getNextAction() {
        return nextAction;
    }

    public String getUrl() {
        return url;
    }
}
