package com.telrozo.core.ui.tvguide;

import com.telrozo.core.data.types.TVGuideOld;

/**
 * The parent of the TV guide's pages: it holds the loaded guide and posts TVGuideLoadedEvent when
 * it changes.
 */
public interface TVGuideContainer {
    TVGuideOld getTvGuide();
}
