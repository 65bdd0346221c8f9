/*
 * Plays a box opening as a chain of three one-shot clips named "1", "2" and "3", and can run a
 * callback when the last one completes.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;

public class BoxSpine extends ShowSpineActor {

    public BoxSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void show() {
        super.show();
        skeleton.setToSetupPose();
        state.setAnimation(0, "1", false);
    }

    /**
     * On each completion the listener reads track 0's current clip: "1" leads to "2", "2" leads to
     * "3", and "3" runs the runnable. Each call adds one more listener to the state.
     */
    public void complete(Runnable runnable) {
        state.addListener(new AnimationState.AnimationStateListener() {
            @Override
            public void start(int i) {

            }

            @Override
            public void complete(int i, int i1) {
                if (state.getCurrent(0).getAnimation().getName().equalsIgnoreCase("1")) {
                    state.setAnimation(0, "2", false);
                } else if (state.getCurrent(0).getAnimation().getName().equalsIgnoreCase("2")) {
                    state.setAnimation(0, "3", false);
                } else if (state.getCurrent(0).getAnimation().getName().equalsIgnoreCase("3")) {
                    runnable.run();
                }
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
