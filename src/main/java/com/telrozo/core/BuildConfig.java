package com.telrozo.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "a.league.live";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ALeague";
  public static final int VERSION_CODE = 8116;
  public static final String VERSION_NAME = "8.1.16";
}
