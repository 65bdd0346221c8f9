/*
 * A group that is dragged sideways and snaps to page positions spaced distance apart. The gesture
 * listener moves the group with each pan and starts an animated one-page move on a fast fling. On
 * release, if no move is running, it snaps back inside the range or to the nearest page. isMoved
 * stays true from the first pan until those moves finish. initRange sets the page width and the
 * allowed x range, from left (last page) up to 0 (first page).
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class SlideGroup extends Group {

	private static final Interpolation INTERPOLATION1 = Interpolation.swingOut;
	private static final Interpolation INTERPOLATION2 = Interpolation.swingOut;

	private static final float ACTION_TIME1 = 0.7f;
	private static final float ACTION_TIME2 = 0.7f;

	int page;
	float distance;

	float left;
	float right;

	boolean isMoved;

	public SlideGroup() {
		initRange(480, 1);
		isMoved = false;

		addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("touchDown");
				// Stops any running snap, so the finger takes over from the current position.
				clearActions();
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				isMoved = true;
				setX(getX() + deltaX);
			}

			@Override
			public void fling(InputEvent event, float velocityX,
					float velocityY, int button) {
				// A fling of at least 500 in either direction moves one page; slower ones fall
				// through to the snap in touchUp.
				if (velocityX >= 500) {
					if (getX() < right) {
						System.out.println("fling1 " + velocityX);

						// The cast truncates toward zero, so for a negative x this gives the page
						// boundary to the right. Example: x=-700 with distance 480 gives -480,
						// taking 220/480*0.7 ≈ 0.32 s. The time is capped at ACTION_TIME2.
						addAction(Actions
								.moveTo(
										(int) (getX() / distance) * distance,
										getY(),
										Math.min(
												1,
												(((int) (getX() / distance) * distance) - getX())
														/ distance)
												* ACTION_TIME2,
										INTERPOLATION2));
					}
				} else if (velocityX <= -500) {
					if (getX() > left) {
						System.out.println("fling2" + velocityX);

						// Example: the same x=-700 gives (int)(-2.46) = -2, so the target is -960,
						// reached over 260/480*0.7 ≈ 0.38 s.
						addAction(Actions
								.moveTo(
										(int) (getX() / distance - 1)
												* distance,
										getY(),
										Math.min(
												1,
												(getX() - (int) (getX()
														/ distance - 1)
														* distance)
														/ distance)
												* ACTION_TIME2,
										INTERPOLATION2));
					}
				}

			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// If a move is already running, such as one started by fling, no snap is added.
				if (getActions().size == 0) {
					System.out.println("touchUp");
					if (getX() < left) {
						addAction(Actions.moveTo(left,
								getY(),
								Math.min(1, (left - getX()) / distance)
										* ACTION_TIME2, INTERPOLATION1));
					} else if (getX() > right) {
						addAction(Actions.moveTo(right,
								getY(),
								Math.min(1, (getX() - right) / distance)
										* ACTION_TIME2, INTERPOLATION1));
					} else if (Math.abs(getX() % distance) < distance / 2) {
						System.out.println("1 " + (int) (getX() / distance));
						addAction(Actions
								.moveTo(
										(int) (getX() / distance) * distance,
										getY(),
										Math.min(
												1,
												(((int) (getX() / distance) * distance) - getX())
														/ distance)
												* ACTION_TIME2,
										INTERPOLATION2));
					} else {
						System.out.println("2 " + (int) (getX() / distance));

						addAction(Actions
								.moveTo(
										(int) (getX() / distance - 1)
												* distance,
										getY(),
										Math.min(
												1,
												(getX() - (int) (getX()
														/ distance - 1)
														* distance)
														/ distance)
												* ACTION_TIME2,
										INTERPOLATION2));
					}
				}
				// Actions.after waits for the actions already queued, so isMoved resets only once
				// the snap ends.
				addAction(Actions.after(Actions.run(new Runnable() {
					@Override
					public void run() {
						isMoved = false;
					}
				})));
			}
		});
	}

	public void initRange(float distance, int page) {
		this.distance = distance;
		this.page = page;

		// Example: distance 480 with 3 pages gives left = -960; the default of 480 with 1 page
		// gives left = right = 0, a single fixed position.
		left = -(page - 1) * distance;
		right = 0;
	}

	public boolean isMoved() {
		return isMoved;
	}
}
