/*
 * Queues the in-game music and sound files on a shared AssetManager and, once loading has
 * finished, fetches the loaded objects into public fields. load only queues paths not yet in the
 * shared name list, and it adds each path it queues, so other loaders sharing that list never
 * queue the same file twice. get must run after the manager has finished loading, because
 * AssetManager.get throws for an asset that is not loaded.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.gunshot.Constants;

public class AssetGameAudio {
    public Sound sound_stab_fail,  sound_broken, sound_coin;
    public Sound[] sound_shot;
    public Music music_fight;

    private AssetManager manager;
    private Array<String> array;

    public AssetGameAudio(AssetManager manager, Array<String> array) {
        this.manager = manager;
        this.array = array;

        // Sized here so that load and get can walk Constants.SOUND_SHOT in step, with slot i
        // holding the sound at path SOUND_SHOT[i].
        sound_shot = new Sound[Constants.SOUND_SHOT.length];
    }

    public void load() {
        if (!array.contains("data/music/stage_bgm.ogg", false)) {
            manager.load("data/music/stage_bgm.ogg", Music.class);
            array.add("data/music/stage_bgm.ogg");
        }

        if (!array.contains("data/sound/coin.ogg", false)) {
            manager.load("data/sound/coin.ogg", Sound.class);
            array.add("data/sound/coin.ogg");
        }

        if (!array.contains("data/sound/Gunhit1.ogg", false)) {
            manager.load("data/sound/Gunhit1.ogg", Sound.class);
            array.add("data/sound/Gunhit1.ogg");
        }

        if (!array.contains("data/sound/hit_last.ogg", false)) {
            manager.load("data/sound/hit_last.ogg", Sound.class);
            array.add("data/sound/hit_last.ogg");
        }

        for (int i=0; i<sound_shot.length; i++) {
            if (!array.contains(Constants.SOUND_SHOT[i], false)) {
                manager.load(Constants.SOUND_SHOT[i], Sound.class);
                array.add(Constants.SOUND_SHOT[i]);
            }
        }
    }

    public void get() {
        music_fight = manager.get("data/music/stage_bgm.ogg", Music.class);
        // The fight music restarts on its own each time it reaches the end.
        music_fight.setLooping(true);

        sound_coin = manager.get("data/sound/coin.ogg", Sound.class);
        sound_stab_fail = manager.get("data/sound/Gunhit1.ogg", Sound.class);
        sound_broken = manager.get("data/sound/hit_last.ogg", Sound.class);

        for (int i=0; i<sound_shot.length; i++) {
            sound_shot[i] = manager.get(Constants.SOUND_SHOT[i], Sound.class);
        }
    }
}
