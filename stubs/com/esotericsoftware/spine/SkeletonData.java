package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): a skeleton's size,
 * animations and skin names as SkeletonBinary reads them.
 */
public class SkeletonData {
    float width, height;
    final Array<Animation> animations = new Array<Animation>();
    final Array<String> skins = new Array<String>();

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** @return null when there is no animation of that name. */
    public Animation findAnimation(String animationName) {
        for (Animation animation : animations) {
            if (animation.getName().equals(animationName)) {
                return animation;
            }
        }
        return null;
    }
}
