/*
 * Keeps the game's saved progress and settings in Android SharedPreferences and mirrors much of it
 * in public static fields that other code reads directly. ReadSharedPreferences clears those
 * fields with InitStaticData and reloads the per-scene can-use and stop indexes, the bubble count,
 * the flags and the star and high-score arrays. It then unlocks each later scene whose previous
 * scene has stars on its last pass. During play, UpdateStarsCountAndHighScores, UpdateCanUseIndex
 * and the setters write a value to its preference file, and several of them also update the
 * matching static field. Per-pass results are stored as text of the form stars@@@score under the
 * 1-based pass number and land in array slot pass-1. Reads and writes open their files through
 * ShootBubbleActivity.currentActivity, and the two static handle fields are scratch state that
 * each call overwrites.
 */
package com.zenvonia.shootbubble.shared;

import android.content.SharedPreferences;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.flurry.FlurryManager.MissionNewType;
import com.zenvonia.shootbubble.flurry.FlurryMission;
import com.zenvonia.shootbubble.string.TextureName;

import java.util.HashMap;

public class SharedPreferenceObject {
	/**
	 * Names of the preference files, one per mission type, that storageMission and readMission
	 * open through missionTypeToNameMap; each file keys its booleans by mission number.
	 */
	public static final String MISSION_ENTER = "mission_enter";
	public static final String MISSION_EXIT = "mission_exit";
	public static final String MISSION_LOSE = "mission_lose";
	public static final String MISSION_RESTART = "mission_restart";
	public static final String MISSION_VICTORY = "mission_victory";
	/**
	 * Scratch handles shared by all storage methods; each method that uses them assigns them from
	 * currentActivity first, so nothing is meant to carry over from one call to the next.
	 */
	private static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor editor;
	/**
	 * Number of passes per scene: the length expected of every star and score array and the cap
	 * applied by UpdateCanUseIndex. The literal 64 in UpdateCanUseIndex and slot 63 read in
	 * ReadSharedPreferences are written out separately, so they do not follow this constant if it
	 * changes.
	 */
	public static final int TOTAL_PASS_COUNT=64;
	public static int sceneIndex;
	public static int passIndex;
	
