/*
 * Holds the data shown for a match before it starts: the weather, the line-up field, players keyed
 * by id, the history, preview and head-to-head tables, KPI rows grouped by a string key, and news
 * items. Every field is set once in the constructor and only read afterwards. The helper getters
 * turn missing weather into empty text or a null drawable, and a missing player list into a null
 * player.
 */
package com.telrozo.core.data.types;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.util.SMWeatherConditions;

import java.util.ArrayList;
import java.util.HashMap;

public class PreviewMatchOld {

	private LiveMatchOld.LiveMatchWeather weather;
	private LiveMatchOld.LiveMatchLineUpsField lineUpsField;
	/**
	 * SparseArray keyed by player id, which getPlayerById looks up.
	 */
	private SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players;
	private ArrayList<VisualStatStyles.BaseFeedItem> historyTable;
	private ArrayList<VisualStatStyles.BaseFeedItem> previewTable;
	private ArrayList<VisualStatStyles.BaseFeedItem> headToHeadTable;
	private HashMap<String, ArrayList<KpiRow>> kpis;
	private ArrayList<NewsDisplayItem> newsItems;

	public PreviewMatchOld(LiveMatchOld.LiveMatchWeather weather, LiveMatchOld.LiveMatchLineUpsField lineUpsField, SparseArray<LiveMatchOld.LiveMatchTeamPlayer> players,
                     ArrayList<VisualStatStyles.BaseFeedItem> historyTable,
                           ArrayList<VisualStatStyles.BaseFeedItem> previewTable, ArrayList<VisualStatStyles.BaseFeedItem> headToHeadTable, HashMap<String, ArrayList<KpiRow>> kpis, ArrayList<NewsDisplayItem> newsItems) {
		this.weather = weather;
		this.lineUpsField = lineUpsField;
		this.players = players;
		this.historyTable = historyTable;
		this.previewTable = previewTable;
		this.headToHeadTable = headToHeadTable;
		this.kpis = kpis;
		this.newsItems = newsItems;
	}

	public ArrayList<VisualStatStyles.BaseFeedItem> getHeadToHeadTable() {
		return headToHeadTable;
	}

	public HashMap<String, ArrayList<KpiRow>> getKpiTable() {
		return kpis;
	}


	public LiveMatchOld.LiveMatchWeather getWeather() {
		return weather;
	}

	public String getWeatherText() {
		// Gives empty text rather than null when there is no weather, so callers can show the
		// result directly.
		return weather != null ? weather.getText() : "";
	}

	public Drawable getWeartherDrawable() {
		if (weather == null) {
			return null;
		}
		// SMWeatherConditions.getImageForId turns the weather's image value into a drawable.
		return SMWeatherConditions.getImageForId(weather.getImage());
	}

	public LiveMatchOld.LiveMatchLineUpsField getLineUpsField() {
		return lineUpsField;
	}

	public SparseArray<LiveMatchOld.LiveMatchTeamPlayer> getPlayers() {
		return players;
	}

	public ArrayList<VisualStatStyles.BaseFeedItem> getHistoryTable() {
		return historyTable;
	}

	public ArrayList<VisualStatStyles.BaseFeedItem> getPreviewTable() {
		return previewTable;
	}

	public ArrayList<NewsDisplayItem> getNewsItems() {
		return newsItems;
	}

	public LiveMatchOld.LiveMatchTeamPlayer getPlayerById(int id) {
		if (players == null) {
			return null;
		}
		// SparseArray.get gives null for an id it does not hold, the same result as a missing
		// player list.
		return players.get(id);
	}
}
