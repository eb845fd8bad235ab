package com.bradatra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bradatra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 180330;
  public static final String VERSION_NAME = "5.3.12";
  public static final boolean CHANGE_ENV = false;
  public static final boolean LOG_DEBUG = false;
}
