/*
 * A bubble that, for color 14 only, draws its ordinary bubble image and then loops a three-frame
 * overlay supplied through SetBombTextureRegion. Draw advances usedTime by the frame delta in
 * milliseconds and picks frame 0, 1 or 2 for each SHOW_TIME window, restarting after 300 ms. The
 * Init variants and SetUsedTime reset or set that clock. Bubbles of any other color draw nothing
 * here.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;

public class BombBubbleObject extends BubbleObject {

    /**
     * Milliseconds each overlay frame is shown; three frames make a 300 ms cycle.
     */
    private final int SHOW_TIME = 100;
    private long usedTime = 0;
    private TextureRegion[] bombTextureRegion;

    public BombBubbleObject( TextureRegion textureRegions, int color ) {
        super( textureRegions, color );
    }

    public BombBubbleObject( TextureRegion textureRegion, int color, float radius, int indexX, int indexY, float centerX, float centerY ) {
        super( textureRegion, color, radius, indexX, indexY, centerX, centerY );
    }

    public BombBubbleObject( TextureRegion textureRegion, int color, int indexX, int indexY, float centerX, float centerY ) {
        super( textureRegion, color, indexX, indexY, centerX, centerY );
    }

    /**
     * Copies the animation clock but not bombTextureRegion, so a clone draws no overlay frames
     * until SetBombTextureRegion is called on it.
     */
    public BombBubbleObject( BombBubbleObject source ) {
        super( source );
        usedTime = source.usedTime;
    }

    /**
     * Resetting usedTime on re-initialisation makes a reused bubble start its overlay at frame 0.
     */
    @Override
    public void Init( TextureRegion textureRegion, int color ) {
        super.Init( textureRegion, color );
        usedTime = 0;
    }

    @Override
    public void AllInit( TextureRegion textureRegion, int color ) {
        super.AllInit( textureRegion, color );
        usedTime = 0;
    }

    @Override
    public void InitWithOutTexture( int color ) {
        super.InitWithOutTexture( color );
        usedTime = 0;
    }

    public void SetBombTextureRegion( TextureRegion[] textureRegions ) {
        this.bombTextureRegion = textureRegions;
    }

    @Override
    public void SetUsedTime( long usedTime ) {
        this.usedTime = usedTime;
    }

    public BombBubbleObject CloneBubble() {
        return new BombBubbleObject( this );
    }

    @Override
    public void Draw( SpriteBatch spriteBatch, float delta ) {
        float tempMulti = 1;
        if( color == 14 ) {
            // The base image comes from the shared color-to-texture map in GameScreen. It is
            // skipped when the map or its entry for 14 is missing, and otherwise drawn as a full 2
            // * radius square.
            TextureRegion textRegion = GameScreen.bubbleColorToTextureRegionMap != null && GameScreen.bubbleColorToTextureRegionMap.containsKey( color ) ? GameScreen.bubbleColorToTextureRegionMap.get( color ) : null;
            if( null != textRegion ) {
                spriteBatch.draw( textRegion, centerX - radius * tempMulti, centerY - radius * tempMulti, radius * 2 * tempMulti, radius * 2 * tempMulti );
            }
            // Overlay frames are drawn at 80% of their region size, centred 15 units right of and
            // 15 units above the bubble centre (16.5 above for frame 1).
            tempMulti = 0.8f;

            // The compound assignment truncates to long. With delta 0.0167 each call adds 16,
            // giving 16..96 for frame 0, 112..192 for frame 1 and 208..288 for frame 2. The next
            // value, 304, draws frame 0 and resets.
            usedTime += ( 1000 * delta );
            // 绘制 爆炸球内部
            if( usedTime >= 0 && usedTime < SHOW_TIME ) {
                if( this.bombTextureRegion != null && this.bombTextureRegion.length > 0 && this.bombTextureRegion[0] != null ) {
                    float width = this.bombTextureRegion[0].getRegionWidth() * tempMulti;
                    float height = this.bombTextureRegion[0].getRegionHeight() * tempMulti;
                    float x = centerX + 15 - width / 2;
                    float y = centerY + 15 - height / 2;
                    spriteBatch.draw( this.bombTextureRegion[0], x, y, width, height );
                }
            }
            else if( usedTime >= SHOW_TIME && usedTime < 2 * SHOW_TIME ) {
                if( this.bombTextureRegion != null && this.bombTextureRegion.length > 1 && this.bombTextureRegion[1] != null ) {
                    float width = this.bombTextureRegion[1].getRegionWidth() * tempMulti;
                    float height = this.bombTextureRegion[1].getRegionHeight() * tempMulti;
                    float x = centerX + 15 - width / 2;
                    float y = centerY + 16.5f - height / 2;
                    spriteBatch.draw( this.bombTextureRegion[1], x, y, width, height );
                }
            }
            else if( usedTime >= 2 * SHOW_TIME && usedTime < 3 * SHOW_TIME ) {
                if( this.bombTextureRegion != null && this.bombTextureRegion.length > 2 && this.bombTextureRegion[2] != null ) {
                    float width = this.bombTextureRegion[2].getRegionWidth() * tempMulti;
                    float height = this.bombTextureRegion[2].getRegionHeight() * tempMulti;
                    float x = centerX + 15 - width / 2;
                    float y = centerY + 15 - height / 2;
                    spriteBatch.draw( this.bombTextureRegion[2], x, y, width, height );
                }
            }

            // At exactly 300 none of the three windows matches and no reset happens. Above 300,
            // frame 0 is drawn in the same call and the clock restarts at 0.
            if( usedTime > 3 * SHOW_TIME ) {
                if( this.bombTextureRegion != null && this.bombTextureRegion.length > 0 && this.bombTextureRegion[0] != null ) {
                    float width = this.bombTextureRegion[0].getRegionWidth() * tempMulti;
                    float height = this.bombTextureRegion[0].getRegionHeight() * tempMulti;
                    float x = centerX + 15 - width / 2;
                    float y = centerY + 15 - height / 2;
                    spriteBatch.draw( this.bombTextureRegion[0], x, y, width, height );
                }

                usedTime = 0;
            }
        }
    }
}
