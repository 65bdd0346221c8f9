/*
 * Holds the mp3 asset file names for effects and background tracks. The fields are not final, so
 * an assignment anywhere changes the value every reader sees.
 */
package com.zenvonia.shootbubblt.sound;

public class SoundNameString {

	public static String launcher_bubble = "launcherBubble.mp3";
	public static String bubble_down = "bubbleDown.mp3";
	public static String change_bubble = "changeBubble.mp3";
	public static String collision_wall = "collisionWall.mp3";
	public static String bubble_disappear = "bubbleDisappear.mp3";
	public static String ready_go = "readyGo.mp3";
	/**
	 * Three completion sounds, one per star, numbered 1 to 3 in their file names.
	 */
	public static String complete_star_first = "completeStar1.mp3";
	public static String complete_star_second = "completeStar2.mp3";
	public static String complete_star_third = "completeStar3.mp3";
	/**
	 * Five combo sounds; the field suffixes first to fifth match the numbers 1 to 5 in the file
	 * names.
	 */
	public static String combo_first = "combo1.mp3";
	public static String combo_second = "combo2.mp3";
	public static String combo_third = "combo3.mp3";
	public static String combo_fouth = "combo4.mp3";
	public static String combo_fifth = "combo5.mp3";
	public static String dragon_sad = "dragonSad.mp3";
	public static String dragon_laugh = "dragonLaugh.mp3";
	public static String button_click = "buttonClick.mp3";
	/**
	 * Background tracks: one unnumbered, then suffixes first to fifth and six. The file names
	 * repeat the field suffixes instead of using digits.
	 */
	public static String scene_music = "scene_music.mp3";
	public static String scene_music_six = "scene_music_six.mp3";
	public static String scene_music_first = "scene_music_first.mp3";
	public static String scene_music_second = "scene_music_second.mp3";
	public static String scene_music_third = "scene_music_third.mp3";
	public static String scene_music_fouth = "scene_music_fouth.mp3";
	public static String scene_music_fifth = "scene_music_fifth.mp3";

	/**
	 * Effects for special bubbles and explosions; these file names use camel case, like the
	 * effects above.
	 */
	public static String bubble_not_disappear = "bubbleNotDisappear.mp3";
	public static String water_bubble_explosion = "waterBubbleExplosion.mp3";
	public static String bomb_explosion = "bombExplosion.mp3";
	public static String lighting_explosion = "lightingExplosion.mp3";
	public static String fire_bubble_explosion = "fireBubbleExplosion.mp3";
	public static String ice_explosion = "iceExplosion.mp3";
	
	/**
	 * Plays on a page change.
	 */
	public static String change_page = "changePage.mp3";
	
	/**
	 * A level-up effect plus two result-screen effects, grade and newRecordDown.
	 */
	public static String level_up = "levelUp.mp3";
	public static String grade = "grade.mp3";
	public static String new_record_down = "newRecordDown.mp3";
}
