/*
 * Runs the main menu: show() puts a background on stage and builds the buttons, labels and spine
 * actors on ui_stage, with each click leading to another screen through myGame.setScreen. render()
 * acts and draws both stages each frame, counts down the free-gift cooldown and animates the coin
 * counter. The cooldown is worked out from the stored receive count and receive time in show(),
 * resume() and receive(). The box animation's completion callback starts the coin count-up, and
 * the Back key opens an exit dialog over the inherited cover. show() must run before render() or
 * resume(), because both use labels that only show() creates.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.AudioManager;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.FlurryManager;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.spine.BoxSpine;
import com.ixvelor.gunshot.spine.TitleSpine;

public class MainScreen extends WithOptionScreen{

	private Image bg;
	private TitleSpine titleSpine;
	private Label stageLabel, scoreLabel, coinLabel;
	private Image coin_image;
	private ZoomButton button_store;
	/**
	 * cur_coin is the value shown in coinLabel; begin_coin is where the count-up in render starts,
	 * and it moves toward Data's stored coin count.
	 */
	int cur_coin, begin_coin;

	private ZoomButton button_play;
	private Image knife_image;
	private ZoomButton button_moregames;
	private Image red_point;
	private ZoomButton setting_button;

	private ZoomButton achieve_button;
	private Image achieve_red_point;

	private Label dailyLabel;
	private Image daily_image;

	private Label giftLabel, gift_coinLabel;
	private Image gift_image, gift_cover;
	private BoxSpine gift_boxSpine;
	private int gift_coinNum;
	private Label gift_timeLabel;
	/**
	 * Seconds left until the free gift can be taken; it is clamped at 0 wherever it is computed.
	 */
	private float left_time;
	/**
	 * Gates gift clicks and stops the countdown in render; set true once left_time reaches zero
	 * and false again in receive().
	 */
	private boolean canReceive;

	private Group exitGroup;
	private Label exit_textLabel;
	private ZoomButton exit_yesButton, exit_noButton, exit_moregamesButton;
	public MainScreen(MyGame myGame, SpriteBatch batch) {
		super(myGame, batch);
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		stage.act();
		stage.draw();

		ui_stage.act();
		ui_stage.draw();

		// Resets the shared batch to its default shader after both stages have drawn.
		myGame.batch.setShader(null);

		if(!canReceive) {
			// The decrement inside Math.max assigns first, and the clamp then keeps the countdown
			// from going below zero.
			left_time = Math.max(left_time -= delta, 0);
			// Formats the remaining seconds as HH:MM:SS, e.g. 3725.4 s gives 3725.4/3600 → 01,
			// 3725.4%3600/60 → 02, 3725.4%60 → 05.
			gift_timeLabel.setText(String.format("%02d", (int)(left_time/3600)) + ":" + String.format("%02d", (int)(left_time%3600/60)) + ":" + String.format("%02d", (int)(left_time%60)));
			if(left_time <= 0) {
				canReceive = true;
				gift_timeLabel.setVisible(canReceive==false);
				// Starts an endless wobble: -8° in 0.1 s, +8° in 0.2 s, back to 0° in 0.1 s, then
				// a 0.6 s pause, so one cycle lasts one second.
				gift_image.addAction(Actions.forever(Actions.sequence(
						Actions.rotateTo(-8, 0.1f),
						Actions.rotateTo(8, 0.2f),
						Actions.rotateTo(0, 0.1f),
						Actions.delay(0.6f))));
			}
		}

		// show() sets time to 10000, so this block stays idle until the box callback resets time
		// to 0, and then it runs for about one second. The ratio is clamped to 1 once time passes
		// 1, so the last frame shows exactly the stored coin count.
		if(time <= 1) {
			time += delta;
			cur_coin = (int)(begin_coin+(Data.instance.getCoinNum() - begin_coin)*(time/1 < 1 ? Interpolation.exp10Out.apply(time/1) : 1));
			coinLabel.setText(cur_coin+"");
		}
	}

	/**
	 * Seconds elapsed in the coin count-up, shared by render, show and the box completion
	 * callback.
	 */
	float time;
	@Override
	public void show() {
		super.show();
		Data.instance.setLoginDays(Data.instance.actual_login_days);
		// The Back key on the menu opens the exit confirmation instead of leaving at once.
		stage.addListener(new InputListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if(keycode == Keys.BACK) exitGame();
				return super.keyDown(event, keycode);
			}

		});

		// Uses a 480x800 virtual area with the aspect ratio kept, and centres the camera so that
		// world coordinates run around the point (240, 400).
		stage.setViewport(480, 800, true);
		stage.getCamera().position.set(240, 400, 0);

		// True when the screen is relatively wider than 480:800. The background is then widened to
		// cover the extra width, e.g. 1200x1600 gives 1200*800/1600 = 600 units (integer
		// division); otherwise it stays 480 wide. Either way it is centred on the camera.
		boolean bg_scale_width = (Gdx.graphics.getWidth()/480f)>=(Gdx.graphics.getHeight()/800f);
		bg = new Image(Assets.instance.game.bgs[1]);
		if(bg_scale_width)
			bg.setWidth(Gdx.graphics.getWidth()*800/Gdx.graphics.getHeight());
		else bg.setWidth(480);
		bg.setPosition(240-bg.getWidth()/2, 400-bg.getHeight()/2);
		stage.addActor(bg);

		titleSpine = new TitleSpine(myGame.polygonBatch, Assets.instance._publicSpine.titleData);
		titleSpine.setPosition(15, 23);
		ui_stage.addActor(titleSpine);
		titleSpine.show();

		// Shows the currently selected gun, rotated -90° about its centre; tapping it opens the
		// same screen as the store button.
		knife_image = new Image(Assets.instance._public.guns[Data.instance.getCurKnife()]);
		knife_image.setPosition(240-knife_image.getWidth()/2, 455-knife_image.getHeight()/2);
		knife_image.setOrigin(knife_image.getWidth()/2, knife_image.getHeight()/2);
		knife_image.setRotation(-90);
		ui_stage.addActor(knife_image);

		knife_image.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myGame.setScreen(myGame.selectKnifeScreen, MyGame.SWITCH_1);
			}
		});

		Button.ButtonStyle store_style = new Button.ButtonStyle();
		store_style.up = new TextureRegionDrawable(Assets.instance._public.store_image);
		button_store = new ZoomButton(store_style);
		// Lines the store button up vertically with the centre of the knife image.
		button_store.setPosition(480-button_store.getWidth()-60, knife_image.getY()+knife_image.getHeight()/2-button_store.getHeight()/2);
		ui_stage.addActor(button_store);

		button_store.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myGame.setScreen(myGame.selectKnifeScreen, MyGame.SWITCH_1);
			}
		});

		ImageButton.ImageButtonStyle play_style = new ImageButton.ImageButtonStyle();
		play_style.up = new TextureRegionDrawable(Assets.instance._public.button_green);
		play_style.imageUp = new TextureRegionDrawable(Assets.instance._public.play_image);
		button_play = new ZoomButton(play_style);
		button_play.setPosition(240-button_play.getWidth()/2, 330);
		ui_stage.addActor(button_play);

		button_play.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A new run resets revive counts and always starts from level 1.
				Data.instance.resetReviveTimes();
				myGame.gameScreen.setLevel(1);
				myGame.setScreen(myGame.gameScreen, MyGame.SWITCH_1);
			}
		});

		ImageButton.ImageButtonStyle moregames_style = new ImageButton.ImageButtonStyle();
		moregames_style.up = new TextureRegionDrawable(Assets.instance._public.button_yellow);
		moregames_style.imageUp = new TextureRegionDrawable(Assets.instance._public.moregames_image);
		button_moregames = new ZoomButton(moregames_style);
		button_moregames.setPosition(240-button_moregames.getWidth()/2, button_play.getY()-10-button_moregames.getHeight());
		ui_stage.addActor(button_moregames);

		button_moregames.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				red_point.setVisible(false);
				Data.instance.red_point.set(true);
			}
		});
		red_point = new Image(Assets.instance._public.red_point);
		red_point.setPosition(button_moregames.getRight()-red_point.getWidth(), button_moregames.getTop()-red_point.getHeight());
		ui_stage.addActor(red_point);
		red_point.setTouchable(Touchable.disabled);

		if(Data.instance.red_point.is())
			red_point.setVisible(false);

		ImageButton.ImageButtonStyle achieve_style = new ImageButton.ImageButtonStyle();
		achieve_style.up = new TextureRegionDrawable(Assets.instance._public.button_blue_up);
		achieve_style.imageUp = new TextureRegionDrawable(Assets.instance._public.achieve_image);
		achieve_button = new ZoomButton(achieve_style);
		achieve_button.setPosition(button_moregames.getX(), button_moregames.getY()-10-achieve_button.getHeight());
		ui_stage.addActor(achieve_button);

		achieve_button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myGame.setScreen(myGame.achieveScreen, MyGame.SWITCH_1);
			}
		});

		achieve_red_point = new Image(Assets.instance._public.red_point);
		achieve_red_point.setPosition(achieve_button.getRight()-achieve_red_point.getWidth(), achieve_button.getTop()-achieve_red_point.getHeight());
		ui_stage.addActor(achieve_red_point);
		achieve_red_point.setTouchable(Touchable.disabled);
		achieve_red_point.setVisible(false);

		// Shows the achievement dot if any achievement is unlocked but its box is not opened. The
		// break leaves only the inner loop; the outer loop keeps scanning, but the result does not
		// change.
		for(int i=0; i<AchieveScreen.ACHIEVE_NUM; i++)
			for(int j=0; j<AchieveScreen.BOX_NUM; j++)
				if(!Data.instance.boxes_opened[i][j].is() && Data.instance.achieve_unlocked[i][j].is()) {
					achieve_red_point.setVisible(true);
					break;
				}

		ImageButton.ImageButtonStyle setting_style = new ImageButton.ImageButtonStyle();
		setting_style.up = new TextureRegionDrawable(Assets.instance._public.button_blue_up);
		setting_style.imageUp = new TextureRegionDrawable(Assets.instance._public.setting_image);
		setting_button = new ZoomButton(setting_style);
		setting_button.setPosition(button_moregames.getRight()-setting_button.getWidth(), achieve_button.getY());
		ui_stage.addActor(setting_button);

		setting_button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showOptionGroup();
			}
		});

		// Keeps the count-up idle, and the label starts at the stored coin count.
		time = 10000;
		begin_coin = cur_coin = Data.instance.getCoinNum();
		coin_image = new Image(Assets.instance._public.coin_image);
		coin_image.setPosition(470-coin_image.getWidth(), 0);
		ui_stage.addActor(coin_image);

		Label.LabelStyle label_style = new Label.LabelStyle();
		label_style.font = Assets.instance.font_32;
		label_style.fontColor = Color.valueOf("eedd15");
		coinLabel = new Label(cur_coin+"", label_style);
		coinLabel.setAlignment(Align.right);
		// The coin image was placed at x first so the label can sit 10 units to its left near the
		// top edge. The next line then centres the image vertically on the label.
		coinLabel.setPosition(coin_image.getX()-10 - coinLabel.getWidth(), 790-coinLabel.getHeight());
		coin_image.setPosition(470-coin_image.getWidth(), coinLabel.getY()+coinLabel.getHeight()/2-coin_image.getHeight()/2);
		ui_stage.addActor(coinLabel);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = Assets.instance.font_32;
		stageLabel = new Label("STAGE "+Data.instance.getHighStage(), style);
		stageLabel.setPosition(230-stageLabel.getWidth(), 100);
		ui_stage.addActor(stageLabel);

		scoreLabel = new Label("SCORE "+Data.instance.getHighScore(), style);
		scoreLabel.setPosition(250, 100);
		ui_stage.addActor(scoreLabel);

		Label.LabelStyle label2_style = new Label.LabelStyle();
		label2_style.font = Assets.instance.font_24;
		dailyLabel = new Label("ATTACK\nCOIN", label2_style);
		dailyLabel.setAlignment(Align.center);
		dailyLabel.setPosition(achieve_button.getX()-60-dailyLabel.getWidth()/2, achieve_button.getY());
		ui_stage.addActor(dailyLabel);

		dailyLabel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myGame.setScreen(myGame.coinScreen, MyGame.SWITCH_1);
			}
		});

		daily_image = new Image(Assets.instance._public.daily_image);
		daily_image.setPosition(dailyLabel.getX()+dailyLabel.getWidth()/2-daily_image.getWidth()/2, dailyLabel.getTop());
		ui_stage.addActor(daily_image);

		daily_image.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myGame.setScreen(myGame.coinScreen, MyGame.SWITCH_1);
			}
		});

		// The attack-coin entry stays visible only when both Data flags are set.
		if(!Data.instance.isPlayCoinMode.is() || !Data.instance.isRate.is()) {
			dailyLabel.setVisible(false);
			daily_image.setVisible(false);
		}

		giftLabel = new Label("FREE\nGIFT", label2_style);
		giftLabel.setAlignment(Align.center);
		giftLabel.setPosition(setting_button.getRight()+60-giftLabel.getWidth()/2, dailyLabel.getY());
		ui_stage.addActor(giftLabel);

		giftLabel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canReceive)
					receive();
			}
		});

		gift_image = new Image(Assets.instance._public.gift_image);
		gift_image.setPosition(giftLabel.getX()+giftLabel.getWidth()/2-gift_image.getWidth()/2, giftLabel.getTop());
		ui_stage.addActor(gift_image);
		gift_image.setOrigin(gift_image.getWidth()/2, gift_image.getHeight()/2);

		gift_image.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canReceive)
					receive();
			}
		});

		// The cooldown grows with the number of gifts received: 0→30 s, 1→60 s, 2→180 s, 3→600 s,
		// 4→1800 s, 5→3600 s, more→8 h.
		float receive_num = Data.instance.getReceiveNum();
		int time = receive_num<=0?30:receive_num<=1?60:receive_num<=2?180:receive_num<=3?600:receive_num<=4?1800:receive_num<=5?3600:8*3600;
		// Subtracts the time since the last receive, truncated to whole seconds by long division.
		// For example, with a count of 1 and a receive 45 s ago, 60 - 45 gives 15 s left. A large
		// gap clamps to 0.
		left_time = Math.max(time+(Data.instance.getReceiveTime()-System.currentTimeMillis())/1000, 0);
		if(left_time <= 0) {
			canReceive = true;
			gift_image.addAction(Actions.forever(Actions.sequence(
					Actions.rotateTo(-8, 0.1f),
					Actions.rotateTo(8, 0.2f),
					Actions.rotateTo(0, 0.1f),
					Actions.delay(0.6f))));
		} else {
			canReceive = false;
		}
		gift_timeLabel = new Label(String.format("%02d", (int)(left_time/3600)) + ":" + String.format("%02d", (int)(left_time%3600/60)) + ":" + String.format("%02d", (int)(left_time%60)), label2_style);
		gift_timeLabel.setAlignment(Align.center);
		gift_timeLabel.setPosition(gift_image.getX()+gift_image.getWidth()/2-gift_timeLabel.getWidth()/2, gift_image.getTop());
		ui_stage.addActor(gift_timeLabel);
		gift_timeLabel.setVisible(canReceive==false);

		// An 85%-opaque full-screen overlay shown while a gift is being opened.
		gift_cover = new Image(Assets.instance._public.cover);
		gift_cover.getColor().a = 0.85f;
		gift_cover.setSize(480, 800);
		ui_stage.addActor(gift_cover);
		gift_cover.setVisible(false);

		gift_coinNum = 0;
		gift_coinLabel = new Label("+"+gift_coinNum, label_style);
		gift_coinLabel.setAlignment(Align.center);
		gift_coinLabel.setPosition(coinLabel.getX()+coinLabel.getWidth()/2-gift_coinLabel.getWidth()/2, coinLabel.getY()-gift_coinLabel.getHeight());
		ui_stage.addActor(gift_coinLabel);
		gift_coinLabel.setVisible(false);

		// Brings the coin image and label above the gift cover, so the count-up stays visible
		// while the cover is shown.
		coin_image.toFront();
		coinLabel.toFront();

		gift_boxSpine = new BoxSpine(myGame.polygonBatch, Assets.instance._publicSpine.boxData);
		ui_stage.addActor(gift_boxSpine);
		// When the box animation finishes, the overlay is hidden and the count-up restarts from
		// the shown value toward the new total. MainScreen.this.time is needed because the local
		// int time above would otherwise be captured.
		gift_boxSpine.complete(new Runnable(){
			@Override
			public void run() {
				gift_cover.setVisible(false);
				gift_coinLabel.setVisible(false);
				begin_coin = cur_coin;
				MainScreen.this.time = 0;
			}
		});

		// The exit dialog is built hidden; exitGame() later fades it in and moves its children.
		exitGroup = new Group();
		ui_stage.addActor(exitGroup);
		exitGroup.setVisible(false);

		exit_textLabel = new Label("EXIT THE GAME?", style);
		exit_textLabel.setPosition(240-exit_textLabel.getWidth()/2, 665);
		exitGroup.addActor(exit_textLabel);

		Button.ButtonStyle exit_style = new Button.ButtonStyle();
		exit_style.up = new TextureRegionDrawable(Assets.instance._public.exit_yes);
		exit_yesButton = new ZoomButton(exit_style);
		exit_yesButton.setPosition(155-exit_yesButton.getWidth(), 50);
		exitGroup.addActor(exit_yesButton);

		exit_yesButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.exit();
			}
		});

		exit_style = new Button.ButtonStyle();
		exit_style.up = new TextureRegionDrawable(Assets.instance._public.exit_moregames);
		exit_moregamesButton = new ZoomButton(exit_style);
		exit_moregamesButton.setPosition(240-exit_moregamesButton.getWidth()/2, exit_yesButton.getY());
		exitGroup.addActor(exit_moregamesButton);

		exit_moregamesButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

			}
		});

		exit_style = new Button.ButtonStyle();
		exit_style.up = new TextureRegionDrawable(Assets.instance._public.exit_no);
		exit_noButton = new ZoomButton(exit_style);
		exit_noButton.setPosition(325, exit_yesButton.getY());
		exitGroup.addActor(exit_noButton);

		exit_noButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Dismissing hides both the inherited cover and the dialog, returning to the menu.
				cover.setVisible(false);
				exitGroup.setVisible(false);
			}
		});

		AudioManager.instance.play(Assets.instance._publicAudio.music_main);
		AudioManager.instance.play();

		if(Data.instance.isFirstIn)
			Data.instance.isFirstIn = false;

		// Logs which coin bucket the player is in on each show. Upper bounds are inclusive, so 100
		// falls in "0_100" and 101 in "100_500".
		int current_coinNum = Data.instance.getCoinNum();
		if(current_coinNum<=100) {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "0_100");
		} else if(current_coinNum<=500) {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "100_500");
		} else if(current_coinNum<=1000) {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "500_1000");
		} else if(current_coinNum<=3000) {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "1000_3000");
		} else if(current_coinNum<=5000) {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "3000_5000");
		} else if(current_coinNum<=10000) {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "5000_10000");
		} else {
			FlurryManager.instance.log(FlurryManager.TOOLS, "coin_remain", "10000+");
		}
	}

	@Override
	public void resume() {
		// While the app is paused, render's delta countdown does not advance, so the remaining
		// time is recomputed from the stored receive timestamp.
		super.resume();
		float receive_num = Data.instance.getReceiveNum();
		int time = receive_num<=0?30:receive_num<=1?60:receive_num<=2?180:receive_num<=3?600:receive_num<=4?1800:receive_num<=5?3600:8*3600;
		left_time = Math.max(time+(Data.instance.getReceiveTime()-System.currentTimeMillis())/1000, 0);
		gift_timeLabel.setText(String.format("%02d", (int)(left_time/3600)) + ":" + String.format("%02d", (int)(left_time%3600/60)) + ":" + String.format("%02d", (int)(left_time%60)));
		// The !canReceive check keeps a second endless wobble from being stacked on top of one
		// already running.
		if(left_time <= 0 && !canReceive) {
			canReceive = true;
			gift_timeLabel.setVisible(canReceive==false);
			gift_image.addAction(Actions.forever(Actions.sequence(
					Actions.rotateTo(-8, 0.1f),
					Actions.rotateTo(8, 0.2f),
					Actions.rotateTo(0, 0.1f),
					Actions.delay(0.6f))));
		}
	}

	private void receive() {
		// The timestamp is stored and the count incremented before the cooldown is looked up, so
		// the next wait uses the new count's tier.
		Data.instance.setReceiveTime(System.currentTimeMillis());
		Data.instance.addReceiveNum();

		canReceive = false;
		float receive_num = Data.instance.getReceiveNum();
		int time = receive_num<=0?30:receive_num<=1?60:receive_num<=2?180:receive_num<=3?600:receive_num<=4?1800:receive_num<=5?3600:8*3600;
		// Receipts up to the sixth give 100–150 coins, later ones 200–300 (inclusive random ints).
		// The coins are stored at once, but coinLabel only catches up after the box animation
		// completes.
		if(receive_num <= 6) {
			gift_coinNum = MathUtils.random(100, 150);
			Data.instance.addCoinNum(gift_coinNum);
		} else {
			gift_coinNum = MathUtils.random(200, 300);
			Data.instance.addCoinNum(gift_coinNum);
		}

		gift_cover.setVisible(true);
		gift_coinLabel.setText("+"+gift_coinNum);
		gift_coinLabel.setVisible(true);
		gift_boxSpine.show();

		// The receive time was just set to now, so this gives about the full cooldown for the new
		// tier.
		left_time = Math.max(time+(Data.instance.getReceiveTime()-System.currentTimeMillis())/1000, 0);
		gift_timeLabel.setText(String.format("%02d", (int)(left_time/3600)) + ":" + String.format("%02d", (int)(left_time%3600/60)) + ":" + String.format("%02d", (int)(left_time%60)));
		gift_timeLabel.setVisible(canReceive==false);

		// Stops the wobble and clears any tilt left from mid-swing.
		gift_image.clearActions();
		gift_image.setRotation(0);

		AudioManager.instance.play(Assets.instance._publicAudio.sound_collect_coin);
	}

	private void exitGame() {
		// The cover is raised first and the group after it, so the dialog draws above the cover.
		cover.toFront();
		cover.setVisible(true);
		exitGroup.toFront();
		// Sets alpha to 0 before making the group visible, then fades it in over 0.5 s with no
		// flash at full opacity.
		exitGroup.addAction(Actions.sequence(Actions.fadeOut(0), Actions.visible(true), Actions.fadeIn(0.5f)));

		// Moves the dialog from the positions set in show() (text at 665, buttons at 50) to its
		// displayed layout.
		exit_textLabel.setY(495);

		exit_yesButton.setY(370);
		exit_moregamesButton.setY(exit_yesButton.getY());
		exit_noButton.setY(exit_yesButton.getY());
	}

	@Override
	public InputProcessor getInputProcessor() {
		// ui_stage comes first, so menu widgets get input before the background stage.
		return new InputMultiplexer(ui_stage, stage);
	}

	@Override
	public boolean loadingAssets() {
		return Assets.instance.loadingPublic();
	}
}
