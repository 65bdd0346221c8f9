/*
 * Animates a burst of small star sprites spread along a horizontal segment; the stars drift, spin
 * and fade out, and completion is reported after 1750 ms. The constructor fixes the array size by
 * allocating one SingleParticular per star. A caller sets the segment ends and Y, calls Init, and
 * then calls DrawLightingStarsParticular each frame. The first call only places the stars with
 * random offsets, speeds and fade thresholds through InitStars. Later calls advance usedTime, and
 * DrawStars then places each star at its start plus speed times elapsed time, sized and faded by a
 * shared alpha.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LightingStarsParticular extends SingleParticular
{
    /**
     * Fade time scale in milliseconds: times 3.1 it gives the 1550 ms over which alpha drops from
     * 1 to 0.
     */
    private final int SHOW_TIME = 500;
    
    private float starsAlpha = 1.0f;                        //粒子的透明度
    private float t;                                        //绘制函数中使用的计算公式中的t
    private int starsCount = 0;                             //一个粒子对象中，小粒子的数目
    private boolean hasComplete = false;                    //是否绘制完成
    private boolean firstShow = true;                       //是否第一次绘制
    private long usedTime = 0;                              //已经绘制的时间
    private float beginPositionX;                           //粒子起始X坐标
    private float endPositionX;                             //粒子结束X坐标
    private float positionY;                                //粒子的初始Y坐标
    private float tempPositionX,tempPositionY;
    private float tempSpeedX,tempSpeedY,minAlpha;            //存放产生粒子时，粒子的坐标，速度和透明度
    /**
     * Per-star start position, speed, fade threshold and angle; the array keeps its constructor
     * length, so loops check indices against it as well as starsCount.
     */
    private SingleParticular starsParticular[];             //保存生产出来的小粒子  
      
    //初始化
    public LightingStarsParticular(int nCount)
    {
        starsCount = nCount;
        starsParticular = new SingleParticular[nCount];
        for(int iLen=0; iLen<nCount; iLen++)
        {
            starsParticular[iLen] = new SingleParticular();
        }
    }
    
    /**
     * Resets the fade, the clock and each star's own state so the object can be reused; positions
     * are rolled again on the next first draw.
     */
    public void Init()
    {
        hasComplete = false;
        firstShow = true;
        starsAlpha = 1.0f;
        usedTime = 0;
        for(int iLen=0; iLen<starsCount; iLen++)
        {
            if(starsParticular!=null&&starsParticular.length>iLen&&starsParticular[iLen]!=null){
                starsParticular[iLen].Init();
            }
        }
    }  
    
    /**
     * Changes only how many stars are placed and drawn; indices past the array length are skipped.
     */
    public void SetStarsCount(int starsCount)
    {
        this.starsCount = starsCount;
    }
    
    public boolean GetHasComplete()
    {
        return hasComplete;
    }
    
    public void SetBeginPositionX(float beginPositionX)
    {
        this.beginPositionX = beginPositionX;
    }
    
    public void SetEndPositionX(float endPositionX)
    {
        this.endPositionX = endPositionX;
    }
    
    public void SetPositionY(float positionY)
    {
        this.positionY = positionY;
    }
    
    public void DrawLightingStarsParticular(SpriteBatch spriteBatch, float deltaTime, TextureRegion textureRegion)
    {
        if(firstShow)
        {
            InitParticular();
        }else{
            // Fractional milliseconds are dropped on every add.
            usedTime = (long)(usedTime + deltaTime*1000.0f);
            
            if(usedTime>=0 && usedTime <= 1750)
            {
                DrawStars(usedTime, spriteBatch, textureRegion);
            }
            
            // After 1750 ms, when alpha has reached 0, completion is flagged and the clock resets;
            // hasComplete stays true until Init.
            if(usedTime>1750)
            {
                hasComplete = true;
                usedTime = 0;
            }
        }
    }
    
    public void DrawStars(long usedTime, SpriteBatch spriteBatch, TextureRegion textureRegion)
    {
        // Alpha is clamped before use because the value computed at the end of the previous frame
        // exceeds 1 during the first 200 ms.
        if(starsAlpha<=0)
        {
            starsAlpha = 0;
        }
        if(starsAlpha>=1)
        {
            starsAlpha = 1;
        }
        
        spriteBatch.setColor(1.0f, 1.0f, 1.0f, starsAlpha);
        
        // t runs 200 ms behind the clock, so for the first 200 ms it is negative and stars sit
        // behind their start along their velocity; at 700 ms t is 0.5, which puts a star half its
        // speed away from its start.
        t = (usedTime-200)/1000f;
        for(int iLen=0; iLen<starsCount; iLen++)
        {
            if(starsParticular!=null&&starsParticular.length>iLen&&starsParticular[iLen]!=null&&textureRegion!=null)
            {
                tempPositionX = starsParticular[iLen].GetPositionX() + t*starsParticular[iLen].GetSpeedX();
                tempPositionY = starsParticular[iLen].GetPositionY() + t*starsParticular[iLen].GetSpeedY();
                // The colour is transparent for this star once alpha falls to its own threshold.
                if(starsAlpha<=starsParticular[iLen].GetMinAlpha())
                {
                    // Each star vanishes once the shared alpha falls to its own threshold (between
                    // 0 and 0.2), so stars disappear at slightly different times.
                    spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                }
                else
                {
                    spriteBatch.setColor(1.0f, 1.0f, 1.0f, starsAlpha);
                }
                
                // The origin is half the region size, so stars rotate about their centre; the size
                // scales with alpha × 1.1, so stars shrink as they fade.
                spriteBatch.draw(textureRegion, tempPositionX, tempPositionY, textureRegion.getRegionWidth()/2, 
                        textureRegion.getRegionHeight()/2, textureRegion.getRegionWidth() * (starsAlpha*1.1f), starsAlpha * 1.1f * textureRegion.getRegionHeight(),
                        1.0f, 1.0f, starsParticular[iLen].GetAngle());
                // The angle advances one degree per frame, so spin speed depends on the frame
                // rate.
                starsParticular[iLen].SetAngle(starsParticular[iLen].GetAngle()+1);
            }
        }
        
        // Restores opaque white so later draws in the batch are not tinted.
        spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Alpha for the next frame: at 975 ms it is 1 − 775/1550 = 0.5, and it reaches 0 at 1750
        // ms.
        starsAlpha = 1.0f - (usedTime-200)/(SHOW_TIME*3.1f);
        
        if(starsAlpha<=0)
        {
            starsAlpha = 0;
        }
    }
    
    public void InitParticular()
    {
        firstShow = false;
        
        InitStars();
    }
    
    public void InitStars()
    {
        if(starsParticular!=null)
        {
            for(int iLen=0; iLen<starsCount; iLen++)
            {
                // Stars are spaced evenly from endX toward beginX: ends of 100 and 160 with four
                // stars give starts at 160, 145, 130 and 115.
                tempPositionX = (endPositionX-(endPositionX-beginPositionX)*iLen/starsCount);
                tempPositionY = (positionY + (float)Math.random()*10);
                // Horizontal speed lies between -30 and 30; vertical speed is the cosine of a
                // value in [0, 1) times 60, so it falls between about 32 and 60 and is always
                // positive.
                tempSpeedX = (float)Math.cos(Math.random()*10)*30;
                tempSpeedY =(float)Math.cos(Math.random())*60;
                // Fade threshold between 0 and 0.2.
                minAlpha = 0.2f*(float)Math.random();
                
                if(iLen<starsParticular.length){
                    starsParticular[iLen].SetPositionXY(tempPositionX, tempPositionY);
                    starsParticular[iLen].SetSpeedXY(tempSpeedX, tempSpeedY);
                    starsParticular[iLen].SetMinAlpha(minAlpha);
                }
            }
        }
    }
}
