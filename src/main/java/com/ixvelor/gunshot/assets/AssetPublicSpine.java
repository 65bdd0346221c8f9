/*
 * Queues five menu skeletons on a shared AssetManager, then reads them back into public fields
 * once loading has finished. The shared path array records what has been queued already, so a
 * second load(), or another class sharing the array, queues nothing twice. get() must run only
 * after the manager has loaded these paths, since AssetManager.get fails for an asset not yet
 * loaded.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Menu Spine skeleton data, using the same load()/get() split and shared path list as
 * AssetGameSpine.
 */
public class AssetPublicSpine {
    /**
     * Null until get() runs.
     */
    public SkeletonData titleData, boxData, coin_lostData, knife_effect_upData, knife_effect_downData;

    private AssetManager manager;
    private Array<String> array;

    public AssetPublicSpine(AssetManager manager, Array<String> array) {
        this.manager = manager;
        this.array = array;
    }

    public void load() {
        // Passing false makes contains compare by equals, so an equal path string built elsewhere
        // still counts as queued.
        if (!array.contains("data/spine/title.skel", false)) {
            manager.load("data/spine/title.skel", SkeletonData.class);
            array.add("data/spine/title.skel");
        }

        if (!array.contains("data/spine/box.skel", false)) {
            manager.load("data/spine/box.skel", SkeletonData.class);
            array.add("data/spine/box.skel");
        }

        if (!array.contains("data/spine/coin_lost.skel", false)) {
            manager.load("data/spine/coin_lost.skel", SkeletonData.class);
            array.add("data/spine/coin_lost.skel");
        }

        if (!array.contains("data/spine/knife_effect_up.skel", false)) {
            manager.load("data/spine/knife_effect_up.skel", SkeletonData.class);
            array.add("data/spine/knife_effect_up.skel");
        }

        if (!array.contains("data/spine/knife_effect_down.skel", false)) {
            manager.load("data/spine/knife_effect_down.skel", SkeletonData.class);
            array.add("data/spine/knife_effect_down.skel");
        }
    }

    public void get() {
        titleData = manager.get("data/spine/title.skel", SkeletonData.class);
        boxData = manager.get("data/spine/box.skel", SkeletonData.class);
        coin_lostData = manager.get("data/spine/coin_lost.skel", SkeletonData.class);
        knife_effect_upData = manager.get("data/spine/knife_effect_up.skel", SkeletonData.class);
        knife_effect_downData = manager.get("data/spine/knife_effect_down.skel", SkeletonData.class);
    }
}
