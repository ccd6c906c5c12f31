package com.telrozo.core.ui.match;

import com.telrozo.core.data.types.LiveMatchOld;

import java.util.Comparator;

/**
 * Orders the stats table's players by one value (its index in the full values), highest first;
 * numbers compare as numbers, other values as text, and players without the value come last.
 */
public class MatchPlayerStatItemComparator implements Comparator<LiveMatchOld.LiveMatchLineUpsStatsTablePlayer> {
    private final int valueIndex;

    public MatchPlayerStatItemComparator(int valueIndex) {
        this.valueIndex = valueIndex;
    }

    @Override
    public int compare(LiveMatchOld.LiveMatchLineUpsStatsTablePlayer lhs, LiveMatchOld.LiveMatchLineUpsStatsTablePlayer rhs) {
        String left = getValue(lhs);
        String right = getValue(rhs);
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : 1) : -1;
        }
        try {
            return Double.compare(Double.parseDouble(right), Double.parseDouble(left));
        } catch (NumberFormatException e) {
            return right.compareTo(left);
        }
    }

    private String getValue(LiveMatchOld.LiveMatchLineUpsStatsTablePlayer player) {
        return valueIndex < player.getValuesFull().size() ? player.getValuesFull().get(valueIndex) : null;
    }
}
