/*
 * Drives the whole game in Robolectric to check the reminder cycle end to end. After pausing on
 * the menu, it reads the shadow alarm manager's schedule, fires the first listed alarm and
 * inspects the notification that follows, then resumes and checks that both lists are empty. Order
 * matters: the alarms exist only between pause and resume, so every read of them sits between
 * those two calls.
 */
package com.zenvonia.shootbubble.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;

import host.Player;

/**
 * B15: a game sent to the background leaves five reminder alarms; a due alarm posts the "Bubble
 * Shooter" notification that opens the game; coming back cancels alarms and notifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class B15RemindersTest {

	@Test
	public void backgroundSchedulesRemindersThatNotifyAndResumeCancelsThem() throws Exception {
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		ShootBubbleGame game = (ShootBubbleGame) player.activity.getApplicationListener();
		assertTrue(player.until(() -> game.getScreen() == ShootBubbleGame.modelSelectScreen, 120));
		player.pause();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) player.activity.getSystemService(Context.ALARM_SERVICE));
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		TreeSet<Integer> codes = new TreeSet<Integer>();
		TreeSet<Long> hours = new TreeSet<Long>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
			codes.add(shadowOf(alarm.operation).getRequestCode());
			// Integer division floors the remaining milliseconds to whole hours. The TreeSets also
			// sort and drop duplicates, so the five-entry strings below prove five distinct codes
			// and five distinct delays.
			hours.add((alarm.triggerAtTime - SystemClock.elapsedRealtime()) / 3600000);
			assertEquals("SHOOT_BUBBLE_EVENT", shadowOf(alarm.operation).getSavedIntent().getAction());
		}
		assertEquals("[0, 1, 2, 3, 4]", codes.toString());
		assertEquals("[2, 23, 71, 167, 719]", hours.toString());

		alarms.fireAlarm(scheduled.get(0));
		player.ui();
		NotificationManager notifications = (NotificationManager) player.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		ShadowNotification text = shadowOf(shown);
		assertEquals("Bubble Shooter", text.getContentTitle());
		// The notification's long text must be the same string that the fired alarm's intent
		// carried under "content".
		assertEquals(shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("content"), text.getBigText());
		assertEquals(ShootBubbleActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// Resume must cancel both the remaining alarms and the notification just posted.
		player.resume();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(0, shadowOf(notifications).size());
	}
}
