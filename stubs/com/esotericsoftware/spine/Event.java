package com.esotericsoftware.spine;

/**
 * Stand-in for the Spine runtime (no registry serves this API generation): the type of
 * AnimationStateListener.event; the stand-in's animations carry no events.
 */
public class Event {
}
