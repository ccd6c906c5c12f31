package com.telrozo.core.ui;

import androidx.fragment.app.Fragment;

/**
 * The base of the screens built on androidx fragments.
 */
public abstract class BaseFragmentV4 extends Fragment {
}
