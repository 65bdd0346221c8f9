/*
 * Turns extra events into fixed event names and writes them to the log. ExtraType values go
 * through a static name map, and a purchase id is matched to a price string. Neither method keeps
 * state between calls, so the same event is logged each time it is raised.
 */
package com.zenvonia.shootbubble.flurry;

import com.zenvonia.shootbubble.flurry.FlurryManager.ExtraBuyType;
import com.zenvonia.shootbubble.flurry.FlurryManager.ExtraType;
import com.zenvonia.shootbubble.utils.LogUtils;

import java.util.HashMap;

public class FlurryExtra {
    
    public static final String EXTRA = "extra";
    
    public static final String EXTRA_ADS_SHOW = "full_ads_show";
    
    public static final String EXTRA_BUY_CLICK = "buy_click";
    
    public static final String EXTRA_BUY_SUCCESS = "buy_success";
    
    public static final String EXTRA_MOREGAME = "moregame";
    
    public static final String EXTRA_RATE_ENTER = "rate_enter";
    
    public static final String EXTRA_RATE_SHOW = "rate_show";
    
    /**
     * Covers all five ExtraType values, so a lookup returns null only for a null argument.
     */
    private static HashMap<ExtraType, String> extraTypeToNameMap;
    
    
    static {
        extraTypeToNameMap = new HashMap<FlurryManager.ExtraType, String>();
        
        extraTypeToNameMap.put(ExtraType.BuyClick, EXTRA_BUY_CLICK);
        
        extraTypeToNameMap.put(ExtraType.RateShow, EXTRA_RATE_SHOW);
        extraTypeToNameMap.put(ExtraType.RateEnter, EXTRA_RATE_ENTER);
        
        extraTypeToNameMap.put(ExtraType.MoreGame, EXTRA_MOREGAME);
        
        extraTypeToNameMap.put(ExtraType.AdsShow, EXTRA_ADS_SHOW);
    }
    
    /**
     * Has no once-only guard. Each call with a mapped type logs its name, for example "rate_show"
     * for RateShow.
     */
    public void extraEvent(ExtraType extraType) {
        try {
            HashMap<String, String> extraMap = new HashMap<String, String>();
            
            String name = extraTypeToNameMap.get(extraType);
            if (name == null) {
                return;
            }
            
            extraMap.put(name, name);
            // The same name appears under both labels in this log line.
            LogUtils.log("name = " + name + ", level = " + name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only type decides the outcome, for example 101 puts "4.99" under key "buy_success". An id
     * outside 100 to 103 leaves the map empty.
     */
    public void extraEventBuySuccess(ExtraBuyType extraBuyType, int type) {
        try {
            HashMap<String, String> mapExtra = new HashMap<String, String>();
            
            // goods ids 100..103 and their prices
            if (type == 100) {
                mapExtra.put(EXTRA_BUY_SUCCESS, "1.99");
            } else if (type == 101) {
                mapExtra.put(EXTRA_BUY_SUCCESS, "4.99");
            } else if (type == 102) {
                mapExtra.put(EXTRA_BUY_SUCCESS, "9.99");
            } else if (type == 103) {
                mapExtra.put(EXTRA_BUY_SUCCESS, "99.99");
            }
            
            // Runs for every id, matched or not, so an unknown id such as 104 is still logged.
            LogUtils.log("type = " + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
