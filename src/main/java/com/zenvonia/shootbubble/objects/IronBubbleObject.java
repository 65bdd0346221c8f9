/*
 * Bubble subtype with no fields of its own. Its constructors and Init only delegate to
 * BubbleObject, so its only difference from a plain bubble is its runtime type.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 钢铁泡泡
 */
public class IronBubbleObject extends BubbleObject{

    /**
     * Adds nothing to the parent's reset and only forwards the texture and color.
     */
    @Override
    public void Init(TextureRegion textureRegion,int color){
        super.Init(textureRegion,color);
    }
    public IronBubbleObject(TextureRegion textureRegion, int color) {
        super(textureRegion, color);
    }

    public IronBubbleObject(TextureRegion textureRegion, int color, int i, int j, float centerX, float centerY)
    {
        super(textureRegion,color,i,j,centerX,centerY);
    }

    public IronBubbleObject(TextureRegion textureRegion, int color, float radius, int i, int j, float centerX, float centerY)
    {
        super(textureRegion,color,radius,i,j,centerX,centerY);
    }

    /**
     * Builds the copy through BubbleObject's copy constructor. This class defines no clone method.
     */
    public IronBubbleObject(IronBubbleObject starBubbleObject)
    {
        super(starBubbleObject);
    }
}
