package com.calnelia.dcpro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calnelia.dcpro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qh360";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";
}
