package com.telrozo.core.data.types;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.telrozo.core.data.Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Class represents the tv guide data
 */
public class TVGuideOld {

    private HashMap<String, TVGuideChannel> channels;
    private HashMap<String, TVGuideRegion> regions;
    private HashMap<String, ArrayList<TVGuideMatch>> matches;
    private HashMap<String,Match> matchDict;
    private String title;
    private ArrayMap<Long, TVGuideMatch> matchesMap;
    private String matchesMapRegion;

    /**
     * Returns the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the regions dictionary
     */
    public HashMap<String, TVGuideRegion> getRegions() {
        return regions;
    }

    /**
     * Sets the regions dictionary
     */
    public void setRegions(HashMap<String, TVGuideRegion> regions) {
        this.regions = regions;
    }

    /**
     * Gets the channels dictionary
     */
    public HashMap<String, TVGuideChannel> getChannels() {
        return channels;
    }

    /**
     * Sets the channels dictionary
     */
    public void setChannels(HashMap<String, TVGuideChannel> channels) {
        this.channels = channels;
    }

    /**
     * Returns the matches keyed by region
     */
    public HashMap<String, ArrayList<TVGuideMatch>> getMatches() {
        return matches;
    }

    /**
     * Sets the matches keyed by region
     */
    public void setMatches(HashMap<String, ArrayList<TVGuideMatch>> matches) {
        this.matches = matches;
    }

    /**
     * Returns the match information dictionary
     */
    public HashMap<String, Match> getMatchDict() {
        return matchDict;
    }

    /**
     * Sets the match information dictionary
     */
    public void setMatchDict(HashMap<String, Match> dict) {
        this.matchDict = dict;
    }

    /**
     * Gets a full map of matches for a specific region. The map is built once and cached.
     * @param region Region is specified as String, if null or empty VIC is used as default region.
     * @return Map of all matches for the specified region indexed by the match id.
     */
    public ArrayMap<Long,TVGuideMatch> getMatchesMapByRegion(String region) {
        if (matches == null) {
            return null;
        }

        // Region keys are looked up in lower case, with "vic" as the default.
        if (TextUtils.isEmpty(region)) {
            region = "vic";
        }

        // Only one map is cached, for the region last asked for. Asking for another region
        // builds it again.
        ArrayMap<Long,TVGuideMatch> matchesMap = this.matchesMap;
        if (matchesMap != null && region.equals(matchesMapRegion)) {
            return matchesMap;
        }

        this.matchesMap = new ArrayMap<>();
        this.matchesMapRegion = region;

        // The region must be a key of matches. An absent region gives null here and the loop
        // throws NullPointerException.
        for (TVGuideMatch match : matches.get(region)) {
            this.matchesMap.put(match.getId(), match);
        }

        return this.matchesMap;
    }

    /**
     * Gets the list of matches for a particular region, filtered by channel type and sorted by start time.
     * If a null or empty region is provided, VIC is used as default
     * @param region String containing the region
     * @param channelType Channel type to keep, or "all" for every channel
     * @return The matches for a particular region
     */
    public ArrayList<TVGuideMatch> getMatchesByRegion(String region, String channelType) {

        if (matches == null)
            return null;

        if (TextUtils.isEmpty(region))
            region = "vic";

        ArrayList<TVGuideMatch> matchesList = new ArrayList<TVGuideMatch>();

        // The same rule applies here: the region must be a key of matches.
        for (TVGuideMatch match : matches.get(region)) {

            // Check the match against the specified filter
            ArrayList<TVGuideMatchTime> times = new ArrayList<>();

            for (TVGuideMatchTime time : match.getTimes()) {
                // Every time's channel id must be in channels. "all" must match exactly, while
                // channel types are compared ignoring case.
                TVGuideChannel channel = channels.get(time.getChannelId());
                String type = channel.getChannelType();
                if (channelType.equals("all") || type.equalsIgnoreCase(channelType)) {
                    times.add(time);
                }
            }

            if (times.size() > 0) {
                // The new match holds only the kept times, and the original match is left
                // unchanged.
                matchesList.add(new TVGuideMatch(match.getId(), times));
            }
        }


        // Sort the matches
        Collections.sort(matchesList, new Comparator<TVGuideMatch>() {

            @Override
            public int compare(TVGuideMatch lhs, TVGuideMatch rhs) {
                // Matches are ordered by the start of their first kept time. Every list here has
                // at least one time, because empty ones were dropped. Equal starts keep their
                // order, since Collections.sort is stable.
                long t1 = lhs.getTimes().get(0).getStartTime().getTime();
                long t2 = rhs.getTimes().get(0).getStartTime().getTime();

                if (t1 > t2) {
                    return 1;
                } else if (t1 < t2) {
                    return -1;
                }

                return 0;
            }
        });


        return matchesList;

    }

    /**
     * Returns true if there are matches for the VIC region
     */
    public boolean hasMatches() {

        if (matches == null || matches.size() == 0) {
            return false;
        }

        // Only the "vic" region is checked, and other regions are ignored.
        ArrayList<TVGuideMatch> m = matches.get("vic");
        if (m == null || m.size() <= 0) {
            return false;
        }

        return true;
    }
}
