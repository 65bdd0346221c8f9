package com.zenvonia.shootbubble;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.SecurityLine;
import com.zenvonia.shootbubble.particular.StarsParticular;
import com.zenvonia.shootbubble.scene.WorldMap;

import java.util.HashMap;
import java.util.Vector;

public class GameScreen extends InputAdapter implements Screen {
    private OrthographicCamera camera;
    private Vector<Integer> firstRowMapColor;
    private Vector<Integer> currentMapColor;
    private int currentLauncherBubbleIndex;
    private LauncherBubbleObject launcherBubbleObject;
    private LauncherBubbleObject nextLauncherBubbleObject;
    public static int currentDownBubbleIndex;
    private WorldMap worldMap;
    private WorldMap arcadeWorldMap;
    public static HashMap<Integer, TextureRegion> bubbleColorToTextureRegionMap;
    public static Vector<BubbleObject> bombBubbleDeque;
    public static Vector<BubbleObject> fireBubbleDeque;
    public static Vector<BubbleObject> explosionBubbleDeque;
    public static Vector<BubbleObject> lightingBubbleDeque;
    public static Vector<StarsParticular> starsCompleteDeque;
    private LauncherLineObject launcherLineObject;
    private SecurityLine securityLine;
    private int sceneIndex = 0;
    private int passIndex = 1;
    private int modelStyle;

    public void CreateLauncherBubbleObject() {
        int colorIndex = -1;
        
        if (modelStyle == 0) {
            colorIndex = GetRandomColor(worldMap);
        } else if (modelStyle == 1) {
            colorIndex = GetRandomColor(arcadeWorldMap);
        }

        // Take a map color that does not appear in the first row
        if (sceneIndex == 0 && passIndex == 2) {
            getFirstRowMapColor(worldMap);
            int size = currentMapColor.size();
            // No break on a match, so the last color in currentMapColor that is absent from the
            // first row wins; if every color is in the first row, the random pick stays.
            for (int i = 0; i < size; i++) {
                int j;
                for (j = 0; j < firstRowMapColor.size(); j++) {
                    if (currentMapColor.get(i) == firstRowMapColor.get(j)) {
                        break;
                    }
                }
                // j reaches the end only when the inner loop found no match in the first row.
                if (j == firstRowMapColor.size()) {
                    colorIndex = currentMapColor.get(i);
                }
            }
        }

        if (sceneIndex == 0 && passIndex == 3) {
            colorIndex = getFifthRowLastMapColor(worldMap);
        }

        // A color with no texture, such as -1 when modelStyle is neither 0 nor 1, leaves the
        // current launcher bubble unchanged.
        if (bubbleColorToTextureRegionMap.containsKey(colorIndex)) {
            launcherBubbleObject = new LauncherBubbleObject(bubbleColorToTextureRegionMap.get(colorIndex), colorIndex, -1, -1,
                    364.5F, 59.5F);
            launcherBubbleObject.SetIsFixed(false);
        }

        if (modelStyle == 0) {
            colorIndex = GetRandomColor(worldMap);
        } else if (modelStyle == 1) {
            colorIndex = GetRandomColor(arcadeWorldMap);
        }

        // Scene 0, pass 2 gives the next bubble the first row's first color; a null or empty first
        // row keeps the random pick.
        if (sceneIndex == 0 && passIndex == 2 && firstRowMapColor != null && firstRowMapColor.size() > 0) {
            colorIndex = firstRowMapColor.get(0);
        }

        // Scene 0, pass 3 always draws from worldMap, even in arcade mode.
        if (sceneIndex == 0 && passIndex == 3) {
            colorIndex = GetRandomColor(worldMap);
        }

        if (bubbleColorToTextureRegionMap.containsKey(colorIndex)) {
            nextLauncherBubbleObject = new LauncherBubbleObject(bubbleColorToTextureRegionMap.get(colorIndex), colorIndex, -1, -1,
                    364.5F, 59.5F);
            nextLauncherBubbleObject.SetIsFixed(false);

            // The indices reset only when a next bubble was created.
            currentLauncherBubbleIndex = 0;
            currentDownBubbleIndex = 0;
        }
    }

    public void CreateLauncherLineObject() {
        launcherLineObject = new LauncherLineObject(worldMap, camera, 0);
    }

    /**
     * Replaces the static collections shared by all instances, dropping any pending effects.
     */
    public void CreateAllBubbleDeque() {
        starsCompleteDeque = new Vector<StarsParticular>();
        
        lightingBubbleDeque = new Vector<BubbleObject>();
        bombBubbleDeque = new Vector<BubbleObject>();
        fireBubbleDeque = new Vector<BubbleObject>();
        explosionBubbleDeque = new Vector<BubbleObject>();
    }

    public void CreateSecurityLine() {
        securityLine = new SecurityLine(0.0F, 168.0F);
    }

    public void LoadTextures() {
        // A sceneIndex outside 0 to 5 loads no texture pack.
        switch (sceneIndex) {
            case 0:
                LoadTexturePack(0);
                break;
            case 1:
                LoadTexturePack(1);
                break;
            case 2:
                LoadTexturePack(2);
                break;
            case 3:
                LoadTexturePack(3);
                break;
            case 4:
                LoadTexturePack(4);
                break;
            case 5:
                LoadTexturePack(5);
                break;
        }
    }

}
