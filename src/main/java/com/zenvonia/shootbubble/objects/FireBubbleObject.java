/*
 * Launcher bubble that spins as it is drawn and shows a looping fire sprite: an intake animation
 * drawn over it before launch, and an exhaust animation drawn under it after launch, rotated to
 * follow its velocity. Three millisecond timers (usedTime, fireInUsedTime, fireOutUsedTime) grow
 * by each frame's delta and wrap at their own cycle lengths. The three Init variants reset those
 * timers and both angles, so a reused object starts its animation from the first frame.
 * DrawLauncherBubble is the per-frame entry point and picks the drawing order from hasLaunchered.
 * CloneBubble plus SetUsedTime let this bubble take over another bubble's state and animation
 * timing.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;

/**
 * 火焰泡泡
 */
public class FireBubbleObject extends LauncherBubbleObject{
    /**
     * Each particle frame lasts 100 ms, so the intake cycle (three frames) takes 300 ms and the
     * exhaust cycle (four frames) takes 400 ms.
     */
    private final int SHOW_TIME = 100;//换图时间
    /**
     * Rotation in degrees for the exhaust sprite, recomputed from speedX and speedY on every
     * DrawFireOutParticular call.
     */
    private float outAngle = 0F; //火焰输出
    /**
     * Set equal to usedTime on every draw, so the bubble turns one degree per elapsed millisecond.
     */
    private float angle = 0F;//火焰泡泡旋转角度
    /**
     * Milliseconds elapsed in the current intake cycle, in the range 0 to 300 plus one frame's
     * delta before it wraps.
     */
    private long fireInUsedTime = 0;
    /**
     * Milliseconds elapsed in the current exhaust cycle, wrapped once it passes 400.
     */
    private long fireOutUsedTime = 0;
    /**
     * angle is not reset here and keeps its field initializer value of 0.
     */
    public FireBubbleObject(TextureRegion textureRegion, int color)
    {
        super(color, textureRegion);
        usedTime = 0;
        fireInUsedTime = 0;
        fireOutUsedTime = 0;
        outAngle = 0F;
    }

    public FireBubbleObject(TextureRegion textureRegion, int color, int i, int j, float centerX, float centerY)
    {
        super(textureRegion,color,i, j, centerX, centerY);
        usedTime = 0;
        fireInUsedTime = 0;
        fireOutUsedTime = 0;
        outAngle = 0F;
    }

    @Override
    public void Init(TextureRegion textureRegion, int color)
    {
        super.Init(textureRegion,color);
        angle = 0F;
        usedTime = 0;
        fireInUsedTime = 0;
        fireOutUsedTime = 0;
        outAngle = 0F;
    }

    @Override
    public void AllInit(TextureRegion textureRegion, int color){
        super.AllInit(textureRegion,color);
        angle = 0F;
        usedTime = 0;
        fireInUsedTime = 0;
        fireOutUsedTime = 0;
        outAngle = 0F;
    }
    @Override
    public void InitWithOutTexture(int color){
        super.InitWithOutTexture(color);
        angle = 0F;
        usedTime = 0;
        fireInUsedTime = 0;
        fireOutUsedTime = 0;
        outAngle = 0F;
    }
    /**
     * Copies the flags, grid cell, geometry, center, timers and frame counters of another launcher
     * bubble. color, textureRegion, speedX, speedY and the two fire timers are not copied here.
     * SetUsedTime has to supply the fire timers separately.
     */
    public void CloneBubble(LauncherBubbleObject launcherBubbleObject)
    {
        this.hasFindFixedPosition = launcherBubbleObject.hasFindFixedPosition;
        this.hasFindSameColorNeighborsBubbers = launcherBubbleObject.hasFindSameColorNeighborsBubbers;
        this.isFixed = launcherBubbleObject.isFixed;
        this.isConllisionWithTopWall = launcherBubbleObject.isConllisionWithTopWall;
        this.hasReachLauncher = launcherBubbleObject.hasReachLauncher;
        this.hasLaunchered = launcherBubbleObject.hasLaunchered;
        this.hasCreate = launcherBubbleObject.hasCreate;
        this.hasCheckSameColorBubbleOverThree = launcherBubbleObject.hasCheckSameColorBubbleOverThree;
        this.currentLauncherBubbleMoveFrameCount = launcherBubbleObject.currentLauncherBubbleMoveFrameCount;
        this.currentCreateLauncherBubbleFrame = launcherBubbleObject.currentCreateLauncherBubbleFrame;
        this.leftWallConllisionPointY = launcherBubbleObject.leftWallConllisionPointY;
        this.rightWallConllisionPointY = launcherBubbleObject.rightWallConllisionPointY;
        this.offsetX = launcherBubbleObject.offsetX;
        this.offsetY = launcherBubbleObject.offsetY;
        this.beforeExplosionColor = launcherBubbleObject.beforeExplosionColor;
        this.radius = launcherBubbleObject.radius;
        this.currentRadio = launcherBubbleObject.currentRadio;
        this.totalRadio = launcherBubbleObject.totalRadio;
        this.i = launcherBubbleObject.i;
        this.j = launcherBubbleObject.j;
        this.level = launcherBubbleObject.level;
        this.usedTime = launcherBubbleObject.usedTime;
        this.lightingDelayTime = launcherBubbleObject.lightingDelayTime;
        this.bombDelayTime = launcherBubbleObject.bombDelayTime;
        this.centerX = launcherBubbleObject.centerX;
        this.centerY = launcherBubbleObject.centerY;
        this.currentExplosionFrame = launcherBubbleObject.currentExplosionFrame;
        this.isInSameColorDeque = launcherBubbleObject.isInSameColorDeque;
        this.isFallingExplosion = launcherBubbleObject.isFallingExplosion;
        this.hasDrawExplosionTexture = launcherBubbleObject.hasDrawExplosionTexture;
        this.isFallingChecked = launcherBubbleObject.isFallingChecked;
        this.hasInDeque = launcherBubbleObject.hasInDeque;
        this.islighting = launcherBubbleObject.islighting;
        this.currentFallingFrame = launcherBubbleObject.currentFallingFrame;
    }

