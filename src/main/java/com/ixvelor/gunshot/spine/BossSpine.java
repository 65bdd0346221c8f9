/*
 * Plays the boss clip once from the setup pose each time show is called, at 1.7 times normal
 * speed.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class BossSpine extends ShowSpineActor {
    public BossSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
        state.setTimeScale(1.7f);
    }

    @Override
    public void show() {
        super.show();
        skeleton.setToSetupPose();
        state.setAnimation(0, "animation", false);
    }
}
