package com.telrozo.core.ui.match;

import com.telrozo.core.data.Match;

/**
 * A screen holding a match; its pages read the match, with the live or preview feed attached, from
 * here.
 */
public interface MatchContainer {
    Match getMatch();
}
