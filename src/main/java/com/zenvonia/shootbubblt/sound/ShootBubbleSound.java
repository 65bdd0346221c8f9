/*
 * Plays sounds and music through libGDX only when the shared sound or music switch is on. Sound
 * playback is throttled by two static timestamps on Android's uptime clock. PlaySound and
 * PlaySoundAtOnce share last_time, so an immediate play also holds off the next PlaySound for 30
 * ms, while PlaySoundAtOnceByTime keeps its own 20 ms window. Every method except PauseMusic
 * swallows exceptions.
 */
package com.zenvonia.shootbubblt.sound;

import android.os.SystemClock;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

public class ShootBubbleSound {
	
	public static final long MAX_TIME = 30;
	public static final long ATONCE_MAX_TIME = 20;
	
	public static long last_time = 0;
	public static long atonce_last_time = 0;
	
	public static void PlaySound(Sound sound){
		try {
			if(sound != null && SharedPreferenceObject.soundOpen){
				// The comparison is strict: a call exactly 30 ms after the last play is dropped,
				// while one at 31 ms plays.
				if((SystemClock.uptimeMillis()-last_time)>MAX_TIME){
					last_time = SystemClock.uptimeMillis();
					sound.play(1f);
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	public static void PlaySoundAtOnceByTime(Sound sound){
		try {
			if(sound != null && SharedPreferenceObject.soundOpen){
				if((SystemClock.uptimeMillis()-atonce_last_time)>ATONCE_MAX_TIME){
					atonce_last_time = SystemClock.uptimeMillis();
					sound.play(1f);
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	public static void PlaySoundAtOnce(Sound sound){
		try {
			if(sound != null && SharedPreferenceObject.soundOpen){
				// This plays without checking the window but still restarts PlaySound's 30 ms
				// window.
				last_time = SystemClock.uptimeMillis();
				sound.play(1f);
			}
		} catch (Exception e) {
			
		}
	}
	
	public static void PlayMusic(Music music){
		try {
			if(music != null){
				if(SharedPreferenceObject.musicOpen){
					music.setLooping(true);
					music.play();
				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Pausing is skipped while music is switched off, whereas StopMusic stops regardless of the
	 * switch.
	 */
	public static void PauseMusic(Music music){
		if(music != null){
			if(SharedPreferenceObject.musicOpen){
				music.pause();
			}
		}
	}
	
	public static void StopMusic(Music music){
		try {
			if(music != null){
				music.stop();
			}
		} catch (Exception e) {
			
		}
	}
	
	public static boolean IsPlaying(Music music){
		// Returns false for null music or when the query throws.
		boolean isplaying = false;
		if(music != null){
			try {
				isplaying = music.isPlaying();
			} catch (Exception e) {
				
			}
		}
		return isplaying;
	}
}
