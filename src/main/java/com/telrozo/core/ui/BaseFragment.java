package com.telrozo.core.ui;

import android.app.Fragment;

/**
 * The base of the screens built on framework fragments (the match, team and player pages).
 */
public abstract class BaseFragment extends Fragment {
}
