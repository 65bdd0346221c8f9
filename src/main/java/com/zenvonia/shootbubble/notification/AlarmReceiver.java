/*
 * Receives the scheduled broadcast, reads the title and text extras put there by
 * AlarmManagerHelper and passes them to NotificationSender to post. A null intent is ignored, and
 * failures are only printed.
 */
package com.zenvonia.shootbubble.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("shootbubble", "on receive");

		if (intent == null) return;

		try {
			String title = intent.getStringExtra(AlarmManagerHelper.TITLE);
			String content = intent.getStringExtra(AlarmManagerHelper.CONTENT);

			NotificationSender.getSingleInstance().senderNotification(context, title, content);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
