package com.zenvonia.shootbubble.scene;

/**
 * Points to gain within an endless stage to reach the next one, stage n at index n - 1. Past the
 * end the last entry holds.
 */
public class ArcadeLevelUpScores {
	public static int[] arcadeScores = new int[] {
		3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000,
		11000, 12000, 13000, 14000, 15000, 16000, 17000, 18000,
		19000, 20000, 22000, 24000, 26000, 28000, 30000
	};
}
