/*
 * Publishes one static table of four integer values for other code to read.
 */
package com.zenvonia.shootbubble.splits;

public class Splits {

	public static final int[] maskSplits = { 23, 22, 23, 26 };
}
