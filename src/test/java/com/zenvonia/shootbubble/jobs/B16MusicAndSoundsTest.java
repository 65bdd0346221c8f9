package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.SoundNameString;

import host.Player;

/** B16: the menu and scene tracks by screen, focus and pause; sounds on events; the two switches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B16MusicAndSoundsTest {

	Player<ShootBubbleActivity> player;
	ShootBubbleGame game;

	@Test
	public void tracksFollowScreenFocusAndPauseSoundsFollowEventsSwitchesSilence() throws Exception {
		player = Shooter.menu();
		game = (ShootBubbleGame) player.activity.getApplicationListener();
		Music menu = music(SoundNameString.scene_music);
		Music scene = music(SoundNameString.scene_music_first);
		assertTrue(menu.isPlaying());

		// Going to the background stops the menu track; back in front it plays again once focused.
		player.activity.onWindowFocusChanged(false);
		player.pause();
		assertFalse(menu.isPlaying());
		player.resume();
		player.seconds(0.5f);
		assertFalse(menu.isPlaying());
		player.activity.onWindowFocusChanged(true);
		player.frames(2);
		assertTrue(menu.isPlaying());

		// Into level 1: the scene's track replaces the menu's; a button makes a sound.
		int sounds = sounds();
		player.tap(240, 440);
		assertTrue(sounds() > sounds);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(66, 611);
		GameScreen screen = ShootBubbleGame.gameScreen;
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() == 15, 30));
		assertFalse(menu.isPlaying());
		assertTrue(scene.isPlaying());
		player.tap(240, 400);
		player.seconds(0.5f);

		// Pause stops the scene's track, Resume plays it again. (Sounds keep 30 ms apart on the
		// device's clock: let some pass.)
		player.ui(100);
		sounds = sounds();
		player.back();
		assertTrue(sounds() > sounds);
		assertFalse(scene.isPlaying());
		player.seconds(0.5f);
		player.tap(240, 370);
		assertTrue(player.until(() -> screen.GetGameStatus() == 0, 2));
		assertTrue(scene.isPlaying());

		// Back to the menu, where the settings' switches turn sound and music off.
		player.back();
		player.seconds(0.5f);
		player.tap(120, 454);
		assertTrue(menu.isPlaying());
		player.seconds(1);
		player.back();
		player.seconds(1);
		player.back();
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.modelSelectScreen
				&& ShootBubbleGame.modelSelectScreen.GetGameStatus() == 0, 5));
		player.tap(332, 127);
		player.seconds(1);
		slide(354, 490);
		slide(354, 428);
		assertFalse(menu.isPlaying());
		player.tap(393, 543);
		player.seconds(1);
		player.ui(100);
		sounds = sounds();
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		player.tap(66, 611);
		assertTrue(player.until(() -> game.getScreen() == screen && screen.GetGameStatus() == 15, 30));
		player.tap(240, 400);
		player.seconds(1);
		assertFalse(scene.isPlaying());
		assertFalse(menu.isPlaying());
		assertEquals(sounds, sounds());
	}

	/** Drags a settings switch from on to off. */
	void slide(float x, float y) {
		player.down(x, y);
		player.drag(x - 30, y);
		player.drag(x - 60, y);
		player.up(x - 60, y);
	}

	Music music(String name) {
		return ShootBubbleGame.loadingScreen.GetAssetsManager().get(name, Music.class);
	}

	/** How many sounds the device's sound pool has played. */
	static int sounds() throws Exception {
		Field pool = AndroidAudio.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		Field played = shadowOf((SoundPool) pool.get(Gdx.audio)).getClass().getDeclaredField("playedSounds");
		played.setAccessible(true);
		return ((List<?>) played.get(shadowOf((SoundPool) pool.get(Gdx.audio)))).size();
	}
}