    /**
     * Carries animation phase over, so a bubble that replaces another continues its spin and
     * particle frames without restarting them.
     */
    public void SetUsedTime(long usedTime,long fireInUsedTime, long fireOutUsedTime)
    {
        this.usedTime = usedTime;
        this.fireInUsedTime = fireInUsedTime;
        this.fireOutUsedTime = fireOutUsedTime;
    }
    /**
     * SpriteBatch draws in call order, so the later call lands on top. Before launch, the intake
     * particles cover the bubble. After launch, the exhaust is drawn first so the bubble covers
     * it.
     */
    @Override
    public void DrawLauncherBubble(SpriteBatch batch, float delta, TextureRegion[] fireInTextureRegions, TextureRegion[] fireOutTextureRegions)
    {
        if(!hasLaunchered)
        {
            DrawFireBubble(batch, delta);//画发射前的球
            DrawFireInParticular(batch,delta,fireInTextureRegions);//画发射前的粒子口
        }
        else
        {
            DrawFireOutParticular(batch,delta,fireOutTextureRegions);
            DrawFireBubble(batch, delta);//发射后的球,画在粒子上面
        }
    }

    public void DrawFireBubble(SpriteBatch batch, float delta)
    {
        // delta is in seconds and is converted to milliseconds. At 60 fps each call adds about 16.
        usedTime += delta * 1000;
        angle = usedTime;
        // The texture is looked up again each frame from the shared color map and overwrites
        // textureRegion. If there is no map or no entry for this color, nothing is drawn.
        if(GameScreen.bubbleColorToTextureRegionMap != null && GameScreen.bubbleColorToTextureRegionMap.containsKey(color))
        {
            textureRegion = GameScreen.bubbleColorToTextureRegionMap.get(color);
            if(textureRegion != null)
            {
                // The origin (radius, radius) is the bubble's center, so the 2r-by-2r sprite spins
                // in place. A negative angle turns it clockwise.
                batch.draw(textureRegion, centerX - radius, centerY - radius, radius, radius, 2 * radius, 2 * radius, 1, 1, -angle);
                // 720 ms equals two full turns (720 degrees), so resetting to 0 causes no visible
                // jump in rotation.
                if(usedTime >= 60 * 12)
                    usedTime = 0;
            }
        }
    }


