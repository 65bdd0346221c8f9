/*
 * Bubble subtype with no state or behavior of its own. Each constructor passes straight to the
 * matching BubbleObject constructor, and CloneBubble makes a copy through the copy constructor.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 冰泡泡
 */
public class IceBubbleObject extends BubbleObject{
    public IceBubbleObject(TextureRegion textureRegion, int color) {
        super(textureRegion, color);
    }
    public IceBubbleObject(TextureRegion textureRegion,int color, int i, int j, float centerX, float centerY)
    {
        super(textureRegion,color,i,j,centerX,centerY);
    }
    public IceBubbleObject(TextureRegion textureRegion, int color, float radius, int i, int j, float centerX, float centerY)
    {
        super(textureRegion,color, radius, i, j, centerX, centerY);
    }

    public IceBubbleObject(IceBubbleObject starBubbleObject)
    {
        super(starBubbleObject);
    }

    /**
     * Returns a new IceBubbleObject that holds whatever BubbleObject's copy constructor carries
     * over, so the copy keeps its concrete type.
     */
    public IceBubbleObject CloneBubble(){
        IceBubbleObject result = new IceBubbleObject(this);
        return result;
    }
}
