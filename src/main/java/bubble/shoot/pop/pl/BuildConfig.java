package bubble.shoot.pop.pl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "bubble.shoot.pop.pl";
  public static final String BUILD_TYPE = "release";
  public static final String Admob_Banner_Top_Unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String Admob_Interstitial_Unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String Admob_Rewarded_Interstitial_Unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String Admob_Rewarded_Unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String Admob_Splash_Unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final boolean AD_DEBUG = false;
  public static final boolean SHOW_SPLASH = false;
  public static final int VERSION_CODE = 1002;
  public static final String VERSION_NAME = "1000.2.0";
}
