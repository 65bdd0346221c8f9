/*
 * Gun actor that draws only while shown and swaps skins by number.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.SkeletonData;

public class GunSpine extends ShowSpineActor {
    public GunSpine(PolygonSpriteBatch polygonBatch, SkeletonData skeletonData) {
        super(polygonBatch, skeletonData);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Unlike the base actor, which keeps drawing a frozen pose, the gun stays invisible until
        // show is called.
        if (canShow)
            super.draw(batch, parentAlpha);
    }

    @Override
    public void show() {
        // Saves the root rotation so the setup-pose reset keeps the current aim.
        float rotation = skeleton.getRootBone().getRotation();
        skeleton.setToSetupPose();
        skeleton.getRootBone().setRotation(rotation);
        super.show();
    }

    public void setSkin(int skin) {
        skeleton.setSkin(skin + "");
    }
}
