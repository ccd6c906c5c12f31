package com.telrozo.core.data.types;

import java.util.ArrayList;

/**
 * The stats feed as Parser.parseStats builds it: the stat formats in order and the players.
 */
public class StatsOld {
    private ArrayList<StatFormatItem> formatItems;
    private ArrayList<StatPlayer> players;

    public ArrayList<StatFormatItem> getFormatItems() {
        return formatItems;
    }

    public ArrayList<StatPlayer> getPlayers() {
        return players;
    }

    public void setFormatItems(ArrayList<StatFormatItem> formatItems) {
        this.formatItems = formatItems;
    }

    public void setPlayers(ArrayList<StatPlayer> players) {
        this.players = players;
    }
}
