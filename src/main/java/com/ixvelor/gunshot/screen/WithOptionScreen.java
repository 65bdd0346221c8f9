/*
 * Extends the popup screen with two fixed overlays, an options panel and a not-enough-coins panel,
 * plus a credits image opened from the options panel. show builds all of them once on the UI
 * stage, all hidden, and adds the cover first so that, in its default order, the cover lies behind
 * them. showOptionGroup and showCoinLostGroup open a panel by bringing the cover to the front and
 * then the panel above it. They change visibility directly, without the scale animation, z index
 * bookkeeping or input switch used by showGroup. A tap on the cover closes whichever overlay is on
 * top, and subclasses can add handling for their own groups.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.actor.ZoomButton;
import com.ixvelor.gunshot.spine.ShowSpineActor;

/** 可显示Option，并且有coinGroup的UIScreen */
public abstract class WithOptionScreen extends UIScreen{
    protected Group optionGroup;
    private ZoomButton music_button,tongzhi_button,maker_button;
    private Label option_textLabel;
    protected Image credits;
    protected Group coinGroup;
    private Image coin_board;
    private Label coin_titleLabel;
    private ShowSpineActor coin_coinSpine;
    private ZoomButton coin_videoButton;
    private Label coin_noLabel;
    public WithOptionScreen(MyGame myGame, SpriteBatch batch) {
        super(myGame, batch);
    }

