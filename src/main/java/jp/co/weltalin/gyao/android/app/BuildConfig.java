package jp.co.weltalin.gyao.android.app;

/**
 * The build constants that a Gradle build would generate, for the debug build this Maven build
 * makes. DEV_MODE opens the developer settings (debug menu, staging URLs).
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "jp.co.weltalin.gyao.android.app";
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEV_MODE = true;
}
