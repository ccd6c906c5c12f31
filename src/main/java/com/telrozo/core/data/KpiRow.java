package com.telrozo.core.data;

import java.io.Serializable;

/**
 * One key figure of a team in a match preview: a number and what it counts.
 */
public class KpiRow implements Serializable {
    private final String number;
    private final String text;

    /**
     * Takes the raw JSON values; numbers are shown as they were written.
     */
    public KpiRow(Object number, Object text) {
        this.number = number == null ? "" : String.valueOf(number);
        this.text = text == null ? "" : String.valueOf(text);
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
