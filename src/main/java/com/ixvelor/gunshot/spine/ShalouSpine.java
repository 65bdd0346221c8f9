/*
 * Loops the "animation" clip while shown, starting from the current pose with no setup-pose reset.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class ShalouSpine extends ShowSpineActor {

    public ShalouSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void show() {
        super.show();
        state.setAnimation(0, "animation", true);
    }
}