	/**
	 * Stars earned per pass for each of the six scenes, with pass p in slot p-1, filled by
	 * GetStarsCountAndHighScores and updated by UpdateStarsCountAndHighScores. Slot 63 of the
	 * first five arrays decides on load whether the next scene is unlocked.
	 */
	public static int firstSceneStarsCount[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int secondSceneStarsCount[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int thirdSceneStarsCount[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int fouthSceneStarsCount[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int fifthSceneStarsCount[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int sixSceneStarsCount[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 

	/**
	 * Best score per pass, indexed like the star arrays (pass p in slot p-1);
	 * GetHighScoresByScenePassIndex reads them and returns 0 for a pass outside 1..length.
	 */
	public static int firstHighScores[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int secondHighScores[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int thirdHighScores[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int fouthHighScores[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int fifthHighScores[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 
	public static int sixHighScores[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0}; 

	public static int sceneStopIndex = 0; //0,表示在第一场景，依此类推
	/**
	 * Each total is the sum of the matching star array; loading adds per-pass stars in
	 * ParseSharedPerferenceData, and UpdateStarsCountAndHighScores rebuilds it by summing all
	 * slots.
	 */
	public static int firstTotalStars=0;//第一场景的星星总数
	public static int secondTotalStars=0;//第二场景的星星总数
	public static int thirdTotalStars=0;//第三场景的星星总数
	public static int fouthTotalStars=0;//第四场景的星星总数
	public static int fifthTotalStars=0;//第五场景的星星总数
	public static int sixTotalStars=0;//第六场景的星星总数

	/**
	 * Start at 1, the same fallback GetStopPassIndex returns when the file holds no stop index.
	 */
	public static int firstStopIndex=1;//第一场景停留的地方
	public static int secondStopIndex=1;//第二场景停留的地方
	public static int thirdStopIndex=1;//第三场景停留的地方
	public static int fouthStopIndex=1;//第四场景停留的地方
	public static int fifthStopIndex=1;//第五场景停留的地方
	public static int sixStopIndex=1;//第六场景停留的地方

	/**
	 * Start at 1. UpdateCanUseIndex raises these when a pass at or beyond the current value is
	 * cleared, and sets them to TOTAL_PASS_COUNT once the cleared pass is the last one or beyond.
	 */
	public static int firstCanUseIndex=1; //第一场景可以进入的地方
	public static int secondCanUseIndex=1;//第二场景可以进入的地方
	public static int thirdCanUseIndex=1;//第三场景可以进入的地方
	public static int fouthCanUseIndex=1;//第四场景可以进入的地方
	public static int fifthCanUseIndex=1;//第五场景可以进入的地方
	public static int sixCanUseIndex=1;//第六场景可以进入的地方

	/**
	 * Scene unlock flags, with only the first starting open. ReadSharedPreferences opens scene n+1
	 * when slot 63 of scene n's star array is at least 1, and UpdateCanUseIndex opens it when pass
	 * 64 of scene n is cleared during play, for scenes 0 to 4 only.
	 */
	public static boolean firstCanUse=true;
	public static boolean secondCanUse=false;
	public static boolean thirdCanUse=false;
	public static boolean fouthCanUse=false;
	public static boolean fifthCanUse=false;
	public static boolean sixCanUse=false;
	
	/**
	 * Loaded by ReadSettingParameter, which falls back to these same defaults when a key is
	 * absent, and saved by UpdateSoundSetting, UpdateMusicSetting and UpdateColorBilingSetting.
	 */
	public static boolean soundOpen=true;
	public static boolean musicOpen=true;
	public static boolean colorBilingOpen=false;
	/**
	 * Cached copies of the rate and guide flags, refreshed by ReadSharedPreferences from their own
	 * preference files.
	 */
	public static boolean hasRate=false;
	public static boolean hasCompletedGuide=false;
	public static boolean hasCompletedGuideShop=false;
	/**
	 * Cached bubble count. ReadSharedPreferences seeds it from GetBubbleCount, which yields 999
	 * when nothing has been saved, and ChangeBling adds to it and writes it back.
	 */
	public static int bubbleCount=0;	

	/**
	 * Stays 0 until ChangeBling receives 20 or more, then becomes 1; ReadFullAds reloads it from
	 * storage, where SetShowAds keeps it as an int.
	 */
	public static int adsShow=0;

	//Map with the missions type list.
	private static HashMap<MissionNewType, String> missionTypeToNameMap = new HashMap<MissionNewType, String>();

	static {
		// Registers the five mission types handled here; a type missing from this map makes
		// storageMission and readMission return without touching storage.
		missionTypeToNameMap.put(MissionNewType.MissionEnterNew, MISSION_ENTER);
		missionTypeToNameMap.put(MissionNewType.MissionRestartNew, MISSION_RESTART);
		missionTypeToNameMap.put(MissionNewType.MissionExitNew, MISSION_EXIT);
		missionTypeToNameMap.put(MissionNewType.MissionVictoryNew, MISSION_VICTORY);
		missionTypeToNameMap.put(MissionNewType.MissionLoseNew, MISSION_LOSE);		
	}

	//Methods for manipulating the chapter info.
	public static void storageChapter(String whichChapterName, boolean bool) {
		// Uses the chapter name both as the preference file name and as the key inside it, so
		// readChapter must be given the same string; on failure the stack trace is printed and the
		// value is not saved.
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(whichChapterName, 0);
			editor = sharedPreferences.edit();
			editor.putBoolean(whichChapterName, bool);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns false both when the key was never stored and when opening the file throws, so
	 * callers cannot tell an unsaved chapter from a failed read.
	 */
	public static boolean readChapter(String whichChapterName) {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(whichChapterName, 0);
			if (sharedPreferences != null && sharedPreferences.contains(whichChapterName)) {
				boolean value = sharedPreferences.getBoolean(whichChapterName, false);
				return value;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	//Method for manipulating the missions info.
	public static void storageMission(MissionNewType missionNewType, int missionIndex, boolean missionFinished) {
		// Looks up the file for this mission type; an unmapped type is ignored.
		String missionName = missionTypeToNameMap.get(missionNewType);
		if (missionName == null) {
			return;
		}

		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(missionName, 0);
			editor = sharedPreferences.edit();
			// The key is the mission number as text. readMission reads keys from "1" upward into
			// slots from 0, so a value stored under mission number 1 fills slot 0.
			editor.putBoolean(String.valueOf(missionIndex), missionFinished);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills, in place, the boolean array that FlurryMission.missionNewTypeToOpMap holds for this
	 * type rather than returning values; callers see the result through that shared array.
	 */
	public static void readMission(MissionNewType missionNewType) {
		String missionName = missionTypeToNameMap.get(missionNewType);
		if (missionName == null) {
			return;
		}
		
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(missionName, 0);
			editor = sharedPreferences.edit();
			// If the map has no array for this type, the length access below throws and the catch
			// leaves every array untouched.
			boolean[] missionFinished = FlurryMission.missionNewTypeToOpMap.get(missionNewType);         
			int missionIndex = 1;
			boolean flag = false;
			// Slot i reads key i+1: for a three-slot array the keys "1", "2" and "3" are read, and
			// any absent key sets its slot to false.
			for (int i = 0, missionFinishedLength = missionFinished.length; i < missionFinishedLength; i++) {  
				String missionNum = String.valueOf(missionIndex++);
				if (sharedPreferences != null && sharedPreferences.contains(missionNum)) {
					flag = sharedPreferences.getBoolean(missionNum, false);
					missionFinished[i] = flag;
				} else {
					missionFinished[i] = false;
				}  
			}  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps scene ids 0 to 5 to that scene's preference file and can-use key and reads the stored
	 * value; any other id returns 1 without reading.
	 */
	public static int GetCanUseIndex(int seid)
	{
		switch(seid)
		{
		case 0:
			return GetCanUsePassIndex(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME,TextureName.PUZZLE_FIRST_CAN_USE_INDEX);
		case 1:
			return GetCanUsePassIndex(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME,TextureName.PUZZLE_SECOND_CAN_USE_INDEX);
		case 2:
			return GetCanUsePassIndex(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME,TextureName.PUZZLE_THIRD_CAN_USE_INDEX);
		case 3:
			return GetCanUsePassIndex(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME,TextureName.PUZZLE_FOUTH_CAN_USE_INDEX);
		case 4:
			return GetCanUsePassIndex(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME,TextureName.PUZZLE_FIFTH_CAN_USE_INDEX);
		case 5:
			return GetCanUsePassIndex(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME,TextureName.PUZZLE_SIX_CAN_USE_INDEX);
		default:
			return 1;
		}
	}
	
	/**
	 * Same mapping as GetCanUseIndex but for the stop-index keys; unknown ids give 1.
	 */
	public static int GetStopUseIndex(int seid)
	{
		switch(seid)
		{
		case 0:
			return GetStopPassIndex(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME,TextureName.PUZZLE_FIRST_STOP_INDEX);
		case 1:
			return GetStopPassIndex(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME,TextureName.PUZZLE_SECOND_STOP_INDEX);
		case 2:
			return GetStopPassIndex(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME,TextureName.PUZZLE_THIRD_STOP_INDEX);
		case 3:
			return GetStopPassIndex(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME,TextureName.PUZZLE_FOUTH_STOP_INDEX);
		case 4:
			return GetStopPassIndex(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME,TextureName.PUZZLE_FIFTH_STOP_INDEX);
		case 5:
			return GetStopPassIndex(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME,TextureName.PUZZLE_SIX_STOP_INDEX);
		default:
			return 1;
		}
	}
	
	/**
	 * Reads an index stored as text and parses it. An absent key, a value that is not a number, or
	 * a value stored with another type (getString then throws ClassCastException) all leave the
	 * result at 1, since every exception is swallowed.
	 */
	public static int GetStopPassIndex(String prefencename,String cname)
	{
		int rcount = 1;
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(prefencename, 0);
			if (sharedPreferences != null && sharedPreferences.contains(cname)) {
				// The default never applies here because contains() was checked first.
				rcount = Integer.valueOf(sharedPreferences.getString(cname, "not"));
			}
		} catch (Exception e) {
		}
		return rcount;
	}
	
	
	/**
	 * Writes the stop index for scenes 0 to 5 to storage only. The cached firstStopIndex to
	 * sixStopIndex fields are not changed, and an unknown id does nothing.
	 */
	public static void UpdateStopIndex(int seid,int cuindex)
	{
		switch(seid)
		{
		case 0:
			try {
				LoadStopIndex(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME,TextureName.PUZZLE_FIRST_STOP_INDEX,cuindex);
			} catch (Exception e) {}
			break;
		case 1:
			try {
				LoadStopIndex(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME,TextureName.PUZZLE_SECOND_STOP_INDEX,cuindex);
			} catch (Exception e) {}
			break;
		case 2:
			try {
				LoadStopIndex(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME,TextureName.PUZZLE_THIRD_STOP_INDEX,cuindex);
			} catch (Exception e) {}
			break;
		case 3:
			try {
				LoadStopIndex(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME,TextureName.PUZZLE_FOUTH_STOP_INDEX,cuindex);
			} catch (Exception e) {}
			break;
		case 4:
			try {
				LoadStopIndex(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME,TextureName.PUZZLE_FIFTH_STOP_INDEX,cuindex);
			} catch (Exception e) {}
			break;
		case 5:
			try {
				LoadStopIndex(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME,TextureName.PUZZLE_SIX_STOP_INDEX,cuindex);
			} catch (Exception e) {}
			break;
		}
		
	}
	
	/**
	 * Stores the index as text, the form GetStopPassIndex parses; storing an int under this key
	 * would make that reader fall back to 1.
	 */
	public static void LoadStopIndex(String prefencename,String cname, int cuindex) {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(prefencename, 0);
			editor = sharedPreferences.edit();
			editor.putString(cname, String.valueOf(cuindex));
			editor.commit();
		} catch (Exception e) {
		
		}
	}
	
	/**
	 * Same parse-from-text read as GetStopPassIndex, returning 1 for a missing or unreadable
	 * value; LoadDataToSharedPreference also calls it while its own edit is still open.
	 */
	public static int GetCanUsePassIndex(String prefencename,String cname)
	{
		int rcount = 1;
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(prefencename, 0);
			if (sharedPreferences != null && sharedPreferences.contains(cname)) {
				rcount = Integer.valueOf(sharedPreferences.getString(cname, "not"));
			}
		} catch (Exception e) {
		}
		return rcount;
	}

	/**
	 * Defaults to 0, the first scene, unlike the per-scene pass indexes, which default to 1; an
	 * absent value and an unparsable one both give 0.
	 */
	public static int GetSceneStopIndex() {
		int rcount = 0;
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SCENE_NAME, 0);
			if (sharedPreferences != null && sharedPreferences.contains(TextureName.PUZZLE_SCENE_STOP_INDEX)) {
				rcount = Integer.valueOf(sharedPreferences.getString(TextureName.PUZZLE_SCENE_STOP_INDEX, "not"));
			}
		} catch (Exception e) {
			
		}
		return rcount;
		
	}

	/**
	 * Writes the scene index as text and updates the cached sceneStopIndex. Both branches do the
	 * same thing, so the result does not depend on whether the key existed. If opening the file
	 * throws, the cache is left unchanged.
	 */
	public static void SetSceneStopIndex(int ssid) {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SCENE_NAME, 0);
			if (sharedPreferences != null && sharedPreferences.contains(TextureName.PUZZLE_SCENE_STOP_INDEX)) {
				editor = sharedPreferences.edit();				
				editor.putString(TextureName.PUZZLE_SCENE_STOP_INDEX, String.valueOf(ssid));
				editor.commit();
				sceneStopIndex=ssid;
			} else {
				editor = sharedPreferences.edit();
				editor.putString(TextureName.PUZZLE_SCENE_STOP_INDEX, String.valueOf(ssid));
				editor.commit();
				sceneStopIndex=ssid;
			}
		} catch (Exception e) {
			
		}
	}	

	/**
	 * Routes scene ids 1 to 5 to their files; 0 and every other id fall to the default and write
	 * into the first scene's file.
	 */
	public static void UpdateDataToSharedPreference(int seid,int cuindex,int stars,int highscores)
	{
		switch(seid)
		{
		case 1:
			LoadDataToSharedPreference(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME,TextureName.PUZZLE_SECOND_CAN_USE_INDEX,cuindex,stars,highscores);
			break;
		case 2:
			LoadDataToSharedPreference(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME,TextureName.PUZZLE_THIRD_CAN_USE_INDEX,cuindex,stars,highscores);
			break;
		case 3:
			LoadDataToSharedPreference(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME,TextureName.PUZZLE_FOUTH_CAN_USE_INDEX,cuindex,stars,highscores);
			break;
		case 4:
			LoadDataToSharedPreference(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME,TextureName.PUZZLE_FIFTH_CAN_USE_INDEX,cuindex,stars,highscores);
			break;
		case 5:
			LoadDataToSharedPreference(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME,TextureName.PUZZLE_SIX_CAN_USE_INDEX,cuindex,stars,highscores);
			break;
		default:
			LoadDataToSharedPreference(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME,TextureName.PUZZLE_FIRST_CAN_USE_INDEX,cuindex,stars,highscores);
			break;
		}
	}
	
	public static void LoadDataToSharedPreference(String prefencename,String cname, int cuindex,int stars,int highscores) {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(prefencename, 0);
			editor = sharedPreferences.edit();
			// Same stars@@@score layout that ParseSharedPerferenceData splits on load.
			editor.putString(String.valueOf(cuindex), String.valueOf(stars)+"@@@"+String.valueOf(highscores));
			int canuse = cuindex+1;
			// GetCanUsePassIndex reassigns the static sharedPreferences but not editor, so the
			// pending edit above is still the one committed; because the test is >=, an equal
			// value is written again unchanged.
			if(canuse>=GetCanUsePassIndex(prefencename,cname))
				editor.putString(cname, String.valueOf(canuse));
			editor.commit();
		} catch (Exception e) {
		
		}
	}

	/**
	 * All arcade values share the "shootbubble_arcade" file and are stored as text. There is no
	 * catch here, so an exception while opening the file reaches the caller.
	 */
	public static void SetArcadeCanUseIndex(int cuindex) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_arcade", 0);
		editor = sharedPreferences.edit();
		editor.putString("arcade_can_use", String.valueOf(cuindex));
		editor.commit();
	}

	/**
	 * Overwrites the last arcade score without comparing it to the previous one.
	 */
	public static void SetArcadeLastScores(int highscores) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_arcade", 0);
		editor = sharedPreferences.edit();
		editor.putString("arcade_last_scores", String.valueOf(highscores));
		editor.commit();
	}	

	/**
	 * Returns 0 when nothing is stored or when the stored text does not parse.
	 */
	public static int GetArcadeLastScores() {
		int rcount = 0;
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_arcade", 0);
			if (sharedPreferences != null && sharedPreferences.contains("arcade_last_scores")) {
				rcount = Integer.valueOf(sharedPreferences.getString("arcade_last_scores", "not"));
			}
		} catch (Exception e) {
		}
		return rcount;
	}

	/**
	 * The file name and the key are the same string, and getHasCompletedGuideShop reads that same
	 * pair.
	 */
	public static void setHasCompletedGuideShop(boolean value) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_hasCompletedGuideShop", 0);
		editor = sharedPreferences.edit();
		editor.putBoolean("shootbubble_hasCompletedGuideShop", value);
		editor.commit();
	}

	/**
	 * An absent key and a failure both read as false, the not-completed state.
	 */
	public static boolean getHasCompletedGuideShop() {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_hasCompletedGuideShop", 0);
			if (sharedPreferences != null && sharedPreferences.contains("shootbubble_hasCompletedGuideShop")) {
				boolean value = sharedPreferences.getBoolean("shootbubble_hasCompletedGuideShop", false);
				return value;
			} else {
				return false;
			}
		} catch (Exception e) {
			
		}
		return false;
	}	

	/**
	 * Kept in its own file, apart from the shop guide flag, again with the file name equal to the
	 * key.
	 */
	public static void setHasCompletedGuide(boolean value) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_hasCompletedGuide", 0);
		editor = sharedPreferences.edit();
		editor.putBoolean("shootbubble_hasCompletedGuide", value);
		editor.commit();
	}

	/**
	 * Returns true only after setHasCompletedGuide has committed true.
	 */
	public static boolean getHasCompletedGuide() {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_hasCompletedGuide", 0);
			if (sharedPreferences != null && sharedPreferences.contains("shootbubble_hasCompletedGuide")) {
				boolean value = sharedPreferences.getBoolean("shootbubble_hasCompletedGuide", false);
				return value;
			} else {
				return false;
			}
		} catch (Exception e) {
			
		}
		return false;
	}
	
	/**
	 * Same layout as the guide flags, with the file name equal to the key.
	 */
	public static void setHasRate(boolean value) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_hasRate", 0);
		editor = sharedPreferences.edit();
		editor.putBoolean("shootbubble_hasRate", value);
		editor.commit();
	}

