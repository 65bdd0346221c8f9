/*
 * Pulls the in-game UI images out of two already-loaded texture atlases and keeps them as final
 * fields for drawing code to read. Everything is looked up once in the constructor. Background
 * colours come from the second atlas, and all other regions come from the first. A lookup that
 * finds no region leaves null in its field or slot, so a missing atlas entry only shows up when
 * that region is later drawn.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixvelor.gunshot.Constants;

public class AssetGame {
    // UI
    public final TextureRegion[] bgs = new TextureAtlas.AtlasRegion[4];
    public final TextureAtlas.AtlasRegion[] balls;
    public final TextureAtlas.AtlasRegion cube_image;
    public final TextureAtlas.AtlasRegion crown_image;
    public final TextureAtlas.AtlasRegion x_image;
    public final TextureAtlas.AtlasRegion restart_image;
    public final TextureAtlas.AtlasRegion button_orange;
    public final TextureAtlas.AtlasRegion replay_image;
    public final TextureAtlas.AtlasRegion video_image;
    public final TextureAtlas.AtlasRegion video_disabled_image;
    public final TextureAtlas.AtlasRegion bg_green2;
    public final TextureAtlas.AtlasRegion bg_red;
    public final TextureAtlas.AtlasRegion continue_image;
    public final TextureAtlas.AtlasRegion nothanks_image;
    public final TextureAtlas.AtlasRegion continue_text;
    public final TextureAtlas.AtlasRegion bg_orange;
    public final TextureAtlas.AtlasRegion pre_rate_image;
    public final TextureAtlas.AtlasRegion rate_board;
    public final TextureAtlas.AtlasRegion rate_image;
    public final TextureAtlas.AtlasRegion rate_close;
    public final TextureAtlas.AtlasRegion unlock_text;
    public final TextureAtlas.AtlasRegion equip_image;
    public final TextureAtlas.AtlasRegion white_circle;
    public final TextureRegion[] coin_numbers;
    public final TextureAtlas.AtlasRegion coin_ball;
    public final TextureAtlas.AtlasRegion coin_light;
    public final TextureAtlas.AtlasRegion unlimited_image;
    public final TextureAtlas.AtlasRegion tomorrow_text;
    public final TextureAtlas.AtlasRegion tryagain_image;
    public final TextureAtlas.AtlasRegion exit_image;
    public final TextureAtlas.AtlasRegion new_image;
    public final TextureAtlas.AtlasRegion achieve_board;
    // ----------------------------------------------------------------------
    public AssetGame(TextureAtlas atlas, TextureAtlas bgAtlas) {
        for (int i=0; i< bgs.length; i++)
            bgs[i] = bgAtlas.findRegion("background_color", i+1);

        // Sized from Constants.BALL_NUM. Each slot takes the atlas index stored in that table
        // rather than its own position, so balls[i] is region "ball" with index BALL_NUM[i].
        balls = new TextureAtlas.AtlasRegion[Constants.BALL_NUM.length];
        for (int i=0; i<balls.length; i++)
            balls[i] = atlas.findRegion("ball", Constants.BALL_NUM[i]);

        cube_image = atlas.findRegion("top_cube");
        crown_image = atlas.findRegion("top_crown");
        x_image = atlas.findRegion("x");
        restart_image = atlas.findRegion("icon_restart");
        button_orange = atlas.findRegion("bg_origin_wide");
        replay_image = atlas.findRegion("icon_replay");
        video_image = atlas.findRegion("icon_video");
        video_disabled_image = atlas.findRegion("icon_video_disabled");
        bg_green2 = atlas.findRegion("bg_green2");
        bg_red = atlas.findRegion("bg_red");
        continue_image = atlas.findRegion("icon_continue");
        nothanks_image = atlas.findRegion("icon_nothanks");
        continue_text = atlas.findRegion("text_continue");
        bg_orange = atlas.findRegion("bg_orange");
        pre_rate_image = atlas.findRegion("pre_rate_image");
        rate_board = atlas.findRegion("board_5start");
        rate_image = atlas.findRegion("5start_rate");
        rate_close = atlas.findRegion("icon_x");
        unlock_text = atlas.findRegion("text_unlocked");
        equip_image = atlas.findRegion("icon_equip");
        white_circle = atlas.findRegion("white_cricle");
        // Holds ten digit images, one per decimal digit, each looked up with the digit itself as
        // the region name. So coin_numbers[7] is the region named "7", and any digit d from 0 to 9
        // indexes its own image directly.
        coin_numbers = new TextureRegion[10];
        for (int i=0; i<coin_numbers.length; i++) {
            coin_numbers[i] = atlas.findRegion(""+i);
        }
        coin_ball = atlas.findRegion("coin_ball");
        coin_light = atlas.findRegion("coin_light");
        unlimited_image = atlas.findRegion("unlimited");
        tomorrow_text = atlas.findRegion("tomorrow");
        tryagain_image = atlas.findRegion("icon_tryagain");
        exit_image = atlas.findRegion("icon_exit");
        new_image = atlas.findRegion("icon_new");
        achieve_board = atlas.findRegion("achieve_board");
    }
}
