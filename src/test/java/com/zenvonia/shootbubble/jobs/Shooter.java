package com.zenvonia.shootbubble.jobs;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import com.zenvonia.shootbubble.FailedDialog;
import com.zenvonia.shootbubble.GameScreen;
import com.zenvonia.shootbubble.ShootBubbleActivity;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.scene.WorldMap;

import host.Player;

/**
 * Plays the bubble game's levels as a player does: opens a level from the menu, and aims each
 * loaded bubble at a free cell it can reach in a straight line beside the largest group of its
 * colour (the highest such cell), swapping when no cell touches its colour.
 */
class Shooter {

	final Player<ShootBubbleActivity> player;
	final GameScreen screen;

	/** Starts the game with the guide done and the first scene's levels up to canUse open. */
	Shooter(int canUse) throws Exception {
		prefs("shootbubble_hasCompletedGuide").putBoolean("shootbubble_hasCompletedGuide", true).commit();
		prefs("shootbubble_first").putString("first_can_use_index", String.valueOf(canUse))
				.putString("first_stop_index", String.valueOf(canUse - 1)).commit();
		player = Player.start(ShootBubbleActivity.class);
		until(() -> game().getScreen() == ShootBubbleGame.modelSelectScreen);
		player.seconds(1);
		screen = ShootBubbleGame.gameScreen;
	}

	/** Starts the game with the guide done and waits a second on the menu. */
	static Player<ShootBubbleActivity> menu() throws Exception {
		prefs("shootbubble_hasCompletedGuide").putBoolean("shootbubble_hasCompletedGuide", true).commit();
		Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		if (!player.until(() -> ((ShootBubbleGame) player.activity.getApplicationListener()).getScreen()
				== ShootBubbleGame.modelSelectScreen, 120)) {
			throw new AssertionError("the menu did not come");
		}
		player.seconds(1);
		return player;
	}

