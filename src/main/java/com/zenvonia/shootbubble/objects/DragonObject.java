/*
 * Renders a dragon character from separately textured parts through a caller-supplied libGDX
 * SpriteBatch, each part placed at a fixed offset from a body origin given at construction.
 * Textures arrive later through SetTextureRegion, and every draw method skips its part while the
 * matching region is null. The blink, body-sweat and victory animations turn the frame delta into
 * milliseconds on their own timers, divide by a per-frame duration to choose a frame, and wrap the
 * timer when the cycle ends. Draw calls must fall between batch.begin and batch.end.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DragonObject {

	private float dragonBodyX;
	private float dragonBodyY;
	private float dragonBodyWidth;
	private float dragonBodyHeight;
	
	private float dragonHandX;
	private float dragonHandY;
	
	private TextureRegion bodyTextureRegion;
	private TextureRegion handTextureRegion;
	/**
	 * DrawVictory reads entries 0 to 4; a missing or null entry leaves that animation step blank.
	 */
	private TextureRegion[] victoryTextureRegion;

	private TextureRegion dragonSecondHandTextureRegion;
	private TextureRegion dragonSecondBodyTextureRegion;
	private TextureRegion dragonTailTextureRegion;
	private TextureRegion dragonEyeTextureRegion;
	
	private TextureRegion dragonBodyLeftTextureRegion;
	private TextureRegion dragonBodyMiddleTextureRegion;
	private TextureRegion dragonBodyRightTextureRegion;
	
	private TextureRegion[] dragonSweatTextureRegion;
	/**
	 * Filled from the last SetTextureRegion argument; only entries 0 and 1 are ever drawn.
	 */
	private TextureRegion[] dragonBodySweatTextureRegion;
	
	private TextureRegion dragonShaderTextureRegion;
	
	private long victoryUsedTime; //胜利时启用
	private int VICTORY_SHOT_TIME = 150; //每一张绘制的时间
	
	private long passBubbleUsedTime; //入场启用
	
	private long eyeUsedTime; //眨眼停滞时间
	/**
	 * Blink step length in ms; it is public static and not final, so a change from anywhere alters
	 * the blink timing of every DragonObject.
	 */
	public static long SHOW_TIME = 100; //每一帧加载等待的时间
	
	private long sweatUsedTime; //盗汗等待时间
	
	private long sweatBodyUsedTime; //盗汗等待时间
	public static long SWEAT_BODY_TIME = 500; //每一帧加载等待的时间
	
	public static long SWEAT_TIME = 1000; //盗汗等待的时间
	
	private long dragonTailUsedTime;
	
	/**
	 * Frame number shared by DrawBodySweat and DrawDragonVictory; each recomputes it before
	 * reading it, so neither depends on the other's value.
	 */
	private int index;
	
	
	/**
	 * Only geometry is set here, so every draw method does nothing until SetTextureRegion supplies
	 * regions.
	 */
	public DragonObject(float dragonBodyX, float dragonBodyY, float dragonBodyWidth, float dragonBodyHeight, float dragonHandX, float dragonHandY, float dragonSweatX, float dragonSweatY){
		this.dragonBodyX = dragonBodyX;
		this.dragonBodyY = dragonBodyY;
		this.dragonBodyWidth = dragonBodyWidth;
		this.dragonBodyHeight = dragonBodyHeight;
		
		this.dragonHandX = dragonHandX;
		this.dragonHandY = dragonHandY;
		
		victoryUsedTime = 0;
		passBubbleUsedTime = 0;
		eyeUsedTime = 0;
		sweatUsedTime = 0;
	}
	
	/**
	 * Restarts the victory, pass-bubble, blink and sweat timers so those animations begin from
	 * their first frame; sweatBodyUsedTime and dragonTailUsedTime keep their values.
	 */
	public void InitDragon() {
		victoryUsedTime = 0;
		passBubbleUsedTime = 0;
		eyeUsedTime = 0;
		sweatUsedTime = 0;
	}
	
	/**
	 * Stores the references as given; any argument may be null, and its draw method then draws
	 * nothing.
	 */
	public void SetTextureRegion(TextureRegion bodyTextureRegion, TextureRegion handTextureRegion, TextureRegion[] victoryTextureRegion, TextureRegion dragonSecondHandTextureRegion, 
			TextureRegion dragonSecondBodyTextureRegion, TextureRegion dragonTailTextureRegion, TextureRegion dragonEyeTextureRegion,
			TextureRegion dragonBodyLeftTextureRegion, TextureRegion dragonBodyMiddleTextureRegion, TextureRegion dragonBodyRightTextureRegion, 
			TextureRegion dragonShaderTextureRegion, TextureRegion[] dragonSweatTextureRegion) {
		this.bodyTextureRegion = bodyTextureRegion;
		this.handTextureRegion = handTextureRegion;
		this.victoryTextureRegion = victoryTextureRegion;
		this.dragonSecondHandTextureRegion = dragonSecondHandTextureRegion;
		this.dragonSecondBodyTextureRegion = dragonSecondBodyTextureRegion;
		this.dragonTailTextureRegion = dragonTailTextureRegion;
		this.dragonEyeTextureRegion = dragonEyeTextureRegion;
		this.dragonBodyLeftTextureRegion = dragonBodyLeftTextureRegion;
		this.dragonBodyMiddleTextureRegion = dragonBodyMiddleTextureRegion;
		this.dragonBodyRightTextureRegion = dragonBodyRightTextureRegion;
		this.dragonShaderTextureRegion = dragonShaderTextureRegion;
		this.dragonBodySweatTextureRegion = dragonSweatTextureRegion;
	}
	
	/**
	 * The pass-bubble and tail timers are only stored here: no method of this class advances them,
	 * so the caller owns their timing.
	 */
	public long GetPassBubbleUsedTime(){
		return passBubbleUsedTime;
	}
	public void SetPassBubbleUsedTime(long usedTime){
		this.passBubbleUsedTime = usedTime;
	}
	
	public long GetEyeUsedTime(){
		return eyeUsedTime;
	}
	public void SetEyeUsedTime(long usedTime){
		this.eyeUsedTime = usedTime;
	}
	
	public long GetDragonTailUsedTime(){
		return dragonTailUsedTime;
	}
	public void SetDragonTailUsedTime(long usedTime){
		this.dragonTailUsedTime = usedTime;
	}
	
	public long GetSweatUsedTime(){
		return sweatUsedTime;
	}
	public void SetSweatUsedTime(long usedTime){
		this.sweatUsedTime = usedTime;
	}
	
	public void DrawDragonShader(SpriteBatch batch){
		if(dragonShaderTextureRegion != null){
			// Centres the region under the body's midpoint: bodyX 100, width 80 and a 60 px region
			// give x = 100 + 40 - 30 = 110; y sits half the region below the body origin, raised 5
			// px. Region sizes are ints, so odd sizes halve downwards.
			batch.draw(dragonShaderTextureRegion, 
					dragonBodyX + dragonBodyWidth / 2 - dragonShaderTextureRegion.getRegionWidth() / 2, 
					(dragonBodyY - dragonShaderTextureRegion.getRegionHeight() / 2) + 5, 
					dragonShaderTextureRegion.getRegionWidth(), 
					dragonShaderTextureRegion.getRegionHeight());
		}
	}
	
	public void DrawDragonBody(SpriteBatch batch){
		if(bodyTextureRegion != null){
			// The whole body is stretched to the constructor's width and height, whereas the
			// segment methods below use each region's own pixel size with small fixed nudges.
			batch.draw(bodyTextureRegion, dragonBodyX, dragonBodyY, dragonBodyWidth, dragonBodyHeight);
		}
	}
	
	public void DrawDragonBodyLeft(SpriteBatch batch){
		if(dragonBodyLeftTextureRegion != null){
			batch.draw(dragonBodyLeftTextureRegion, dragonBodyX + 2, dragonBodyY + 3, 
					dragonBodyLeftTextureRegion.getRegionWidth(), dragonBodyLeftTextureRegion.getRegionHeight());
		}
	}
	
	public void DrawDragonBodyMiddle(SpriteBatch batch){
		if(dragonBodyMiddleTextureRegion != null){
			batch.draw(dragonBodyMiddleTextureRegion, dragonBodyX, dragonBodyY + 3, 
					dragonBodyMiddleTextureRegion.getRegionWidth(), dragonBodyMiddleTextureRegion.getRegionHeight());
		}
	}
	
	public void DrawDragonBodyRight(SpriteBatch batch){
		if(dragonBodyRightTextureRegion != null){
			batch.draw(dragonBodyRightTextureRegion, dragonBodyX + 4, dragonBodyY + 2, 
					dragonBodyRightTextureRegion.getRegionWidth(), dragonBodyRightTextureRegion.getRegionHeight());
		}
	}
	
	
	public void DrawDragonTail(SpriteBatch batch, float rotation){
		if(dragonTailTextureRegion != null){
			// Rotation is in degrees about the point 5,14 inside the region, with scale 1, so only
			// the angle changes between calls.
			batch.draw(dragonTailTextureRegion, dragonBodyX + 45, dragonBodyY + 20, 5, 14, 
					dragonTailTextureRegion.getRegionWidth(), dragonTailTextureRegion.getRegionHeight(), 1, 1, rotation);
		}
	}
	
	public void DrawDragonSecondBody(SpriteBatch batch) {
		if(dragonSecondBodyTextureRegion != null){
			batch.draw(dragonSecondBodyTextureRegion, dragonBodyX - 13, dragonBodyY + 1.3f, 
					dragonSecondBodyTextureRegion.getRegionWidth(), dragonSecondBodyTextureRegion.getRegionHeight());
		}
	}
	
	public void DrawDragonSecondHand(SpriteBatch batch, float x, float y, float rotation) {
		if(dragonSecondHandTextureRegion != null){
			// Unlike the other parts, the position comes from the caller; the region turns about
			// its point 19,28.
			batch.draw(dragonSecondHandTextureRegion, x, y, 19, 28,
					dragonSecondHandTextureRegion.getRegionWidth(), dragonSecondHandTextureRegion.getRegionHeight(), 1, 1, rotation);
		}
	}
	
	public void DrawDragonHand(SpriteBatch batch, float rotation) {
		if(handTextureRegion != null){
			batch.draw(handTextureRegion, dragonHandX, dragonHandY, 22, 27,
					handTextureRegion.getRegionWidth(), handTextureRegion.getRegionHeight(), 1, 1, rotation);
		}
	}
	
	
	
	public void DrawDragonEye(SpriteBatch batch, float deltaTime){
		// The cast drops fractional milliseconds on each call: a 0.0167 s frame adds 16 ms.
		eyeUsedTime += (long) (deltaTime * 1000);
		int index = (int) (eyeUsedTime / SHOW_TIME);

		// The eye region shows only in steps 2, 20, 22 and 24, that is 200-299 ms and then three
		// 100 ms flashes starting at 2.0, 2.2 and 2.4 s; all other steps draw nothing.
		if(index >= 0 && index < 2){
			
		}else if(index >= 2 && index < 3){
			DrawEye(batch);
		}else if(index >= 3 && index < 20){
			
		}else if(index >= 20 && index < 21){
			DrawEye(batch);
		}else if(index >= 22 && index < 23){
			DrawEye(batch);
		}else if(index >= 24 && index < 25){
			DrawEye(batch);
		}

		// Wrapping at step 50 gives a 5 s cycle; a long frame that jumps past a drawing step
		// simply skips it.
		if(index >= 50){
			eyeUsedTime = 0;
		}
	}
	
	private void DrawEye(SpriteBatch batch){
		if(dragonEyeTextureRegion != null){
			batch.draw(dragonEyeTextureRegion, dragonBodyX + 7, dragonBodyY + 93, 
					dragonEyeTextureRegion.getRegionWidth(), dragonEyeTextureRegion.getRegionHeight());
		}
	}
	
	public void DrawBodySweat(SpriteBatch batch, float deltaTime){
		// Compound assignment adds in float and truncates the sum back to long.
		sweatBodyUsedTime += deltaTime * 1000;
		index = (int) (sweatBodyUsedTime / SWEAT_BODY_TIME);
		
		// 0-499 ms draws entry 0 and 500-999 ms draws entry 1.
		if(index >= 0 && index < 1){
			DrawBodySweatTextureRegion(batch, 0);
		}else if(index >= 1 && index < 2){
			DrawBodySweatTextureRegion(batch, 1);
		}
		// At 1000 ms or more entry 0 is drawn in the same call before the reset, so this frame is
		// not blank.
		if(index >= 2){
			DrawBodySweatTextureRegion(batch, 0);
			sweatBodyUsedTime = 0;
		}
	}
	
	public void DrawBodySweatTextureRegion(SpriteBatch batch, int index){
		if(index == 0){
			// Length and null checks make a short or missing array skip the frame.
			if(dragonBodySweatTextureRegion != null && dragonBodySweatTextureRegion.length > 0 && dragonBodySweatTextureRegion[0] != null){
				batch.draw(dragonBodySweatTextureRegion[0], dragonBodyX - 10, dragonBodyY , 
						dragonBodySweatTextureRegion[0].getRegionWidth(), dragonBodySweatTextureRegion[0].getRegionHeight());
			}
		}else if(index == 1){
			if(dragonBodySweatTextureRegion != null && dragonBodySweatTextureRegion.length > 1 && dragonBodySweatTextureRegion[1] != null){
				batch.draw(dragonBodySweatTextureRegion[1], dragonBodyX - 13, dragonBodyY , 
						dragonBodySweatTextureRegion[1].getRegionWidth(), dragonBodySweatTextureRegion[1].getRegionHeight());
			}
		}
	}
	
	public void DrawDragonVictory(SpriteBatch batch, float deltaTime){

		victoryUsedTime += (long) (deltaTime * 1000);
		// 320 ms gives 320 / 150 = 2, the third frame; 750 ms or more reaches the else branch.
		index = (int) (victoryUsedTime / VICTORY_SHOT_TIME);
		
		if(index >= 0 && index < 1){
			DrawVictory(batch, 0);
		}else if(index >= 1 && index < 2){
			DrawVictory(batch, 1);
		}else if(index >= 2 && index < 3){
			DrawVictory(batch, 2);
		}else if(index >= 3 && index < 4){
			DrawVictory(batch, 3);
		}else if(index >= 4 && index < 5){
			DrawVictory(batch, 4);
		}else{
			// Draws frame 0 on the reset frame as well, so the dragon never vanishes for a frame.
			DrawVictory(batch, 0);
			victoryUsedTime = 0;
		}
	}
	
	private void DrawVictory(SpriteBatch batch, int index){
		if(victoryTextureRegion != null && index >= 0 && index < victoryTextureRegion.length && victoryTextureRegion[index] != null){
			// Frames 2, 3 and 4 sit 50, 55 and 45 px above the body origin; frames 0 and 1 sit
			// only 5 px above.
			if(index == 2){
				// x centres the frame on x = 372, not on dragonBodyX: a 100 px frame starts at
				// 322.
				batch.draw(victoryTextureRegion[index], 372 - victoryTextureRegion[index].getRegionWidth() / 2, dragonBodyY + 50, 
						victoryTextureRegion[index].getRegionWidth(), victoryTextureRegion[index].getRegionHeight());
			}else if(index == 3){
				batch.draw(victoryTextureRegion[index], 372 - victoryTextureRegion[index].getRegionWidth() / 2, dragonBodyY + 55, 
						victoryTextureRegion[index].getRegionWidth(), victoryTextureRegion[index].getRegionHeight());
			}else if(index == 4){
				batch.draw(victoryTextureRegion[index], 372 - victoryTextureRegion[index].getRegionWidth() / 2, dragonBodyY + 45, 
						victoryTextureRegion[index].getRegionWidth(), victoryTextureRegion[index].getRegionHeight());
			}else{
				batch.draw(victoryTextureRegion[index], 372 - victoryTextureRegion[index].getRegionWidth() / 2, dragonBodyY + 5, 
						victoryTextureRegion[index].getRegionWidth(), victoryTextureRegion[index].getRegionHeight());
			}
		}
	}
	

}
