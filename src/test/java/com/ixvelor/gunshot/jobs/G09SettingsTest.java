/*
 * Drives the settings panel of the started game by tapping named actors, then reads the outcome
 * from Data, from AudioManager's volume fields, from the saved Preferences and from Robolectric's
 * shadow AlarmManager. The steps depend on their order: both switches are flipped first, the
 * credits and then the panel are closed by taps on one spot, and BACK with Yes leads to pause,
 * after which the scheduled alarms are checked.
 */
package com.ixvelor.gunshot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPendingIntent;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.ixvelor.gunshot.AudioManager;
import com.ixvelor.gunshot.Data;

/**
 * G9: the settings panel switches music (music and sound volume) and notifications, shows the
 * credits; taps on the dim cover close credits, then the panel. With notifications on, leaving the
 * game schedules the three reminders (request codes 20-22, action SHOOT_BUBBLE_EVENT).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class G09SettingsTest {

	@Test
	public void switchesCreditsAndRemindersOnExit() throws Exception {
		// With notifications seeded off, the single tap on tongzhi_button turns them on, so the
		// alarms checked at the end depend on that tap.
		GunShot.saved().edit().putBoolean("notification", false).commit();
		GunShot gun = GunShot.start();
		Object menu = gun.game.mainScreen;
		gun.tap(menu, "setting_button");
		assertTrue(GunShot.visible(menu, "optionGroup"));

		// One tap turns music off and drops both the music and the sound volume to 0; the saved
		// "music" false is read back only after pause.
		gun.tap(menu, "music_button");
		assertFalse(Data.instance.isMusicOn());
		assertEquals(0f, (Float) GunShot.get(AudioManager.instance, "musicVolume"), 0);
		assertEquals(0f, (Float) GunShot.get(AudioManager.instance, "soundVolume"), 0);
		gun.tap(menu, "tongzhi_button");
		assertTrue(Data.instance.isNotificationOn());

		gun.tap(menu, "maker_button");
		assertTrue(GunShot.visible(menu, "credits"));
		// The same spot is tapped twice: the first tap closes only the credits and leaves
		// optionGroup showing, the second closes the panel and its cover.
		gun.player.tap(240, 100);
		assertFalse(GunShot.visible(menu, "credits"));
		assertTrue(GunShot.visible(menu, "optionGroup"));
		gun.player.tap(240, 100);
		assertFalse(GunShot.visible(menu, "optionGroup"));
		assertFalse(GunShot.visible(menu, "cover"));

		// The alarms are read only after this exit path and pause().
		gun.player.back();
		gun.tap(menu, "exit_yesButton");
		gun.player.ui();
		gun.player.pause();
		AlarmManager alarms = (AlarmManager) gun.player.activity.getSystemService(Context.ALARM_SERVICE);
		List<Integer> codes = new ArrayList<Integer>();
		// Every scheduled alarm must carry the reminder action and a non-empty "content" extra;
		// only request codes are collected.
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			ShadowPendingIntent reminder = shadowOf(alarm.operation);
			Intent intent = reminder.getSavedIntent();
			assertEquals("SHOOT_BUBBLE_EVENT", intent.getAction());
			assertTrue(intent.getStringExtra("content").length() > 0);
			codes.add(reminder.getRequestCode());
		}
		// Sorting by natural order makes the check independent of scheduling order; a missing,
		// extra or repeated code fails the list comparison.
		codes.sort(null);
		assertEquals(List.of(20, 21, 22), codes);
		assertFalse(GunShot.saved().getBoolean("music", true));
		assertTrue(GunShot.saved().getBoolean("notification", false));
	}
}
