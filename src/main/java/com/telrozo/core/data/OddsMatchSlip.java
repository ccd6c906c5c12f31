/*
 * Carries one match's odds block as LoganSquare parses it from a feed item's oddsItems key;
 * NewsItem embeds it in its Room row under the odds_ column prefix. Odds values and their titles
 * are kept as the feed's strings with no number parsing, and the three odds links sit in a nested
 * OddsUrl object whose values reach callers through the null-checking getLeftOddsURL,
 * getDrawOddsURL and getRightOddsURL.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * The betting odds of one match attached to a news or video item: left (home), draw and right
 * (away) odds, each with a title and a link.
 */
@JsonObject
public class OddsMatchSlip implements Serializable {
    @JsonField(name = "type")
    String type;
    @JsonField(name = "title")
    String title;
    /**
     * A long that reads 0 when the feed omits matchID, since the field keeps its default.
     */
    @JsonField(name = "matchID")
    long matchID;
    @JsonField(name = "tracking")
    String tracking;
    @JsonField(name = "color")
    String color;
    @JsonField(name = "image")
    String image;
    /**
     * image and imageUrl are separate feed keys, each stored as given; neither falls back to the
     * other.
     */
    @JsonField(name = "imageUrl")
    String imageUrl;
    @JsonField(name = "leftOddsTitle")
    String leftOddsTitle;
    /**
     * Odds stay strings, so a value such as 2.50 keeps its formatting exactly; any comparison or
     * arithmetic on odds needs a parse by the caller.
     */
    @JsonField(name = "leftOdds")
    String leftOdds;
    @JsonField(name = "drawOddsTitle")
    String drawOddsTitle;
    @JsonField(name = "drawOdds")
    String drawOdds;
    @JsonField(name = "rightOddsTitle")
    String rightOddsTitle;
    @JsonField(name = "rightOdds")
    String rightOdds;
    /**
     * Public as well as behind its getter and setter; writing it either way changes what the three
     * URL getters below return.
     */
    @JsonField(name = "oddsUrl")
    public OddsUrl oddsUrl;

    public OddsMatchSlip() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getMatchID() {
        return matchID;
    }

    public void setMatchID(long matchID) {
        this.matchID = matchID;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLeftOddsTitle() {
        return leftOddsTitle;
    }

    public void setLeftOddsTitle(String leftOddsTitle) {
        this.leftOddsTitle = leftOddsTitle;
    }

    public String getLeftOdds() {
        return leftOdds;
    }

    public void setLeftOdds(String leftOdds) {
        this.leftOdds = leftOdds;
    }

    public String getDrawOddsTitle() {
        return drawOddsTitle;
    }

    public void setDrawOddsTitle(String drawOddsTitle) {
        this.drawOddsTitle = drawOddsTitle;
    }

    public String getDrawOdds() {
        return drawOdds;
    }

    public void setDrawOdds(String drawOdds) {
        this.drawOdds = drawOdds;
    }

    public String getRightOddsTitle() {
        return rightOddsTitle;
    }

    public void setRightOddsTitle(String rightOddsTitle) {
        this.rightOddsTitle = rightOddsTitle;
    }

    public String getRightOdds() {
        return rightOdds;
    }

    public void setRightOdds(String rightOdds) {
        this.rightOdds = rightOdds;
    }

    public OddsUrl getOddsUrl() {
        return oddsUrl;
    }

    public void setOddsUrl(OddsUrl oddsUrl) {
        this.oddsUrl = oddsUrl;
    }

    /**
     * Each of the three URL getters returns null both when the feed sent no oddsUrl object and
     * when that object lacks its own key, so callers cannot tell the two cases apart.
     */
    public String getLeftOddsURL() {
        return oddsUrl != null ? oddsUrl.getLeftOddsURL() : null;
    }

    public String getDrawOddsURL() {
        return oddsUrl != null ? oddsUrl.getDrawOddsURL() : null;
    }

    public String getRightOddsURL() {
        return oddsUrl != null ? oddsUrl.getRightOddsURL() : null;
    }

    /**
     * The links behind the three odds boxes.
     */
    @JsonObject
    public static class OddsUrl implements Serializable {
        @JsonField(name = "leftOddsURL")
        String leftOddsURL;
        @JsonField(name = "drawOddsURL")
        String drawOddsURL;
        @JsonField(name = "rightOddsURL")
        String rightOddsURL;

        public OddsUrl() {
        }

        public String getLeftOddsURL() {
            return leftOddsURL;
        }

        public void setLeftOddsURL(String leftOddsURL) {
            this.leftOddsURL = leftOddsURL;
        }

        public String getDrawOddsURL() {
            return drawOddsURL;
        }

        public void setDrawOddsURL(String drawOddsURL) {
            this.drawOddsURL = drawOddsURL;
        }

        public String getRightOddsURL() {
            return rightOddsURL;
        }

        public void setRightOddsURL(String rightOddsURL) {
            this.rightOddsURL = rightOddsURL;
        }
    }
}
