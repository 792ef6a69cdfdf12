package com.solvobex.helix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.q1.ballsnumbers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay_bricks";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
}
