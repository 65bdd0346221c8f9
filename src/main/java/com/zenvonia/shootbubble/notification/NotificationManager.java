/*
 * Queues five reminders, one per delay in times, each with text drawn at random from contents so
 * that consecutive reminders never repeat a text. Each goes to gameDirector.addEvent with the
 * title "Bubble Shooter", and nothing is queued when gameDirector is null.
 */
package com.zenvonia.shootbubble.notification;

import com.badlogic.gdx.math.MathUtils;
import com.zenvonia.shootbubble.ShootBubbleGame;

public class NotificationManager {

	private ShootBubbleGame	gameDirector;

	/**
	 * Delays in milliseconds: 2L * 60 * 60 * 1000 = 7,200,000 is two hours, and the others are 23,
	 * 71, 167 and 719 hours.
	 */
	private final static long	 times[]	= { 2L * 60 * 60 * 1000, 23L * 60 * 60 * 1000, 71L * 60 * 60 * 1000, 167L * 60 * 60 * 1000,
			719L * 60 * 60 * 1000						 };

	private final static String	contents[]	= { "Whatever the weather is, Bubble Shooter is always waiting here!",
			"Play Bubble Shooter and have a wonderful time!", "It's been a long time! Come back and play Bubble Shooter！",
			"Tap here to play and have fun!", "New Challenges are waiting for you!" };

	private static int			indies[]	= new int[contents.length];

	public NotificationManager(ShootBubbleGame gameDirector) {
		this.gameDirector = gameDirector;
	}

	public void notifyMessage() {
		if (gameDirector == null) return;

		addNotOnlineLongTimeEvent();
	}

	public void addNotOnlineLongTimeEvent() {
		try {

			int contentLen = contents.length;
			for (int i = 0; i < contentLen; ++i) {
				// Restores the shared static table to 0..4 on each call, so swaps from an earlier
				// call do not carry over.
				indies[i] = i;
			}

			int timeLen = times.length;
			int indetyIndex = 0;
			String content = null;
			for (int i = 0; i < timeLen; ++i) {
				// after the first pick, the last slot holds the previously used text and is skipped
				indetyIndex = i == 0 ? MathUtils.random(0, indies.length - 1) : MathUtils.random(0, indies.length - 2);
				content = contents[indies[indetyIndex]];
				if (content == null) {
					return;
				}
				this.gameDirector.addEvent(times[i], "Bubble Shooter", content);
				// Example: a first pick of index 2 gives [0,1,4,3,2]; the next pick draws from
				// slots 0..3, so text 2 cannot follow itself.
				swap(indies, indetyIndex, indies.length - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void swap(int[] array, int indexA, int indexB) {
		int temp = array[indexA];
		array[indexA] = array[indexB];
		array[indexB] = temp;
	}
}
