/*
 * Declares an empty class in the particle package, with no fields or methods.
 */
package com.zenvonia.shootbubble.particular;

public class LevelUpParticular {
}
