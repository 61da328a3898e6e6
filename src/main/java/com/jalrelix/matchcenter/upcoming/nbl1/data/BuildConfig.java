package com.jalrelix.matchcenter.upcoming.nbl1.data;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalrelix.matchcenter.upcoming.nbl1.data";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEVELOP = false;
  public static final String FLAVOR = "production";
}
