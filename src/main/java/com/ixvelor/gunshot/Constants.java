package com.ixvelor.gunshot;

/**
 * Tables indexed by ball and by knife (0-11 coin, 12-17 video, 18-23 boss, 24-31 achieve).
 */
public class Constants {
    // Region index of "ball" in game.atlas and skin suffix in chips.skel. Up to 9 the first
    // deck, from 10 the second deck, which carries no coins.
    public static final int[] BALL_NUM = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    // One skeleton per BALL_NUM entry.
    public static final String[] BALL_SPINE_JSON = {
            "data/spine/ball_1.skel", "data/spine/ball_2.skel", "data/spine/ball_3.skel",
            "data/spine/ball_4.skel", "data/spine/ball_5.skel", "data/spine/ball_6.skel",
            "data/spine/ball_7.skel", "data/spine/ball_8.skel", "data/spine/ball_9.skel",
            "data/spine/ball_10.skel", "data/spine/ball_11.skel", "data/spine/ball_12.skel"};

    // The three gun skeletons the store previews.
    public static final String[] GUN_SPINE_JSON = {
            "data/spine/gun_1.skel", "data/spine/gun_2.skel", "data/spine/gun_3.skel"};

    // Per knife: {index into GUN_SPINE_JSON, animation number}. The shot plays "<n>", the idle
    // pose "<n>b".
    public static final int[][] GUN_NUM = {
            {0, 1}, {0, 2}, {0, 3}, {0, 4}, {0, 5}, {0, 6}, {0, 7}, {0, 8}, {0, 9}, {0, 10}, {0, 11}, {0, 12},
            {1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}, {1, 6}, {1, 7}, {1, 8}, {1, 9}, {1, 10}, {1, 11}, {1, 12},
            {2, 1}, {2, 2}, {2, 3}, {2, 4}, {2, 5}, {2, 6}, {2, 7}, {2, 8}};

    public static final String[] SOUND_SHOT = {
            "data/sound/shot_1.ogg", "data/sound/shot_2.ogg", "data/sound/shot_3.ogg"};

    // Per knife: index into SOUND_SHOT.
    public static final int[] SOUND_NUM = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 2, 2, 2};

    // Per knife: the store preview fires a three-shot burst.
    public static final boolean[] TRI_SHOT = {
            false, false, false, false, false, false, false, false, false, false, false, false,
            true, true, true, true, true, true, true, true, true, true, true, true,
            false, false, false, false, false, false, false, false};
}
