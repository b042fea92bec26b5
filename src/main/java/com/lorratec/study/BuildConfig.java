package com.lorratec.study;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hmjy41319.hmjy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.10";
  public static final String BASE_URL = "http://study.example/Index/";
}
