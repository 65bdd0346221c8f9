/*
 * Holds one player name and score as public mutable fields; scores is a boxed Long and may be
 * null.
 */
package com.zenvonia.shootbubble;

public class HighScoresElements {
    public String name;
    public Long scores;

    public HighScoresElements(String name, Long scores) {
        this.name = name;
        this.scores = scores;
    }
}
