package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): the stand-in's
 * skeletons have no attachments, so the renderer draws nothing.
 */
public class SkeletonRenderer {
    public void draw(PolygonSpriteBatch batch, Skeleton skeleton) {
    }
}
