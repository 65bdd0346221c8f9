package com.esotericsoftware.spine;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): the skeleton data an
 * AnimationState finds its animations in (no mix times).
 */
public class AnimationStateData {
    private final SkeletonData skeletonData;

    public AnimationStateData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }
}
