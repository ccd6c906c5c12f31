package com.telrozo.core.ui;

/**
 * A top-level screen of the home screen's side menu. The home screen asks it to set up the action
 * bar when it is shown.
 */
public interface SideMenuFragment {
    void setupActionBarMode();

    void setActionBarOptions(CharSequence title);
}
