package com.bf.get.future;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bf.get.future";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "server";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.3.1";
}
