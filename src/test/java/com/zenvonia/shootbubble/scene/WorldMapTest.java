/*
 * Checks the level tables and the bubble grid the game builds from them. The first test packs each
 * table into alternating rows of 10 and 9 cells and flood-fills over the six hex neighbours from
 * row 0 to prove that every bubble hangs. The other tests build a classic level and an endless
 * map, merge two endless layouts, and trace aim lines with FindNerstPointWithLine. The static
 * texture map is filled once in bubbleKinds before any map is built. The helpers width, start and
 * row convert between a flat table index and a (row, column) cell.
 */
package com.zenvonia.shootbubble.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;

/** The bubble grid as the game screen drives it: maps built from the level tables, and the aim line. */
public class WorldMapTest {

	/**
	 * Indexed by scene minus one; each entry holds that scene's 64 level tables.
	 */
	static final int[][][] SCENES = { GameLevelData.firstGameLevel, GameLevelSecondData.secondGameLevel,
			GameLevelThirdData.thirdGameLevel, GameLevelFouthData.fouthGameLevel, GameLevelFifthData.fifthGameLevel,
			GameLevelSixData.sixGameLevel };

	@BeforeClass
	public static void bubbleKinds() {
		// The game screen maps every bubble code to its texture before it builds a map.
		GameScreen.bubbleColorToTextureRegionMap = new HashMap<Integer, TextureRegion>();
		// Codes -1 to 20 each get an entry, null here because no textures are loaded.
		for (int code = -1; code <= 20; code++) {
			GameScreen.bubbleColorToTextureRegionMap.put(code, null);
		}
	}

	@Test
	public void levelTablesFitTheGridAndHangFromRowZero() {
		for (int s = 0; s < 6; s++) {
			assertEquals(64, SCENES[s].length);
			for (int p = 0; p < 64; p++) {
				int[] level = SCENES[s][p];
				int rows = 0, n = 0;
				while (n < level.length) {
					// Even rows hold 10 cells and odd rows 9, so 29 cells give rows 10, 9, 10 (3
					// rows, n = 29); a 25-cell table would end at n = 29 and fail.
					n += (rows++ & 1) == 0 ? 10 : 9;
				}
				String at = "scene " + (s + 1) + " level " + (p + 1);
				assertTrue(at, n == level.length && rows <= 16);
				boolean[] hangs = new boolean[level.length];
				ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
				for (int j = 0; j < 10; j++) {
					// Row 0 may hold no iron (10) or wood (11).
					assertTrue(at, level[j] != 10 && level[j] != 11);
					if (level[j] != -1) {
						hangs[j] = true;
						todo.add(j);
					}
				}
				while (!todo.isEmpty()) {
					int k = todo.poll(), i = row(k), j = k - start(i);
					// Odd rows sit half a cell to the right, so row 1 column 0 touches row 0
					// columns 0 and 1; in an even row, column j touches columns j - 1 and j of the
					// rows around it.
					int shift = (i & 1) == 1 ? 0 : -1;
					int[][] around = { { i, j - 1 }, { i, j + 1 }, { i - 1, j + shift }, { i - 1, j + shift + 1 },
							{ i + 1, j + shift }, { i + 1, j + shift + 1 } };
					for (int[] c : around) {
						// A flat index, or -1 when the neighbour lies outside the table's rows or
						// that row's width.
						int m = c[0] >= 0 && c[0] < rows && c[1] >= 0 && c[1] < width(c[0]) ? start(c[0]) + c[1] : -1;
						if (m >= 0 && level[m] != -1 && !hangs[m]) {
							hangs[m] = true;
							todo.add(m);
						}
					}
				}
				for (int k = 0; k < level.length; k++) {
					// Fire (13) and 16 never appear in a table.
					assertTrue(at, level[k] >= -1 && level[k] <= 20 && level[k] != 13 && level[k] != 16);
					// Any bubble the flood from row 0 did not reach would be floating.
					assertTrue(at + " cell " + k, level[k] == -1 || hangs[k]);
				}
			}
		}
		assertEquals(35, GameLevelData.arcadeGameLevel.length);
		for (int[] layout : GameLevelData.arcadeGameLevel) {
			assertEquals(76, layout.length);
		}
		// One count per level: 6 scenes of 64.
		assertEquals(384, FireBubbleCount.count.length);
		// The guided shop of level 14 hides its close button: there must be a fire bubble to use.
		assertTrue(FireBubbleCount.count[13] > 0);
	}

