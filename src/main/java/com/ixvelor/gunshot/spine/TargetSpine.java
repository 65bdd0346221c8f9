/*
 * Target that plays a breaking clip when hit, sized from the skeleton data and slowed to 0.8
 * speed, with a hook for clip completion.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;

public class TargetSpine extends ShowSpineActor {

    public TargetSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
        setSize(skeletonData.getWidth(), skeletonData.getHeight());
        state.setTimeScale(0.8f);
    }

    public void broken() {
        super.show();
        // random(0, 9) is inclusive, so "animation2" plays in about one break in ten, and only if
        // the skeleton defines it.
        if (skeleton.getData().findAnimation("animation2") != null && MathUtils.random(0, 9) == 0) {
            state.setAnimation(0, "animation2", false);
        } else {
            state.setAnimation(0, "animation", false);
        }
    }

    /**
     * The runnable fires on every completion on any track.
     */
    public void Complete(Runnable runnable) {
        state.addListener(new AnimationState.AnimationStateListener() {
            @Override
            public void start(int i) {

            }

            @Override
            public void complete(int i, int i1) {
                runnable.run();
            }

            @Override
            public void end(int i) {

            }

            @Override
            public void event(int i, Event event) {

            }
        });
    }
}
