/*
 * Plays a one-shot ice-break effect around the inherited x and y: an expanding ring, a burst of
 * five small shards, five large shards and five spinning stars. DrawIceParticular is called once
 * per frame. Its first call after a reset only randomizes every piece through InitParticular and
 * plays the sound. Later calls add elapsed milliseconds and pass them to the four Draw methods,
 * each gated by its own time window. Launch values live in the SingleParticular children and
 * positions are recomputed from elapsed time, while fades and ring growth are stepped in shared
 * fields. Only Init resets elapsed time, the alphas and the ring scale, so it must run before the
 * object is reused.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class IceParticular extends SingleParticular {
	/**
	 * Lifetime of the ring in milliseconds; shards and stars last until SHOW_TIME + 1250 = 1750 ms
	 * of elapsed time.
	 */
	private final long SHOW_TIME = 500;
	/**
	 * Set and read only through setIceType and getIceType; none of the drawing code consults it.
	 */
	private IceType iceType = IceType.Ice;
	// 0是Ice
	public enum IceType {
		Ice,
		Layer
	}
	
	/**
	 * Each count sizes its array in the constructor, but the shard seeding loops and DrawSmallIce
	 * iterate a literal 5, so these counts have to stay equal to it.
	 */
	private final int smallIceCount = 5;
	private final int largeIceCount = 5;
	private final int starsCount = 5;
	private SingleParticular[] smallIceParticular;
	private SingleParticular[] largeIceParticular;
	private SingleParticular[] starsParticular;
	/**
	 * Milliseconds since the first drawn frame, kept as a long: each += of 1000*delta narrows back
	 * and drops the fraction, so a 16.7 ms frame adds 16.
	 */
	private long usedTime ;
	private float circleAlpha;
	private float smallIceAlpha;
	private float largeIceAlpha;
	private float starsAlpha;
	/**
	 * Set once elapsed time passes 1750 ms; only Init or SetHasComplete clears it again.
	 */
	private boolean hasComplete;
	/**
	 * True until InitParticular runs; while true, the next draw call seeds the pieces instead of
	 * drawing.
	 */
	private boolean firstShow;
	private int upSmallIce;
	private int upLargeIce;
	/**
	 * Scratch values shared by the seeding and drawing methods; nothing in them is carried from
	 * one call to the next.
	 */
	private float tempPositionX,tempPositionY;
	private float tempHeight,tempWidth;
	private float tempSpeedX,tempSpeedY;
	private float gravity;
	private float minAlpha;
	private float angle;
	/**
	 * Ring scale offset: the ring is drawn at region size times (rate1 + 0.5), so it starts at 0.6
	 * and grows by 0.016 per drawn frame rather than per millisecond.
	 */
	private float rate1;
	private float t;
	
	/**
	 * Builds all fifteen child particles up front so that later frames only reuse them.
	 */
	public IceParticular(){
		firstShow = true;
		hasComplete = false;
		circleAlpha = 1.0f;
		smallIceAlpha = 1.0f;
		largeIceAlpha = 1.0f;
		starsAlpha = 1.0f;
		rate1 = 0.1f;
		usedTime = 0;
		smallIceParticular = new SingleParticular[smallIceCount];
		for(int i=0;i < smallIceCount;i++){
			smallIceParticular[i] = new SingleParticular();
		}
		largeIceParticular = new SingleParticular[largeIceCount];
		for(int i=0;i < largeIceCount;i++){
			largeIceParticular[i] = new SingleParticular();
		}
		starsParticular = new SingleParticular[starsCount];
		for(int i=0;i < starsCount;i++){
			starsParticular[i] = new SingleParticular();
		}
	}
	
	/**
	 * Rearms the effect: clears completion, restores every alpha to 1 along with the ring scale
	 * and elapsed time, and calls Init on each child, creating a child only where a slot is null.
	 */
	public void Init()
	{
		firstShow = true;
		hasComplete = false;
		circleAlpha = 1.0f;
		smallIceAlpha = 1.0f;
		largeIceAlpha = 1.0f;
		starsAlpha = 1.0f;
		rate1 = 0.1f;
		usedTime = 0;
		
		for(int i=0;i<smallIceCount;i++)
		{
			if(smallIceParticular == null || i >= smallIceParticular.length || smallIceParticular[i] == null)
			{
				smallIceParticular[i] = new SingleParticular();
			}
			else 
			{
				smallIceParticular[i].Init();
			}
		}
		for(int i=0;i<largeIceCount;i++)
		{
			if(largeIceParticular == null || i >= largeIceParticular.length || largeIceParticular[i] == null)
			{
				largeIceParticular[i] = new SingleParticular();
			}
			else 
			{
				largeIceParticular[i].Init();
			}
		}
		for(int i=0;i<starsCount;i++)
		{
			if(starsParticular == null || i >= starsParticular.length || starsParticular[i] == null)
			{
				starsParticular[i] = new SingleParticular();
			}
			else 
			{
				starsParticular[i].Init();
			}
		}
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	public void SetHasComplete(boolean hasComplete)
	{
		this.hasComplete = hasComplete;
	}
	
	/**
	 * Called each frame inside an open batch. type 0 advances the fades and the ring growth; any
	 * other type draws with frozen values. Texture index 0 is drawn as the ring, 1 as the stars, 2
	 * as the large shards and 3 as the small shards.
	 */
	public void DrawIceParticular(SpriteBatch spriteBatch,float delta,int type,TextureRegion[] texture)
	{
		// 播放破冰声音
		if(firstShow == true)
		{
			// The first call draws nothing: it seeds the pieces, which clears firstShow, and plays
			// the sound.
			InitParticular();
			PlayIceExplosion();
		}
		else 
		{

			usedTime += 1000f*delta;
			// The windows overlap: the ring runs from 0 to 499 ms, the shards from 150 ms and the
			// stars from 200 ms, all ending at 1750 ms.
			if(usedTime >= 0 && usedTime < SHOW_TIME)
			{
				DrawCircle(usedTime, spriteBatch, type,texture);
			}
			if(usedTime >= 150f && usedTime <= SHOW_TIME + 1250)
			{
				DrawSmallIce(usedTime, spriteBatch, type,texture);
			}
			if(usedTime >= 150f && usedTime <= SHOW_TIME + 1250)
			{
				DrawLargeIce(usedTime, spriteBatch, type,texture);
			}
			if(usedTime >= 200f && usedTime <= SHOW_TIME + 1250)
			{
				DrawStars(usedTime, spriteBatch, type,texture);
			}
			// Completion rearms firstShow so that a further call reseeds the pieces; usedTime, the
			// alphas and rate1 stay as they are until Init.
			if(usedTime > SHOW_TIME + 1250)
			{
				hasComplete = true;
				firstShow = true;
			}
		}
	}
	
	public void DrawCircle(long usedTime,SpriteBatch spriteBatch,int type,TextureRegion[] texture)
	{
		if(texture == null || texture.length < 1 || texture[0] == null)
		{
			return;
		}
		// The ring is centred on x, y.
		tempWidth = texture[0].getRegionWidth()* (rate1 + 0.5f);
        tempHeight = texture[0].getRegionHeight() * (rate1 + 0.5f);
        
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.9f * circleAlpha);

        // Four copies are stacked, each shifted 5 px up, left, right or down from the centre.
        spriteBatch.draw(texture[0], x - tempWidth / 2.0f,
                y+5.0f - tempHeight/2.0f, tempWidth, tempHeight);

        spriteBatch.draw(texture[0], x - tempWidth / 2.0f-5.0f,
                y  - tempHeight/2.0f, tempWidth, tempHeight);
        spriteBatch.draw(texture[0], x - tempWidth / 2.0f+5.0f,
                y- tempHeight/2.0f, tempWidth, tempHeight);
        spriteBatch.draw(texture[0], x - tempWidth / 2.0f,
                y-5.0f - tempHeight/2.0f, tempWidth, tempHeight);

        // Restores an opaque tint so that later batch draws are not faded.
        spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        if (type == 0) {
            rate1 += 0.016f;
            // Linear fade over SHOW_TIME: at 250 ms the alpha is 1 - 250/500 = 0.5. The value is
            // computed after drawing, so it takes effect on the next frame.
            circleAlpha = 1.0f - (float) usedTime / (float) SHOW_TIME;
            if (circleAlpha < 0) {
            	circleAlpha = 0;
            }
        }
	}
	
	public void DrawSmallIce(long usedTime,SpriteBatch spriteBatch,int type,TextureRegion[] texture)
	{	
		// Clamps the alpha computed on the previous frame into [0, 1] before tinting.
		if (smallIceAlpha < 0) {
			smallIceAlpha = 0;
		}
		if (smallIceAlpha >= 1) {
			smallIceAlpha = 1;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, smallIceAlpha);

        for (int i = 0; i < 5; i++) {
        	if(texture == null || texture.length <= 3 || texture[3] == null)
        	{
        		continue;
        	}
        	
        	if(smallIceParticular == null || i >= smallIceParticular.length || smallIceParticular[i] == null)
        	{
        		continue;
        	}
        	
            // Horizontal drift counts from SHOW_TIME/2 = 250 ms (long division), so at 150 ms a
            // shard with speed 40 sits at 40 * -100 / 1000 = -4 px from its start; vertical motion
            // counts from 150 ms.
            tempPositionX = smallIceParticular[i].GetPositionX() + smallIceParticular[i].GetSpeedX() 
            		* (usedTime-SHOW_TIME/2) / 1000.0f;
            t = (usedTime - 150f) / 1000.0f;
            // Arc y0 + vy*t - g*t*t with t in seconds; for example vy 75 and g 150 at t 0.5 give
            // 37.5 - 37.5 = 0, back at the start height.
            tempPositionY = smallIceParticular[i].GetPositionY() + smallIceParticular[i].GetSpeedY()
            		* t - smallIceParticular[i].GetGravity() * t * t;
            
            tempWidth = texture[3].getRegionWidth();
            tempHeight = texture[3].getRegionHeight();
            // Each shard hides once the shared fade drops to its own minAlpha (0 to 0.4), so
            // shards vanish one by one rather than all together.
            if (smallIceAlpha <= smallIceParticular[i].GetMinAlpha()) {
            	spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            } else {
            	spriteBatch.setColor(1.0f, 1.0f, 1.0f, smallIceAlpha);
            }
            // Position is the region's lower-left corner; rotation is applied about the region
            // centre, in degrees.
            spriteBatch.draw(texture[3], tempPositionX, tempPositionY, 
            		tempWidth / 2.0f, tempHeight / 2.0f, tempWidth, tempHeight, 1.0f, 1.0f, smallIceParticular[i].GetAngle());
        }

        spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        if (type == 0) {
            // Fades from 1 at 150 ms to 0 at 1750 ms; at 950 ms it is 1 - 800/1600 = 0.5.
            smallIceAlpha = 1.0f - (usedTime - 150f) / 1600f;
            if (smallIceAlpha <= 0) {
            	smallIceAlpha = 0;
            }
        }
	}
	
	public void DrawLargeIce(long usedTime,SpriteBatch spriteBatch,int type,TextureRegion[] texture)
	{
		// Follows the same steps as DrawSmallIce, using texture[2] and the large shard children.
		if (largeIceAlpha < 0) {
			largeIceAlpha = 0;
		}
		if (largeIceAlpha >= 1) {
			largeIceAlpha = 1;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, largeIceAlpha);

        for (int i = 0; i < largeIceCount; i++) {
        	if(texture == null || texture.length < 3 || texture[2] == null)
        	{
        		continue;
        	}
        	
        	if(largeIceParticular == null || i >= largeIceParticular.length || largeIceParticular[i] == null)
        	{
        		continue;
        	}
        	
        	tempPositionX = largeIceParticular[i].GetPositionX() + largeIceParticular[i].GetSpeedX() 
            		* (usedTime-SHOW_TIME/2) / 1000.0f;
            t = (usedTime - 150f) / 1000.0f;
            tempPositionY = largeIceParticular[i].GetPositionY() + largeIceParticular[i].GetSpeedY()
            		* t - largeIceParticular[i].GetGravity() * t * t;
            
            tempWidth = texture[2].getRegionWidth();
            tempHeight = texture[2].getRegionHeight();
            if (largeIceAlpha <= largeIceParticular[i].GetMinAlpha()) {
            	spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            } else {
            	spriteBatch.setColor(1.0f, 1.0f, 1.0f, largeIceAlpha);
            }
            spriteBatch.draw(texture[2], tempPositionX, tempPositionY, 
            		tempWidth / 2.0f, tempHeight / 2.0f, tempWidth, tempHeight, 1.0f, 1.0f, largeIceParticular[i].GetAngle());
        }

        spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        if (type == 0) {
        	largeIceAlpha = 1.0f - (usedTime - 150f) / 1600f;
            if (largeIceAlpha <= 0) {
            	largeIceAlpha = 0;
            }
        }
	}
	
	public void DrawStars(long usedTime,SpriteBatch spriteBatch,int type,TextureRegion[] texture)
	{
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, starsAlpha);

		// Stars move in straight lines with no gravity, timed from 200 ms.
		t = (usedTime - 200f) / 1000.0f;
        for (int i = 0; i < starsCount; i++) {
        	if(texture == null || texture.length < 2 || texture[1] == null)
        	{
        		continue;
        	}
        	
        	if(starsParticular == null || i >= starsParticular.length || starsParticular[i] == null)
        	{
        		continue;
        	}
        	
        	tempPositionX = starsParticular[i].GetPositionX() + t*starsParticular[i].GetSpeedX();
        	tempPositionY = starsParticular[i].GetPositionY() + t*starsParticular[i].GetSpeedY();
            
            tempWidth = texture[1].getRegionWidth();
            tempHeight = texture[1].getRegionHeight();
            // Same per-piece hiding rule as the shards, with minAlpha between 0 and 0.2.
            if (starsAlpha <= starsParticular[i].GetMinAlpha()) {
            	spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            } else {
            	spriteBatch.setColor(1.0f, 1.0f, 1.0f, starsAlpha);
            }
            // Size scales with starsAlpha times 1.1, so the stars shrink as they fade; each draw
            // then turns the star one more degree.
            spriteBatch.draw(texture[1], tempPositionX, tempPositionY, 
            		tempWidth / 2.0f, tempHeight / 2.0f, tempWidth*starsAlpha*1.1f, tempHeight*starsAlpha*1.1f, 1.0f, 1.0f, starsParticular[i].GetAngle());
            
            starsParticular[i].SetAngle(starsParticular[i].GetAngle()+1.0f);
        }

        spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        if (type == 0) {
        	// Reaches 0 at 200 + 1550 = 1750 ms, which matches the end of the effect.
        	starsAlpha = 1.0f - (usedTime - 200f) / 1550f;
            if (starsAlpha <= 0) {
            	starsAlpha = 0;
            }
        }
	}
	
	/**
	 * Clearing firstShow makes DrawIceParticular start counting time on the next call.
	 */
	public void InitParticular()
	{
		firstShow = false;
		InitSamllParticular();
		InitLargeParticular();
		InitStars();
	}
	
	public void InitSamllParticular()
	{
		// Two or three of the five small shards launch upward; the rest drop from below the
		// centre.
		upSmallIce = (int) (Math.random()*2) + 2;
		for (int i = 0; i < 5; i++) {
            if (i < upSmallIce) {
                // Upward shards start between -31.5 and +13.5 px from x, skewed left by the 0.7
                // bias, and up to 22.5 px above y. They rise at 70 to 80 against gravity of 120 to
                // 190.
                tempPositionX = x + (((float)Math.random() - 0.7f) * 2.0f * 22.5f);
                tempPositionY = y + (float)Math.random() * 22.5f;
                // Cosine of a random angle spreads horizontal speed over -50 to 50.
                tempSpeedX = 50.0f * (float)Math.cos(Math.random() * 10.0);
                tempSpeedY = (float)Math.random() * 10.0f + 70.0f;
                gravity = (float)Math.random() * 70.0f + 120.0f;
                minAlpha = (float)Math.random() * 0.4f ;
                // Random angle in degrees from 0 to 360, since the π factors cancel.
                angle = (float)Math.random() * (float)Math.PI * 2.0f * 180.0f / (float)Math.PI;
            }
            else {
                // Falling shards start within ±22.5 px of x and up to 22.5 px below y, with
                // vertical speed -20 to -10 and gravity 100 to 170.
                tempPositionX = x + (((float)Math.random() - 0.5f) * 2.0f * 22.5f);
                tempPositionY = y -(float)Math.random() * 22.5f;
                tempSpeedX = 50.0f * (float)Math.cos(Math.random() * 10.0);
                tempSpeedY = (float)Math.random() * 10.0f + -20.0f;
                gravity = (float)Math.random() * 70.0f + 100.0f;
                minAlpha = (float)Math.random() * 0.4f;
                angle = (float)Math.random() * (float)Math.PI * 2.0f * 180.0f/ (float)Math.PI;
            }
            
            
            // A missing child is skipped and the remaining slots are still seeded.
            if(smallIceParticular == null || i >= smallIceParticular.length 
            		|| smallIceParticular[i] == null)
            {
            	continue;
            }
            smallIceParticular[i].SetPositionXY(tempPositionX, tempPositionY);
            smallIceParticular[i].SetSpeedXY(tempSpeedX, tempSpeedY);
            smallIceParticular[i].SetGravity(gravity);
            smallIceParticular[i].SetMinAlpha(minAlpha);
            smallIceParticular[i].SetAngle(angle);
        }
	}
	
	public void InitLargeParticular()
	{
		// Seeds the large shards with the same ranges as the small ones.
		upLargeIce = (int) (Math.random()*2.0) + 2;
		for (int i = 0; i < 5; i++) {
            if (i < upLargeIce) {
                tempPositionX = x+(((float)Math.random() - 0.7f) * 2.0f * 22.5f);
                tempPositionY =y+(float)Math.random() * 22.5f;
                tempSpeedX = 50.0f * (float)Math.cos(Math.random() * 10.0);
                tempSpeedY = (float)Math.random() * 10.0f + 70.0f;
                gravity = (float)Math.random() * 70.0f + 120.0f;
                minAlpha = (float)Math.random() * 0.4f;
                angle = (float)Math.random() * (float)Math.PI*2.0f* 180.0f/ (float)Math.PI;
            }
            else {
                tempPositionX = x+(((float)Math.random() - 0.5f) * 2.0f * 22.5f);
                tempPositionY = y-(float)Math.random() * 22.5f;
                tempSpeedX = 50.0f * (float)Math.cos(Math.random() * 10.0);
                tempSpeedY = (float)Math.random() * 10.0f + -20.0f;
                gravity = (float)Math.random() * 70.0f + 100.0f;
                minAlpha = (float)Math.random() * 0.4f;
                angle = (float)Math.random() * (float)Math.PI*2.0f * 180.0f/(float)Math.PI;
            }
            
            if(largeIceParticular == null || i >= largeIceParticular.length
            		|| largeIceParticular[i] == null)
            {
            	continue;
            }
            largeIceParticular[i].SetPositionXY(tempPositionX, tempPositionY);
            largeIceParticular[i].SetSpeedXY(tempSpeedX, tempSpeedY);
            largeIceParticular[i].SetGravity(gravity);
            largeIceParticular[i].SetMinAlpha(minAlpha);
            largeIceParticular[i].SetAngle(angle);
        }
	}
	
	public void InitStars()
	{
		for (int i = 0; i < starsCount; i++) {
            // Stars spread ±33.75 px around x and up to 11.25 px above y, with each speed
            // component between -30 and 30. Gravity is not set because DrawStars ignores it.
            tempPositionX = x + (((float)Math.random() - 0.5f) * 3.0f * 22.5f);
            tempPositionY = y + (float)Math.random() * 0.5f * 22.5f;
            tempSpeedX = 30.0f * (float)Math.cos(Math.random() * 10.0);
            tempSpeedY = 30.0f * (float)Math.cos(Math.random() * 10.0);
            minAlpha = (float)Math.random() * 0.2f;
            angle = (float)Math.random() * (float)Math.PI * 2.0f* 180.0f / (float)Math.PI;
            
            if(starsParticular == null || i >= starsParticular.length
            		|| starsParticular[i] == null)
            {
            	continue;
            }
            starsParticular[i].SetPositionXY(tempPositionX, tempPositionY);
            starsParticular[i].SetSpeedXY(tempSpeedX, tempSpeedY);
            starsParticular[i].SetMinAlpha(minAlpha);
            starsParticular[i].SetAngle(angle);
        }
	}

	
	// 播放破冰声音
	public void PlayIceExplosion()
	{
		// 播放破冰声音
		if(ShootBubbleGame.loadingScreen!=null
				&&ShootBubbleGame.loadingScreen.GetAssetsManager()!=null
				&&ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.ice_explosion))
		{
			// The sound plays only when the loading screen, its asset manager and the loaded ice
			// sound all exist; otherwise the effect runs silently.
			ShootBubbleSound.PlaySoundAtOnceByTime(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.ice_explosion,Sound.class));
		}
	}
	
	public void setIceType(IceType iceType){
		this.iceType = iceType;
	}
	
	public IceType getIceType(){
		return iceType;
	}
}
