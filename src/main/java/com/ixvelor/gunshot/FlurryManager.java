/*
 * Singleton logging entry point with four screen-category name constants; the two-argument log
 * passes endPoint as both the endpoint and the action to the three-argument log.
 */
package com.ixvelor.gunshot;

public class FlurryManager {
    public static final FlurryManager instance = new FlurryManager();

    public static final String VIEW = "View";
    public static final String STORE = "Store";
    public static final String TOOLS = "Tools";
    public static final String LEVEL = "Level";

    private FlurryManager() {

    }

    public void log(String endPoint, String screen_name) {
        log(endPoint, endPoint, screen_name);
    }

    public void log(String endPoint, String action, String action_p) {
    }
}