	@Test
	public void classicLevelAndEndlessMapBuildFromTheTables() {
		WorldMap map = new WorldMap(0);
		map.SetCurrentMapMaxRows(16);
		map.InitWorldMapTextureRegion(null, null, null);
		map.InitWorldMap(5, 64);
		int[] level = GameLevelSixData.sixGameLevel[63];
		int bubbles = 0, add = -1, k = 0;
		for (int i = 0; i < map.GetCurrentMapRows(); i++) {
			for (int j = 0; j < ((i & 1) == 0 ? 10 : 9); j++, k++) {
				int color = map.GetBubbleMap()[i][j].GetBubbleColor();
				if (level[k] >= 0 && level[k] <= 6) {
					// One palette shift for the whole level.
					add = add < 0 ? (color - level[k] + 7) % 7 : add;
					assertEquals((level[k] + add) % 7, color);
				} else {
					assertEquals(level[k], color);
				}
				bubbles += level[k] == -1 ? 0 : 1;
			}
		}
		assertEquals(level.length, k);
		assertEquals(bubbles, map.GetBubbleCount());

		WorldMap endless = new WorldMap(1);
		endless.SetCurrentMapMaxRows(32);
		endless.InitWorldMapTextureRegion(null, null, null);
		endless.InitAcradeWorldMapBubble(1);
		// Two layouts of 8 rows with a pair of random rows between them.
		assertEquals(76 + 19 + 76, endless.arcadeWorldMapBubbleIndex.size());
		assertEquals(18, endless.GetCurrentMapRows());
		for (BubbleObject[] row : endless.GetBubbleMap()) {
			for (BubbleObject bubble : row) {
				assertNotNull(bubble);
			}
		}
	}

	@Test
	public void endlessMergeKeepsTheSpecialsOfTheSecondLayout() {
		// A layout pair where a colour of the first meets a special of the second.
		int first = -1, second = -1;
		for (int a = 0; a < 35 && second < 0; a++) {
			for (int b = 0; b < 35 && second < 0; b++) {
				for (int j = 0; j < 76; j++) {
					if (GameLevelData.arcadeGameLevel[a][j] >= 0 && GameLevelData.arcadeGameLevel[a][j] <= 6
							&& GameLevelData.arcadeGameLevel[b][j] > 6) {
						first = a;
						second = b;
					}
				}
			}
		}
		WorldMap map = new WorldMap(1);
		map.MegerBubbleIndex(first, second, 1);
		for (int j = 0; j < 76; j++) {
			int code = GameLevelData.arcadeGameLevel[second][j];
			// The second layout starts after the 76 cells of the first and the 19 of the random
			// pair.
			int merged = map.arcadeWorldMapBubbleIndex.get(76 + 19 + j);
			assertTrue(code > 6 ? merged == code : merged >= 0 && merged <= 6);
		}
	}

	@Test
	public void straightAimPassesWaterInAnEvenRow() {
		// Columns 4 and 5 of row 0 against the straight-up line from the launcher.
		int[][] middles = { { 8, -1 }, { -1, 8 }, { 8, 8 }, { 2, 8 }, { 8, 3 } };
		float[] stops = { 725f, 725f, 725f, 680f, 680f };
		for (int c = 0; c < middles.length; c++) {
			WorldMap map = new WorldMap(0);
			map.SetCurrentMapMaxRows(16);
			for (int j = 0; j < 10; j++) {
				map.CreateSingleBubbleByColor(0, j, j == 4 || j == 5 ? middles[c][j - 4] : 1);
			}
			// Only row 0 is counted as part of the map.
			map.currentMapRows = 1;
			LauncherLineObject line = new LauncherLineObject(map, null, 0);
			map.FindNerstPointWithLine(line, 240f, 65.5f, 240f, 300f);
			assertEquals(stops[c], line.GetDestY(), 0.01f);
		}
	}

	@Test
	public void bounceCappedAtTheTopEndsOnTheReflectedLine() throws Exception {
		// Endless mode: the map reaches above the screen, so the bounced line is cut at 764.02.
		for (float towards : new float[] { 200f, 280f }) {
			WorldMap map = new WorldMap(1);
			LauncherLineObject line = new LauncherLineObject(map, null, 0);
			// The aim rises 60 for 40 across, a slope of 1.5; toward 200 it meets the left wall at
			// 37.5, y = 100 + 1.5 × 202.5 = 403.75, and the reflection reaches x = 37.5 + (764.02
			// - 403.75) / 1.5 ≈ 277.68 at the cap.
			map.FindNerstPointWithLine(line, 240f, 100f, towards, 160f);
			float wallX = towards < 240f ? 37.5f : 442.5f;
			float wallY = 100f + 1.5f * Math.abs(240f - wallX);
			assertEquals(wallX, line.GetDestX(), 0.01f);
			assertEquals(wallY, line.GetDestY(), 0.01f);
			assertEquals(764.02f, field(line, "reflectDestY"), 0.01f);
			float x = wallX + (towards < 240f ? 1 : -1) * (764.02f - wallY) / 1.5f;
			assertEquals(x, field(line, "reflectDestX"), 0.05f);
		}
	}

	static int width(int i) {
		return (i & 1) == 0 ? 10 : 9;
	}

	static int start(int i) {
		// Each row pair spans 19 cells, and odd rows start 10 later: start(3) = 19 + 10 = 29.
		return i / 2 * 19 + (i & 1) * 10;
	}

	static int row(int k) {
		// row(29): 29 % 19 = 10 is not below 10, so the row is 1 × 2 + 1 = 3.
		return k % 19 < 10 ? k / 19 * 2 : k / 19 * 2 + 1;
	}

	static float field(LauncherLineObject line, String name) throws Exception {
		// The reflected end point has no getter, so it is read through reflection.
		Field f = LauncherLineObject.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getFloat(line);
	}
}
