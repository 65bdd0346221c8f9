/*
 * Reports mission events by level. missionEvent logs every call under a name taken from
 * MissionType. The two new-type methods keep one boolean array per MissionNewType, indexed by
 * level minus one across 384 levels, so each type and level pair is reported only once. After the
 * first report, the flag is set in memory and persisted through
 * SharedPreferenceObject.storageMission. read() calls SharedPreferenceObject.readMission for each
 * new type, and both new-type methods check the arrays before doing anything.
 */
package com.zenvonia.shootbubble.flurry;

import com.zenvonia.shootbubble.flurry.FlurryManager.MissionNewType;
import com.zenvonia.shootbubble.flurry.FlurryManager.MissionType;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.utils.LogUtils;

import java.util.HashMap;

public class FlurryMission {
    
    public static final String MISSION_ENTER = "mission_enter";
    
    public static final String MISSION_RESTART = "mission_restart";
    
    public static final String MISSION_EXIT = "mission_exit";
    
    public static final String MISSION_STARS_3 = "mission_stars_3";
    
    public static final String MISSION_STARS_2 = "mission_stars_2";
    
    public static final String MISSION_STARS_1 = "mission_stars_1";
    
    public static final String MISSION_LOSE = "mission_lose";
    
    public static final String MISSION_FIREBALL = "mission_fireball";
    
    public static final String MISSION = "mission";
    
    public static final String MISSION_NEWBIE = "newbie";
    
    public static final String MISSION_VICTORY = "mission_victory";
    
    /**
     * The length of every flag array, so valid modeType values run from 1 to 384.
     */
    public static final int TOTAL_PASS = 384;
    
    public static HashMap<MissionType, String> missionTypeToNameMap;
    
    public static HashMap<MissionNewType, String> missionNewTypeToNameMap;
    
    /**
     * Its values are the same array objects as the five fields below, so setting an element
     * through this map changes those fields too.
     */
    public static HashMap<MissionNewType, boolean[]> missionNewTypeToOpMap;
    
    /**
     * Element modeType - 1 is true once the event for that level has been recorded. Java starts
     * every element at false.
     */
    public static boolean[] missionEnterOp = new boolean[TOTAL_PASS];
    
    public static boolean[] missionRestartOp = new boolean[TOTAL_PASS];
    
    public static boolean[] missionExitOp = new boolean[TOTAL_PASS];
    
    public static boolean[] missionVictoryOp = new boolean[TOTAL_PASS];
    
    public static boolean[] missionLoseOp = new boolean[TOTAL_PASS];
    
    static {
        missionTypeToNameMap = new HashMap<FlurryManager.MissionType, String>();
        missionNewTypeToNameMap = new HashMap<FlurryManager.MissionNewType, String>();
        missionNewTypeToOpMap = new HashMap<FlurryManager.MissionNewType, boolean[]>();
        
        missionTypeToNameMap.put(MissionType.MissionEnter, MISSION_ENTER);
        missionTypeToNameMap.put(MissionType.MissionRestart, MISSION_RESTART);
        missionTypeToNameMap.put(MissionType.MissionExit, MISSION_EXIT);
        
        missionTypeToNameMap.put(MissionType.MissionStars3, MISSION_STARS_3);
        missionTypeToNameMap.put(MissionType.MissionStars2, MISSION_STARS_2);
        missionTypeToNameMap.put(MissionType.MissionStars1, MISSION_STARS_1);
        
        missionTypeToNameMap.put(MissionType.MissionFireBall, MISSION_FIREBALL);
        missionTypeToNameMap.put(MissionType.MissionLose, MISSION_LOSE);
        
        missionNewTypeToNameMap.put(MissionNewType.MissionEnterNew, MISSION_ENTER);
        missionNewTypeToNameMap.put(MissionNewType.MissionRestartNew, MISSION_RESTART);
        missionNewTypeToNameMap.put(MissionNewType.MissionExitNew, MISSION_EXIT);
        missionNewTypeToNameMap.put(MissionNewType.MissionVictoryNew, MISSION_VICTORY);
        missionNewTypeToNameMap.put(MissionNewType.MissionLoseNew, MISSION_LOSE);
        
        missionNewTypeToOpMap.put(MissionNewType.MissionEnterNew, missionEnterOp);
        missionNewTypeToOpMap.put(MissionNewType.MissionRestartNew, missionRestartOp);
        missionNewTypeToOpMap.put(MissionNewType.MissionExitNew, missionExitOp);
        missionNewTypeToOpMap.put(MissionNewType.MissionVictoryNew, missionVictoryOp);
        missionNewTypeToOpMap.put(MissionNewType.MissionLoseNew, missionLoseOp);
    }
    