	/**
	 * Returns false unless setHasRate stored true.
	 */
	public static boolean getHasRate() {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_hasRate", 0);
			if (sharedPreferences != null && sharedPreferences.contains("shootbubble_hasRate")) {
				boolean value = sharedPreferences.getBoolean("shootbubble_hasRate", false);
				return value;
			} else {
				return false;
			}
		} catch (Exception e) {
			
		}
		return false;
	}

	/**
	 * Stored as an int under a key whose name differs from the file name; GetShowAds must use both
	 * names exactly as written here.
	 */
	public static void SetShowAds(int value) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_show_ads", 0);
		editor = sharedPreferences.edit();
		editor.putInt("shootbubble_ads_show", value);
		editor.commit();
	}	

	/**
	 * A missing key or a failure yields 0.
	 */
	public static int GetShowAds() {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_show_ads", 0);
			if (sharedPreferences != null && sharedPreferences.contains("shootbubble_ads_show")) {
				int value = sharedPreferences.getInt("shootbubble_ads_show", 0);
				return value;
			} else {
				return 0;
			}
		} catch (Exception e) {
			
		}
		return 0;
	}	

	/**
	 * Persists the count as an int in the shop file. The cached bubbleCount is not touched here;
	 * ChangeBling updates it before calling.
	 */
	public static void SetBubbleCount(int value) {
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_shop", 0);
		editor = sharedPreferences.edit();
		editor.putInt("shootbubble_bubbleCount", value);
		editor.commit();
	}

	/**
	 * There are three outcomes: the stored count, 999 when the key has never been written (so a
	 * fresh install starts with 999), and 0 when opening or reading throws.
	 */
	public static int GetBubbleCount() {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_shop", 0);
			if (sharedPreferences != null && sharedPreferences.contains("shootbubble_bubbleCount")) {
				int value = sharedPreferences.getInt("shootbubble_bubbleCount", 0);
				return value;
			} else {
				return 999;
			}
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * Adds num, negative to spend, to the cached count and persists the new total. A single change
	 * of 20 or more also stores and caches the ads flag as 1 and hides any shown ad. For example,
	 * bubbleCount 5 and num 20 saves 25 and sets adsShow to 1, while two calls with 10 save the
	 * same 25 but leave adsShow alone.
	 */
	public static void ChangeBling(int num)
	{
		bubbleCount+=num;
		SetBubbleCount(bubbleCount);
		if(num>=20)
		{
			SetShowAds(1);
			adsShow=1;
			HideAds();
		}
	}
	
	/**
	 * Acts only while ShootBubbleActivity.is_ads_show is set: it posts empty message 6 to the
	 * activity's handler and clears the flag. Repeated calls therefore post at most once until the
	 * flag is set again.
	 */
	public static void HideAds()
	{
		if(ShootBubbleActivity.is_ads_show)
		{
			ShootBubbleActivity activity = (ShootBubbleActivity) ShootBubbleActivity.currentActivity;             
			activity.handler.sendEmptyMessage(6);
			ShootBubbleActivity.is_ads_show = false;
		}
	}

	/**
	 * Defaults to 1 when nothing is stored. Unlike the scene readers it has no catch, so a stored
	 * value that does not parse throws NumberFormatException to the caller.
	 */
	public static int GetArcadeCanUseIndex() {
		int rcount = 1;
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_arcade", 0);
		if (sharedPreferences != null && sharedPreferences.contains("arcade_can_use")) {
			rcount = Integer.valueOf(sharedPreferences.getString("arcade_can_use", "not"));
		}
		return rcount;
	}

	/**
	 * Writes the score as text without comparing it to the stored value.
	 */
	public static void SetArcadeSceneHighScores(int ascore) {
		try {
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_arcade", 0);
			editor = sharedPreferences.edit();
			editor.putString("arcade_highscores", String.valueOf(ascore));
			editor.commit();
		} catch (Exception e) {
			
		}
	}

	/**
	 * Returns 0 when nothing is stored; like GetArcadeCanUseIndex it has no catch, so a
	 * non-numeric stored value throws to the caller.
	 */
	public static int GetArcadeSceneHighScores() {
		int ascore = 0;
		editor = ((sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_arcade", 0))).edit();
		if (sharedPreferences != null && sharedPreferences.contains("arcade_highscores")) {
			editor = sharedPreferences.edit();
			ascore = Integer.valueOf(sharedPreferences.getString("arcade_highscores", "not"));
		} else {
			ascore = 0;
		}
		return ascore;
	}

	/**
	 * Reads only the in-memory arrays, not storage, so it reflects the last load or update.
	 * passindex is 1-based: pass 1 gives slot 0, while pass 0, pass 65 or a scene id outside 0 to
	 * 5 gives 0.
	 */
	public static int GetHighScoresByScenePassIndex(int sid,int passindex)
	{
		switch(sid)
		{
		case 0:
			if(firstHighScores!=null)
				if(passindex-1>=0&&passindex-1<firstHighScores.length)
					return firstHighScores[passindex-1];
			break;
		case 1:
			if(secondHighScores!=null)
				if(passindex-1>=0&&passindex-1<secondHighScores.length)
					return secondHighScores[passindex-1];
			break;
		case 2:
			if(thirdHighScores!=null)
				if(passindex-1>=0&&passindex-1<thirdHighScores.length)
					return thirdHighScores[passindex-1];
			break;
		case 3:
			if(fouthHighScores!=null)
				if(passindex-1>=0&&passindex-1<fouthHighScores.length)
					return fouthHighScores[passindex-1];
			break;
		case 4:
			if(fifthHighScores!=null)
				if(passindex-1>=0&&passindex-1<fifthHighScores.length)
					return fifthHighScores[passindex-1];
			break;
		case 5:
			if(sixHighScores!=null)
				if(passindex-1>=0&&passindex-1<sixHighScores.length)
					return sixHighScores[passindex-1];
			break;
		}
		return 0;
	}

	public static void UpdateStarsCountAndHighScores(int sid,int passindex,int starscount,int highscores)
	{
		switch(sid)
		{
		case 0:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME, 0);
			editor = sharedPreferences.edit();
			// The commit happens before the arrays are touched, so a pass index outside 1..64 is
			// still saved to storage even though the in-memory slot update is skipped.
			editor.putString(String.valueOf(passindex), String.valueOf(starscount)+"@@@"+String.valueOf(highscores));
			editor.commit();
			if(firstSceneStarsCount!=null)
				if(passindex-1>=0&&passindex-1<firstSceneStarsCount.length)
					firstSceneStarsCount[passindex-1]=starscount;
			// The total is rebuilt by summing every slot rather than adjusted by a difference, so
			// it is correct whatever the slot held before.
			firstTotalStars=0;
			if(firstSceneStarsCount!=null)
				for(int i=0;i<firstSceneStarsCount.length;i++)
					firstTotalStars+=firstSceneStarsCount[i];
			if(firstHighScores!=null)
				if(passindex-1>=0&&passindex-1<firstHighScores.length)
					firstHighScores[passindex-1]=highscores;
			break;
		case 1:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME, 0);
			editor = sharedPreferences.edit();
			editor.putString(String.valueOf(passindex), String.valueOf(starscount)+"@@@"+String.valueOf(highscores));
			editor.commit();
			if(secondSceneStarsCount!=null)
				if(passindex-1>=0&&passindex-1<secondSceneStarsCount.length)
					secondSceneStarsCount[passindex-1]=starscount;
			secondTotalStars=0;
			if(secondSceneStarsCount!=null)
				for(int i=0;i<secondSceneStarsCount.length;i++)
					secondTotalStars+=secondSceneStarsCount[i];
			if(secondHighScores!=null)
				if(passindex-1>=0&&passindex-1<secondHighScores.length)
					secondHighScores[passindex-1]=highscores;
			break;
		case 2:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME, 0);
			editor = sharedPreferences.edit();
			editor.putString(String.valueOf(passindex), String.valueOf(starscount)+"@@@"+String.valueOf(highscores));
			editor.commit();
			if(thirdSceneStarsCount!=null)
				if(passindex-1>=0&&passindex-1<thirdSceneStarsCount.length)
				{
					thirdSceneStarsCount[passindex-1]=starscount;
					thirdTotalStars+=(starscount-thirdSceneStarsCount[passindex-1]);
				}
			// Reset and re-summed as in scene 0, so after this case the total equals the sum of
			// the 64 slots.
			thirdTotalStars=0;
			if(thirdSceneStarsCount!=null)
				for(int i=0;i<thirdSceneStarsCount.length;i++)
					thirdTotalStars+=thirdSceneStarsCount[i];
			if(thirdHighScores!=null)
				if(passindex-1>=0&&passindex-1<thirdHighScores.length)
					thirdHighScores[passindex-1]=highscores;
			break;
		case 3:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME, 0);
			editor = sharedPreferences.edit();
			editor.putString(String.valueOf(passindex), String.valueOf(starscount)+"@@@"+String.valueOf(highscores));
			editor.commit();
			if(fouthSceneStarsCount!=null)
				if(passindex-1>=0&&passindex-1<fouthSceneStarsCount.length)
				{
					fouthSceneStarsCount[passindex-1]=starscount;
					fouthTotalStars+=(starscount-fouthSceneStarsCount[passindex-1]);
				}
			fouthTotalStars=0;
			if(fouthSceneStarsCount!=null)
				for(int i=0;i<fouthSceneStarsCount.length;i++)
					fouthTotalStars+=fouthSceneStarsCount[i];
			if(fouthHighScores!=null)
				if(passindex-1>=0&&passindex-1<fouthHighScores.length)
					fouthHighScores[passindex-1]=highscores;
			break;
		case 4:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME, 0);
			editor = sharedPreferences.edit();
			editor.putString(String.valueOf(passindex), String.valueOf(starscount)+"@@@"+String.valueOf(highscores));
			editor.commit();
			if(fifthSceneStarsCount!=null)
				if(passindex-1>=0&&passindex-1<fifthSceneStarsCount.length)
				{
					fifthSceneStarsCount[passindex-1]=starscount;
					fifthTotalStars+=(starscount-fifthSceneStarsCount[passindex-1]);
				}
			fifthTotalStars=0;
			if(fifthSceneStarsCount!=null)
				for(int i=0;i<fifthSceneStarsCount.length;i++)
					fifthTotalStars+=fifthSceneStarsCount[i];
			if(fifthHighScores!=null)
				if(passindex-1>=0&&passindex-1<fifthHighScores.length)
					fifthHighScores[passindex-1]=highscores;
			break;
		case 5:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME, 0);
			editor = sharedPreferences.edit();
			editor.putString(String.valueOf(passindex), String.valueOf(starscount)+"@@@"+String.valueOf(highscores));
			editor.commit();
			if(sixSceneStarsCount!=null)
				if(passindex-1>=0&&passindex-1<sixSceneStarsCount.length)
				{
					sixSceneStarsCount[passindex-1]=starscount;
					sixTotalStars+=(starscount-sixSceneStarsCount[passindex-1]);
				}
			sixTotalStars=0;
			if(sixSceneStarsCount!=null)
				for(int i=0;i<sixSceneStarsCount.length;i++)
					sixTotalStars+=sixSceneStarsCount[i];
			if(sixHighScores!=null)
				if(passindex-1>=0&&passindex-1<sixHighScores.length)
					sixHighScores[passindex-1]=highscores;
			break;
		}
	}

	/**
	 * Raises a scene's can-use index to the pass after the one just cleared, writing storage and
	 * the cache together. For example, passindex 10 with firstCanUseIndex 5 stores "11"; passindex
	 * 10 with firstCanUseIndex 20 puts nothing; passindex 64 gives epass 65, which is over
	 * TOTAL_PASS_COUNT, so 64 is stored.
	 */
	public static void UpdateCanUseIndex(int sid,int passindex)
	{
		int epass=0;
		switch(sid)
		{
		case 0:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME, 0);
			editor = sharedPreferences.edit();
			epass = passindex + 1;
			if(epass<=SharedPreferenceObject.TOTAL_PASS_COUNT){
				if(epass>firstCanUseIndex)
				{
					editor.putString(TextureName.PUZZLE_FIRST_CAN_USE_INDEX, String.valueOf(epass));
					firstCanUseIndex = epass;
				}
			}else{
				editor.putString(TextureName.PUZZLE_FIRST_CAN_USE_INDEX, String.valueOf(SharedPreferenceObject.TOTAL_PASS_COUNT));
				firstCanUseIndex = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			// The commit runs even when nothing was put, in which case nothing new is written.
			editor.commit();
			// Clearing pass 64 opens the next scene in memory only. The flag is not stored; on
			// reload it comes from the star count in slot 63 instead.
			if(passindex==64)
			{
				secondCanUse=true;
			}
			break;
		case 1:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME, 0);
			editor = sharedPreferences.edit();
			epass = passindex + 1;
			if(epass<=SharedPreferenceObject.TOTAL_PASS_COUNT){
				if(epass>secondCanUseIndex)
				{
					editor.putString(TextureName.PUZZLE_SECOND_CAN_USE_INDEX, String.valueOf(epass));
					secondCanUseIndex = epass;
				}
			}else{
				editor.putString(TextureName.PUZZLE_SECOND_CAN_USE_INDEX, String.valueOf(SharedPreferenceObject.TOTAL_PASS_COUNT));
				secondCanUseIndex = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			editor.commit();
			if(passindex==64)
			{
				thirdCanUse=true;
			}
			break;
		case 2:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME, 0);
			editor = sharedPreferences.edit();
			epass = passindex + 1;
			if(epass<=SharedPreferenceObject.TOTAL_PASS_COUNT){
				if(epass>thirdCanUseIndex)
				{
					editor.putString(TextureName.PUZZLE_THIRD_CAN_USE_INDEX, String.valueOf(epass));
					thirdCanUseIndex = epass;
				}
			}else{
				editor.putString(TextureName.PUZZLE_THIRD_CAN_USE_INDEX, String.valueOf(SharedPreferenceObject.TOTAL_PASS_COUNT));
				thirdCanUseIndex = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			editor.commit();
			if(passindex==64)
			{
				fouthCanUse=true;
			}
			break;
		case 3:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME, 0);
			editor = sharedPreferences.edit();
			epass = passindex + 1;
			if(epass<=SharedPreferenceObject.TOTAL_PASS_COUNT){
				if(epass>fouthCanUseIndex)
				{
					editor.putString(TextureName.PUZZLE_FOUTH_CAN_USE_INDEX, String.valueOf(epass));
					fouthCanUseIndex = epass;
				}
			}else{
				editor.putString(TextureName.PUZZLE_FOUTH_CAN_USE_INDEX, String.valueOf(SharedPreferenceObject.TOTAL_PASS_COUNT));
				fouthCanUseIndex = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			editor.commit();
			if(passindex==64)
			{
				fifthCanUse=true;
			}
			break;
		case 4:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME, 0);
			editor = sharedPreferences.edit();
			epass = passindex + 1;
			if(epass<=SharedPreferenceObject.TOTAL_PASS_COUNT){
				if(epass>fifthCanUseIndex)
				{
					editor.putString(TextureName.PUZZLE_FIFTH_CAN_USE_INDEX, String.valueOf(epass));
					fifthCanUseIndex = epass;
				}
			}else{
				editor.putString(TextureName.PUZZLE_FIFTH_CAN_USE_INDEX, String.valueOf(SharedPreferenceObject.TOTAL_PASS_COUNT));
				fifthCanUseIndex = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			editor.commit();
			if(passindex==64)
			{
				sixCanUse=true;
			}
			break;
		// There is no seventh scene flag, so clearing pass 64 here opens nothing.
		case 5:
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME, 0);
			editor = sharedPreferences.edit();
			epass = passindex + 1;
			if(epass<=SharedPreferenceObject.TOTAL_PASS_COUNT){
				if(epass>sixCanUseIndex)
				{
					editor.putString(TextureName.PUZZLE_SIX_CAN_USE_INDEX, String.valueOf(epass));
					sixCanUseIndex = epass;
				}
			}else{
				editor.putString(TextureName.PUZZLE_SIX_CAN_USE_INDEX, String.valueOf(SharedPreferenceObject.TOTAL_PASS_COUNT));
				sixCanUseIndex = SharedPreferenceObject.TOTAL_PASS_COUNT;
			}
			editor.commit();
			break;
		}
	}

	/**
	 * Reloads all progress into the static fields. InitStaticData runs first so that no value from
	 * an earlier load survives a missing key.
	 */
	public static void ReadSharedPreferences() {
		//Clear the static values
		InitStaticData();

		sceneStopIndex = GetSceneStopIndex();

		firstCanUseIndex = GetCanUseIndex(0);
		// Totals are 0 here because ParseSharedPerferenceData later adds each pass's stars to
		// them, so each final value is the sum of the stored passes.
		firstTotalStars = 0;
		firstStopIndex = GetStopUseIndex(0);

		secondCanUseIndex = GetCanUseIndex(1);
		secondTotalStars = 0;
		secondStopIndex = GetStopUseIndex(1);
		
		thirdCanUseIndex = GetCanUseIndex(2);
		thirdTotalStars = 0;
		thirdStopIndex = GetStopUseIndex(2);
		
		fouthCanUseIndex = GetCanUseIndex(3);
		fouthTotalStars = 0;
		fouthStopIndex = GetStopUseIndex(3);
		
		fifthCanUseIndex = GetCanUseIndex(4);
		fifthTotalStars = 0;
		fifthStopIndex = GetStopUseIndex(4);
		
		sixCanUseIndex = GetCanUseIndex(5);
		sixTotalStars = 0;
		sixStopIndex = GetStopUseIndex(5);

		// A fresh install gets 999 here from GetBubbleCount.
		bubbleCount=GetBubbleCount();

		hasRate=getHasRate();
		hasCompletedGuide = getHasCompletedGuide();
		hasCompletedGuideShop=getHasCompletedGuideShop();
		
		FlurryManager.read();

		// Fills all twelve arrays and accumulates the six totals; it must run before the unlock
		// checks below, which read slot 63.
		GetStarsCountAndHighScores();
		
		// A scene opens when the previous scene's pass 64 (slot 63) has at least one star. Each
		// check is independent, so the third scene can open from the second scene's stars even if
		// the second scene's own flag stayed closed.
		firstCanUse = true;
		if (firstSceneStarsCount[63]>=1) {
			secondCanUse = true;
		}
		
		if (secondSceneStarsCount[63]>=1) {
			thirdCanUse = true;
		}
		
		if (thirdSceneStarsCount[63]>=1) {
			fouthCanUse = true;
		}
		
		if (fouthSceneStarsCount[63]>=1) {
			fifthCanUse = true;
		}
		
		if (fifthSceneStarsCount[63]>=1) {
			sixCanUse = true;
		}
			
	}
	
	/**
	 * Loaded apart from ReadSharedPreferences, which neither reads nor resets adsShow.
	 */
	public static void ReadFullAds() {
		adsShow = GetShowAds();
	}
	
	/**
	 * Resets the in-memory progress to the field initializer values without touching storage. The
	 * settings, the rate and guide flags and adsShow keep their current values.
	 */
	public static void  InitStaticData()
	{
		if(firstSceneStarsCount!=null)
			for(int i=0;i<firstSceneStarsCount.length;i++)
				firstSceneStarsCount[i]=0;
		if(secondSceneStarsCount!=null)
			for(int i=0;i<secondSceneStarsCount.length;i++)
				secondSceneStarsCount[i]=0;
		if(thirdSceneStarsCount!=null)
			for(int i=0;i<thirdSceneStarsCount.length;i++)
				thirdSceneStarsCount[i]=0;
		if(fouthSceneStarsCount!=null)
			for(int i=0;i<fouthSceneStarsCount.length;i++)
				fouthSceneStarsCount[i]=0;
		if(fifthSceneStarsCount!=null)
			for(int i=0;i<fifthSceneStarsCount.length;i++)
				fifthSceneStarsCount[i]=0;
		if(sixSceneStarsCount!=null)
			for(int i=0;i<sixSceneStarsCount.length;i++)
				sixSceneStarsCount[i]=0;

		if(firstHighScores!=null)
			for(int i=0;i<firstHighScores.length;i++)
				firstHighScores[i]=0;
		if(secondHighScores!=null)
			for(int i=0;i<secondHighScores.length;i++)
				secondHighScores[i]=0;
		if(thirdHighScores!=null)
			for(int i=0;i<thirdHighScores.length;i++)
				thirdHighScores[i]=0;
		if(fouthHighScores!=null)
			for(int i=0;i<fouthHighScores.length;i++)
				fouthHighScores[i]=0;
		if(fifthHighScores!=null)
			for(int i=0;i<fifthHighScores.length;i++)
				fifthHighScores[i]=0;
		if(sixHighScores!=null)
			for(int i=0;i<sixHighScores.length;i++)
				sixHighScores[i]=0;
		
		firstTotalStars = 0;
		secondTotalStars = 0;
		thirdTotalStars = 0;
		fouthTotalStars = 0;
		fifthTotalStars = 0;
		sixTotalStars = 0;

		firstCanUseIndex = 1; 
		secondCanUseIndex = 1;
		thirdCanUseIndex = 1;
		fouthCanUseIndex = 1;
		fifthCanUseIndex = 1;
		sixCanUseIndex = 1;

		firstStopIndex=1;
		secondStopIndex=1;
		thirdStopIndex=1;
		fouthStopIndex=1;
		fifthStopIndex=1;
		sixStopIndex=1;
		
		sceneStopIndex = 0;
		bubbleCount = 0;	
		
		firstCanUse=true;
		secondCanUse=false;
		thirdCanUse=false;
		fouthCanUse=false;
		fifthCanUse=false;
		sixCanUse=false;
	}	
	
	/**
	 * For each scene, reads keys "1" to "64" from its file and fills slot i from key i+1. A
	 * missing key or a value that fails to parse sets both slots to 0; a valid value also adds its
	 * stars to the scene total through ParseSharedPerferenceData.
	 */
	public static void GetStarsCountAndHighScores()
	{
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FIRST_NAME, 0);
		editor = sharedPreferences.edit();
		String ascore="";
		String k="";
		for(int i=0;i<SharedPreferenceObject.TOTAL_PASS_COUNT;i++)
		{
			k=String.valueOf(i+1);
			ascore = sharedPreferences.getString(k, "not");
			// "not" is the default returned for an absent key.
			if(!ascore.equals("not"))
			{
				try{
					ParseSharedPerferenceData(firstSceneStarsCount,firstHighScores,i,ascore,0);
				}catch(Exception e){
					firstSceneStarsCount[i] = 0;
					firstHighScores[i] = 0;
				}
			}
			else{
				firstSceneStarsCount[i] = 0;
				firstHighScores[i] = 0;
			}
		}
		
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SECOND_NAME, 0);
		editor = sharedPreferences.edit();
		for(int i=0;i<SharedPreferenceObject.TOTAL_PASS_COUNT;i++)
		{
			k=String.valueOf(i+1);
			ascore = sharedPreferences.getString(k, "not");
			if(!ascore.equals("not"))
			{
				try{
					ParseSharedPerferenceData(secondSceneStarsCount,secondHighScores,i,ascore,1);
				}catch(Exception e){
					secondSceneStarsCount[i] = 0;
					secondHighScores[i] = 0;
				}
			}
			else{
				secondSceneStarsCount[i] = 0;
				secondHighScores[i] = 0;
			}
		}
		
		
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_THIRD_NAME, 0);
		editor = sharedPreferences.edit();
		for(int i=0;i<SharedPreferenceObject.TOTAL_PASS_COUNT;i++)
		{
			k=String.valueOf(i+1);
			ascore = sharedPreferences.getString(k, "not");
			if(!ascore.equals("not"))
			{
				try{
					ParseSharedPerferenceData(thirdSceneStarsCount,thirdHighScores,i,ascore,2);
				}catch(Exception e){
					thirdSceneStarsCount[i] = 0;
					thirdHighScores[i] = 0;
				}
			}
			else{
				thirdSceneStarsCount[i] = 0;
				thirdHighScores[i] = 0;
			}
		}
		
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FOUTH_NAME, 0);
		editor = sharedPreferences.edit();
		for(int i=0;i<SharedPreferenceObject.TOTAL_PASS_COUNT;i++)
		{
			k=String.valueOf(i+1);
			ascore = sharedPreferences.getString(k, "not");
			if(!ascore.equals("not"))
			{
				try{
					ParseSharedPerferenceData(fouthSceneStarsCount,fouthHighScores,i,ascore,3);
				}catch(Exception e){
					fouthSceneStarsCount[i] = 0;
					fouthHighScores[i] = 0;
				}
			}
			else{
				fouthSceneStarsCount[i] = 0;
				fouthHighScores[i] = 0;
			}
		}
		
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_FIFTH_NAME, 0);
		editor = sharedPreferences.edit();
		for(int i=0;i<SharedPreferenceObject.TOTAL_PASS_COUNT;i++)
		{
			k=String.valueOf(i+1);
			ascore = sharedPreferences.getString(k, "not");
			if(!ascore.equals("not"))
			{
				try{
					ParseSharedPerferenceData(fifthSceneStarsCount,fifthHighScores,i,ascore,4);
				}catch(Exception e){
					fifthSceneStarsCount[i] = 0;
					fifthHighScores[i] = 0;
				}
			}
			else{
				fifthSceneStarsCount[i] = 0;
				fifthHighScores[i] = 0;
			}
		}
		
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences(TextureName.PUZZLE_SHAREPREFERENCE_SIX_NAME, 0);
		editor = sharedPreferences.edit();
		for(int i=0;i<SharedPreferenceObject.TOTAL_PASS_COUNT;i++)
		{
			k=String.valueOf(i+1);
			ascore = sharedPreferences.getString(k, "not");
			if(!ascore.equals("not"))
			{
				try{
					ParseSharedPerferenceData(sixSceneStarsCount,sixHighScores,i,ascore,5);
				}catch(Exception e){
					sixSceneStarsCount[i] = 0;
					sixHighScores[i] = 0;
				}
			}
			else{
				sixSceneStarsCount[i] = 0;
				sixHighScores[i] = 0;
			}
		}
	}

	public static void ParseSharedPerferenceData(int arr1[],int arr2[],int index,String score,int type)
	{
		int iv = score.indexOf("@@@");
		String s1="";
		String s2="";
		if(iv==-1)
		{
			if(arr1!=null&&arr2!=null)
				if(index<arr1.length&&index<arr2.length)
				{
					arr1[index] = 0;
					arr2[index] = 0;
				}
		}
		else{
			s1=score.substring(0,iv);
			s2=score.substring(iv+3,score.length());
			if(arr1!=null&&arr2!=null)
				if(index<arr1.length&&index<arr2.length)
				{
					// The score is parsed before the stars. A bad score throws before the star
					// slot or the total changes, while a bad star count throws after the score
					// slot has been set; GetStarsCountAndHighScores zeroes both in either case.
					arr2[index] = Integer.valueOf(s2);
					arr1[index] = Integer.valueOf(s1);
					switch(type)
					{
					case 0:
						firstTotalStars+=arr1[index];
						break;
					case 1:
						secondTotalStars+=arr1[index];
						break;
					case 2:
						thirdTotalStars+=arr1[index];
						break;
					case 3:
						fouthTotalStars+=arr1[index];
						break;
					case 4:
						fifthTotalStars+=arr1[index];
						break;
					case 5:
						sixTotalStars+=arr1[index];
						break;
					}
				}
		}
		
	}

	/**
	 * Loads the three settings from one file, using true, true and false when a key is absent; if
	 * opening the file throws, the fields keep their current values.
	 */
	public static void ReadSettingParameter()
	{
		try{
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_setting_parameter", 0);
			editor=sharedPreferences.edit();
			if (sharedPreferences.contains("sound_open")) {
				soundOpen = sharedPreferences.getBoolean("sound_open", true);
			} else {
				soundOpen = true;
			}
			
			if (sharedPreferences.contains("music_open")) {
				musicOpen = sharedPreferences.getBoolean("music_open", true);
			} else {
				musicOpen = true;
			}
			
			if (sharedPreferences.contains("colorBiling_open")) {
				colorBilingOpen = sharedPreferences.getBoolean("colorBiling_open", false);
			} else {
				colorBilingOpen = false;
			}
		}catch(Exception e){
			
		}

	}

	
	/**
	 * Writes storage only; the cached soundOpen field is not changed here.
	 */
	public static void UpdateSoundSetting(boolean value)
	{
		try{
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_setting_parameter", 0);
			editor = sharedPreferences.edit();
			editor.putBoolean("sound_open",  value);
			editor.commit();
		}catch(Exception e){
						
		}
	}
	
	/**
	 * Uses the same file as the sound setting; musicOpen is not updated here.
	 */
	public static void UpdateMusicSetting(boolean value)
	{
		try{
		sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_setting_parameter", 0);
		editor = sharedPreferences.edit();
		editor.putBoolean("music_open",  value);
		editor.commit();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * The key spelling must match the one ReadSettingParameter checks; colorBilingOpen is not
	 * updated here.
	 */
	public static void UpdateColorBilingSetting(boolean value)
	{
		try{
			sharedPreferences = ShootBubbleActivity.currentActivity.getSharedPreferences("shootbubble_setting_parameter", 0);
			editor = sharedPreferences.edit();
			editor.putBoolean("colorBiling_open",  value);
			editor.commit();
		}catch(Exception e){
			
		}
	}
	

}
