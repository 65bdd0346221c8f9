/*
 * Builds an achievement screen with four horizontally swipeable pages, one per statistic read from
 * Data: total score, high stage, resurrections and finished bosses. Each page shows a progress bar
 * toward the next locked threshold and a three-by-three grid of reward boxes. Clicking a box
 * records which achievement and box was chosen in gift_achieve_num and gift_box_num, and
 * showGiftGroup pops up a panel describing that reward. getGift then reads the same pair to pay
 * out coins and mark the box opened in Data. render animates the coin counter using the time,
 * begin_coin and cur_coin state. show must run before render, because it creates coinLabel and the
 * stages' actors.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.AudioManager;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.ClippedImage;
import com.ixvelor.gunshot.actor.SingleColorImage;
import com.ixvelor.gunshot.actor.SlideGroup;
import com.ixvelor.gunshot.actor.ZoomButton;

public class AchieveScreen extends UIScreen {


    /**
     * Number of achievement pages; it sizes every per-page array and the page indicator row.
     */
    public static final int ACHIEVE_NUM = 4;
    /**
     * Boxes per achievement, laid out three per row in three rows.
     */
    public static final int BOX_NUM = 9;
    /**
     * Page titles, indexed the same way as progress_num, TITLE_COLOR and NUM_COLOR.
     */
    private static final  String[] TITLE_TEXT = {"SCORE","BEST STAGE","RESURRECTION","FINISH THE BOSS"};
    /**
     * Hex colors parsed with Color.valueOf for each page title.
     */
    private static final String[] TITLE_COLOR = {"21db9c","ff8839","ac67fe","8ee4f5"};
    private static final String[] NUM_COLOR = {"25eeaa","ff9c41", "ca90ff", "63cfeb"};
    /**
     * One ascending row of nine thresholds per achievement; box j unlocks at BOX_LEVEL_NUM[i][j]
     * and shows that number in its caption.
     */
    public static final int[][] BOX_LEVEL_NUM = {{50,300,500,1000,5000,10000,30000,100000,500000},{10,15,20,30,40,50,60,70,80},
    {1,10,20,50,100,200,500,1000,2000},{1,5,30,50,99,399,699,1000,5000}};
    /**
     * Coin rewards, with four per achievement because only boxes 0 to 3 pay coins; showGiftGroup
     * and getGift never index it with a box number of 4 or more.
     */
    private static final int[][] GIFT_COIN_NUM = {{20,50,100,500},{50,100,200,500},{20,50,100,500},{20,50,100,500}};
    private Label achieve_textLabel;
    private Image coin_image;
    private Label coinLabel;
    private Image gift_board;
    private Group giftGroup;
    private Label gift_title;
    private Image gift_light_image;
    private Image gift_coin_image;
    private Label gift_numLabel;
    private SingleColorImage gift_gun_image;
    private ZoomButton gift_button;
    private Label gift_comingsoon;
    private ZoomButton backButton;
    /**
     * One-based index of the visible page; page - 1 selects the highlighted cube in boardCubes.
     */
    private int page;
    private Image bg;
    private SlideGroup totalGroup;
    private Group[] boardGroup;
    private Image[] board;
    private Label[] titleLabel;
    private ClippedImage[] progress;
    private Label[] lowest_numLabel;
    private Label[] highest_numLabel;
    private int[] progress_num;
    private StrangleGroup[] cur_cursor;
    private Image[][] boxes;
    private StrangleGroup[][] boxes_cursor;
    /**
     * Indexed by box only and rebuilt on every pass of the board loop, so all pages share the
     * last-built drawables; getGift uses the open one when a box is claimed.
     */
    private TextureRegionDrawable[] box_closeDrawables;
    private TextureRegionDrawable[] box_openDrawables;
    /**
     * Achievement index of the last clicked box; set by the box listeners and read by
     * showGiftGroup and getGift.
     */
    private int gift_achieve_num;
    private int gift_box_num;
    /**
     * Seconds since the coin animation started; render only animates while it is at most 1, so the
     * value 10000 set in show keeps the counter idle.
     */
    float time;
    /**
     * Coin count the animation starts from; getGift sets it to the value currently shown, so a
     * second claim continues smoothly from mid-count.
     */
    int begin_coin;
    int cur_coin;
    private Image[] boardCubes;

    public AchieveScreen(MyGame myGame, SpriteBatch spriteBatch) {
        super(myGame, spriteBatch);
    }

    @Override
    public void render(float delta) {
        // The parent render runs first, then the world stage is drawn, then ui_stage, so UI actors
        // and the popup draw on top.
        super.render(delta);
        stage.act();
        stage.draw();

        ui_stage.act();
        ui_stage.draw();
        // Runs for about one second after getGift sets time to 0. On the frame where time passes
        // 1, a is clamped to 1 and the label reaches the exact coin total; after that the block
        // stops.
        if(time <= 1 ){
            time+=delta;
            float a = time / 1;
            // exp10Out makes the count rise quickly and then ease out. For example, going from 100
            // to 600 coins, most of the 500 is counted early in the second.
            if(a < 1)
                a = Interpolation.exp10Out.apply(a);
            else a = 1;
            // Data's coin total is read on every frame, so the animation always ends on the stored
            // value.
            cur_coin = (int) (begin_coin + (Data.instance.getCoinNum() - begin_coin)*a);
            coinLabel.setText(""+cur_coin);
        }
    }

    @Override
    public void show() {
        super.show();

        // This listener only forwards to the default keyDown and returns its result, so it adds no
        // key handling of its own.
        stage.addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                return super.keyDown(event, keycode);
            }
        });

        bg = new Image(Assets.instance._public.cover);
        bg.setSize(480,800);
        stage.addActor(bg);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.instance.font_48;
        achieve_textLabel = new Label("ACHIEVEMENT",style);
        achieve_textLabel.setPosition(240 - achieve_textLabel.getWidth()/2,750 - achieve_textLabel.getHeight());
        stage.addActor(achieve_textLabel);


        page = 1;
        totalGroup = new SlideGroup();
        // Pages are 480 wide, the screen width used throughout, and there are ACHIEVE_NUM of them.
        totalGroup.initRange(480,ACHIEVE_NUM);
        ui_stage.addActor(totalGroup);
        totalGroup.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Actions.after waits until the group's current actions, such as the slide, have
                // finished, so the page is read from the settled X position.
                totalGroup.addAction(Actions.after(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The unary minus applies to the int cast before the division. For
                        // example, X = -960 gives 960 / 480 + 1 = page 3, and X = 0 gives page 1.
                        page = -(int)totalGroup.getX()/480+1;
                        for(int i = 0; i< boardCubes.length; i++){
                            if(page-1 == i){
                                boardCubes[i].setColor(Color.valueOf("9cf745"));
                            }else{
                                boardCubes[i].setColor(Color.valueOf("ffffff"));
                            }
                        }
                    }
                })));
            }
        });

        boardGroup = new Group[ACHIEVE_NUM];
        board = new Image[ACHIEVE_NUM];
        // Stretches the board texture with 20-pixel borders. The middle is 382 by 497, so each
        // board image is 422 by 537.
        NinePatch boardPatch = new NinePatch(Assets.instance._public.store_board,20,20,20,20);
        boardPatch.setMiddleWidth(382);
        boardPatch.setMiddleHeight(800-303);
        titleLabel = new Label[ACHIEVE_NUM];
        progress = new ClippedImage[ACHIEVE_NUM];
        lowest_numLabel = new Label[ACHIEVE_NUM];
        Label.LabelStyle lowest_numLabelStyle = new Label.LabelStyle();
        lowest_numLabelStyle.font = Assets.instance.font_24;
        lowest_numLabelStyle.fontColor = Color.valueOf("4e42a8");
        highest_numLabel = new Label[ACHIEVE_NUM];
        Label.LabelStyle highest_numLabelStyle = new Label.LabelStyle();
        highest_numLabelStyle.font = Assets.instance.font_24;
        highest_numLabelStyle.fontColor = Color.valueOf("76bb3a");
        cur_cursor = new StrangleGroup[ACHIEVE_NUM];
        Label.LabelStyle curLabelStyle = new Label.LabelStyle();
        curLabelStyle.font = Assets.instance.font_24;
        boxes = new Image[ACHIEVE_NUM][BOX_NUM];
        box_closeDrawables = new TextureRegionDrawable[BOX_NUM];
        box_openDrawables = new TextureRegionDrawable[BOX_NUM];
        boxes_cursor = new StrangleGroup[ACHIEVE_NUM][BOX_NUM];
        // Current values of the four statistics, in the same order as TITLE_TEXT and
        // BOX_LEVEL_NUM.
        progress_num = new int[]{Data.instance.getTotalScore(),Data.instance.getHighStage(),Data.instance.getResurrection(),Data.instance.getFinishBoss()};
        for(int i = 0; i< boardGroup.length; i++){
            boardGroup[i] = new Group();
            totalGroup.addActor(boardGroup[i]);
            board[i] = new Image(boardPatch);
            boardGroup[i].addActor(board[i]);
            boardGroup[i].setSize(board[i].getWidth(),board[i].getHeight());
            // Centers each board in its own 480-wide page slot. Board i's left edge is 480 * i +
            // 240 - width / 2.
            boardGroup[i].setPosition( 480*i + 240 - boardGroup[i].getWidth()/2,0);
            // After the loop, the slide group spans all pages: 480 * 4 = 1920 wide.
            totalGroup.setSize(480*(i+1),boardGroup[i].getHeight());
            //title
            Label.LabelStyle titleStyle = new Label.LabelStyle();
            titleStyle.font = Assets.instance.font_48;
            titleStyle.fontColor = Color.valueOf(TITLE_COLOR[i]);
            titleLabel[i] = new Label(TITLE_TEXT[i],titleStyle);
            titleLabel[i].setPosition(board[i].getWidth()/2 - titleLabel[i].getWidth()/2,board[i].getHeight()+25);
            boardGroup[i].addActor(titleLabel[i]);
            int lowest_num, highest_num = 0;
            // This default range is kept only if every box is unlocked; the bar then measures
            // against the last gap, from threshold 7 to threshold 8.
            lowest_num = BOX_LEVEL_NUM[i][7]; highest_num = BOX_LEVEL_NUM[i][8];
            for(int j = 0; j< boxes[i].length; j++){
                // The first locked box sets the range. For example, with score boxes 0 and 1
                // unlocked and box 2 locked, the range is 300 to 500, and a total score of 400
                // gives a ratio of 0.5. A locked box 0 gives the range 0 to 50.
                if(!Data.instance.achieve_unlocked[i][j].is()){
                    highest_num =  BOX_LEVEL_NUM[i][j];
                    lowest_num = (j > 0 ? BOX_LEVEL_NUM[i][j-1] : 0);
                    break;
                }
            }
            // The ratio is capped at 1, so a value past the top of the range draws a full bar.
            float progress_ratio = Math.min((float)(progress_num[i] - lowest_num)/(highest_num-lowest_num),1);
            //progress
            progress[i] = new ClippedImage(Assets.instance._public.achieve_progress_up,Assets.instance._public.achieve_progress_down);
            progress[i].setRatio(progress_ratio);
            progress[i].setPosition(board[i].getWidth()/2 - progress[i].getWidth()/2,board[i].getHeight()-65);
            boardGroup[i].addActor(progress[i]);
            //lowest_numLabel
            lowest_numLabel[i] = new Label(""+lowest_num,lowest_numLabelStyle);
            lowest_numLabel[i].setPosition(progress[i].getX() + 10 - lowest_numLabel[i].getWidth()/2,progress[i].getY() - lowest_numLabel[i].getHeight());
            boardGroup[i].addActor(lowest_numLabel[i]);
            //highest_numLabel
            highest_numLabel[i] = new Label(""+highest_num,highest_numLabelStyle);
            highest_numLabel[i].setPosition(progress[i].getRight() - 10 - highest_numLabel[i].getWidth()/2,progress[i].getY() - highest_numLabel[i].getHeight());
            boardGroup[i].addActor(highest_numLabel[i]);
            //cur_cursor
            cur_cursor[i] = new StrangleGroup(progress_num[i],curLabelStyle);
            // flip puts the label above the marker image, so the group's bottom edge can sit on
            // the bar's top edge.
            cur_cursor[i].flip();
            // Moves the marker along the bar by the ratio. A ratio of 0.5 centers it at the bar's
            // x plus 7 plus 177.5.
            cur_cursor[i].setPosition(progress[i].getX()+7+progress_ratio*355-cur_cursor[i].getWidth()/2,progress[i].getTop());
            boardGroup[i].addActor(cur_cursor[i]);
            //box
            Label.LabelStyle boxLabelStyle = new Label.LabelStyle();
            boxLabelStyle.font = Assets.instance.font_24;
            boxLabelStyle.fontColor = Color.valueOf(NUM_COLOR[i]);
            for(int j = 0; j< boxes[i].length; j++){
                box_closeDrawables[j] = new TextureRegionDrawable(Assets.instance._public.achieve_boxes[j]);
                box_openDrawables[j] = new TextureRegionDrawable(Assets.instance._public.achieve_boxes_open[j]);
                // Opened boxes show the open texture and ignore touches, so they can't be claimed
                // again. Closed boxes that aren't unlocked are tinted grey, but they stay
                // clickable so the popup can preview the reward.
                if(Data.instance.boxes_opened[i][j].is()){
                    boxes[i][j] = new Image(box_openDrawables[j]);
                    boxes[i][j].setTouchable(Touchable.disabled);
                }else{
                    boxes[i][j] = new Image(box_closeDrawables[j]);
                    if(!Data.instance.achieve_unlocked[i][j].is())
                        boxes[i][j].setColor(new Color(0.45f,0.45f,0.45f,1));
                }
                // Three-column grid with box centers 126 apart, starting at x = 85, and rows 140
                // apart below the bar. Box 4 is in column 1, row 1, centered at x = 211, 260 below
                // the bar's y.
                boxes[i][j].setPosition(85+126*(j%3) - boxes[i][j].getWidth()/2,progress[i].getY()-120 - 140*(j/3));
                boardGroup[i].addActor(boxes[i][j]);
                // Final copies of the loop indexes, for use inside the anonymous listener.
                final int p = i, q = j;
                boxes[i][j].addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // Ignores the click if the tap was part of a swipe between pages.
                        if(!totalGroup.isMoved()){
                            gift_achieve_num = p;
                            gift_box_num = q;
                            showGiftGroup();
                        }

                    }
                });
                // Caption under each box showing its unlock threshold, in the page's number color.
                boxes_cursor[i][j] = new StrangleGroup(BOX_LEVEL_NUM[i][j],boxLabelStyle);
                boxes_cursor[i][j].setPosition(boxes[i][j].getX()+boxes[i][j].getWidth()/2-boxes_cursor[i][j].getWidth()/2,boxes[i][j].getY()- boxes_cursor[i][j].getHeight() - 10);
                boardGroup[i].addActor(boxes_cursor[i][j]);
                if(!Data.instance.achieve_unlocked[i][j].is()){
                    boxes_cursor[i][j].setColor(new Color(0.45f,0.45f,0.45f,1));
                }
            }
        }
        // Hangs the slide group 25 below the screen title; the page cubes are then placed 10 below
        // it.
        totalGroup.setY(achieve_textLabel.getY() - totalGroup.getHeight() - 25);
        boardCubes = new Image[ACHIEVE_NUM];
        for(int i = 0; i< boardCubes.length; i++){
            boardCubes[i] = new Image(Assets.instance.game.cube_image);
            // Centers a row of cubes spaced 10 apart. The first x is 240 - (4 * width + 30) / 2,
            // and each next cube moves right by width + 10.
            boardCubes[i].setPosition(240 - (boardCubes.length*boardCubes[i].getWidth() + 10*(boardCubes.length-1))/2 + i*(boardCubes[i].getWidth()+10),totalGroup.getY() - boardCubes[i].getHeight() - 10);
            if(page-1 == i) boardCubes[i].setColor(Color.valueOf("9cf745"));
            else boardCubes[i].setColor(Color.valueOf("ffffff"));
            stage.addActor(boardCubes[i]);
        }

        time = 10000f;
        begin_coin = cur_coin = Data.instance.getCoinNum();
        coin_image = new Image(Assets.instance._public.coin_image);
        coin_image.setPosition(470 - coin_image.getWidth(),0);
        ui_stage.addActor(coin_image);
        Label.LabelStyle coinLabelStyle = new Label.LabelStyle();
        coinLabelStyle.font = Assets.instance.font_32;
        coinLabelStyle.fontColor = Color.valueOf("eedd15");
        coinLabel = new Label(""+cur_coin,coinLabelStyle);
        coinLabel.setAlignment(Align.right);
        coinLabel.setPosition(coin_image.getX()-10-coinLabel.getWidth(),790-coinLabel.getHeight());
        coinLabel.setOrigin(coinLabel.getWidth()/2,coinLabel.getHeight()/2);
        // The coin icon is placed again after the label exists, so it is centered vertically on
        // the label.
        coin_image.setPosition(470 - coin_image.getWidth(),coinLabel.getY()+coinLabel.getHeight()/2-coin_image.getHeight()/2);
        ui_stage.addActor(coinLabel);

        // cover is shown behind the popup; clicking it closes the popup without claiming anything.
        cover.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(giftGroup.isVisible()){
                    cover.setVisible(false);
                    giftGroup.setVisible(false);
                }
            }
        });
        // cover is added before the back button and the popup, so it starts below them;
        // showGiftGroup brings it and the popup to the front.
        ui_stage.addActor(cover);

        Button.ButtonStyle backButtonStyle = new Button.ButtonStyle();
        backButtonStyle.up = new TextureRegionDrawable(Assets.instance._public.back_image);
        backButton = new ZoomButton(backButtonStyle);
        backButton.setZoomIn();
        backButton.setPosition(10,790-backButton.getHeight());
        ui_stage.addActor(backButton);
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Leaves for the main screen using transition SWITCH_1.
                myGame.setScreen(myGame.mainScreen,MyGame.SWITCH_1);
            }
        });

        giftGroup = new Group();
        ui_stage.addActor(giftGroup);
        giftGroup.setVisible(false);
        gift_board = new Image(Assets.instance.game.bg_orange);
        giftGroup.addActor(gift_board);
        giftGroup.setSize(gift_board.getWidth(),gift_board.getHeight());
        // The origin is centered so the pop-in scale in showGiftGroup grows from the middle of the
        // panel.
        giftGroup.setOrigin(giftGroup.getWidth()/2,giftGroup.getHeight()/2);
        giftGroup.setPosition(240-giftGroup.getWidth()/2,210);

        gift_title = new Label("ALMOST!",style);
        gift_title.setPosition(gift_board.getWidth()/2 - gift_title.getWidth()/2,gift_board.getHeight()-gift_title.getHeight()-10);
        gift_title.setAlignment(Align.center);
        giftGroup.addActor(gift_title);

        gift_light_image = new Image(Assets.instance.game.coin_light);
        gift_light_image.setOrigin(gift_light_image.getWidth()/2,gift_light_image.getHeight()/2);
        gift_light_image.setScale(0.86f);
        gift_light_image.setPosition(gift_board.getWidth()/2 - gift_light_image.getWidth()/2,gift_board.getHeight()-gift_light_image.getHeight()+20);
        giftGroup.addActor(gift_light_image);

        gift_coin_image = new Image(Assets.instance.game.coin_ball);
        gift_coin_image.setOrigin(gift_coin_image.getWidth()/2,gift_coin_image.getHeight()/2);
        gift_coin_image.setScale(0.6f);
        gift_coin_image.setPosition(gift_light_image.getX() + gift_light_image.getWidth()/2 - gift_coin_image.getWidth()/2,gift_light_image.getY() + gift_light_image.getHeight()/2 - gift_coin_image.getHeight()/2);
        giftGroup.addActor(gift_coin_image);
        Label.LabelStyle gift_label_style =new Label.LabelStyle();
        gift_label_style.font = Assets.instance.font_32;
        gift_label_style.fontColor = Color.valueOf("fffc3f");
        gift_numLabel = new Label("+0",gift_label_style);
        gift_numLabel.setAlignment(Align.center);
        gift_numLabel.setPosition(gift_board.getWidth()/2 - gift_numLabel.getWidth()/2,120);
        giftGroup.addActor(gift_numLabel);

        // guns[24] is only a starting image; showGiftGroup sets the texture for each gun reward
        // before showing it.
        gift_gun_image = new SingleColorImage(Assets.instance._public.guns[24]);
        gift_gun_image.setPosition(gift_board.getWidth()/2 - gift_gun_image.getWidth()/2,gift_board.getHeight()/2-gift_gun_image.getHeight()/2+20);
        gift_gun_image.setOrigin(gift_gun_image.getWidth()/2,gift_gun_image.getHeight()/2);
        gift_gun_image.setRotation(-90);
        gift_gun_image.setScale(1.2f);
        giftGroup.addActor(gift_gun_image);

        ImageButton.ImageButtonStyle gift_button_style = new ImageButton.ImageButtonStyle();
        gift_button_style.up = new TextureRegionDrawable(Assets.instance._public.button_green);
        // The disabled drawables show when showGiftGroup disables the button for a reward that
        // isn't unlocked yet.
        gift_button_style.disabled = new TextureRegionDrawable(Assets.instance._public.button_grea);
        gift_button_style.imageUp = new TextureRegionDrawable(Assets.instance._public.get_image);
        gift_button_style.imageDisabled = new TextureRegionDrawable(Assets.instance._public.locked_image);
        gift_button = new ZoomButton(gift_button_style);
        gift_button.setPosition(gift_board.getWidth()/2 - gift_button.getWidth()/2,20);
        giftGroup.addActor(gift_button);
        gift_button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getGift();
            }
        });
        Label.LabelStyle comingstyle = new Label.LabelStyle();
        comingstyle.font = Assets.instance.font_80;
        gift_comingsoon = new Label("COMING\nSOON...",comingstyle);
        gift_comingsoon.setPosition(gift_board.getWidth()/2-gift_comingsoon.getWidth()/2,gift_board.getHeight()/2-gift_comingsoon.getHeight()/2+20);
        giftGroup.addActor(gift_comingsoon);
        gift_achieve_num = 0;
        gift_box_num = 0;

        AudioManager.instance.play(Assets.instance._publicAudio.music_main);
    }

    /**
     * Sets up the popup for the selected box. Boxes 0 to 3 show a coin amount from GIFT_COIN_NUM,
     * boxes 4 and 5 show a gun, and boxes 6 to 8 show only the coming-soon text with the claim
     * button hidden, so getGift can't run for them.
     */
    void showGiftGroup(){
        if(gift_box_num < 6){
            gift_title.setVisible(true);
            gift_button.setVisible(true);
            gift_comingsoon.setVisible(false);
            if(gift_box_num < 4){
                gift_light_image.setVisible(true);
                gift_coin_image.setVisible(true);
                gift_numLabel.setText("+"+GIFT_COIN_NUM[gift_achieve_num][gift_box_num]);
                gift_numLabel.setVisible(true);
                gift_gun_image.setVisible(false);
            }else{
                gift_light_image.setVisible(false);
                gift_coin_image.setVisible(false);
                gift_numLabel.setVisible(false);
                // Each achievement has two gun rewards, at guns[24 + 2 * achievement + box - 4].
                // Achievement 0, box 4 gives 24, and achievement 3, box 5 gives 31, so the eight
                // gun boxes map to indexes 24 to 31 with no repeats.
                gift_gun_image.setDrawable(new TextureRegionDrawable(Assets.instance._public.guns[24+gift_achieve_num*2+gift_box_num-4]));
                // The new texture may have a different size, so the size, position and rotation
                // origin are recomputed to keep it centered.
                gift_gun_image.setSize(gift_gun_image.getPrefWidth(),gift_gun_image.getPrefHeight());
                gift_gun_image.setPosition(gift_board.getWidth()/2 - gift_gun_image.getWidth()/2,gift_board.getHeight()/2-gift_gun_image.getHeight()/2+20);
                gift_gun_image.setOrigin(gift_gun_image.getWidth()/2,gift_gun_image.getHeight()/2);
                gift_gun_image.setVisible(true);
            }
            // The unlock state decides whether the reward can be claimed: if it is unlocked, the
            // gun shows without the single-color mode and the button is enabled; if not, the
            // button is disabled and ignores touches.
            if(Data.instance.achieve_unlocked[gift_achieve_num][gift_box_num].is()){
                gift_title.setText("AWSOME!!");
                gift_gun_image.setIsSingle(false);
                gift_button.setDisabled(false);
                gift_button.setTouchable(Touchable.enabled);
            }else{
                gift_title.setText("ALMOST!");
                gift_gun_image.setIsSingle(true);
                gift_button.setDisabled(true);
                gift_button.setTouchable(Touchable.disabled);
            }
        }else{
            gift_title.setVisible(false);
            gift_light_image.setVisible(false);
            gift_coin_image.setVisible(false);
            gift_numLabel.setVisible(false);
            gift_gun_image.setVisible(false);
            gift_button.setVisible(false);
            gift_comingsoon.setVisible(true);
        }


        cover.toFront();
        cover.setVisible(true);
        giftGroup.toFront();
        // Scale is set to zero before the popup is made visible, so it never flashes at full size
        // before swinging in over 0.4 seconds.
        giftGroup.addAction(Actions.sequence(Actions.scaleTo(0,0,0),Actions.visible(true),Actions.scaleTo(1,1,0.4f, Interpolation.swingOut)));
    }

    /**
     * Claims the box chosen by the last click and closes the popup. Coin boxes add coins to Data
     * and restart the counter animation; every claimed box is saved as opened and swapped to its
     * open texture so it can't be clicked again.
     */
    void getGift(){
        cover.setVisible(false);
        giftGroup.setVisible(false);
        if(gift_box_num < 4)
            {
                Data.instance.addCoinNum(GIFT_COIN_NUM[gift_achieve_num][gift_box_num]);
                // Starting from the value currently displayed, rather than the old total, keeps
                // the label from jumping back if a claim happens during an animation.
                begin_coin = cur_coin;
                time =0;}
        Data.instance.boxes_opened[gift_achieve_num][gift_box_num].set(true);
        boxes[gift_achieve_num][gift_box_num].setDrawable(box_openDrawables[gift_box_num]);
        boxes[gift_achieve_num][gift_box_num].setTouchable(Touchable.disabled);
    }

    @Override
    public InputProcessor getInputProcessor() {
        // ui_stage comes first, so the popup, cover and buttons get input before the world stage.
        return new InputMultiplexer(ui_stage,stage);
    }

    @Override
    public boolean loadingAssets() {
        return Assets.instance.loadingPublic();
    }

    /**
     * A number label stacked with a small marker image. By default the label is at the bottom with
     * the image above it; flip swaps them and turns the image around.
     */
    class StrangleGroup extends Group{
        private Label numLabel;
        private Image little_strangle;

        public StrangleGroup(int coinNum,Label.LabelStyle style){
            numLabel = new Label(""+coinNum,style);

            little_strangle = new Image(Assets.instance._public.little_strangle);
            little_strangle.setOrigin(little_strangle.getWidth()/2,little_strangle.getHeight()/2);
            addActor(numLabel);
            addActor(little_strangle);
            // Sized to the wider of the two children and their combined height, so callers can
            // center it using getWidth and getHeight.
            setSize(Math.max(numLabel.getWidth(),little_strangle.getWidth()),numLabel.getHeight()+little_strangle.getHeight());
            numLabel.setPosition(getWidth()/2 - numLabel.getWidth()/2,0);
            little_strangle.setPosition(getWidth()/2 - little_strangle.getWidth()/2,numLabel.getTop());
        }

        public void flip(){
            little_strangle.setRotation(-180);
            little_strangle.setPosition(getWidth()/2 - little_strangle.getWidth()/2,0);
            numLabel.setPosition(getWidth()/2 - numLabel.getWidth()/2,little_strangle.getTop());
        }

        @Override
        public void setColor(Color color) {
            super.setColor(color);
            little_strangle.setColor(color);
            numLabel.setColor(color);
        }
    }


}