    public static void read() {
    	// Iterates the HashMap key set, so readMission is called once for each of the five types
    	// in no fixed order.
    	for (MissionNewType missionNewType : missionNewTypeToOpMap.keySet()) {
    		SharedPreferenceObject.readMission(missionNewType);
    	}
    }
    
    public static void storage() {
    }
    
    /**
     * Has no once-only check and no level range check. Each mapped type is logged with its level,
     * for example "mission_lose" with level 12.
     */
    public void missionEvent(MissionType missionType, int level) {
        try {
            HashMap<String, String> missionMap = new HashMap<String, String>();
            
            String name = missionTypeToNameMap.get(missionType);
            if (name == null) {
                return;
            }
            
            missionMap.put(name, String.valueOf(level));
            LogUtils.log("mission name = " + name + ", level = " + level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void missionNewEvent(MissionNewType missionNewType, int modeType) {
        try {
            // This local name shadows the static missionVictoryOp field. It holds whichever array
            // belongs to the given type.
            boolean[] missionVictoryOp = missionNewTypeToOpMap.get(missionNewType);
            if (missionVictoryOp == null) {
                return;
            }
            // Rejects levels outside 1 to 384 before indexing. For example, 0 and 385 return,
            // while 384 uses index 383.
            if (modeType < 1 || modeType > missionVictoryOp.length) {
                return;
            }
            
            // The level was already reported for this type, so the call stops here.
            if (missionVictoryOp[modeType - 1]) {
                return;
            }
            
            String name = missionNewTypeToNameMap.get(missionNewType);
            if (name == null) {
                return;
            }
            
            LogUtils.log("mission newbie name = " + name + ", level = " + modeType);
            new HashMap<String, String>().put(name, String.valueOf(modeType));
            // The flag is set before storing it. If storageMission throws, the level still counts
            // as reported in memory for this session.
            missionVictoryOp[modeType - 1] = true;
            SharedPreferenceObject.storageMission(missionNewType, modeType, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Like missionNewEvent, but the event key carries a block suffix and the value combines the
     * level with time.
     */
    public void missionVictoryNewEvent(MissionNewType missionNewType, int modeType, int time) {
        try {
            boolean[] missionVictoryOp = missionNewTypeToOpMap.get(missionNewType);
            if (missionVictoryOp == null) {
                return;
            }
            
            if (modeType < 1 || modeType > missionVictoryOp.length) {
                return;
            }
            
            if (missionVictoryOp[modeType - 1]) {
                return;
            }
            
            String name = missionNewTypeToNameMap.get(missionNewType);
            if (name == null) {
                return;
            }
            
            HashMap<String, String> map = new HashMap<String, String>();
            // event key is suffixed with the 64-level block the level falls into
            for (int i = 0; i < 10; i++) {
                if (modeType <= 64 * (i + 1)) {
                    map.put(name + "_" + (i + 1), String.valueOf(modeType) + "_" + String.valueOf(time));
                    LogUtils.log("mission newbie name = " + name + "_" + (i + 1));
                    break;
                }
            }
            
            // Runs after the loop whether or not a block matched, so it marks the level as
            // reported and persists that flag.
            missionVictoryOp[modeType - 1] = true;
            SharedPreferenceObject.storageMission(missionNewType, modeType, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
