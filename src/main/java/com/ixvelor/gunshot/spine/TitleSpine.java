/*
 * Loops the title clip on track 0 while shown; calling show again restarts it from the beginning.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class TitleSpine extends ShowSpineActor {
    public TitleSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void show() {
        super.show();
        state.setAnimation(0, "animation", true);
    }
}
