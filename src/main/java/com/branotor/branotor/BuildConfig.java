package com.branotor.branotor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.branotor.d2d";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "D2D";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "6.4.0";
}