    public void DrawFireInParticular(SpriteBatch batch,float delta,TextureRegion[] fireInTextureRegions){
        fireInUsedTime += delta * 1000;
        int texture_number = 0;
        // The bands share their end points and the earlier branch wins, so 100 ms still shows
        // frame 0. For example, 150 ms shows frame 1.
        if(fireInUsedTime >= 0 && fireInUsedTime <= SHOW_TIME){
            texture_number = 0;
            // If the array is missing, empty or holds a null at that index, this frame is skipped
            // without drawing.
            if(fireInTextureRegions != null && fireInTextureRegions.length > 0 && fireInTextureRegions[texture_number % fireInTextureRegions.length] != null){
                TextureRegion current_texture = fireInTextureRegions[texture_number % fireInTextureRegions.length];
                // The region is scaled up by 10% and centered on the bubble's center.
                float w = current_texture.getRegionWidth() * 1.1F;
                float h = current_texture.getRegionHeight() * 1.1F;
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 ,w,h);
            }
        }else if(fireInUsedTime >= SHOW_TIME && fireInUsedTime <= 2 * SHOW_TIME){
            texture_number = 1;
            // The length check needs at least two regions. With fewer, frame 1 is simply not
            // drawn.
            if(fireInTextureRegions != null && fireInTextureRegions.length > texture_number && fireInTextureRegions[texture_number % fireInTextureRegions.length] != null){
                TextureRegion current_texture = fireInTextureRegions[texture_number % fireInTextureRegions.length];
                float w = current_texture.getRegionWidth() * 1.1F;
                float h = current_texture.getRegionHeight() * 1.1F;
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 ,w,h);
            }
        }else if(fireInUsedTime >= 2 * SHOW_TIME && fireInUsedTime <= 3 * SHOW_TIME){
            texture_number = 2;
            if(fireInTextureRegions != null && fireInTextureRegions.length > texture_number && fireInTextureRegions[texture_number % fireInTextureRegions.length] != null){
                TextureRegion current_texture = fireInTextureRegions[texture_number % fireInTextureRegions.length];
                float w = current_texture.getRegionWidth() * 1.1F;
                float h = current_texture.getRegionHeight() * 1.1F;
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 ,w,h);
            }
        }
        // The frame that crosses 300 ms draws nothing: 290 + 16 = 306 matches no band and then
        // resets to 0.
        if(fireInUsedTime > 3 * SHOW_TIME){
            fireInUsedTime = 0;
        }
    }

    public void DrawFireOutParticular(SpriteBatch batch,float delta,TextureRegion[] fireOutTextureRegions){
        // If the horizontal speed is within ±0.05 of zero, the slope is not computed and the
        // exhaust points straight (0 degrees).
        if(speedX <= -0.05F || speedX >= 0.05F){
            // atan of the slope returns −90 to 90 degrees, and the sign of the slope decides
            // whether 90 is subtracted or added. For example, speed (1, 1) gives 45 − 90 = −45,
            // and speed (−1, 1) gives −45 + 90 = 45. A velocity and its exact reverse produce the
            // same angle.
            if(speedY / speedX >= 0F){
                outAngle = (float)((float)Math.atan(speedY / speedX) * 180F / Math.PI) - 90F;
            }else{
                outAngle = (float)((float)Math.atan(speedY / speedX) * 180F / Math.PI) + 90F;
            }
        }else {
            outAngle = 0F;
        }
        // A fixed 10-degree offset is added in every case, including the near-vertical case that
        // starts from 0.
        outAngle += 10;//调整角度    正直点    
        fireOutUsedTime += delta * 1000;
        int texture_number = 0;
        // Same banding as the intake animation, but with four 100 ms frames spanning 0 to 400 ms.
        if(fireOutUsedTime >= 0 && fireOutUsedTime <= SHOW_TIME){
            texture_number = 0;
            // The region is drawn only if the array has more than texture_number entries and that
            // entry is not null.
            if(fireOutTextureRegions != null && fireOutTextureRegions.length > texture_number && fireOutTextureRegions[texture_number % fireOutTextureRegions.length] != null){
                TextureRegion current_texture = fireOutTextureRegions[texture_number % fireOutTextureRegions.length];
                float w = current_texture.getRegionWidth();
                float h = current_texture.getRegionHeight();
                // Drawn at the region's own size and shifted 25 units below the center. It rotates
                // by outAngle about the point (38, 80) in the region's local coordinates.
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 - 25,38,80 ,w,h,1,1,outAngle);
            }
        }else if(fireOutUsedTime >= SHOW_TIME && fireOutUsedTime <= 2 * SHOW_TIME){
            texture_number = 1;
            if(fireOutTextureRegions != null && fireOutTextureRegions.length > texture_number && fireOutTextureRegions[texture_number % fireOutTextureRegions.length] != null){
                TextureRegion current_texture = fireOutTextureRegions[texture_number % fireOutTextureRegions.length];
                float w = current_texture.getRegionWidth();
                float h = current_texture.getRegionHeight();
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 - 25,38,80 ,w,h,1,1,outAngle);
            }
        }else if(fireOutUsedTime >= 2 * SHOW_TIME && fireOutUsedTime <= 3 * SHOW_TIME){
            texture_number = 2;
            if(fireOutTextureRegions != null && fireOutTextureRegions.length > texture_number && fireOutTextureRegions[texture_number % fireOutTextureRegions.length] != null){
                TextureRegion current_texture = fireOutTextureRegions[texture_number % fireOutTextureRegions.length];
                float w = current_texture.getRegionWidth();
                float h = current_texture.getRegionHeight();
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 - 25,38,80 ,w,h,1,1,outAngle);
            }
        }else if(fireOutUsedTime >= 3 * SHOW_TIME && fireOutUsedTime <= 4 * SHOW_TIME){
            texture_number = 3;
            if(fireOutTextureRegions != null && fireOutTextureRegions.length > texture_number && fireOutTextureRegions[texture_number % fireOutTextureRegions.length] != null){
                TextureRegion current_texture = fireOutTextureRegions[texture_number % fireOutTextureRegions.length];
                float w = current_texture.getRegionWidth();
                float h = current_texture.getRegionHeight();
                batch.draw(current_texture,centerX - w/2,centerY - h / 2 - 25,38,80 ,w,h,1,1,outAngle);
            }
        }
        // The frame that pushes the timer past 400 ms draws nothing, and the cycle restarts at 0
        // on the next call.
        if(fireOutUsedTime > 4 * SHOW_TIME){
            fireOutUsedTime = 0;
        }
    }
}
