/*
 * Wraps libGDX logging behind a constant DEBUG switch; while it is false both methods return
 * before touching Gdx.app.
 */
package com.zenvonia.shootbubble.utils;

import com.badlogic.gdx.Gdx;

public class LogUtils {
	
	private static final boolean DEBUG = false;
	private static final String DEFAULT_TAG = "shooter";

	public static void log(String log) {
		if (!DEBUG)
			return;
		Gdx.app.log(DEFAULT_TAG, log);
	}

	/**
	 * The name argument replaces DEFAULT_TAG as the log tag.
	 */
	public static void log(String name, String log) {
		if (!DEBUG)
			return;
		Gdx.app.log(name, log);
	}
}
