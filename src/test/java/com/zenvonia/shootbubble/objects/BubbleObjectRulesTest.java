package com.zenvonia.shootbubble.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import com.zenvonia.shootbubble.scene.WorldMap;

/** The grid bubbles' own rules: neighbours, the shake after a shot, falling between the walls. */
public class BubbleObjectRulesTest {

	@Test
	public void oddRowNeighboursDoNotDependOnWhoAsks() {
		LauncherBubbleObjectRulesTest rules = new LauncherBubbleObjectRulesTest();
		rules.levelStart();
		WorldMap m = LauncherBubbleObjectRulesTest.map(new int[] { 1, 1, 1, 1 }, new int[] { 1, 1, 1, 1 },
				new int[] { 1, 1, 1, 1 });
		BubbleObject b = m.GetBubbleMap()[1][2];
		Vector<BubbleObject> around = new Vector<BubbleObject>();
		// A bubble not yet on the map (row -1) asks for the neighbours of row 1, column 2.
		new LauncherBubbleObject(null, 1, -1, -1, 0, 0).GetNeighborBubble(m, b, around);
		int[][] cells = { { 0, 2 }, { 0, 3 }, { 1, 1 }, { 1, 3 }, { 2, 2 }, { 2, 3 } };
		assertEquals(cells.length, around.size());
		for (int[] cell : cells) {
			assertTrue(around.contains(m.GetBubbleMap()[cell[0]][cell[1]]));
		}
	}

	@Test
	public void shakeAfterAShotPushesTheOddRowBubbleBelowRight() {
		LauncherBubbleObjectRulesTest rules = new LauncherBubbleObjectRulesTest();
		rules.levelStart();
		// Only row 1's first bubble, hanging from the cell the shot takes at the top.
		WorldMap m = LauncherBubbleObjectRulesTest.map(new int[0], new int[] { 2 });
		BubbleObject below = m.GetBubbleMap()[1][0];
		float x = below.GetCenterX(), y = below.GetCenterY();
		BubbleObject cell = m.GetBubbleMap()[0][0];
		LauncherBubbleObject shot = new LauncherBubbleObject(null, 1, -1, -1, cell.GetCenterX(), cell.GetCenterY() - 20);
		shot.SetSpeedXY(0, 1200);
		shot.hasLaunchered = true;
		while (!shot.hasCheckSameColorBubbleOverThree) {
			shot.UpdateBubblePositionByTime(m, 0, 1 / 60f, false, 0, 0);
		}
		// Pushed away from the shot along the row axis: 9 * (cos 60, -sin 60), scaled 0.72.
		assertEquals(x + 4.5f * 0.72f, below.GetCenterX(), 0.01f);
		assertEquals(y - 7.794f * 0.72f, below.GetCenterY(), 0.01f);
		while (!shot.GetIsFixed()) {
			shot.UpdateBubblePositionByTime(m, 0, 1 / 60f, false, 0, 0);
		}
		assertEquals(x, below.GetCenterX(), 0.01f);
		assertEquals(y, below.GetCenterY(), 0.01f);
	}

	@Test
	public void fallingBubbleBouncesOffTheWalls() {
		BubbleObject left = new BubbleObject(null, 1);
		left.SetCenterXY(40, 400);
		left.SetSpeedXY(-4, 155);
		left.UpdateFallingPosition(0.1f);
		assertEquals(37.5f, left.GetCenterX(), 0.001f);
		assertEquals(4, left.GetSpeedX(), 0.001f);
		BubbleObject right = new BubbleObject(null, 1);
		right.SetCenterXY(440, 400);
		right.SetSpeedXY(4, 155);
		right.UpdateFallingPosition(0.1f);
		assertEquals(442.5f, right.GetCenterX(), 0.001f);
		assertEquals(-4, right.GetSpeedX(), 0.001f);
	}
}
