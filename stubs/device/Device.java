package device;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Stand-in for the device's part under a host that gives libGDX no GL surface (Robolectric): a GL10
 * whose calls do nothing (glGen* hand out ids, glGetString answers ""), handed to AndroidGraphics as
 * its surface callbacks would, and the GL thread's frames, drawn one by one on request. Touches and
 * keys go into the activity as the touchscreen and the keys deliver them. It draws nothing and holds
 * no game logic.
 */
public class Device {

	private static final long FRAME_NANOS = 1000000000L / 60;

	private final AndroidApplication activity;
	private final AndroidGraphics graphics;
	private final GL10 gl;
	private final Field lastFrameTime;
	private int nextId = 1;
	private volatile boolean drawing;

	/** Gives the activity's graphics a surface of its view's size: create() runs, then resize(). */
	public Device(AndroidApplication activity) throws Exception {
		this.activity = activity;
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						return call(method, args);
					}
				});
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		View view = graphics.getView();
		graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	private synchronized Object call(Method method, Object[] args) {
		if (method.getName().startsWith("glGen")) {
			int n = (Integer) args[0];
			for (int i = 0; i < n; i++) {
				if (args[1] instanceof IntBuffer) {
					IntBuffer ids = (IntBuffer) args[1];
					ids.put(ids.position() + i, nextId++);
				} else {
					((int[]) args[1])[(Integer) args[2] + i] = nextId++;
				}
			}
			return null;
		}
		Class<?> type = method.getReturnType();
		if (type == String.class)
			return "";
		if (type == int.class)
			return 0;
		if (type == boolean.class)
			return false;
		return null;
	}

	/**
	 * Draws one frame of a 60 Hz display: posted runnables, input, then the listener's render, with
	 * a frame time of 1/60 s.
	 */
	public void frame() {
		try {
			lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
	}

	/**
	 * Runs a host call that waits for the GL thread (the activity's pause or destroy) while frames
	 * are drawn on another thread, as the device's GL thread would.
	 */
	public void whileDrawing(Runnable hostCall) throws InterruptedException {
		drawing = true;
		Thread glThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (drawing) {
					frame();
					SystemClock.sleep(5);
				}
			}
		});
		glThread.start();
		try {
			hostCall.run();
		} finally {
			drawing = false;
			glThread.join();
		}
	}

	/** A finger put down at (x, y) of the view, y down. */
	public void touchDown(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchMove(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void touchUp(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A key pressed and released, as KEYCODE_BACK. */
	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
