/*
 * Posts a single notification that opens ShootBubbleActivity when tapped. A lazily created
 * singleton is shared by callers, and every post uses MESSAGE_ID, so a new message replaces
 * whatever the previous call left showing.
 */
package com.zenvonia.shootbubble.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zenvonia.shootbubble.ShootBubbleActivity;

import bubble.shoot.pop.pl.R;

public class NotificationSender {

	private static NotificationSender singleton;

	private NotificationSender() {
	}

	public static NotificationSender getSingleInstance() {
		if (singleton == null)
			singleton = new NotificationSender();
		return singleton;
	}

	final public static int MESSAGE_ID = 1000;

	public void senderNotification(Context context, String title, String content) {
		try {
			android.app.NotificationManager notificationManager = (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(context, ShootBubbleActivity.class);
			// If the activity is already on top of its task, it receives this intent instead of
			// being started as a new instance.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			final int replaceFlag = 0;
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, replaceFlag);

			Notification notification = null;

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.ic_notification);
			builder.setContentTitle(title);
			builder.setContentText(content);

			// Auto-cancel removes the notification once it is tapped, and the big-text style shows
			// the full content when expanded.
			builder.setAutoCancel(true);

			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
			builder.setContentIntent(pendingIntent);

			notification = builder.build();

			// Cancelling first clears the old entry before the replacement is posted under the
			// same id.
			notificationManager.cancel(MESSAGE_ID);
			notificationManager.notify(MESSAGE_ID, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
