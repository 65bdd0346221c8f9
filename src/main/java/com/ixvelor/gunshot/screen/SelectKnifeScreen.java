/*
 * Runs the weapon store screen: a swipeable board of 32 weapon tiles split into pages of six, a
 * looping preview of the selected weapon firing, and play, buy, watch and video buttons that
 * change with the selected tile's unlock rule. show() builds every actor and sets up select_num,
 * store_page and the coin-animation fields, which the click listeners, render() and
 * getShotAction() then share. Tiles 0-11 unlock with coins, 12-17 by watching videos, 18-23
 * through boss flags and 24-31 through opened boxes. Ad buttons only set Data.instance.adType, and
 * render() polls Data.instance.adBackType each frame to apply the result. Coin changes count up on
 * the label over one second.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.AudioManager;
import com.ixvelor.gunshot.Constants;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.FlurryManager;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.SingleColorImage;
import com.ixvelor.gunshot.actor.SlideGroup;
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.spine.GunSpine;
import com.ixvelor.gunshot.spine.ShowSpineActor;

/**
 * Two stages are in use: stage holds the backdrop, preview spines and sliding board, and ui_stage
 * holds the buttons, labels and coin display drawn over them.
 */
public class SelectKnifeScreen extends WithOptionScreen {

	/**
	 * Three preview skeletons; Constants.GUN_NUM[select_num][0] chooses which one plays for the
	 * current selection.
	 */
	private GunSpine[] show_knifes;
	
	private ShowSpineActor knife_effect_up;
	private ShowSpineActor knife_effect_down;
	
	private Image bg;
	
	private ZoomButton backButton;
	
	private Image coin_image;
	private Label coinLabel;
	
	private ZoomButton button_play;
	/**
	 * Tiles per board page, laid out as two columns by three rows.
	 */
	private static final int KNIFE_INPAGE_NUM = 6;
	/**
	 * ceil(32 / 6) = ceil(5.33) = 6 pages, so the last page holds only tiles 30 and 31.
	 */
	private static final int STORE_PAGE = MathUtils.ceil(32f/KNIFE_INPAGE_NUM);
	
	private Image select_mark;
	
	/**
	 * Index 0-31 of the highlighted tile, which is not always the stored current weapon, because
	 * locked tiles can be selected without becoming current.
	 */
	private int select_num;
	
	private Image light_image;
	
	private ZoomButton button_buy;//花钱购买
	private ZoomButton button_watch;//观看视频解锁
	
	private ZoomButton button_video;
	
	private Image random_switch;
	private Image random_switchImage;
	private Image random_textImage;
	
	private Label unlock_textLabel;
	private Image[] unlock_image;
	
	private Group[] store_boardGroup;
	private SlideGroup store_totalGroup;
	

	private Image[] store_board;
	private Image[] store_board_line;
	
	private SingleColorImage[] select_guns;
	
	private SingleColorImage[] select_bullets;
	
	private Label[] unlock_coin_numLabel;
	private Label[] unlock_video_numLabel;
	private Image[] unlock_videoImage;
	private Image[] unlock_bossImage;
	private Image[] unlock_achieveImage;
	
	/**
	 * Index 0 is the coin price for tiles 0-5 and index 1 for tiles 6-11.
	 */
	private static final int[] GUN_PRICE={500,1000};
	
	
	private Image select_regions[];
	
	private Image[] store_boardCubes;
	
	/**
	 * 1-based page number, used to colour the page indicator cubes.
	 */
	private int store_page;
	
	
	
	/**
	 * Coin label animation state: begin_coin is the value counted from, cur_coin the value now
	 * shown, and time the seconds since the count started (render() animates only while it is at
	 * most 1).
	 */
	int begin_coin;
	int cur_coin;
	float time;
	
	
	public SelectKnifeScreen(MyGame game, SpriteBatch batch) {
		super(game, batch);
	}

	@Override
	public boolean loadingAssets(){
		// Both asset groups must report ready; because && short-circuits, loadingStore() is not
		// polled until loadingPublic() returns true.
		return Assets.instance.loadingPublic()&&Assets.instance.loadingStore();
	}
	
