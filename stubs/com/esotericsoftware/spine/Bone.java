package com.esotericsoftware.spine;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): the root bone, of
 * which only the rotation is kept.
 */
public class Bone {
    private float rotation;

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
