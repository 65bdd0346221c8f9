package com.esotericsoftware.spine;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): a skeleton of one
 * root bone, with a position and a skin chosen by name.
 */
public class Skeleton {
    private final SkeletonData data;
    private final Bone rootBone = new Bone();
    private String skin;
    private float x, y;

    public Skeleton(SkeletonData data) {
        this.data = data;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The setup pose has the root bone unrotated. */
    public void setToSetupPose() {
        rootBone.setRotation(0);
    }

    /** There are no child bones or attachments to place. */
    public void updateWorldTransform() {
    }

    public Bone getRootBone() {
        return rootBone;
    }

    public void setSkin(String skinName) {
        if (!data.skins.contains(skinName, false)) {
            throw new IllegalArgumentException("Skin not found: " + skinName);
        }
        skin = skinName;
    }

    public SkeletonData getData() {
        return data;
    }
}
