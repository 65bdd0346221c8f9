/*
 * Queues the menu music, button click and coin-collect sounds on a shared AssetManager, skipping
 * paths already recorded in the shared name list, then fetches them into public fields once
 * loading has finished. get must come after the manager has loaded these paths, or
 * AssetManager.get throws.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public class AssetPublicAudio {
    public Sound sound_button,  sound_collect_coin;
    public Music music_main;

    private AssetManager manager;
    private Array<String> array;

    public AssetPublicAudio(AssetManager manager, Array<String> array) {
        this.manager = manager;
        this.array = array;
    }

    public void load() {
        if (!array.contains( "data/music/menu_bgm.ogg", false)) {
            manager.load("data/music/menu_bgm.ogg", Music.class);
            array.add( "data/music/menu_bgm.ogg");
        }

        if (!array.contains( "data/sound/btn.ogg", false)) {
            manager.load("data/sound/btn.ogg", Sound.class);
            array.add( "data/sound/btn.ogg");
        }

        if (!array.contains( "data/sound/collect_coin.ogg", false)) {
            manager.load("data/sound/collect_coin.ogg", Sound.class);
            array.add( "data/sound/collect_coin.ogg");
        }
    }

    public void get() {
        music_main = manager.get("data/music/menu_bgm.ogg", Music.class);
        // The menu music is set to loop, so it keeps playing until it is stopped.
        music_main.setLooping(true);

        sound_button = manager.get("data/sound/btn.ogg", Sound.class);
        sound_collect_coin = manager.get("data/sound/collect_coin.ogg", Sound.class);
    }
}
