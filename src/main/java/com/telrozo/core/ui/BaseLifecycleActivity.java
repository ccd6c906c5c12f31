package com.telrozo.core.ui;

/**
 * The base of the activities that observe LiveData with their own lifecycle.
 */
public abstract class BaseLifecycleActivity extends BaseActivity {
}
