/*
 * Queues Spine skeleton files for balls, guns and several named effects on a shared AssetManager,
 * then reads the parsed SkeletonData into public fields. load skips any path already recorded in
 * the shared name list and records every path it queues. get reads every path unconditionally, so
 * it must follow load and a finished manager update, or AssetManager.get throws. All data fields
 * stay null until get runs.
 */
package com.ixvelor.gunshot.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.ixvelor.gunshot.Constants;

public class AssetGameSpine {
    public SkeletonData coinData, chipsData, shalouData,bossData,mouseData, dragonData, coin_chipsData, knife_hitData;
    public SkeletonData[] ballData, gunData;

    private AssetManager manager;
    private Array<String> array;

    public AssetGameSpine(AssetManager manager, Array<String> array) {
        this.manager = manager;
        this.array = array;

        // ballData is sized by Constants.BALL_NUM but filled from Constants.BALL_SPINE_JSON, so
        // that table needs at least as many entries as BALL_NUM or the loops in load and get run
        // past its end. gunData is sized by the same table it reads.
        ballData = new SkeletonData[Constants.BALL_NUM.length];
        gunData = new SkeletonData[Constants.GUN_SPINE_JSON.length];
    }

    public void disposeAllBall() {
    }

    public void disposeAllGun() {
    }

    public void loadAllBall() {
    }

    public void loadAllGun() {
    }


    public void load(boolean isFull) {
        // Each path is compared with equals rather than identity, because contains is called with
        // false. A path already queued by another loader sharing the list is left alone.
        for (int i=0; i<ballData.length; i++) {
            if (!array.contains(Constants.BALL_SPINE_JSON[i], false)) {
                // Loading SkeletonData through the manager needs a loader for that type set on it,
                // because AssetManager throws for a type that has no loader.
                manager.load(Constants.BALL_SPINE_JSON[i], SkeletonData.class);
                array.add(Constants.BALL_SPINE_JSON[i]);
            }
        }

        for (int i=0; i<gunData.length; i++) {
            if (!array.contains(Constants.GUN_SPINE_JSON[i], false)) {
                manager.load(Constants.GUN_SPINE_JSON[i], SkeletonData.class);
                array.add(Constants.GUN_SPINE_JSON[i]);
            }
        }

        if (!array.contains("data/spine/chips.skel", false)) {
            manager.load("data/spine/chips.skel", SkeletonData.class);
            array.add("data/spine/chips.skel");
        }

        if (!array.contains("data/spine/jinbi_chip.skel", false)) {
            manager.load("data/spine/jinbi_chip.skel", SkeletonData.class);
            array.add("data/spine/jinbi_chip.skel");
        }

        if (!array.contains("data/spine/chips.skel", false)) {
            manager.load("data/spine/chips.skel", SkeletonData.class);
            array.add("data/spine/chips.skel");
        }

        if (!array.contains("data/spine/jinbi.skel", false)) {
            manager.load("data/spine/jinbi.skel", SkeletonData.class);
            array.add("data/spine/jinbi.skel");
        }

        if (!array.contains("data/spine/shalou.skel", false)) {
            manager.load("data/spine/shalou.skel", SkeletonData.class);
            array.add("data/spine/shalou.skel");
        }

        if (!array.contains("data/spine/boss.skel", false)) {
            manager.load("data/spine/boss.skel", SkeletonData.class);
            array.add("data/spine/boss.skel");
        }
        if (!array.contains("data/spine/laoshu.skel", false)) {
            manager.load("data/spine/laoshu.skel", SkeletonData.class);
            array.add("data/spine/laoshu.skel");
        }
        if (!array.contains("data/spine/dragon.skel", false)) {
            manager.load("data/spine/dragon.skel", SkeletonData.class);
            array.add("data/spine/dragon.skel");
        }
        if (!array.contains("data/spine/knifehit.skel", false)) {
            manager.load("data/spine/knifehit.skel", SkeletonData.class);
            array.add("data/spine/knifehit.skel");
        }
    }

    public void getAllBall() {
    }

    public void getAllGun() {
    }

    public void get(boolean isFull) {
        // Slot i of ballData and gunData holds the skeleton at index i of the matching path table.
        for (int i=0; i<ballData.length; i++) {
            ballData[i] = manager.get(Constants.BALL_SPINE_JSON[i], SkeletonData.class);
        }

        for (int i=0; i<gunData.length; i++) {
            gunData[i] = manager.get(Constants.GUN_SPINE_JSON[i], SkeletonData.class);
        }

        // Each named skeleton is read from the same literal path that load queued, so renaming a
        // file means changing both methods.
        chipsData = manager.get("data/spine/chips.skel", SkeletonData.class);
        coin_chipsData = manager.get("data/spine/jinbi_chip.skel", SkeletonData.class);
        coinData = manager.get("data/spine/jinbi.skel", SkeletonData.class);
        shalouData = manager.get("data/spine/shalou.skel", SkeletonData.class);
        bossData = manager.get("data/spine/boss.skel", SkeletonData.class);
        mouseData = manager.get("data/spine/laoshu.skel", SkeletonData.class);
        dragonData = manager.get("data/spine/dragon.skel", SkeletonData.class);
        knife_hitData = manager.get("data/spine/knifehit.skel", SkeletonData.class);
    }
}