	static android.content.SharedPreferences.Editor prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit();
	}

	ShootBubbleGame game() {
		return (ShootBubbleGame) player.activity.getApplicationListener();
	}

	void until(java.util.function.BooleanSupplier condition) {
		if (!player.until(condition, 60)) {
			throw new AssertionError("not reached on " + game().getScreen() + (screen == null ? "" : " in status " + screen.GetGameStatus()));
		}
	}

	/** Puzzle, the scene card, then the level's tile on the page the list opens at. */
	void openLevel(int pass) {
		player.tap(240, 440);
		player.seconds(1);
		player.tap(240, 440);
		player.seconds(1);
		int tile = (pass - 1) % 16;
		player.tap(66 + 116 * (tile % 4), 611 - 140 * (tile / 4));
		until(() -> game().getScreen() == screen && screen.GetGameStatus() == 0 && loaded() != null);
	}

	/** Shoots until the level is won (status 7, or 16 with the rate dialog). */
	void win() {
		play(() -> screen.GetGameStatus() == 7 || screen.GetGameStatus() == 16);
	}

	/** Shoots until done holds; after a lost game Try again plays on. */
	void play(java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 300000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not done in status " + screen.GetGameStatus());
			} else if (screen.GetGameStatus() == 6) {
				until(() -> ((FailedDialog) read("failedDialog")).GetHasCompleteShow());
				player.tap(333, 220);
				until(() -> screen.GetGameStatus() == 0 && loaded() != null);
			} else if (screen.GetGameStatus() == 0 && map().GetCurrentMapRows() > 0 && loaded() != null) {
				shoot();
			} else {
				player.frames(1);
			}
		}
	}

	/** One shot at the best cell for the loaded bubble. */
	void shoot() {
		shoot(true);
	}

	/** Aims to pop the largest group, or else to hang the bubble as low as it pops nothing. */
	private void shoot(boolean pop) {
		float[] at = aim(pop);
		if (at == null || pop && at[2] < 2) {
			player.tap(364, 60);
			at = aim(pop);
		}
		shoot(at == null ? 240 : at[0], at == null ? 700 : at[1]);
	}

	/** Aims at (x, y), shoots, and waits for the next bubble to be loaded. */
	void shoot(float x, float y) {
		if (screen.GetGameStatus() != 0) {
			throw new AssertionError("no play in status " + screen.GetGameStatus());
		}
		final Object loaded = loaded();
		player.tap(x, y);
		until(() -> screen.GetGameStatus() != 0 || loaded() != loaded && loaded() != null);
	}

	/** Hangs bubbles ever lower until they reach the line and the failed dialog has shown. */
	void lose() {
		while (screen.GetGameStatus() == 0) {
			shoot(false);
		}
		until(() -> ((FailedDialog) read("failedDialog")).GetHasCompleteShow());
	}

	/** The bubble on the launcher once it is ready to shoot, else null. */
	LauncherBubbleObject loaded() {
		LauncherBubbleObject bubble = (LauncherBubbleObject) read("launcherBubbleObject");
		return bubble.hasReachLauncher && !bubble.hasLaunchered ? bubble : null;
	}

	Object read(String field) {
		return read(screen, field);
	}

	/** A private field's value, read as the player would see it drawn. */
	static Object read(Object owner, String field) {
		try {
			Field f = owner.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	WorldMap map() {
		return (WorldMap) read(read("modelStyle").equals(0) ? "worldMap" : "arcadeWorldMap");
	}

	private float[] aim(boolean pop) {
		int colour = ((LauncherBubbleObject) read("launcherBubbleObject")).color;
		BubbleObject[][] b = map().GetBubbleMap();
		float[] best = null;
		for (int i = 0; i < b.length; i++) {
			for (int j = 0; j < 10; j++) {
				BubbleObject cell = b[i][j];
				if (cell == null || cell.color >= 0 || cell.centerX > 445 || cell.centerY < 200 || cell.centerY > 725) {
					continue;
				}
				boolean[][] seen = new boolean[b.length][10];
				seen[i][j] = true;
				int size = 1;
				boolean held = i == 0;
				for (int[] n : neighbours(b, i, j)) {
					held |= b[n[0]][n[1]].color >= 0;
					size += group(b, n[0], n[1], colour, seen);
				}
				if (held && (pop || size < 3) && (best == null || (pop ? size > best[2] || size == best[2] && cell.centerY > best[1]
						: cell.centerY < best[1])) && reachable(b, cell)) {
					best = new float[] { cell.centerX, cell.centerY, size };
				}
			}
		}
		return best;
	}

	private static boolean reachable(BubbleObject[][] b, BubbleObject cell) {
		float dx = cell.centerX - 240.5f, dy = cell.centerY - 67, length = dx * dx + dy * dy;
		for (BubbleObject[] row : b) {
			for (BubbleObject o : row) {
				if (o != null && o.color >= 0) {
					float u = Math.max(0, Math.min(1, ((o.centerX - 240.5f) * dx + (o.centerY - 67) * dy) / length));
					float x = 240.5f + u * dx - o.centerX, y = 67 + u * dy - o.centerY;
					if (x * x + y * y < 40 * 40) {
						return false;
					}
				}
			}
		}
		return true;
	}

	private static int group(BubbleObject[][] b, int i, int j, int colour, boolean[][] seen) {
		if (seen[i][j] || b[i][j].color != colour) {
			return 0;
		}
		seen[i][j] = true;
		int size = 1;
		for (int[] n : neighbours(b, i, j)) {
			size += group(b, n[0], n[1], colour, seen);
		}
		return size;
	}

	/** The six cells around (i, j); the rows beside a row that starts at the left wall sit half a cell right of it. */
	private static java.util.List<int[]> neighbours(BubbleObject[][] b, int i, int j) {
		int shift = b[i][0].centerX < 50 ? -1 : 0;
		java.util.List<int[]> cells = new java.util.ArrayList<int[]>();
		for (int[] d : new int[][] { { 0, -1 }, { 0, 1 }, { -1, shift }, { -1, shift + 1 }, { 1, shift }, { 1, shift + 1 } }) {
			int y = i + d[0], x = j + d[1];
			if (y >= 0 && y < b.length && x >= 0 && x < 10 && b[y][x] != null) {
				cells.add(new int[] { y, x });
			}
		}
		return cells;
	}
}
