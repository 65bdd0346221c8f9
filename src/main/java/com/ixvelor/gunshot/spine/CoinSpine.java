/*
 * Plays the coin clip once on each show, from whatever pose the skeleton is already in, with no
 * setup-pose reset.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class CoinSpine extends ShowSpineActor {
    public CoinSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void show() {
        super.show();
        state.setAnimation(0, "animation", false);
    }
}
