/*
 * Acts as the single entry point for analytics events. It is a lazily created singleton that owns
 * one FlurryMission, one FlurryExtra and one FlurryChapter, and forwards each event method
 * unchanged to the matching helper. The nested enums name the events each helper accepts. The
 * static read() loads persisted once-only flags for missions and chapters into those helpers'
 * static fields, so it should run before the first mission or chapter event.
 */
package com.zenvonia.shootbubble.flurry;

public class FlurryManager {
    
    /**
     * These events go to FlurryMission.missionEvent, which logs every call with no once-only
     * tracking.
     */
    public static enum MissionType {
        MissionEnter,
        
        MissionRestart,
        
        MissionExit,
        
        MissionStars3,
        
        MissionStars2,
        
        MissionStars1,
        
        MissionLose,
        
        MissionFireBall
    }
    
    /**
     * Each value has its own per-level flag array in FlurryMission, so each value and level pair
     * is reported at most once.
     */
    public static enum MissionNewType {
        MissionEnterNew,
        
        MissionRestartNew,
        
        MissionExitNew,
        
        MissionVictoryNew,
        
        MissionLoseNew
    }
    
    /**
     * Chapter5 and Chapter6 have no key in FlurryChapter, so events for them do nothing.
     */
    public static enum ChapterType {
        Chapter1, 
        
        Chapter2,
        
        Chapter3,
        
        Chapter4,
        
        Chapter5,
        
        Chapter6
    }
    
    public static enum ExtraType {
        BuyClick,
        
        RateShow,
        
        RateEnter,
        
        MoreGame,
        
        AdsShow
    }
    
    public static enum ExtraBuyType {
        BuySuccess
    }
    
    private static FlurryManager instance;
    
    /**
     * Private, so instances can only come from getInstance. It builds the three helpers that all
     * forwarding methods rely on.
     */
    private FlurryManager() {
        
        flurryMission = new FlurryMission();
        flurryExtra = new FlurryExtra();
        flurryChapter = new FlurryChapter();
    }
    
    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static FlurryManager getInstance() {
        if (instance == null) {
            instance = new FlurryManager();
        }
        
        return instance;
    }
    
    FlurryMission flurryMission;
    
    FlurryExtra flurryExtra;
    
    FlurryChapter flurryChapter;
    
    /**
     * Static, so it can run before getInstance. It loads state into static fields that any
     * instance's helpers read.
     */
    public static void read() {
    	FlurryMission.read();
    	FlurryChapter.read();
    }
    
    public void missionEvent(MissionType missionType, int level) {
        flurryMission.missionEvent(missionType, level);
    }
    
    public void missionNewEvent(MissionNewType missionNewType, int modeType) {
        flurryMission.missionNewEvent(missionNewType, modeType);
    }
    
    /**
     * The argument called level here becomes the time parameter in FlurryMission. It is appended
     * after the mode number in the logged event value.
     */
    public void missionVictoryNewEvent(MissionNewType missionNewType, int modeType, int level) {
        flurryMission.missionVictoryNewEvent(missionNewType, modeType, level);
    }
    
    public void chapterEvent(ChapterType chapterType) {
        flurryChapter.chapterEvent(chapterType);
    }
    
    public void extraEvent(ExtraType extraType) {
        flurryExtra.extraEvent(extraType);
    }
    
    public void extraEventBuySuccess(ExtraBuyType extraBuyType, int type) {
        flurryExtra.extraEventBuySuccess(extraBuyType, type);
    }
    
}
