package com.telrozo.core.data;

import java.util.ArrayList;

/**
 * A team's player stats: the values of each player and one ranking page per stat.
 */
public class TeamStatsContainer {
    private final ArrayList<StatItem> statItems;
    private final ArrayList<StatData> statData;

    public TeamStatsContainer(ArrayList<StatItem> statItems, ArrayList<StatData> statData) {
        this.statItems = statItems;
        this.statData = statData;
    }

    public ArrayList<StatItem> getStatItems() {
        return statItems;
    }

    public ArrayList<StatData> getStatData() {
        return statData;
    }
}
