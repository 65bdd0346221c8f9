/*
 * Defines six distinct int scene identifiers, numbered consecutively from 0 to 5, as shared
 * constants.
 */
package com.zenvonia.shootbubble.scene;

public class SceneSpecial {
 public final static int FOREST_SCENE=0;
 public final static int CRYSTAL_SCENE=1;
 public final static int GOBI_SCENE=2;
 public final static int ICE_SCENE=3;
 public final static int OTHER1_SCENE=4;
 public final static int OTHER2_SCENE=5;
}
