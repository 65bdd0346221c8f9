/*
 * A button built as a Group: a background image from the style's up drawable, plus an optional
 * centred image, label or both. Press feedback comes from scale and colour actions. The
 * ButtonStyle constructor builds the background, sizes the group to it and centres the scale
 * origin; every other constructor chains to it before adding its child actors. Touch goes to two
 * listeners. A ClickListener plays the button sound on a completed click and reports whether the
 * pointer is still over the button. An InputListener runs downAction and upAction as a press
 * starts, moves in or out, and ends.
 */
package com.ixvelor.gunshot.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.AudioManager;

public class ZoomButton extends Group {

	private static final float ACTION_TIME = .15f;

	/**
	 * The scale reached while held once setZoomIn has been called; otherwise ZOOM_OUT_SCALE is
	 * used together with a grey tint.
	 */
	private static final float ZOOM_IN_SCALE = 1.1f;
	private static final float ZOOM_OUT_SCALE = .95f;

	/**
	 * The grey level every child is tinted to while pressed in the default mode.
	 */
	private static final float LUMINANCE = .65f;

	private ClickListener clickListener;
	Button.ButtonStyle style;
	Drawable image_normal;
	Drawable image_disabled;
	Image background;
	Image image;
	Label label;

	boolean isDisabled;
	boolean isDark;

	/**
	 * isPressed records the animation state applied last, kept apart from the ClickListener's own
	 * pressed flag that isPressed() reads.
	 */
	boolean isZoomIn;
	boolean isPressed;

	public ZoomButton(String text, ImageTextButton.ImageTextButtonStyle style,
			float offSetImageX, float offSetImageY, float offSetLabelX,
			float offSetLabelY) {
		this(text, style, 1, offSetImageX, offSetImageY, offSetLabelX,
				offSetLabelY);
	}

	public ZoomButton(String text, ImageTextButton.ImageTextButtonStyle style, float scale,
			float offSetImageX, float offSetImageY, float offSetLabelX,
			float offSetLabelY) {
		// Builds the background first, so getWidth and getHeight below return its size for
		// centring.
		this(style);

		image_normal = style.imageUp;

		image = new Image(style.imageUp);
		if (style.imageDisabled != null) {
			image_disabled = style.imageDisabled;
		}

		// Centres the image in the group, then shifts it by the given offsets.
		image.setPosition(getX() + getWidth() / 2 - image.getWidth() / 2
				+ offSetImageX, getY() + getHeight() / 2 - image.getHeight()
				/ 2 + offSetImageY);
		image.setScale(scale);
		addActor(image);

		label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
		label.setAlignment(Align.center);

		label.setPosition(getX() + getWidth() / 2 - label.getWidth() / 2
				+ offSetLabelX, getY() + getHeight() / 2 - label.getHeight()
				/ 2 + offSetLabelY);
		addActor(label);
	}

	public ZoomButton(ImageButton.ImageButtonStyle style) {
		// The cast selects the ButtonStyle constructor; without it, this call would resolve to
		// this same constructor.
		this((Button.ButtonStyle) style);
		image_normal = style.imageUp;

		image = new Image(style.imageUp);
		if (style.imageDisabled != null) {
			image_disabled = style.imageDisabled;
		}

		image.setPosition(getX() + getWidth() / 2 - image.getWidth() / 2
				+ style.unpressedOffsetX, getY() + getHeight() / 2
				- image.getHeight() / 2 + style.unpressedOffsetY);
		addActor(image);

	}

	public ZoomButton(String text, TextButton.TextButtonStyle style) {
		this(style);

		label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
		label.setAlignment(Align.center);

		label.setPosition(getX() + getWidth() / 2 - label.getWidth() / 2
				+ style.unpressedOffsetX, getY() + getHeight() / 2
				- label.getHeight() / 2 + style.unpressedOffsetY);
		addActor(label);
	}

	public ZoomButton(Button.ButtonStyle style) {
		this.style = style;

		background = new Image(style.up);
		addActor(background);

		// Sizing the group to the background and putting the origin at its middle makes the press
		// scaling happen about the centre.
		setSize(background.getWidth(), background.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		isZoomIn = false;
		isPressed = false;
		isDisabled = false;
		isDark = false;

		addListener();
	}

	private void addListener() {

		addListener(clickListener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.instance
						.play(Assets.instance._publicAudio.sound_button);
			}
		});

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				downAction();
				// Returning true claims the touch, so touchDragged and touchUp reach this
				// listener.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {

				// Compares the ClickListener's over-button state with the last animation state.
				// The animation then flips only when the pointer crosses the button edge, not on
				// every drag event.
				if (isPressed() && !isPressed) {
					downAction();
				} else if (!isPressed() && isPressed) {
					upAction();
				}
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				upAction();
			}
		});
	}

	public void setZoomIn() {
		isZoomIn = true;
	}

	private boolean isPressed() {
		return clickListener.isPressed();
	}

	public boolean isDisabled() {
		return isDisabled;
	}

	public void setDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;

		if (isDisabled) {
			// Only the drawables change here. The disabled image is used when the style supplies
			// one, and re-enabling restores imageUp.
			background.setDrawable(style.disabled);
			if (image != null && image_disabled != null) {
				image.setDrawable(image_disabled);
			}

		} else {
			background.setDrawable(style.up);
			if (image != null) {
				image.setDrawable(image_normal);
			}
		}

	}

	/**
	 * Dark mode detaches the image and label, leaving just the background; turning it off re-adds
	 * them on top.
	 */
	public void setDark(boolean isDark) {
		this.isDark = isDark;
		if (isDark) {
			if (image != null) {
				image.remove();
			}
			if (label != null) {
				label.remove();
			}
		} else {
			if (image != null) {
				addActor(image);
			}
			if (label != null) {
				addActor(label);
			}
		}
	}

	private void downAction() {
		isPressed = true;
		// Clearing the group's and the children's actions first stops a half-finished release
		// animation from fighting the new one.
		clearActions();
		for (Actor actor : getChildren()) {
			actor.clearActions();
		}

		if (!isZoomIn) {
			addAction(Actions.scaleTo(ZOOM_OUT_SCALE, ZOOM_OUT_SCALE,
					ACTION_TIME, Interpolation.pow2Out));
			for (Actor actor : getChildren()) {
				actor.addAction(Actions.color(new Color(LUMINANCE, LUMINANCE,
						LUMINANCE, 1), ACTION_TIME, Interpolation.pow2Out));
			}
		} else {
			addAction(Actions.scaleTo(ZOOM_IN_SCALE, ZOOM_IN_SCALE, ACTION_TIME,
					Interpolation.pow2Out));
		}
	}

	private void upAction() {
		isPressed = false;
		clearActions();
		for (Actor actor : getChildren()) {
			actor.clearActions();
		}

		if (!isZoomIn) {
			// Both modes return to scale 1; only the default mode also fades the children back to
			// white.
			addAction(Actions.scaleTo(1, 1, ACTION_TIME, Interpolation.pow2Out));
			for (Actor actor : getChildren()) {
				actor.addAction(Actions.color(new Color(1, 1, 1, 1),
						ACTION_TIME, Interpolation.pow2Out));
			}
		} else {
			addAction(Actions.scaleTo(1, 1, ACTION_TIME, Interpolation.pow2Out));
		}
	}

	/**
	 * Copies the colour onto every child, so the background, image and label all take it.
	 */
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		for (Actor actor : getChildren()) {
			actor.setColor(r, g, b, a);
		}
	}

	public Label getLabel() {
		return label;
	}
}
