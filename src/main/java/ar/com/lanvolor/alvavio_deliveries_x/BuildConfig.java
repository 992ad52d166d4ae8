package ar.com.lanvolor.alvavio_deliveries_x;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ar.com.lanvolor.alvavio_deliveries_x";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "default_profile";

  public static final int VERSION_CODE = 312;

  public static final String VERSION_NAME = "10.170.0.32";
}
