/*
 * Records, once per chapter, the first time each of four chapters is reached, and keeps that fact
 * across runs through SharedPreferenceObject. A static map turns a ChapterType into a chapter key,
 * and four static flags track which chapters have already been recorded. read() loads those flags
 * from storage. It needs to run before chapterEvent, or chapters recorded in an earlier run look
 * new again. chapterEvent logs a chapter only while its flag is false, then sets the flag and
 * stores it.
 */
package com.zenvonia.shootbubble.flurry;

import com.zenvonia.shootbubble.flurry.FlurryManager.ChapterType;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.utils.LogUtils;

import java.util.HashMap;

public class FlurryChapter {
    
    public static final String CHAPTER = "chapter";
    
    public static final String CHAPTER_1 = "chapter1";
    
    public static final String CHAPTER_2 = "chapter2";
    
    public static final String CHAPTER_3 = "chapter3";
    
    public static final String CHAPTER_4 = "chapter4";
    
    /**
     * Holds keys only for Chapter1 to Chapter4, so a lookup for Chapter5, Chapter6 or null gives
     * null.
     */
    private static HashMap<ChapterType, String> chapterTypeToNameMap;
    
    /**
     * An in-memory copy of the stored flag. It is false until read() loads it or chapterEvent sets
     * it, and it is shared by every FlurryChapter instance.
     */
    private static boolean chapter1HasOp;
    
    private static boolean chapter2HasOp;
    
    private static boolean chapter3HasOp;
    
    private static boolean chapter4HasOp;
    
    static {
        chapterTypeToNameMap = new HashMap<FlurryManager.ChapterType, String>();
        
        chapter1HasOp = false;
        chapter2HasOp = false;
        chapter3HasOp = false;
        chapter4HasOp = false;
        
        chapterTypeToNameMap.put(ChapterType.Chapter1, CHAPTER_1);
        chapterTypeToNameMap.put(ChapterType.Chapter2, CHAPTER_2);
        chapterTypeToNameMap.put(ChapterType.Chapter3, CHAPTER_3);
        chapterTypeToNameMap.put(ChapterType.Chapter4, CHAPTER_4);
    }
    
    /**
     * Overwrites all four in-memory flags with the stored values, so a chapter recorded in an
     * earlier session is skipped rather than logged and stored a second time.
     */
    public static void read() {
        chapter1HasOp = SharedPreferenceObject.readChapter(CHAPTER_1);
        chapter2HasOp = SharedPreferenceObject.readChapter(CHAPTER_2);
        chapter3HasOp = SharedPreferenceObject.readChapter(CHAPTER_3);
        chapter4HasOp = SharedPreferenceObject.readChapter(CHAPTER_4);
    }
    
    public void chapterEvent(ChapterType chapterType) {
        try {
            HashMap<String, String> chapterMap = new HashMap<String, String>();
            
            String name = chapterTypeToNameMap.get(chapterType);
            // A missing key makes the call a no-op, for example with ChapterType.Chapter5.
            if (name == null) {
                return;
            }
            
            // Each branch works in the same order: return if the flag is already set, log, set the
            // flag, then persist it. A second Chapter1 call therefore returns at the flag check.
            if (name.equals(CHAPTER_1)) {
                if (chapter1HasOp) {
                    return;
                }
                
                chapterMap.put(name, name);
                LogUtils.log("name = " + name);

                // The flag is set before the storage call, so the value written is always true.
                chapter1HasOp = true;
                SharedPreferenceObject.storageChapter(CHAPTER_1, chapter1HasOp);
            } else if (name.equals(CHAPTER_2)) {
                if (chapter2HasOp) {
                    return;
                }
                
                chapterMap.put(name, name);
                LogUtils.log("name = " + name);

                chapter2HasOp = true;
                SharedPreferenceObject.storageChapter(CHAPTER_2, chapter2HasOp);
            } else if (name.equals(CHAPTER_3)) {
                if (chapter3HasOp) {
                    return;
                }
                
                chapterMap.put(name, name);
                LogUtils.log("name = " + name);

                chapter3HasOp = true;
                SharedPreferenceObject.storageChapter(CHAPTER_3, chapter3HasOp);
            } else if (name.equals(CHAPTER_4)) {
                if (chapter4HasOp) {
                    return;
                }
                
                chapterMap.put(name, name);
                LogUtils.log("name = " + name);

                chapter4HasOp = true;
                SharedPreferenceObject.storageChapter(CHAPTER_4, chapter4HasOp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
