/*
 * Shows a chip burst whose texture follows the chosen skin, playing one of two one-shot clips
 * picked at random on each show.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.SkeletonData;

public class ChipsSpine extends ShowSpineActor {
    public ChipsSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    /**
     * @param set 每种弹珠外观不同，所以碎片的材质不同
     */
    public void setSkin(int set) {
        // For example, set 3 selects the skin "ball_3_chip".
        skeleton.setSkin("ball_" + set + "_chip");
    }

    @Override
    public void show() {
        super.show();
        skeleton.setToSetupPose();
        // Even odds between the two variants.
        if (MathUtils.randomBoolean()) {
            state.setAnimation(0, "animation", false);
        } else {
            state.setAnimation(0, "animation2", false);
        }
    }
}
