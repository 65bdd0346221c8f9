package host;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import device.Device;

/**
 * Plays a game as a player would: starts its Activity, lets the device stand-in draw frames, and
 * sends touches (world pixels of the 480x800 portrait screen, origin bottom-left) and BACK. Between
 * frames the UI thread's queue runs, as it does on a device.
 */
public class Player<T extends AndroidApplication> {

	public final ActivityController<T> controller;
	public final T activity;
	public final Device device;

	private Player(ActivityController<T> controller) throws Exception {
		this.controller = controller;
		activity = controller.get();
		device = new Device(activity);
		ui();
	}

	public static <T extends AndroidApplication> Player<T> start(Class<T> activityClass) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
		controller.get().onWindowFocusChanged(true);
		return new Player<T>(controller);
	}

	/** Runs what the UI thread has been handed, delayed posts included up to the given time. */
	public void ui(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public void ui() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			device.frame();
			ui();
		}
	}

	public void seconds(float seconds) {
		frames((int) (seconds * 60));
	}

	/**
	 * Draws frames until the condition holds or the given seconds of real time have passed (the
	 * games load on their own threads); true if it came.
	 */
	public boolean until(java.util.function.BooleanSupplier condition, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			frames(1);
			// 5 ms pass on the UI thread's clock and in real time, as on a device
			android.os.SystemClock.sleep(5);
			java.util.concurrent.locks.LockSupport.parkNanos(5000000L);
		}
		return condition.getAsBoolean();
	}

	public void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	public void down(float x, float y) {
		device.touchDown(viewX(x), viewY(y));
		frames(2);
	}

	public void drag(float x, float y) {
		device.touchMove(viewX(x), viewY(y));
		frames(2);
	}

	public void up(float x, float y) {
		device.touchUp(viewX(x), viewY(y));
		frames(2);
	}

	public void back() {
		device.key(KeyEvent.KEYCODE_BACK);
		frames(2);
	}

	/** The game goes to the background (its GL thread keeps drawing while the host waits for it). */
	public void pause() throws InterruptedException {
		device.whileDrawing(() -> controller.pause());
		ui();
	}

	/** The game comes back to the foreground. */
	public void resume() {
		controller.resume();
		frames(2);
	}

	private View view() {
		return ((AndroidGraphics) activity.getGraphics()).getView();
	}

	private float viewX(float x) {
		return x * view().getWidth() / 480f;
	}

	private float viewY(float y) {
		return (800 - y) * view().getHeight() / 800f;
	}
}
