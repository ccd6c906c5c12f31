package com.telrozo.core.ui;

import androidx.fragment.app.Fragment;

/**
 * The base of the screens that observe LiveData with their own lifecycle.
 */
public abstract class BaseLifecycleFragment extends Fragment {
}
