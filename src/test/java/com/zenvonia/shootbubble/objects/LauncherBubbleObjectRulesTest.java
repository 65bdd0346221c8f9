package com.zenvonia.shootbubble.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.scene.WorldMap;

/**
 * A shot as the game screen resolves it, on small hand-made maps (codes: 0-6 colours, 7 ice, 8
 * water, 9 lighting, 10 iron, 11 wood, 12 dyeing, 13 fire, 14 bomb, 15 expansion, 17 down, 18-20
 * layers): matches, falls, special bubbles and combos.
 */
public class LauncherBubbleObjectRulesTest {

	@Before
	public void levelStart() {
		// What the game screen sets up before a level: the bubble kinds, the pools, the shared lists.
		GameScreen.bubbleColorToTextureRegionMap = new HashMap<Integer, TextureRegion>();
		for (int code = -1; code <= 20; code++) {
			GameScreen.bubbleColorToTextureRegionMap.put(code, null);
		}
		BubbleObjectDeque.InitBubbleObjectDeque();
		ParticularDeque.InitParticularDeque();
		GameScreen.launcherObjectCloneNeighborsList = new Vector<BubbleObject>();
		GameScreen.BubbleObjectTwoLevelNeighborsList = new Vector<BubbleObject>();
		GameScreen.explosionBubbleDeque = new Vector<BubbleObject>();
		GameScreen.lightingBubbleDeque = new Vector<BubbleObject>();
		GameScreen.bombBubbleDeque = new Vector<BubbleObject>();
		GameScreen.fireBubbleDeque = new Vector<BubbleObject>();
		GameScreen.totalScores = 0;
		GameScreen.lastIsCombos = false;
		GameScreen.currentHasCombosTimes = 0;
		GameScreen.transferToFireBubble = false;
	}

	@Test
	public void threeOfAColourPopTwoStay() {
		WorldMap m = map(new int[] { 1, 1, 2 });
		shoot(m, 1, 1, 0);
		assertRow(m, 0, -1, -1, 2);
		assertRow(m, 1, -1);
		assertEquals(3, GameScreen.explosionBubbleDeque.size());
		for (BubbleObject popped : GameScreen.explosionBubbleDeque) {
			assertEquals(30, popped.explosionScores);
		}

		m = map(new int[] { 1, 2 });
		shoot(m, 1, 1, 0);
		assertRow(m, 0, 1, 2);
		assertRow(m, 1, 1);
		assertEquals(3, GameScreen.explosionBubbleDeque.size());
	}

	@Test
	public void whatIsCutFromRowZeroFalls() {
		// Row 1's first bubble hangs from the pair the shot pops; row 2's from it.
		WorldMap m = map(new int[] { 1, 1, 2 }, new int[] { 3 }, new int[] { 4 });
		shoot(m, 1, 1, 1);
		assertRow(m, 0, -1, -1, 2);
		assertRow(m, 1, -1, -1);
		assertRow(m, 2, -1);
		assertEquals(2, m.reallyFallingBubblesDeque.size());
		for (BubbleObject falling : m.reallyFallingBubblesDeque) {
			assertTrue(falling.color == 3 || falling.color == 4);
			assertEquals(200, falling.fallingScores);
		}
		assertEquals(1, m.GetCurrentMapRows());
	}

