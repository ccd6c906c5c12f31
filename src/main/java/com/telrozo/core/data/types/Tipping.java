package com.telrozo.core.data.types;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * One line of a match's tipping panel: a title with the home and away values, e.g. "Odds"
 * "2.10" "3.40", or "Form" "WWLDW" "LDWWL".
 */
@JsonObject
public class Tipping implements Serializable {
    @JsonField(name = "home")
    String home;
    @JsonField(name = "title")
    String title;
    @JsonField(name = "away")
    String away;

    public String getHome() {
        return home;
    }

    public String getTitle() {
        return title;
    }

    public String getAway() {
        return away;
    }
}
