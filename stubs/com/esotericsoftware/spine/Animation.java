package com.esotericsoftware.spine;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): an animation is a
 * name and a duration in seconds, read from the stand-in's .skel file; it has no timelines.
 */
public class Animation {
    private final String name;
    final float duration;

    Animation(String name, float duration) {
        this.name = name;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }
}
