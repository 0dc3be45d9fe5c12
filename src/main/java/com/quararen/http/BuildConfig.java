package com.quararen.http;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.quararen.http";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.5";
  public static final boolean DEBUG = false;
}
