/*
 * Holds the header facts of a player profile as plain strings, each shown value with its own
 * label. headerId ties the header to the tabs whose getHeaderId returns the same string. Nothing
 * is parsed or formatted here, so dob, height and weight stay in whatever text form the
 * constructor was given.
 */
package com.telrozo.core.data.types;

/**
 * The facts shown above a player profile tab: date of birth, height, weight, position and country, each with its label.
 */
public class PlayerProfileHeaderData {
    private String headerId;
    private String type;
    private String dob;
    private String dobLabel;
    private String heightLabel;
    private String weightLabel;
    private String positionLabel;
    private String countryLabel;
    private String height;
    private String weight;
    private String position;
    private String country;
    /**
     * Id of the country, kept beside its display name.
     */
    private String countryId;

    /**
     * All thirteen parameters are Strings, and the labels come before their values. Passing two of
     * them in swapped order still compiles and only shows up as wrong text on screen.
     */
    public PlayerProfileHeaderData(String headerId, String type, String dob, String dobLabel, String heightLabel, String weightLabel, String positionLabel, String countryLabel, String height, String weight, String position, String country, String countryId) {
        this.headerId = headerId;
        this.type = type;
        this.dob = dob;
        this.dobLabel = dobLabel;
        this.heightLabel = heightLabel;
        this.weightLabel = weightLabel;
        this.positionLabel = positionLabel;
        this.countryLabel = countryLabel;
        this.height = height;
        this.weight = weight;
        this.position = position;
        this.country = country;
        this.countryId = countryId;
    }

    public String getHeaderId() {
        return headerId;
    }

    public String getType() {
        return type;
    }

    public String getDob() {
        return dob;
    }

    public String getDobLabel() {
        return dobLabel;
    }

    public String getHeightLabel() {
        return heightLabel;
    }

    public String getWeightLabel() {
        return weightLabel;
    }

    public String getPositionLabel() {
        return positionLabel;
    }

    public String getCountryLabel() {
        return countryLabel;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getPosition() {
        return position;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }
}
