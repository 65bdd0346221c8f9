package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): plays animations by
 * name on tracks. Time advances by update's delta times the time scale; complete fires when a
 * one-shot reaches its duration and at each wrap of a looping one. A finished one-shot stays
 * current. addAnimation queues after the last entry (a delay <= 0 counts from that entry's end);
 * setAnimation drops the queue.
 */
public class AnimationState {
    private final AnimationStateData data;
    private final Array<TrackEntry> tracks = new Array<TrackEntry>();
    private final Array<AnimationStateListener> listeners = new Array<AnimationStateListener>();
    private float timeScale = 1;

    public AnimationState(AnimationStateData data) {
        this.data = data;
    }

    public void update(float delta) {
        delta *= timeScale;
        for (int i = 0; i < tracks.size; i++) {
            TrackEntry current = tracks.get(i);
            if (current == null) {
                continue;
            }
            float lastTime = current.time, duration = current.animation.duration;
            current.time += delta;
            if (current.loop ? duration > 0 && (int)(current.time / duration) > (int)(lastTime / duration)
                    : lastTime < duration && current.time >= duration) {
                for (int j = 0; j < listeners.size; j++) {
                    listeners.get(j).complete(i, (int)(current.time / duration));
                }
            }
            // A listener may have set another animation meanwhile; that one stays.
            TrackEntry next = current.next;
            if (tracks.get(i) == current && next != null && current.time >= next.delay) {
                next.time = current.time - next.delay;
                tracks.set(i, next);
            }
        }
    }

    /** The stand-in's animations have no timelines, so there is nothing to pose. */
    public void apply(Skeleton skeleton) {
    }

    public TrackEntry getCurrent(int trackIndex) {
        return trackIndex < tracks.size ? tracks.get(trackIndex) : null;
    }

    public void setAnimation(int trackIndex, String animationName, boolean loop) {
        while (tracks.size <= trackIndex) {
            tracks.add(null);
        }
        tracks.set(trackIndex, new TrackEntry(findAnimation(animationName), loop));
    }

    public void addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
        TrackEntry last = tracks.get(trackIndex);
        while (last.next != null) {
            last = last.next;
        }
        last.next = new TrackEntry(findAnimation(animationName), loop);
        last.next.delay = delay <= 0 ? delay + last.animation.duration : delay;
    }

    public void addListener(AnimationStateListener listener) {
        listeners.add(listener);
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    private Animation findAnimation(String animationName) {
        Animation animation = data.getSkeletonData().findAnimation(animationName);
        if (animation == null) {
            throw new IllegalArgumentException("Animation not found: " + animationName);
        }
        return animation;
    }

    public static class TrackEntry {
        final Animation animation;
        final boolean loop;
        float time, delay;
        TrackEntry next;

        TrackEntry(Animation animation, boolean loop) {
            this.animation = animation;
            this.loop = loop;
        }

        public Animation getAnimation() {
            return animation;
        }
    }

    public interface AnimationStateListener {
        void start(int trackIndex);

        void end(int trackIndex);

        void complete(int trackIndex, int loopCount);

        void event(int trackIndex, Event event);
    }
}