	@Override
	public void show() {
		super.show();
		// Passes every key to the default InputListener handler, which returns false, so no key is
		// consumed here.
		stage.addListener(new InputListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				return super.keyDown(event, keycode);
			}
		});
		
		bg=new Image(Assets.instance._public.cover);
		bg.setSize(480, 800);
		stage.addActor(bg);
		
		light_image=new Image(Assets.instance._public.light);
		light_image.setPosition(240-light_image.getWidth()/2, 800-light_image.getHeight());
		stage.addActor(light_image);
		
		// The lower effect is added before the preview spines and the upper one after them, so the
		// weapon draws between the two effect layers.
		knife_effect_down = new ShowSpineActor(myGame.polygonBatch, Assets.instance._publicSpine.knife_effect_downData);
		knife_effect_down.setPosition(240, light_image.getY()+light_image.getHeight()/2+45);
		stage.addActor(knife_effect_down);
		knife_effect_down.show("animation", true);
		
	
		// All three skeletons share one position and a -90 degree root rotation; only the one
		// picked through GUN_NUM gets show() and the looping shot action.
		show_knifes=new GunSpine[3];
		for(int i=0;i<show_knifes.length;i++){
			show_knifes[i]=new GunSpine(myGame.polygonBatch, Assets.instance.gameSpine.gunData[i]);
			show_knifes[i].setPosition(310, 660);
			show_knifes[i].getSkeleton().getRootBone().setRotation(-90);
			stage.addActor(show_knifes[i]);
		}
		
		
		select_num = Data.instance.getCurKnife();
		// The second GUN_NUM column builds the animation name; the "b" suffix is used for the idle
		// pose here, and getShotAction() plays the name without the suffix for each shot.
		show_knifes[Constants.GUN_NUM[select_num][0]].show(Constants.GUN_NUM[select_num][1]+"b", false);
		show_knifes[Constants.GUN_NUM[select_num][0]].addAction(getShotAction(Constants.TRI_SHOT[select_num]));
		
		knife_effect_up = new ShowSpineActor(myGame.polygonBatch, Assets.instance._publicSpine.knife_effect_upData);
		knife_effect_up.setPosition(knife_effect_down.getX(),knife_effect_down.getY());
		stage.addActor(knife_effect_up);
		knife_effect_up.show("animation", true);
		
	
	
		ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		imageButtonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_green);
		imageButtonStyle.disabled=new TextureRegionDrawable(Assets.instance._public.button_grea);
		imageButtonStyle.imageUp=new TextureRegionDrawable(Assets.instance._public.play_image);
		imageButtonStyle.imageDisabled=new TextureRegionDrawable(Assets.instance._public.play_disabled_image);
		// Play and the three buttons below share this position, and the selection logic keeps only
		// one of them visible at a time.
		button_play = new ZoomButton(imageButtonStyle);
		button_play.setPosition(40, 480);
		ui_stage.addActor(button_play);
		button_play.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Data.instance.resetReviveTimes();
				myGame.gameScreen.setLevel(1);
				myGame.setScreen(myGame.gameScreen, MyGame.SWITCH_1);
			}
		});
	
		ImageButtonStyle imageButtonStyle2 = new ImageButtonStyle();
		imageButtonStyle2.up = new TextureRegionDrawable(Assets.instance._public.button_red);
		imageButtonStyle2.imageUp=new TextureRegionDrawable(Assets.instance._public.buy_image);
		button_buy = new ZoomButton(imageButtonStyle2);
		button_buy.setPosition(button_play.getX(),button_play.getY());
		ui_stage.addActor(button_buy);
		button_buy.setVisible(false);
		button_buy.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Tiles 6-11 cost GUN_PRICE[1] (1000) and tiles 0-5 cost GUN_PRICE[0] (500); the
				// buy button only appears for locked tiles below 12, so
				// coin_knifes_unlock[select_num] stays in range.
				int price=500;
				if(select_num>=6){
					price=GUN_PRICE[1];
				}
				else{
					price=GUN_PRICE[0];
				}
				// When spendCoin returns false, nothing is unlocked and showCoinLostGroup() runs.
				// On success, begin_coin=cur_coin and time=0 start the render() count from the
				// shown value down to the new total.
				if(Data.instance.spendCoin(price)){
					begin_coin=cur_coin;
					time=0;
					FlurryManager.instance.log(FlurryManager.STORE, "coin", "coin_"+(select_num+1));
					// The unlock flag is set before the icons are refreshed, so setIsSingle(false)
					// and the hidden price label reflect the now-owned weapon.
					Data.instance.coin_knifes_unlock[select_num].set(true);
					Data.instance.setCurKnife(select_num);
					button_play.setVisible(true);
					button_buy.setVisible(false);
					button_watch.setVisible(false);
					unlock_textLabel.setVisible(false);
					select_guns[select_num].setIsSingle(!Data.instance.coin_knifes_unlock[select_num].is());
					select_bullets[select_num].setIsSingle(!Data.instance.coin_knifes_unlock[select_num].is());
					unlock_coin_numLabel[select_num].setVisible(!Data.instance.coin_knifes_unlock[select_num].is());
				}
				else{
					showCoinLostGroup();
				}
			}
		});
		
		ImageButtonStyle imageButtonStyle3 = new ImageButtonStyle();
		imageButtonStyle3.up = new TextureRegionDrawable(Assets.instance._public.button_blue2);
		imageButtonStyle3.disabled=new TextureRegionDrawable(Assets.instance._public.button_grea);
		imageButtonStyle3.imageUp=new TextureRegionDrawable(Assets.instance._public.watch_image);
		imageButtonStyle3.imageDisabled=new TextureRegionDrawable(Assets.instance._public.watch_disabled_image);
		button_watch = new ZoomButton(imageButtonStyle3);
		button_watch.setPosition(button_play.getX(),button_play.getY());
		ui_stage.addActor(button_watch);
		button_watch.setVisible(false);
		button_watch.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// adType 2 asks for a knife-unlock video; render() handles the result when
				// adBackType comes back as 2. Both ad buttons are disabled here, and render()
				// re-enables them the next frame it sees button_video disabled.
				Data.instance.adType=2;
				button_watch.setDisabled(true);
				button_watch.setTouchable(Touchable.disabled);
				button_video.setDisabled(true);
				button_video.setTouchable(Touchable.disabled);
			}
		});
		
		ImageButtonStyle imageButtonStyle4 = new ImageButtonStyle();
		imageButtonStyle4.up = new TextureRegionDrawable(Assets.instance._public.button_yellow);
		imageButtonStyle4.disabled = new TextureRegionDrawable(Assets.instance._public.button_grea);
		imageButtonStyle4.imageUp = new TextureRegionDrawable(Assets.instance.game.video_image);
		imageButtonStyle4.imageDisabled = new TextureRegionDrawable(Assets.instance.game.video_disabled_image);
		button_video = new ZoomButton(imageButtonStyle4);
		// Right edge at x=440, on the same row as the play button.
		button_video.setPosition(440-button_video.getWidth(), button_play.getY());
		ui_stage.addActor(button_video);
		button_video.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// adType 3 asks for a coin-reward video, which render() turns into 50 coins once
				// adBackType is 3.
				Data.instance.adType = 3;
				button_watch.setDisabled(true);
				button_watch.setTouchable(Touchable.disabled);
				button_video.setDisabled(true);
				button_video.setTouchable(Touchable.disabled);
			}
		});
		
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font=Assets.instance.font_32;
		labelStyle.fontColor=Color.valueOf("f6e824");
		// This text is only the initial value; tile clicks replace it with the boss-stage or
		// achievement requirement before showing it.
		unlock_textLabel=new Label("PASS STAGE 6 TO UNLOCK", labelStyle);
		unlock_textLabel.setAlignment(Align.center);
		unlock_textLabel.setPosition(240-unlock_textLabel.getWidth()/2, 710);
		ui_stage.addActor(unlock_textLabel);
		unlock_textLabel.setVisible(false);
		
		
		random_textImage=new Image(Assets.instance._public.playall_text);
		random_textImage.setPosition(button_play.getX(), button_play.getTop()+40);
		ui_stage.addActor(random_textImage);
		
		
		random_switch=new Image(Assets.instance._public.switch_bottom);
		random_switch.setPosition(random_textImage.getX()+random_textImage.getWidth()/2-random_switch.getWidth()/2, random_textImage.getY()-random_switch.getHeight()-8);
		ui_stage.addActor(random_switch);
		// The listener toggles the stored flag first and then reads it back: off slides the knob 5
		// px past the left edge and greys the track, on slides it 5 px past the right edge and
		// turns it green, and the colour changes only after the 0.1 s move.
		random_switch.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Data.instance.changeRandomgunSwitch();
				if(!Data.instance.isRandomgunOn()){
					random_switchImage.addAction(Actions.sequence(
							Actions.moveTo(random_switch.getX()-5,
									random_switch.getY()+random_switch.getHeight()/2-random_switchImage.getHeight()/2,
									0.1f, Interpolation.pow2In),
							Actions.run(new Runnable(){
								@Override
								public void run() {
									random_switch.setColor(Color.valueOf("535353"));
								}
							})));
				}
				else{
					random_switchImage.addAction(Actions.sequence(
							Actions.moveTo(random_switch.getRight()-random_switchImage.getWidth()+5,
									random_switch.getY()+random_switch.getHeight()/2-random_switchImage.getHeight()/2,
									0.1f, Interpolation.pow2In),
							Actions.run(new Runnable(){
								@Override
								public void run() {
									random_switch.setColor(Color.valueOf("2eb635"));
								}
							})));
				}
			}
		});
		
		// Created after the switch listener is attached, which works because the listener reads
		// this field only when clicked. It is untouchable so taps on the knob reach the track
		// below.
		random_switchImage = new Image(Assets.instance._public.switch_image);
		ui_stage.addActor(random_switchImage);
		random_switchImage.setTouchable(Touchable.disabled);
		
		// Places the knob and colour directly to match the saved state, using the same offsets as
		// the click animation but without moving.
		if(!Data.instance.isRandomgunOn()){
			random_switch.setColor(Color.valueOf("535353"));
			random_switchImage.setPosition(random_switch.getX()-5, random_switch.getY()+random_switch.getHeight()/2-random_switchImage.getHeight()/2);
		}
		else{
			random_switch.setColor(Color.valueOf("2eb635"));
			random_switchImage.setPosition(random_switch.getRight()-random_switchImage.getWidth()+5, random_switch.getY()+random_switch.getHeight()/2-random_switchImage.getHeight()/2);
		}
		
		select_num=Data.instance.getCurKnife();
		// Page of the stored weapon, 1-based: weapon 13 gives 13/6+1 = 3, so the board starts at x
		// = -(3-1)*480 = -960 with that page in view.
		store_page=select_num/KNIFE_INPAGE_NUM+1;
		
		store_totalGroup=new SlideGroup();
		store_totalGroup.initRange(480, STORE_PAGE);
		
		store_totalGroup.setX(-(store_page-1)*480);
		stage.addActor(store_totalGroup);
		store_totalGroup.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Actions.after waits for the actions already on the group to finish before
				// recomputing the page from its final x; for example x=-960 gives 960/480+1 = 3,
				// and cube 2 turns green while the others go white.
				store_totalGroup.addAction(Actions.after(
						Actions.run(new Runnable(){
							@Override
							public void run() {
								store_page=-(int)store_totalGroup.getX()/480+1;
								for(int i=0;i<store_boardCubes.length;i++){
									if(store_page-1==i){
										store_boardCubes[i].setColor(Color.valueOf("9cf745"));
									}
									else{
										store_boardCubes[i].setColor(Color.valueOf("ffffff"));
									}
								}
							}
						})));	
			}
		});
		
		store_boardGroup=new Group[STORE_PAGE];
		store_board=new Image[STORE_PAGE];
		
		// One nine-patch with 20 px borders and a 364x306 middle serves as the background of every
		// page.
		NinePatch ninePatch1=new NinePatch(Assets.instance._public.store_board,20,20,20,20);
		ninePatch1.setMiddleWidth(364);
		ninePatch1.setMiddleHeight(306);
		
		// Six line slots per page for all six pages (36), while only 32 tiles use them; tile i
		// always uses slot i.
		store_board_line=new Image[STORE_PAGE*KNIFE_INPAGE_NUM];
		select_guns=new SingleColorImage[32];
		select_bullets=new SingleColorImage[32];
		
		Label.LabelStyle labelStyle2 = new Label.LabelStyle();
		labelStyle2.font=Assets.instance.font_24;
		labelStyle2.fontColor=Color.valueOf("eedd15");
		
		unlock_coin_numLabel=new Label[12];
		
		Label.LabelStyle labelStyle3 = new Label.LabelStyle();
		labelStyle3.font=Assets.instance.font_24;
		labelStyle3.fontColor=Color.valueOf("4163e6");
		unlock_video_numLabel=new Label[6];
		
		unlock_videoImage=new Image[6];
		unlock_bossImage=new Image[6];
		unlock_achieveImage=new Image[8];
		
		select_regions=new Image[32];
		
		// Each tile is built in order, and a new page group is created whenever i is a multiple of
		// six, before its first tile needs that page's line slots.
		for(int i=0;i<select_guns.length;i++){
			if(i%KNIFE_INPAGE_NUM==0){
				store_boardGroup[i/KNIFE_INPAGE_NUM]=new Group();
				store_totalGroup.addActor(store_boardGroup[i/KNIFE_INPAGE_NUM]);
				
				store_board[i/6]=new Image(ninePatch1);
				store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(store_board[i/6]);
				store_boardGroup[i/KNIFE_INPAGE_NUM].setSize(store_board[i/6].getWidth(), store_board[i/6].getHeight());
				// Grows the total width one page at a time, ending at 480*6 = 2880 after the last
				// page.
				store_totalGroup.setSize(480*(i/KNIFE_INPAGE_NUM+1), store_boardGroup[i/KNIFE_INPAGE_NUM].getHeight());
				// Sets the board top 55 px above the bottom of the light image.
				store_totalGroup.setY(light_image.getY()+55-store_board[i/6].getHeight());
				// Centres page p at x = 240 + p*480, so each page sits in its own 480-wide screen.
				store_boardGroup[i/KNIFE_INPAGE_NUM].setPosition(240 +i/KNIFE_INPAGE_NUM*480-store_board[i/6].getWidth()/2, 0);
				for(int j=0;j<KNIFE_INPAGE_NUM;j++){
					store_board_line[i/KNIFE_INPAGE_NUM*KNIFE_INPAGE_NUM+j]=new Image(Assets.instance._public.store_board_line);
					// Slot j is placed at x = 22 + (j%2)*200 and y = 238 - (j/2)*104; for example
					// slot 3 lands at (222, 134), in the right column of the middle row.
					store_board_line[i/KNIFE_INPAGE_NUM*KNIFE_INPAGE_NUM+j].setPosition(22+j%2*200 , 238-j/2*104);
					store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(store_board_line[i/KNIFE_INPAGE_NUM*KNIFE_INPAGE_NUM+j]);
				}
			}
			
			select_guns[i]=new SingleColorImage(Assets.instance._public.guns[i]);
			select_guns[i].setSingleColor();
			// Centres the weapon on its slot line horizontally, with its centre 55 px above the
			// line's bottom edge.
			select_guns[i].setPosition(store_board_line[i].getX()+store_board_line[i].getWidth()/2-select_guns[i].getWidth()/2,
					store_board_line[i].getY()+55-select_guns[i].getHeight()/2);
			select_guns[i].setOrigin(select_guns[i].getWidth()/2, select_guns[i].getHeight()/2);
			select_guns[i].setRotation(-90);
			store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(select_guns[i]);
			
			select_bullets[i]=new SingleColorImage(Assets.instance._public.bullets[i]);
			select_bullets[i].setSingleColor();
			// The bullet sits 55 px right of and 30 px below the weapon centre, at half scale and
			// rotated like the weapon.
			select_bullets[i].setPosition(select_guns[i].getX()+select_guns[i].getWidth()/2-select_bullets[i].getWidth()/2+55, select_guns[i].getY()+select_guns[i].getHeight()/2-select_bullets[i].getHeight()/2-30);
			select_bullets[i].setOrigin(select_bullets[i].getWidth()/2, select_bullets[i].getHeight()/2);
			select_bullets[i].setScale(0.5f);
			select_bullets[i].setRotation(-90);
			store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(select_bullets[i]);
			
			// The tile index selects the unlock rule, and each rule indexes its own array from
			// zero (i, i-12, i-18, i-24). Every icon uses setIsSingle(true) while its weapon is
			// locked.
			if(i<12){
				int xPrice=500;
				if(i>=6){
					xPrice=GUN_PRICE[1];
				}
				else{
					xPrice=GUN_PRICE[0];
				}
				
				unlock_coin_numLabel[i]=new Label(xPrice+"", labelStyle2);
				unlock_coin_numLabel[i].setPosition(select_guns[i].getX()+select_guns[i].getWidth()/2-unlock_coin_numLabel[i].getWidth()/2,
						select_guns[i].getY()+select_guns[i].getHeight()/2-unlock_coin_numLabel[i].getHeight()/2);
				store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(unlock_coin_numLabel[i]);
				
				select_guns[i].setIsSingle(!Data.instance.coin_knifes_unlock[i].is());
				select_bullets[i].setIsSingle(!Data.instance.coin_knifes_unlock[i].is());
				unlock_coin_numLabel[i].setVisible(!Data.instance.coin_knifes_unlock[i].is());
			}
			else if(i<18){
				// The count of remaining views and the video icon are centred together as one row,
				// with the icon placed right after the label.
				unlock_video_numLabel[i-12]=new Label(Data.instance.getKnifeVideoTimes(i-12)+"", labelStyle3);
				store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(unlock_video_numLabel[i-12]);
				
				unlock_videoImage[i-12]=new Image(Assets.instance._public.video_image);
				unlock_video_numLabel[i-12].setPosition(select_guns[i].getX()+select_guns[i].getWidth()/2-(unlock_video_numLabel[i-12].getWidth()+unlock_videoImage[i-12].getWidth())/2,
						select_guns[i].getY()+select_guns[i].getHeight()/2-unlock_video_numLabel[i-12].getHeight()/2);
				unlock_videoImage[i-12].setPosition(unlock_video_numLabel[i-12].getRight(), select_guns[i].getY()+select_guns[i].getHeight()/2-unlock_videoImage[i-12].getHeight()/2);
				store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(unlock_videoImage[i-12]);
				
				select_guns[i].setIsSingle(!Data.instance.video_knifes_unlock[i-12].is());
				select_bullets[i].setIsSingle(!Data.instance.video_knifes_unlock[i-12].is());
				unlock_video_numLabel[i-12].setVisible(!Data.instance.video_knifes_unlock[i-12].is());
				unlock_videoImage[i-12].setVisible(!Data.instance.video_knifes_unlock[i-12].is());
			}
			else if(i<24){
				unlock_bossImage[i-18]=new Image(Assets.instance._public.boss_image);
				unlock_bossImage[i-18].setPosition(select_guns[i].getX()+select_guns[i].getWidth()/2-unlock_bossImage[i-18].getWidth()/2,
						select_guns[i].getY()+select_guns[i].getHeight()/2-unlock_bossImage[i-18].getHeight()/2);
				store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(unlock_bossImage[i-18]);
				
				select_guns[i].setIsSingle(!Data.instance.boss_knifes_unlock[i-18].is());
				select_bullets[i].setIsSingle(!Data.instance.boss_knifes_unlock[i-18].is());
				unlock_bossImage[i-18].setVisible(!Data.instance.boss_knifes_unlock[i-18].is());
			}
			else{
				unlock_achieveImage[i-24]=new Image(Assets.instance._public.achieve_icon);
				unlock_achieveImage[i-24].setPosition(select_guns[i].getX()+select_guns[i].getWidth()/2-unlock_achieveImage[i-24].getWidth()/2,
						select_guns[i].getY()+select_guns[i].getHeight()/2-unlock_achieveImage[i-24].getHeight()/2);
				store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(unlock_achieveImage[i-24]);
				// Tiles 24-31 map two per row onto boxes_opened rows 0-3, columns 4 and 5; for
				// example tile 27 reads boxes_opened[1][5].
				select_guns[i].setIsSingle(!Data.instance.boxes_opened[(i-24)/2][(i-24)%2+4].is());
				select_bullets[i].setIsSingle(!Data.instance.boxes_opened[(i-24)/2][(i-24)%2+4].is());
				unlock_achieveImage[i-24].setVisible(!Data.instance.boxes_opened[(i-24)/2][(i-24)%2+4].is());
			}
			
			// An invisible 140x100 hit area (the cover texture at alpha 0) centred on the weapon.
			// It is added last in the page group, so it is hit-tested before the icons beneath it.
			select_regions[i]=new Image(Assets.instance._public.cover);
			select_regions[i].getColor().a=0;
			select_regions[i].setSize(140,100);
			select_regions[i].setPosition(
					select_guns[i].getX()+select_guns[i].getWidth()/2-select_regions[i].getWidth()/2,
					select_guns[i].getY()+select_guns[i].getHeight()/2-select_regions[i].getHeight()/2);
			final int gunNum=i;
			select_regions[i].addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clicks are ignored while store_totalGroup.isMoved() is true.
					if(!store_totalGroup.isMoved()){
						select_num=gunNum;
						System.out.println(select_num);
						// Clears every preview's forever shot action before starting a new one;
						// otherwise the previous weapon's loop would keep firing alongside it.
						for(int i=0;i<show_knifes.length;i++){
							show_knifes[i].clearActions();
							show_knifes[i].stop();
						}
						show_knifes[Constants.GUN_NUM[select_num][0]].show(Constants.GUN_NUM[select_num][1]+"b", false);
						show_knifes[Constants.GUN_NUM[select_num][0]].addAction(getShotAction(Constants.TRI_SHOT[select_num]));
						
						// select_mark is a child of the whole board, not of a page, so its
						// position adds the page group's x and y to the weapon's local
						// coordinates.
						select_mark.setPosition(store_boardGroup[select_num/KNIFE_INPAGE_NUM].getX()+select_guns[select_num].getX()+select_guns[select_num].getWidth()/2-select_mark.getWidth()/2, 
								store_boardGroup[select_num/KNIFE_INPAGE_NUM].getY()+select_guns[select_num].getY()+select_guns[select_num].getHeight()/2-select_mark.getHeight()/2);
						
						// Resets play to enabled and hides every action button, so each branch
						// below only needs to reveal the one that applies.
						button_play.setDisabled(false);
						button_play.setTouchable(Touchable.enabled);
						
						button_play.setVisible(false);
						button_buy.setVisible(false);
						button_watch.setVisible(false);
						unlock_textLabel.setVisible(false);
						
						if(gunNum<12){
							if(Data.instance.coin_knifes_unlock[gunNum].is()){
								// The selection is saved as current only when the weapon is
								// unlocked; a locked tile leaves the stored current weapon
								// unchanged.
								Data.instance.setCurKnife(gunNum);
								button_play.setVisible(true);
							}
							else{
								button_buy.setVisible(true);
							}
						}
						else if(gunNum<18){
							if(Data.instance.video_knifes_unlock[gunNum-12].is()){
								Data.instance.setCurKnife(gunNum);
								button_play.setVisible(true);
							}
							else{
								
								button_watch.setVisible(true);
							}
						}
						else if(gunNum<24){
							if(Data.instance.boss_knifes_unlock[gunNum-18].is()){
								Data.instance.setCurKnife(gunNum);
								button_play.setVisible(true);
							}
							else{
								// Locked boss and achievement tiles show play in its disabled
								// style with the requirement text above it, instead of a buy or
								// watch option.
								button_play.setVisible(true);
								button_play.setDisabled(true);
								button_play.setTouchable(Touchable.disabled);
								// Tile 18 needs stage (0+1)*6 = 6 and tile 23 needs stage (5+1)*6
								// = 36.
								unlock_textLabel.setText("PASS STAGE "+(gunNum-18+1)*6+" TO UNLOCK");
								unlock_textLabel.setVisible(true);
							}
						}
						else{
							if(Data.instance.boxes_opened[(gunNum-24)/2][(gunNum-24)%2+4].is()){
								Data.instance.setCurKnife(gunNum);
								button_play.setVisible(true);
							}
							else{
								button_play.setVisible(true);
								button_play.setDisabled(true);
								button_play.setTouchable(Touchable.disabled);
								unlock_textLabel.setText("GET MORE ACHIEVEMENTS"+"\n"+"TO UNLOCK");
								unlock_textLabel.setVisible(true);
							}
						}
					}	
				}
			});
			store_boardGroup[i/KNIFE_INPAGE_NUM].addActor(select_regions[i]);
		}
		
		
		// Four images fill slots 2-5 of the final page, the slots tiles 30 and 31 leave empty.
		// Slot positions are group-local, so tiles 2-5's coordinates match those slots.
		unlock_image=new Image[4];
		for(int i=0;i<unlock_image.length;i++){
			unlock_image[i]=new Image(Assets.instance._public.unlock_image);
			unlock_image[i].setPosition(select_guns[i+2].getX()+select_guns[i+2].getWidth()/2-unlock_image[i].getWidth()/2,
					select_guns[i+2].getY()+select_guns[i+2].getHeight()/2-unlock_image[i].getHeight()/2);
			store_boardGroup[STORE_PAGE-1].addActor(unlock_image[i]);
		}

		select_mark=new Image(Assets.instance._public.select_mark);
		select_mark.setPosition(store_boardGroup[select_num/KNIFE_INPAGE_NUM].getX()+select_guns[select_num].getX()+select_guns[select_num].getWidth()/2-select_mark.getWidth()/2, 
								store_boardGroup[select_num/KNIFE_INPAGE_NUM].getY()+select_guns[select_num].getY()+select_guns[select_num].getHeight()/2-select_mark.getHeight()/2);
		// Added after all pages so the mark draws above every tile, and it moves with the board
		// when swiped.
		store_totalGroup.addActor(select_mark);
		
		store_boardCubes=new Image[STORE_PAGE];
		for(int i=0;i<store_boardCubes.length;i++){
			store_boardCubes[i]=new Image(Assets.instance.game.cube_image);
			// Centres a row of cubes with 10 px gaps: cube i sits at 240 - (n*w + (n-1)*10)/2 +
			// i*(w+10), where n=6 and w is the cube width, just below the board.
			store_boardCubes[i].setPosition(240-(store_boardCubes.length*store_boardCubes[i].getWidth()+(store_boardCubes.length-1)*10)/2+i*(store_boardCubes[i].getWidth()+10), store_totalGroup.getY()-store_boardCubes[i].getHeight()-10);
			if(store_page-1==i){
				store_boardCubes[i].setColor(Color.valueOf("9cf745"));
			}
			else{
				store_boardCubes[i].setColor(Color.valueOf("ffffff"));
			}
			stage.addActor(store_boardCubes[i]);
		}
		
		// A time far above 1 keeps render() from animating until a purchase or reward resets it to
		// 0.
		time=10000;
		begin_coin=Data.instance.getCoinNum();
		cur_coin=begin_coin;
		
		coin_image=new Image(Assets.instance._public.coin_image);
		coin_image.setPosition(470-coin_image.getWidth(), 0);
		ui_stage.addActor(coin_image);
		
		Label.LabelStyle labelStyle1 = new Label.LabelStyle();
		labelStyle1.font=Assets.instance.font_32;
		labelStyle1.fontColor=Color.valueOf("eedd15");
		coinLabel=new Label(cur_coin+"", labelStyle1);
		coinLabel.setAlignment(Align.right);
		// Right-aligned 10 px left of the coin icon and 10 px below the top. The icon is then
		// moved so its centre lines up with the label's centre.
		coinLabel.setPosition(coin_image.getX()-10-coinLabel.getWidth(), 790-coinLabel.getHeight());
		coinLabel.setOrigin(coinLabel.getWidth()/2, coinLabel.getHeight()/2);
		coin_image.setPosition(470-coin_image.getWidth(), coinLabel.getY()+coinLabel.getHeight()/2-coin_image.getHeight()/2);
		ui_stage.addActor(coinLabel);
		
		ButtonStyle buttonStyle3 = new ButtonStyle();
		buttonStyle3.up = new TextureRegionDrawable(Assets.instance._public.back_image);
		backButton = new ZoomButton(buttonStyle3);
		backButton.setZoomIn();
		backButton.setPosition(10, 790-backButton.getHeight());
		ui_stage.addActor(backButton);
		backButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				myGame.setScreen(myGame.mainScreen, MyGame.SWITCH_1);
			}
		});
		
		AudioManager.instance.stop();
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// The board stage is acted and drawn before ui_stage, so the buttons and coin display
		// always paint over it.
		stage.act();
		stage.draw();
		ui_stage.act();
		ui_stage.draw();
	
		
		// 2: knife unlock video finished, 3: coin reward video finished
		if(Data.instance.adBackType==2){
			Data.instance.adBackType=0;
			// Uses select_num-12 as the video-tile index, which relies on select_num still being
			// the 12-17 tile whose watch button started the ad. When the remaining count reaches
			// zero, the weapon unlocks, becomes current and its icons refresh.
			Data.instance.subKnifeVideoTimes(select_num-12);
			if(Data.instance.getKnifeVideoTimes(select_num-12)>0){
				unlock_video_numLabel[select_num-12].setText(Data.instance.getKnifeVideoTimes(select_num-12)+"");
			}
			else{
				FlurryManager.instance.log(FlurryManager.STORE, "video", "video_"+(select_num-12+1));
				Data.instance.video_knifes_unlock[select_num-12].set(true);
				Data.instance.setCurKnife(select_num);
				
				button_play.setVisible(true);
				button_buy.setVisible(false);
				button_watch.setVisible(false);
				unlock_textLabel.setVisible(false);
				select_guns[select_num].setIsSingle(!Data.instance.video_knifes_unlock[select_num-12].is());
				select_bullets[select_num].setIsSingle(!Data.instance.video_knifes_unlock[select_num-12].is());
				unlock_video_numLabel[select_num-12].setVisible(!Data.instance.video_knifes_unlock[select_num-12].is());
				unlock_videoImage[select_num-12].setVisible(!Data.instance.video_knifes_unlock[select_num-12].is());
			}
		}
		else if(Data.instance.adBackType==3){
			// Resets the flag first so the 50-coin reward is applied only once per returned ad,
			// then restarts the count animation from the shown value.
			Data.instance.adBackType=0;
			Data.instance.addCoinNum(50);
			begin_coin=cur_coin;
			time=0;
		}
			
		// Undoes the disabling done by the ad-button listeners on the next frame; both buttons are
		// always disabled together, so checking button_video covers both.
		if(button_video.isDisabled()){
			button_watch.setDisabled(false);
			button_watch.setTouchable(Touchable.enabled);
			button_video.setDisabled(false);
			button_video.setTouchable(Touchable.enabled);
		}
		
		// Runs for one second after time is reset. The eased fraction moves the label from
		// begin_coin toward the stored total; for example, from 200 to 700, an eased value of 0.5
		// shows 450. Once time passes 1, t is clamped to 1 so the last update shows the exact
		// total, and later frames skip the block.
		if(time<=1){
			time+=delta;
			float t=time/1;
			if(t<1){
				t = Interpolation.exp10Out.apply(t);
			}
			else {
				t = 1;
			}
			cur_coin = (int) (begin_coin + (Data.instance.getCoinNum() - begin_coin) * t);
			coinLabel.setText(cur_coin + "");
		}
		
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Returns a forever loop that waits 1.5 s and then fires once, or three times 0.1 s apart when
	 * tri is true. Each shot replays the suffix-free animation and sound, and select_num is read
	 * when each shot runs, not when the action is built.
	 */
	public Action getShotAction(boolean tri){
		if(tri){
			return Actions.forever(Actions.sequence(
					Actions.delay(1.5f),
					Actions.run(new Runnable(){
						@Override
						public void run() {
							show_knifes[Constants.GUN_NUM[select_num][0]].show(Constants.GUN_NUM[select_num][1]+"", false);
							AudioManager.instance.play(Assets.instance.gameAudio.sound_shot[Constants.SOUND_NUM[select_num]]);
						}
					}),
					Actions.delay(0.1f),
					Actions.run(new Runnable(){
						@Override
						public void run() {
							show_knifes[Constants.GUN_NUM[select_num][0]].show(Constants.GUN_NUM[select_num][1]+"", false);
							AudioManager.instance.play(Assets.instance.gameAudio.sound_shot[Constants.SOUND_NUM[select_num]]);
						}
					}),
					Actions.delay(0.1f),
					Actions.run(new Runnable(){
						@Override
						public void run() {
							show_knifes[Constants.GUN_NUM[select_num][0]].show(Constants.GUN_NUM[select_num][1]+"", false);
							AudioManager.instance.play(Assets.instance.gameAudio.sound_shot[Constants.SOUND_NUM[select_num]]);
						}
					})
					));
		}
		else{
			return Actions.forever(Actions.sequence(
					Actions.delay(1.5f),
					Actions.run(new Runnable(){
						@Override
						public void run() {
							show_knifes[Constants.GUN_NUM[select_num][0]].show(Constants.GUN_NUM[select_num][1]+"", false);
							AudioManager.instance.play(Assets.instance.gameAudio.sound_shot[Constants.SOUND_NUM[select_num]]);
						}
					})
					));
		}
		
	}

	@Override
	public InputProcessor getInputProcessor() {
		// ui_stage is listed first so the buttons get input before the board and hit areas
		// underneath them.
		return new InputMultiplexer(ui_stage, stage);
	}
}
