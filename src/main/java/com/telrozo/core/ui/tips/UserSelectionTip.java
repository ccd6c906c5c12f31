package com.telrozo.core.ui.tips;

/**
 * The user's tip for a match, as SettingsManager stores it by match id.
 */
public class UserSelectionTip {

    public enum UserSelection {
        Home, Away, Undefined
    }
}
