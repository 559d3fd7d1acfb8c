package com.velmedor.domino;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.velmedor.domino";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bx_dmno_release";
  public static final int VERSION_CODE = 606;
  public static final String VERSION_NAME = "1.36";
}
