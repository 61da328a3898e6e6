package com.jalrelix.nbl1;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.app.andnbl1";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final int VERSION_CODE = 576;

  public static final String VERSION_NAME = "1.5.2";

  public static final String ONE_SIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

  public static final String REMOTE_CONFIG_URL = "https://remote-config.example/";

  public static final String SENDER_ID = "YOUR_SENDER_ID";
}
