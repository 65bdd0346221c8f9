package com.ixvelor.gunshot.jobs;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvelor.gunshot.GunShotActivity;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.Knife;

import host.Player;

/**
 * What the gunshot job tests share: the game started up to its menu, its saved Preferences, the
 * screen showing, a field read off a screen, a tap on an actor's centre (bounds read at run time)
 * and a well-timed shot.
 */
public final class GunShot {

	public final Player<GunShotActivity> player;
	public final MyGame game;

	private GunShot(Player<GunShotActivity> player) {
		this.player = player;
		game = (MyGame) player.activity.getApplicationListener();
	}

	/** The Preferences "Gun GameData" as Android keeps them: seed before start, read after. */
	public static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Gun GameData", Context.MODE_PRIVATE);
	}

	/** Starts GunShotActivity (the loading overlay shows). */
	public static GunShot launch() throws Exception {
		return new GunShot(Player.start(GunShotActivity.class));
	}

	/** Starts GunShotActivity and waits until MainScreen shows and takes input. */
	public static GunShot start() throws Exception {
		GunShot gun = launch();
		if (!gun.showing(gun.game.mainScreen))
			throw new AssertionError("MainScreen never showed");
		return gun;
	}

	public Object screen() {
		return get(game, "currScreen");
	}

	/** Draws frames until the given screen is current and takes input (a switch is over). */
	public boolean showing(Object screen) {
		return player.until(() -> screen() == screen && get(game, "nextScreen") == null
				&& Gdx.input.getInputProcessor() != null, 60);
	}

	/** A field of the object, declared by its class or an ancestor, read by reflection. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	public static boolean visible(Object owner, String name) {
		return ((Actor) get(owner, name)).isVisible();
	}

	/** Taps the centre of the actor held in the named field. */
	public void tap(Object owner, String name) {
		tap((Actor) get(owner, name));
	}

	public void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		player.tap(centre.x, centre.y);
	}

	/** Swipes the finger from right to left across the given height. */
	public void swipeLeft(float y) {
		player.down(400, y);
		for (int x = 350; x >= 100; x -= 50)
			player.drag(x, y);
		player.up(100, y);
		player.seconds(1);
	}

	/**
	 * Times a shot as a player does: waits (at most 20 s of game time) until the stage runs, no boss
	 * attack is on and no stuck bullet or block is near the bottom of the target, then taps and
	 * lets the bullet fly.
	 */
	public void shoot() {
		aim();
		player.tap(240, 100);
		player.frames(10);
	}

	/** Two shots in a row: the second bullet runs into the first one, stuck at the bottom. */
	public void shootTwice() {
		aim();
		player.tap(240, 100);
		player.tap(240, 100);
		player.seconds(1.5f);
	}

	private void aim() {
		for (int i = 0; i < 1200 && !clear(game.gameScreen); i++)
			player.frames(1);
	}

	private static boolean clear(Object screen) {
		if (!(Boolean) get(screen, "isGameStart") || (Boolean) get(screen, "isGameFinish") || (Boolean) get(screen, "isAttack"))
			return false;
		Vector2 centre = ((Body) get(screen, "targetBody")).getPosition();
		for (Body body : GunShot.<Iterable<Body>>get(screen, "flyBodyArray")) {
			if (!(body.getFixtureList().get(0).getUserData() instanceof Knife))
				continue;
			float angle = MathUtils.atan2(body.getPosition().y - centre.y, body.getPosition().x - centre.x) * MathUtils.radiansToDegrees;
			if (Math.abs(angle + 90) < 35)
				return false;
		}
		return true;
	}
}
