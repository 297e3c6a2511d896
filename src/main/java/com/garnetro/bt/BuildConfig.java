package com.garnetro.bt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnetro.bt";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_DEBUG = false;
  public static final String FLAVOR = "yingyonghui";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}
