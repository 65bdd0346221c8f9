/*
 * Drives a mouse through numbered clips: show plays "1" then idles on looping "3", attack plays
 * "2" then returns to "3", while out and afraid play "4" and "5" once.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class MouseSpine extends ShowSpineActor {
    public MouseSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void show() {
        super.show();
        skeleton.setToSetupPose();
        state.setAnimation(0, "1", false);
        // A delay of zero queues the loop to start when the previous clip ends.
        state.addAnimation(0, "3", true, 0);
    }

    public void attack() {
        skeleton.setToSetupPose();
        state.setAnimation(0, "2", false);
        state.addAnimation(0, "3", true, 0);
    }

    public void out() {
        skeleton.setToSetupPose();
        state.setAnimation(0, "4", false);
    }

    public void afraid() {
        skeleton.setToSetupPose();
        state.setAnimation(0, "5", false);
    }
}