	@Test
	public void waterLightingBombAndFireClear() {
		// Water pops on the way (50) and never stops a shot: this one reaches the top.
		WorldMap m = map(new int[] { 8 });
		assertEquals(0, shoot(m, 2, 1, 0).GetMapI());
		assertEquals(50, GameScreen.totalScores);

		// Lighting clears its whole row, 50 a bubble.
		levelStart();
		m = map(new int[] { 1, 2, 3, 1, 2, 3, 1, 2, 3, 1 }, new int[] { 9, 4, 4, 5, 5, 6, 6, 4, 4 });
		shoot(m, 3, 2, 0);
		assertRow(m, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
		assertEquals(9 * 50, GameScreen.totalScores);

		// A bomb takes its neighbours, wood and the shot too, 50 each; iron stays.
		levelStart();
		m = map(new int[] { 3, 14, 10, 4 }, new int[] { 11 });
		shoot(m, 5, 1, 1);
		assertRow(m, 0, -1, -1, 10, 4);
		assertRow(m, 1, -1, -1);
		assertEquals(3 * 50, GameScreen.totalScores);

		// A fire shot burns two rings, wood included, but not iron, lighting or bombs.
		levelStart();
		m = map(new int[] { 3, 10, 4, 14, 2 }, new int[] { 11, -1, -1, 9 }, new int[] { 5, 6 });
		shoot(m, 13, 1, 1);
		assertRow(m, 0, -1, 10, -1, 14, 2);
		assertRow(m, 1, -1, -1, -1, 9);
		assertRow(m, 2, -1, -1);
		assertEquals(5, GameScreen.fireBubbleDeque.size());
	}

	@Test
	public void iceLayersDyeingExpansionAndDownChange() {
		// Beside a match, ice turns to the shot's colour and a layered bubble loses a layer.
		WorldMap m = map(new int[] { 2, 2, 20, 3 }, new int[] { -1, -1, 7 });
		shoot(m, 2, 1, 1);
		assertRow(m, 0, -1, -1, 19, 3);
		assertRow(m, 1, -1, -1, 2);
		m = map(new int[] { 2, 2, 19, 3 }, new int[] { -1, -1, 18 });
		shoot(m, 2, 1, 1);
		assertRow(m, 0, -1, -1, 18, 3);
		assertRow(m, 1, -1, -1, 2);

		// Dyeing takes the shot's colour and so do the plain bubbles around it.
		m = map(new int[] { 3, 12, 4, 5 }, new int[] { 10 });
		shoot(m, 6, 1, 1);
		assertRow(m, 0, 6, 6, 6, 5);
		assertRow(m, 1, 10, 6);

		// Expansion takes the shot's colour and fills the empty cells around it.
		m = map(new int[] { 3, 15 });
		shoot(m, 4, 1, 1);
		assertRow(m, 0, 3, 4, 4);
		assertRow(m, 1, 4, 4);

		// Down takes the shot's colour and steps the map down one row (80 frames).
		GameScreen.currentFallingFrameCount = 0;
		GameScreen.isFalling = false;
		m = map(new int[] { 3, 17 });
		shoot(m, 4, 1, 0);
		assertRow(m, 0, 3, 4);
		assertEquals(80, GameScreen.currentFallingFrameCount);
		assertTrue(GameScreen.isFalling);
	}

	@Test
	public void sixScoringShotsInARowGrantAFireBubble() {
		long[] bonus = { 0, 200, 500, 1000, 1500, 2000 };
		long total = 0;
		for (int shots = 0; shots < 6; shots++) {
			assertFalse(GameScreen.transferToFireBubble);
			shoot(map(new int[] { 1, 1 }), 1, 1, 0);
			total += bonus[shots];
			assertEquals(total, GameScreen.totalScores);
		}
		assertTrue(GameScreen.transferToFireBubble);
		// A shot that scores nothing ends the chain.
		shoot(map(new int[] { 2 }), 1, 1, 0);
		shoot(map(new int[] { 1, 1 }), 1, 1, 0);
		assertEquals(total, GameScreen.totalScores);
	}

	/** A 16-row level map; rows list the codes from column 0, the rest is empty. */
	static WorldMap map(int[]... rows) {
		WorldMap m = new WorldMap(0);
		m.SetCurrentMapMaxRows(16);
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 10; j++) {
				m.CreateSingleBubbleByColor(i, j, i < rows.length && j < rows[i].length ? rows[i][j] : -1);
			}
		}
		m.UpdateCurrentMapRows(16);
		return m;
	}

	/** Fires a bubble straight up from cell (i, j) and lets it settle, as the running game does. */
	static LauncherBubbleObject shoot(WorldMap m, int color, int i, int j) {
		BubbleObject cell = m.GetBubbleMap()[i][j];
		LauncherBubbleObject shot = color == 13 ? BubbleObjectDeque.AllocFireBubbleObject()
				: new LauncherBubbleObject(null, color, -1, -1, 0, 0);
		shot.SetCenterXY(cell.GetCenterX(), cell.GetCenterY());
		shot.SetSpeedXY(0, 1200);
		shot.hasLaunchered = true;
		for (int frame = 0; frame < 60 && !shot.GetIsFixed(); frame++) {
			shot.UpdateBubblePositionByTime(m, 0, 1 / 60f, false, 0, 0);
		}
		assertTrue(shot.GetIsFixed());
		return shot;
	}

	static void assertRow(WorldMap m, int i, int... colors) {
		int[] row = new int[colors.length];
		for (int j = 0; j < colors.length; j++) {
			row[j] = m.GetBubbleMap()[i][j].color;
		}
		assertArrayEquals("row " + i, colors, row);
	}
}
