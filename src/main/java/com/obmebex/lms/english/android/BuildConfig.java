package com.obmebex.lms.english.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obmebex.lms.english.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbaoAlipayApp";
  public static final int VERSION_CODE = 300;
  public static final String VERSION_NAME = "2.8.2.300";
  public static final String EXTERNAL_ASSET_PATH = "/sdcard/lmsenglish";
  public static final String CHANNEL = "YIO";
  public static final String FLAVOR_payment = "alipay";
  public static final boolean USE_EXTERNAL_ASSET = false;
  public static final String FLAVOR_mode = "app";
  public static final String FLAVOR_channel = "yingyongbao";
}
