/*
 * Builds the activity without running its lifecycle, hands it to an AlarmManagerHelper, and reads
 * the shadow alarm manager to see which request codes hold which content after eleven adds and
 * after a full removal.
 */
package com.zenvonia.shootbubble.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import android.app.AlarmManager;
import android.content.Context;

import com.zenvonia.shootbubble.ShootBubbleActivity;

/** Reminder alarms take request codes 0 to 9 in turn; the eleventh replaces the first. */
@RunWith(RobolectricTestRunner.class)
public class AlarmManagerHelperRulesTest {

	@Test
	public void requestCodesCycleThroughTenAndRemovingStartsAgainAtZero() {
		ShootBubbleActivity activity = Robolectric.buildActivity(ShootBubbleActivity.class).get();
		AlarmManagerHelper helper = new AlarmManagerHelper(activity);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		for (int event = 1; event <= 11; event++) {
			helper.addEvent(event * 1000L, "Bubble Shooter", "event " + event);
		}
		// Event 1 is gone and code 0 holds event 11: the eleventh add reused code 0 and replaced
		// that alarm, leaving exactly ten.
		assertEquals("{0=event 11, 1=event 2, 2=event 3, 3=event 4, 4=event 5, 5=event 6, 6=event 7, "
				+ "7=event 8, 8=event 9, 9=event 10}", byCode(alarms).toString());

		helper.removeAllEvent();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		// After removeAllEvent the counter starts over, so the next add takes code 0.
		helper.addEvent(1000L, "Bubble Shooter", "again");
		assertEquals("{0=again}", byCode(alarms).toString());
	}

	/**
	 * Keys each scheduled alarm's CONTENT extra by request code in a TreeMap, so toString lists
	 * the codes in order; two alarms sharing a code would show as one entry.
	 */
	private static TreeMap<Integer, String> byCode(ShadowAlarmManager alarms) {
		TreeMap<Integer, String> contents = new TreeMap<Integer, String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			contents.put(shadowOf(alarm.operation).getRequestCode(),
					shadowOf(alarm.operation).getSavedIntent().getStringExtra(AlarmManagerHelper.CONTENT));
		}
		return contents;
	}
}
