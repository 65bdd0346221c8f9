package host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.Game;
import com.ixvelor.gunshot.GunShotActivity;
import com.ixvelor.gunshot.MyGame;
import com.zenvonia.shootbubble.ShootBubbleActivity;

/**
 * The README's start commands (an example, not a test: the default test run does not pick it up).
 * Starts a game's Activity, lets it load, then applies the steps of -Dsteps in order, each followed
 * by some frames, and prints which screen shows after each. Steps: "tap:x,y" (world pixels, origin
 * bottom-left), "back", "wait:seconds" (of real time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class StartGames {

	@Test
	public void bubble() throws Exception {
		final Player<ShootBubbleActivity> player = Player.start(ShootBubbleActivity.class);
		play(player, new Screen() {
			@Override
			public String name() {
				Object screen = ((Game) player.activity.getApplicationListener()).getScreen();
				return screen == null ? "none" : screen.getClass().getSimpleName();
			}
		});
	}

	@Test
	public void gunshot() throws Exception {
		final Player<GunShotActivity> player = Player.start(GunShotActivity.class);
		final Field current = MyGame.class.getDeclaredField("currScreen");
		current.setAccessible(true);
		play(player, new Screen() {
			@Override
			public String name() throws Exception {
				Object screen = current.get(player.activity.getApplicationListener());
				return screen == null ? "none" : screen.getClass().getSimpleName();
			}
		});
	}

	interface Screen {
		String name() throws Exception;
	}

	private static void play(Player<?> player, Screen screen) throws Exception {
		final String first = screen.name();
		System.out.println("start: " + first);
		player.until(() -> {
			try {
				return !screen.name().equals(first);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, 120);
		player.seconds(2);
		System.out.println("loaded: " + screen.name());
		String steps = System.getProperty("steps", "").trim();
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
			if (step.startsWith("tap:")) {
				String[] xy = step.substring(4).split(",");
				player.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else if (step.equals("back")) {
				player.back();
			} else if (step.startsWith("wait:")) {
				// Real time, so that what loads on its own thread (a level's art) can finish.
				player.until(() -> false, Float.parseFloat(step.substring(5)));
			}
			player.seconds(2);
			System.out.println(step + ": " + screen.name());
		}
	}
}
