package com.jalrelix.nbl1.api.data;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.jalrelix.nbl1.api.data";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final String BASE_CDN_URL = "https://cdn.services.example/api_cache/league/";

  public static final String BASE_CDN_PROFILE_URL = "https://profile.services.example/";

  public static final String BASE_OTT_URL = "https://ott.services.example/api/v2/";
}
