package com.jalrelix.calendar.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final boolean DEVELOP = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalrelix.calendar.ui";
}
