/*
 * Keeps a single current music track and plays music and sounds at volumes set by Data's music
 * switch, so Data.init must run before init.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class AudioManager implements Disposable {
    private static final float DEFAULT_VOLUME = 1f;

    public static final AudioManager instance = new AudioManager();
    private float musicVolume;
    private float soundVolume;

    private Music playingMusic;

    private AudioManager() {

    }

    public void init() {
        playingMusic = null;
        updateVolume();
    }

    public void play() {
        if (playingMusic != null) {
            playingMusic.setVolume(musicVolume * DEFAULT_VOLUME);
            playingMusic.play();
        }
    }

    public void play(Music music) {
        // When the same instance is passed in, nothing is stopped or restarted, so repeated calls
        // for the current track leave its playback alone.
        if (playingMusic != music) {
            System.out.println("music is new");
            stop();
            playingMusic = music;
            play();
        }
        else {
            System.out.println("music is old");
        }
    }

    public void play(Sound sound) {
        sound.play(soundVolume);
    }

    public void stop() {
        if (playingMusic != null) playingMusic.stop();
    }

    public void pause() {
        if (playingMusic != null) playingMusic.pause();
    }

    /**
     * Both volumes are 1 with the switch on and 0 with it off. A held track gets the new volume
     * through play(), which also starts it again if it was paused or stopped.
     */
    public void updateVolume() {
        musicVolume = Data.instance.isMusicOn() ? 1f : 0f;
        soundVolume = Data.instance.isMusicOn() ? 1f : 0f;
        if (playingMusic != null) {
            play();
        }
    }

    @Override
    public void dispose() {
        playingMusic = null;
    }
}
