/*
 * Adds a shown flag: animation advances only while shown, and stop freezes the skeleton in its
 * current pose.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class ShowSpineActor extends BaseSpineActor {
    protected boolean canShow = false;

    public ShowSpineActor(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (canShow) {
            // Order matters: advance time, apply to bones, then compute the world transforms used
            // for drawing.
            state.update(delta);
            state.apply(skeleton);
            skeleton.updateWorldTransform();
        }
    }

    public void show() {
        canShow = true;
    }

    /**
     * A subclass show runs first, so its clip is replaced by this one.
     */
    public void show(String animation, boolean loop) {
        show();
        state.setAnimation(0, animation, loop);
    }

    public void stop() {
        canShow = false;
    }

    @Override
    protected void initState() {

    }
}