    @Override
    public void show() {
        super.show();
        // Checks go from the topmost layer down: credits first, since they sit above the options
        // panel. Closing the credits only hides them and brings the options panel back above the
        // cover. Closing a panel also hides the cover.
        cover.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(credits.isVisible()){
                    credits.setVisible(false);
                    optionGroup.toFront();
                }else if(optionGroup.isVisible()){
                    optionGroup.setVisible(false);
                    cover.setVisible(false);
                }
                //其他组件是否关闭在继承的类中实现
                else if(coinGroup.isVisible()){
                    coinGroup.setVisible(false);
                    cover.setVisible(false);
                }
            }
        });
        // Added before every other actor here, so it stays behind them until a show method brings
        // it to the front.
        ui_stage.addActor(cover);

        optionGroup = new Group();
        optionGroup.setVisible(false);
        {
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = Assets.instance.font_32;
            option_textLabel = new Label("OPTIONS", labelStyle);
            // Centred horizontally at a fixed height of 500, above the row of buttons.
            option_textLabel.setPosition(240 - option_textLabel.getWidth()/2,500);
            optionGroup.addActor(option_textLabel);

            ImageButton.ImageButtonStyle music_buttonStyle = new ImageButton.ImageButtonStyle();
            music_buttonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_blue_up);
            music_buttonStyle.disabled = new TextureRegionDrawable(Assets.instance._public.button_bule_disabled);
            music_buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance._public.music_up);
            music_buttonStyle.imageDisabled = new TextureRegionDrawable(Assets.instance._public.music_down);
            music_button = new ZoomButton(music_buttonStyle);
            // The three buttons share y 380: music ends at x 160, the notification button is
            // centred on 240, and maker starts at 320, giving a symmetric row on the 480-wide
            // stage.
            music_button.setPosition(160 - music_button.getWidth(),380);
            optionGroup.addActor(music_button);
            // The disabled state stands for "switch off", so the style's disabled images show the
            // off setting.
            music_button.setDisabled(!Data.instance.isMusicOn());
            music_button.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Data.instance.changeMusicSwitch();
                    // The state is read back from Data after the toggle rather than flipped
                    // locally, so the button always matches the stored setting.
                    music_button.setDisabled(!Data.instance.isMusicOn());
                }
            });

            ImageButton.ImageButtonStyle tongzhi_buttonStyle = new ImageButton.ImageButtonStyle();
            tongzhi_buttonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_blue_up);
            tongzhi_buttonStyle.disabled = new TextureRegionDrawable(Assets.instance._public.button_bule_disabled);
            tongzhi_buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance._public.tongzhi_up);
            tongzhi_buttonStyle.imageDisabled = new TextureRegionDrawable(Assets.instance._public.tongzhi_down);
            tongzhi_button = new ZoomButton(tongzhi_buttonStyle);
            tongzhi_button.setPosition(240 - tongzhi_button.getWidth()/2,music_button.getY());
            optionGroup.addActor(tongzhi_button);
            tongzhi_button.setDisabled(!Data.instance.isNotificationOn());
            tongzhi_button.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Data.instance.changeNotificationSwitch();
                    tongzhi_button.setDisabled(!Data.instance.isNotificationOn());
                }
            });

            ImageButton.ImageButtonStyle maker_buttonStyle = new ImageButton.ImageButtonStyle();
            maker_buttonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_blue_up);
            maker_buttonStyle.disabled = new TextureRegionDrawable(Assets.instance._public.button_bule_disabled);
            maker_buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance._public.maker_up);
            maker_buttonStyle.imageDisabled = new TextureRegionDrawable(Assets.instance._public.maker_down);
            maker_button = new ZoomButton(maker_buttonStyle);
            maker_button.setPosition(320,music_button.getY());
            optionGroup.addActor(maker_button);
            maker_button.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Cover first, then credits, which gives the order options, cover, credits:
                    // the cover dims the options panel while the credits show, and a tap on the
                    // cover goes to the credits branch of the cover listener.
                    cover.toFront();
                    credits.toFront();
                    credits.setVisible(true);
                }
            });

        }
        ui_stage.addActor(optionGroup);

        credits = new Image(Assets.instance._public.credits);
        // Centred on the stage midpoint (240, 400).
        credits.setPosition(240-credits.getWidth()/2,400-credits.getHeight()/2);
        credits.setVisible(false);
        ui_stage.addActor(credits);

        coinGroup = new Group();
        ui_stage.addActor(coinGroup);
        coinGroup.setVisible(false);
        {
            coin_board = new Image(Assets.instance.game.bg_orange);
            // The board is centred horizontally, with its centre at y 420, slightly above the
            // stage midpoint; all other coin-panel parts are placed relative to it.
            coin_board.setPosition(240 - coin_board.getWidth()/2,420 - coin_board.getHeight()/2);
            coinGroup.addActor(coin_board);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = Assets.instance.font_32;
            labelStyle.fontColor = Color.BLACK;
            coin_titleLabel = new Label("COINS ARE NOT ENOUGH...",labelStyle);
            // Centred on the board, 35 pixels below its top edge.
            coin_titleLabel.setPosition(coin_board.getX() + coin_board.getWidth()/2 - coin_titleLabel.getWidth()/2,coin_board.getTop() - 35 - coin_titleLabel.getHeight());
            coinGroup.addActor(coin_titleLabel);

            coin_coinSpine = new ShowSpineActor(myGame.polygonBatch,Assets.instance._publicSpine.coin_lostData);
            // Placed at the board's horizontal centre, 123 pixels below the title's bottom.
            coin_coinSpine.setPosition(coin_board.getX() + coin_board.getWidth()/2, coin_titleLabel.getY()-123);
            coinGroup.addActor(coin_coinSpine);
            // The spine animation is started once here with the name "animation" and the flag
            // true, while the group is still hidden.
            coin_coinSpine.show("animation",true);

            ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
            imageButtonStyle.up = new TextureRegionDrawable(Assets.instance._public.button_yellow);
            imageButtonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.video_image);
            coin_videoButton = new ZoomButton(imageButtonStyle);
            // Centred on the board, 80 pixels above its bottom edge.
            coin_videoButton.setPosition(coin_board.getX() + coin_board.getWidth()/2 - coin_videoButton.getWidth()/2,coin_board.getY() + 80);
            coinGroup.addActor(coin_videoButton);
            coin_videoButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The click only stores 3 in Data.instance.adType; this listener does not
                    // close the panel.
                    Data.instance.adType = 3;
                }
            });

            // Reuses the options title style (font_32 with its default colour), not the black
            // style of the coin title.
            coin_noLabel = new Label("NO THANKS",option_textLabel.getStyle());
            coin_noLabel.setPosition(coin_board.getX() + coin_board.getWidth()/2 - coin_noLabel.getWidth()/2,coin_videoButton.getY() - 15 - coin_noLabel.getHeight());
            coinGroup.addActor(coin_noLabel);
            coin_noLabel.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Hides the panel and cover directly, the same as a tap on the cover while
                    // this panel is open.
                    coinGroup.setVisible(false);
                    cover.setVisible(false);
                }
            });

        }
    }
    void showOptionGroup(){
        // Reloads both switch states on every open, so the buttons show the current settings even
        // if they changed somewhere else.
        music_button.setDisabled(!Data.instance.isMusicOn());
        tongzhi_button.setDisabled(!Data.instance.isNotificationOn());

        // Bringing the cover to the front before the panel leaves the panel above the cover.
        cover.toFront();
        cover.setVisible(true);
        optionGroup.toFront();
        optionGroup.setVisible(true);
    }

    void showCoinLostGroup(){
        // Same layering as showOptionGroup: cover to the front, then the coin panel above it.
        cover.toFront();
        cover.setVisible(true);
        coinGroup.toFront();
        coinGroup.setVisible(true);
    }

}
