/*
 * Collects the images shared by the menus and the game: one gun image and one bullet image per
 * knife, a black cover picture, and the menu buttons and icons. Nearly everything is looked up
 * once in the constructor from a single loaded atlas. The cover alone is loaded as its own Texture
 * from a file, so this object owns that texture and frees it through disposeCover. Any name the
 * atlas lacks leaves null in its field or slot.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetPublic {
    /**
     * Knife ids run from 0 to 31, and the three tags below split them into four ascending groups:
     * ids 0 to 11, 12 to 17, 18 to 23 and 24 to 31. The tags must stay ascending and below this
     * total for the constructor's range checks to place every id.
     */
    public final static int TOTAL_KNIFE_NUM = 32;
    public final static int COIN_KNIFE_TAG = 12;
    public final static int VIDEO_KNIFE_TAG = 18;
    public final static int BOSS_KNIFE_TAG = 24;

    // all knife images
    public final TextureAtlas.AtlasRegion[] bullets = new TextureAtlas.AtlasRegion[TOTAL_KNIFE_NUM];
    public final TextureAtlas.AtlasRegion[] guns = new TextureAtlas.AtlasRegion[TOTAL_KNIFE_NUM];

    // cover
    public final TextureRegion cover = new TextureRegion(new Texture("data/atlas/black_cover.png"));

    // UI
    public final TextureAtlas.AtlasRegion play_image;
    public final TextureAtlas.AtlasRegion play_disabled_image;
    public final TextureAtlas.AtlasRegion moregames_image;
    public final TextureAtlas.AtlasRegion red_point;
    public final TextureAtlas.AtlasRegion gift_image;
    public final TextureAtlas.AtlasRegion daily_image;
    public final TextureAtlas.AtlasRegion button_green;
    public final TextureAtlas.AtlasRegion button_yellow;
    public final TextureAtlas.AtlasRegion button_red;
    public final TextureAtlas.AtlasRegion button_blue2;
    public final TextureAtlas.AtlasRegion button_grea;
    public final TextureAtlas.AtlasRegion button_blue_up;
    public final TextureAtlas.AtlasRegion button_bule_disabled;
    public final TextureAtlas.AtlasRegion store_image;
    public final TextureAtlas.AtlasRegion rank_image;
    public final TextureAtlas.AtlasRegion achieve_image;
    public final TextureAtlas.AtlasRegion setting_image;
    public final TextureAtlas.AtlasRegion back_image;
    public final TextureAtlas.AtlasRegion coin_image;
    public final TextureAtlas.AtlasRegion maker_up;
    public final TextureAtlas.AtlasRegion maker_down;
    public final TextureAtlas.AtlasRegion music_up;
    public final TextureAtlas.AtlasRegion music_down;
    public final TextureAtlas.AtlasRegion tongzhi_up;
    public final TextureAtlas.AtlasRegion tongzhi_down;
    public final TextureAtlas.AtlasRegion zhendong_up;
    public final TextureAtlas.AtlasRegion zhendong_down;
    public final TextureAtlas.AtlasRegion credits;
    public final TextureAtlas.AtlasRegion light;
    public final TextureAtlas.AtlasRegion store_board;
    public final TextureAtlas.AtlasRegion store_board_line;
    public final TextureAtlas.AtlasRegion video_image;
    public final TextureAtlas.AtlasRegion boss_image;
    public final TextureAtlas.AtlasRegion achieve_icon;
    public final TextureAtlas.AtlasRegion buy_image;
    public final TextureAtlas.AtlasRegion watch_image;
    public final TextureAtlas.AtlasRegion watch_disabled_image;
    public final TextureAtlas.AtlasRegion select_mark;
    public final TextureAtlas.AtlasRegion exit_yes;
    public final TextureAtlas.AtlasRegion exit_moregames;
    public final TextureAtlas.AtlasRegion exit_no;
    public final TextureAtlas.AtlasRegion achieve_progress_down;
    public final TextureAtlas.AtlasRegion achieve_progress_up;
    public final TextureAtlas.AtlasRegion[] achieve_boxes;
    public final TextureAtlas.AtlasRegion[] achieve_boxes_open;
    public final TextureAtlas.AtlasRegion little_strangle;
    public final TextureAtlas.AtlasRegion get_image;
    public final TextureAtlas.AtlasRegion locked_image;
    public final TextureAtlas.AtlasRegion playall_text;
    public final TextureAtlas.AtlasRegion switch_bottom;
    public final TextureAtlas.AtlasRegion switch_image;
    public final TextureAtlas.AtlasRegion unlock_image;
    // ---------------------------------------------------------------------------
    public AssetPublic(TextureAtlas atlas) {
        // Each group restarts its atlas index at 1 by subtracting the group's first id. For
        // example, id 14 falls in the video group, so it reads "bullet_video" and "gun_video" with
        // index 14 - 12 + 1 = 3. Likewise, id 25 reads the achieve images with index 25 - 24 + 1 =
        // 2.
        for (int i = 0; i< guns.length; i++) {
            if (i < COIN_KNIFE_TAG) {
                bullets[i] = atlas.findRegion("bullet_coin", i+1);
                guns[i] = atlas.findRegion("gun_coin", i+1);
            }
            else if (i < VIDEO_KNIFE_TAG) {
                bullets[i] = atlas.findRegion("bullet_video", i-COIN_KNIFE_TAG+1);
                guns[i] = atlas.findRegion("gun_video", i-COIN_KNIFE_TAG+1);
            }
            else if (i < BOSS_KNIFE_TAG) {
                bullets[i] = atlas.findRegion("bullet_boss", i-VIDEO_KNIFE_TAG+1);
                guns[i] = atlas.findRegion("gun_boss", i-VIDEO_KNIFE_TAG+1);
            }
            else {
                bullets[i] = atlas.findRegion("bullet_achieve", i-BOSS_KNIFE_TAG+1);
                guns[i] = atlas.findRegion("gun_achieve", i-BOSS_KNIFE_TAG+1);
            }
        }
        // The remaining single regions are plain name lookups. Some field names differ from their
        // atlas names, such as daily_image reading "icon_coin" and rank_image reading
        // "icon_score", so search by the atlas name when tracing an image.
        play_image = atlas.findRegion("icon_play");
        play_disabled_image = atlas.findRegion("icon_play_disabled");
        moregames_image = atlas.findRegion("icon_moregames");
        red_point = atlas.findRegion("redbotton");
        gift_image = atlas.findRegion("icon_gift");
        daily_image = atlas.findRegion("icon_coin");
        button_green = atlas.findRegion("bg_green");
        button_yellow = atlas.findRegion("bg_yellow");
        button_red = atlas.findRegion("bg_red");
        button_blue2 = atlas.findRegion("bg_blue2");
        button_grea = atlas.findRegion("bg_grea");
        button_blue_up = atlas.findRegion("bg_blue");
        button_bule_disabled = atlas.findRegion("bg_blue_shadow");
        store_image = atlas.findRegion("icon_store");
        rank_image = atlas.findRegion("icon_score");
        achieve_image = atlas.findRegion("icon_achieve");
        setting_image = atlas.findRegion("icon_setting");
        back_image = atlas.findRegion("icon_back");
        coin_image = atlas.findRegion("corin");
        maker_up = atlas.findRegion("icon_maker");
        // Each _up/_down pair maps to an atlas name and the same name with 2 appended, as with
        // "icon_music" and "icon_music2".
        maker_down = atlas.findRegion("icon_maker2");
        music_up = atlas.findRegion("icon_music");
        music_down = atlas.findRegion("icon_music2");
        tongzhi_up = atlas.findRegion("icon_tongzhi");
        tongzhi_down = atlas.findRegion("icon_tongzhi2");
        zhendong_up = atlas.findRegion("icon_zhendong");
        zhendong_down = atlas.findRegion("icon_zhendong2");
        credits = atlas.findRegion("text_creadits");
        light = atlas.findRegion("light");
        store_board = atlas.findRegion("store_board_body");
        store_board_line = atlas.findRegion("store_board_body_line");
        video_image = atlas.findRegion("video_image");
        boss_image = atlas.findRegion("boss_image");
        achieve_icon = atlas.findRegion("achieve_image");
        buy_image = atlas.findRegion("icon_buy");
        watch_image = atlas.findRegion("icon_watch");
        watch_disabled_image = atlas.findRegion("icon_watch_disabled");
        select_mark = atlas.findRegion("select_mark");
        exit_yes = atlas.findRegion("button_yes");
        exit_moregames = atlas.findRegion("button_moregames");
        exit_no = atlas.findRegion("button_no");
        achieve_progress_down = atlas.findRegion("progrss_down");
        achieve_progress_up = atlas.findRegion("progress_up");
        // Nine closed and nine open box images, looked up with atlas indices 0 to 8. Unlike the
        // knife images, slot i uses index i with no offset.
        achieve_boxes = new TextureAtlas.AtlasRegion[9];
        achieve_boxes_open = new TextureAtlas.AtlasRegion[9];
        for (int i=0; i<achieve_boxes.length; i++) {
            achieve_boxes[i] = atlas.findRegion("box", i);
            achieve_boxes_open[i] = atlas.findRegion("box_open", i);
        }
        little_strangle = atlas.findRegion("little_strangle");
        get_image = atlas.findRegion("icon_get");
        locked_image = atlas.findRegion("icon_locked");
        playall_text = atlas.findRegion("text_playall");
        switch_bottom = atlas.findRegion("switch_bottom");
        switch_image = atlas.findRegion("switch");
        unlock_image = atlas.findRegion("unlock");
    }

    /**
     * Frees only the cover texture that this object created itself; the atlas regions are not
     * touched, since their textures belong to the atlas. After this call, cover must not be drawn.
     */
    public void disposeCover() {
        cover.getTexture().dispose();
    }
}
