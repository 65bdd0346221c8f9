/*
 * Plays a timed pop-in, hold and drift-up fade for one texture centred at 240, 424. Each draw call
 * is driven by the delta in seconds passed to it, and GetHasComplete turns true after about 1.2
 * seconds of accumulated time.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ReadyGoDialog {

	private TextureRegion readyGoTextureRegion;
	private int currentShowFrame;
	private float readyAlpha;
	private boolean hasComplete;
	private float x;
	private float y;
	private final float POSITION_Y = 350;
	private float width;
	private float height;
	private long usedTime;
	private float rate;	
	private final float[] showRate = {0.5f, 0.58f, 0.66f, 0.74f, 0.82f,
		0.90f, 0.98f, 1.06f, 1.09f, 1.04f};
	private final int SHOW_FRAME = 2;
	
	private int index;
	
	public ReadyGoDialog() {
		InitParameter();
	}

	public void InitParameter(){
		readyAlpha = 1.0f;
		currentShowFrame = 0;
		hasComplete = false;
		usedTime = 0;
	}
	
	public boolean GetHasComplete(){
		return hasComplete;
	}
	
	public void SetReadyGoTextureRegion(TextureRegion _readyGoTextureRegion){
		readyGoTextureRegion = _readyGoTextureRegion;
	}
	
	public void DrawReadyGoTextureRegion(SpriteBatch spriteBatch, float f){
		DrawingReadyGoTextureRegion(spriteBatch, f);
	}
	
	public void DrawingReadyGoTextureRegion(SpriteBatch spriteBatch, float f){
		usedTime += f * 1000;
		// Each step lasts 40 ms: steps 0 to 9 scale through showRate, 10 to 14 hold full size, 15
		// to 29 fade and drift, and step 30 ends the run.
		index = (int) (usedTime / (20 * SHOW_FRAME));
		
		// 缩放出现阶段
		if(showRate!=null&&index>=0&&index<showRate.length){
			if(readyGoTextureRegion!=null){
				width = readyGoTextureRegion.getRegionWidth()*showRate[index];
				height = readyGoTextureRegion.getRegionHeight()*showRate[index];
				x = 240 - width*0.5f;
				y = 424 - height*0.5f;
				spriteBatch.draw(readyGoTextureRegion, x, y, width, height);
			}
		}
		if(showRate!=null){
			if((index-showRate.length)>=0&&(index-showRate.length)<(showRate.length*0.5f)){
				if(readyGoTextureRegion!=null){
					spriteBatch.draw(readyGoTextureRegion, 240-readyGoTextureRegion.getRegionWidth()/2, 424.0f-readyGoTextureRegion.getRegionHeight()/2, readyGoTextureRegion.getRegionWidth(), readyGoTextureRegion.getRegionHeight());
				}
			}
		}
		if(showRate!=null){
			if((index-showRate.length)>=(showRate.length*0.5f)&&(index-showRate.length)<(showRate.length*2.0f)){
				if(readyGoTextureRegion!=null){
					spriteBatch.setColor(1.0f, 1.0f, 1.0f, readyAlpha);
					// Grows from 0 to 14/15 over steps 15 to 29, adding up to 28 to the drawn y;
					// at step 20 it is 1/3, a lift of 10.
					rate = (index - (showRate.length*1.5f)) / (showRate.length*1.5f);
					spriteBatch.draw(readyGoTextureRegion, 240-readyGoTextureRegion.getRegionWidth()/2, rate*30+POSITION_Y+74-readyGoTextureRegion.getRegionHeight()/2, readyGoTextureRegion.getRegionWidth(), readyGoTextureRegion.getRegionHeight());
					spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
				// Computed after the draw, so each frame uses the previous step's alpha; step 20
				// gives 0.67 to the next frame.
				readyAlpha = 1.0f-(index - (showRate.length*1.5f)) / (showRate.length*1.5f);
				if (readyAlpha <= 0.0f){
					readyAlpha = 0.0f;
				}
				if(readyAlpha >= 1.0f){
					readyAlpha = 1.0f;
				}
			}
		}
		
		// Resetting the timer here means a further call replays the animation from the start.
		if(index>=(showRate.length*3.0f)){
			hasComplete = true;
			readyAlpha = 1.0f;
			usedTime = 0;
		}
	}
	
}
