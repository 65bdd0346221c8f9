// Stand-in for the Spine runtime (no registry serves this API generation): the type of
// AnimationStateListener.event; the stand-in's animations carry no events.
package com.esotericsoftware.spine;

public class Event {
}
