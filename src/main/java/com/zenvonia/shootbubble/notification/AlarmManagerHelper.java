/*
 * Schedules delayed broadcasts that carry a notification title and text, and cancels them.
 * addEvent tags each alarm with a rotating request code held in alarmNumber. removeAllEvent
 * cancels every code addEvent can use, clears the app's posted notifications and restarts the
 * rotation at 0.
 */
package com.zenvonia.shootbubble.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zenvonia.shootbubble.ShootBubbleActivity;

public class AlarmManagerHelper {

	/**
	 * Action of every scheduled intent. removeAllEvent can cancel with a bare intent of this
	 * action because extras are ignored when PendingIntents are matched.
	 */
	public final static String	EVENT_NAME	 = "SHOOT_BUBBLE_EVENT";

	public final static int	ARARM_NUMBER	= 10;

	public final static String	TITLE		 = "title";
	public final static String	CONTENT		 = "content";

	private ShootBubbleActivity	activity;
	private int					alarmNumber	 = 0;

	public AlarmManagerHelper(ShootBubbleActivity activity) {
		this.activity = activity;
	}

	public void addEvent(long timeDelay, String title, String content) {
		try {
			Intent intent = new Intent(EVENT_NAME);
			intent.putExtra(TITLE, title);
			intent.putExtra(CONTENT, content);

			// Keeps request codes in 0..9. The eleventh call reuses code 0 and so replaces the
			// first alarm, because an alarm with an equal PendingIntent is replaced.
			if (alarmNumber >= ARARM_NUMBER) {
				alarmNumber = 0;
			}

			final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
			PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, alarmNumber, intent, flags);
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null) {
				// The delay is in milliseconds on the since-boot clock, and the alarm wakes the
				// device when it is due.
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + timeDelay, pendingIntent);
			}
			++alarmNumber;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeAllEvent() {
		try {
			alarmNumber = 0;
			AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			for (int i = 0; i <= ARARM_NUMBER; ++i) {
				Intent intent = new Intent(EVENT_NAME);
				final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
				PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, i, intent, flags);
				alarmManager.cancel(pendingIntent);
			}

			android.app.NotificationManager notificationManager = (android.app.NotificationManager)activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
