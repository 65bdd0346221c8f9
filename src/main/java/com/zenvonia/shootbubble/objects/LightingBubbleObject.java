/*
 * Draws a bubble that, when its color value is 9, shows a looping lightning flash and three
 * pulsing particles on top of its base texture. Draw looks the texture up by color and draws the
 * bubble. DrawLightBubble then advances two millisecond clocks from the frame delta: usedTime
 * drives a five-frame flash followed by a random pause, and smallParticularUsedTime drives a 1000
 * ms particle cycle. The first DrawLightBubble call after construction or after any Init method
 * only picks a pause and particle positions, and draws no effects. The lightning frames and the
 * particle texture come only through the setters; until they are set, those effects are skipped.
 */
package com.zenvonia.shootbubble.objects;

import android.graphics.PointF;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.GameScreen;

public class LightingBubbleObject extends BubbleObject {

	/**
	 * Five slots of this length cover lightning frames 0 to 4, a 500 ms flash, and ten of them
	 * form the minimum pause returned by GetDelayTime.
	 */
	private long TOTAL_CHANGE_TIME = 100;//闪电每帧持续时间
	/**
	 * Each particle grows over this span, and one full three-particle cycle lasts twice this, 1000
	 * ms, before smallParticularUsedTime wraps to 0.
	 */
	private long SMALL_PARTICULAR_CHANGE_TIME = 500;//波纹颗粒特效总时间
	
	/**
	 * Milliseconds since the current flash began; it is reset to 0 once it passes delayTime.
	 */
	private long usedTime;//已经消耗的时间
	private long smallParticularUsedTime;//波纹颗粒消耗的时间
	/**
	 * Comes from GetDelayTime, so it lies between 1000 and 11000 ms, which is longer than the 500
	 * ms flash and leaves an idle gap before the next one.
	 */
	private long delayTime;//闪电延迟出现时间
	
	/**
	 * Indexes 0 to 4 are the lightning frames; a shorter array or a null entry just skips that
	 * frame.
	 */
	private TextureRegion[] lightingTextureRegion;//闪电textureRegion
	private TextureRegion smallParticularTextureRegion;//闪电波粒子textureRegion
	
	/**
	 * A 40x40 region, for example, is drawn 60x60 and centered on the bubble.
	 */
	private final float rate = 1.5f;//Lighting图片放大的倍数
	private final int SHOW_PARTICULAR_COUNT = 3;//显示颗粒个数
	
	//关于颗粒Position变换
	private float currentWidth, currentHeight;
	/**
	 * True until particle 0 is repositioned in the second half of a cycle; it is cleared then and
	 * set again at the wrap, so that reposition happens once per cycle.
	 */
	private boolean hasChange;//是否切换颗粒位置
	/**
	 * Particle centers in world coordinates; each index matches the same index in
	 * smallParticularAlpha.
	 */
	private PointF point[];//三个波动粒子对应的坐标
	
	/**
	 * Each entry is written only during that particle's fade window.
	 */
	private float smallParticularAlpha[];//粒子Alpha数值
	/**
	 * While true, the next DrawLightBubble call sets up the pause and positions instead of
	 * drawing.
	 */
	private boolean isFirstShow = true;
	
	public LightingBubbleObject(TextureRegion _textureRegion, int _color)
	{
		super(_textureRegion,_color);
		hasChange = true;
		usedTime = 0;
		smallParticularUsedTime = 0;
		currentWidth = radius*2;
		currentHeight = radius*2;
		// Particles start fully opaque, and each gets its own PointF so that RandomPosition can
		// change it in place.
		smallParticularAlpha = new float[SHOW_PARTICULAR_COUNT];
	    for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
	      {
	    	smallParticularAlpha[i] = 1f;
	      }
	    
		point = new PointF[SHOW_PARTICULAR_COUNT];
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			point[i] = new PointF();
		}
	}
	
	public LightingBubbleObject(TextureRegion _textureRegion, int _color,int _row, int _column, float _centerX, float _centerY) {
		super(_textureRegion, _color,_row,_column,_centerX,_centerY);
		hasChange = true;
		currentWidth = radius*2;
		currentHeight = radius*2;
		smallParticularAlpha = new float[SHOW_PARTICULAR_COUNT];
	    for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
	      {
	    	smallParticularAlpha[i] = 1f;
	      }
	    
		point = new PointF[SHOW_PARTICULAR_COUNT];
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			point[i] = new PointF();
		}
	}

	public LightingBubbleObject(TextureRegion _textureRegion, int _color,float _radius, int _row, int _column, float _centerX, float _centerY) {
		super(_textureRegion, _color,_radius,_row,_column,_centerX,_centerY);
		hasChange = true;
		// Sized from the _radius argument passed in.
		currentWidth = _radius*2;
		currentHeight = _radius*2;
		smallParticularAlpha = new float[SHOW_PARTICULAR_COUNT];
	    for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
	      {
	    	smallParticularAlpha[i] = 1f;
	      }
	    
		point = new PointF[SHOW_PARTICULAR_COUNT];
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			point[i] = new PointF();
		}
	}
	
	public LightingBubbleObject(LightingBubbleObject _lightingBubble)
	{
		super(_lightingBubble);
		// Only the flags, sizes, positions and alphas carry over; the clocks, delayTime and both
		// texture fields keep their defaults, so the copy needs the setters before its effects
		// show.
		isFirstShow = _lightingBubble.isFirstShow;
		hasChange = _lightingBubble.hasChange;
		currentWidth = _lightingBubble.currentWidth;
		currentHeight = _lightingBubble.currentHeight;
		
		point = new PointF[SHOW_PARTICULAR_COUNT];
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			// The copy holds the same PointF objects as the source, so repositioning a particle on
			// either bubble moves it on both.
			point[i] = _lightingBubble.point[i];
		}
		// The alpha array is shared the same way, not duplicated.
		smallParticularAlpha = _lightingBubble.smallParticularAlpha;
	}
	
	/**
	 * Resets every clock and flag so the next draw runs a fresh setup pass; the guards skip arrays
	 * that are null or shorter than SHOW_PARTICULAR_COUNT.
	 */
	public void Init(TextureRegion _textureRegion, int _color)
	{
		super.Init(_textureRegion,_color);
		isFirstShow = true;
		hasChange = true;
	    usedTime = 0;
		smallParticularUsedTime = 0;
		currentWidth = radius*2;
		currentHeight = radius*2;
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			if ((smallParticularAlpha!=null)&&(i<smallParticularAlpha.length))
				smallParticularAlpha[i] = 1f;
		}
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			if ((point!=null)&&(i<point.length))
			{
				// Positions are zeroed here; real ones are chosen on the next first-show pass.
				point[i].x = 0;
				point[i].y = 0;
			}
		}
	}
	
	/**
	 * Same reset as Init, run after the superclass's AllInit.
	 */
	public void AllInit(TextureRegion _textureRegion, int _color)
	{
		super.AllInit(_textureRegion,_color);
		isFirstShow = true;
		hasChange = true;
		usedTime = 0;
		smallParticularUsedTime = 0;
		currentWidth = radius*2;
		currentHeight = radius*2;
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			if ((smallParticularAlpha!=null)&&(i<smallParticularAlpha.length))
				smallParticularAlpha[i] = 1f;
		}
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			if ((point!=null)&&(i<point.length))
			{
				point[i].x = 0;
				point[i].y = 0;
			}
		}
	}
	
	/**
	 * Same reset again; Draw reloads textureRegion from the color map on every call anyway.
	 */
	public void InitWithOutTexture(int _color)
	{
		super.InitWithOutTexture(_color);
		isFirstShow = true;
		hasChange = true;
		usedTime = 0;
		smallParticularUsedTime = 0;
		currentWidth = radius*2;
		currentHeight = radius*2;
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			if ((smallParticularAlpha!=null)&&(i<smallParticularAlpha.length))
				smallParticularAlpha[i] = 1f;
		}
		for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
		{
			if ((point!=null)&&(i<point.length))
			{
				point[i].x = 0;
				point[i].y = 0;
			}
		}
	}
	
    /**
     * A value past delayTime makes the next draw restart the flash from 0.
     */
    public void SetUsedTime(long _usedTime)
    {
    	usedTime = _usedTime;
    }
    
    /**
     * A value of 1000 or more makes the next particle draw reposition particles and wrap to 0.
     */
    public void SetSmallParticularUsedTime(long _usedTime)
    {
    	smallParticularUsedTime = _usedTime;
    }
    
	public void SetLightingTextureRegion(TextureRegion[] _textureRegion)
	{
		lightingTextureRegion = _textureRegion;
	}
	
	public void SetSmallParticularTextureRegion(TextureRegion _textureRegion)
	{
		smallParticularTextureRegion = _textureRegion;
	}
	
	/**
	 * Empty body, so calling it draws nothing.
	 */
	public void DrawLauncherBubble(SpriteBatch _spriteBatch)
	{
		
	}
	
	/**
	 * The map lookup replaces textureRegion on every call, and only color 9 draws anything; with
	 * no map or no entry, the bubble is not drawn and its clocks stay frozen.
	 */
	public void Draw(SpriteBatch _spriteBatch,float _deltaTime)
	{
		if (GameScreen.bubbleColorToTextureRegionMap!=null)
		{
			if (GameScreen.bubbleColorToTextureRegionMap.containsKey(color))
			{
				textureRegion = GameScreen.bubbleColorToTextureRegionMap.get(color);
				if (color==9)
				{
					// The base bubble goes first so that the effects, batched after it, render on
					// top.
					DrawBubble(_spriteBatch,_deltaTime);
					DrawLightBubble(_spriteBatch,textureRegion,_deltaTime);
				}	
			}
		}	
	}
	
	/**
	 * Draws a square two radii wide whose lower-left corner sits one radius below and left of the
	 * center.
	 */
	public void DrawBubble(SpriteBatch _spriteBatch,float _deltaTime)
	{
		if (textureRegion!=null)
		{
			_spriteBatch.draw(textureRegion, centerX-radius, centerY-radius, radius*2, radius*2);
		}
	}
	
	public void DrawLightBubble(SpriteBatch _spriteBatch,TextureRegion _textureRegion,float _deltaTime)
	{
		// The setup pass draws no effects and leaves both clocks untouched.
		if (isFirstShow)
		{
			isFirstShow = false;
			delayTime = GetDelayTime();
			for (int i=0;i<SHOW_PARTICULAR_COUNT;i++)
			{
				RandomPosition(i);
			}
		}
		else
		{
			// The compound assignment truncates the float product to a long, so a 0.0167 s frame
			// adds 16 ms and the fractions are lost each frame.
			usedTime += 1000.0f*_deltaTime;
			smallParticularUsedTime += 1000.0f*_deltaTime;
			DrawingLightingInBubble(_spriteBatch, _textureRegion, usedTime);
			DrawingSmallParticular(_spriteBatch,smallParticularUsedTime);
		}	
	}
	
	public void DrawingLightingInBubble(SpriteBatch _spriteBatch,TextureRegion _textureRegion,long _time)
	{
	  // The frame index is _time/100 for 0 < _time < 500; 250 ms, for example, picks frame 2,
	  // while exactly 0 or anything from 500 up draws nothing.
	  if ((_time>0)&&(_time<TOTAL_CHANGE_TIME))
	    {
	      if ((lightingTextureRegion!=null)&&(lightingTextureRegion.length>0)&&(lightingTextureRegion[0]!=null))
	       {
	    	  float width = rate*lightingTextureRegion[0].getRegionWidth();
	    	  float height = rate*lightingTextureRegion[0].getRegionHeight();
		      _spriteBatch.draw(lightingTextureRegion[0], centerX-width/2.0f, centerY-height/2.0f, width, height);
	       }
	      
	    }
	  else if ((_time>=TOTAL_CHANGE_TIME)&&(_time<2*TOTAL_CHANGE_TIME))
	    {
	      if ((lightingTextureRegion!=null)&&(lightingTextureRegion.length>1)&&(lightingTextureRegion[1]!=null))
	      {
	    	  float width = rate*lightingTextureRegion[1].getRegionWidth();
	    	  float height = rate*lightingTextureRegion[1].getRegionHeight();
	    	  _spriteBatch.draw(lightingTextureRegion[1], centerX-width/2.0f, centerY-height/2.0f, width,height);
	      }
	    }
	  else if ((_time>=2*TOTAL_CHANGE_TIME)&&(_time<3*TOTAL_CHANGE_TIME))
	    {
		  if ((lightingTextureRegion!=null)&&(lightingTextureRegion.length>2)&&(lightingTextureRegion[2]!=null))
		  {
			  float width = rate*lightingTextureRegion[2].getRegionWidth();
			  float height = rate*lightingTextureRegion[2].getRegionHeight();
			  _spriteBatch.draw(lightingTextureRegion[2], centerX-width/2.0f, centerY-height/2.0f, width,height);
		  }
	    }
	  else if ((_time>=3*TOTAL_CHANGE_TIME)&&(_time<4*TOTAL_CHANGE_TIME))
	    {
		  if ((lightingTextureRegion!=null)&&(lightingTextureRegion.length>3)&&(lightingTextureRegion[3]!=null))
		  {
			  float width = rate*lightingTextureRegion[3].getRegionWidth();
			  float height = rate*lightingTextureRegion[3].getRegionHeight();
			  _spriteBatch.draw(lightingTextureRegion[3], centerX-width/2.0f, centerY-height/2.0f, width,height);
		  }
	    }
	  else if ((_time>=4*TOTAL_CHANGE_TIME)&&(_time<5*TOTAL_CHANGE_TIME))
	    {
		  if ((lightingTextureRegion!=null)&&(lightingTextureRegion.length>4)&&(lightingTextureRegion[4]!=null))
		  {
			  float width = rate*lightingTextureRegion[4].getRegionWidth();
			  float height = rate*lightingTextureRegion[4].getRegionHeight();
			  _spriteBatch.draw(lightingTextureRegion[4], centerX-width/2.0f, centerY-height/2.0f, width,height);
		  }
	    }
	  
	 // Once the pause ends, the flash restarts and a new random pause is drawn.
	 if (_time>delayTime)
	    {
	       usedTime = 0;
	       delayTime = GetDelayTime();
	    }	
	}
	
	/**
	 * 1000 ms plus up to 10000 ms; a random value of 0.3 gives 4000 ms.
	 */
	public long GetDelayTime()
	{
		return 10*TOTAL_CHANGE_TIME+(long)(10000*Math.random());
	}
	
	/**
	 * Over a 1000 ms cycle, particle 0 grows during 0-500 ms, particle 1 during 250-750, particle
	 * 2 during 500-1000, and particle 0 again during 750-1000 from a new spot. Each one scales
	 * linearly from zero toward 1.1 times the texture width and 1.5 times its height over 500 ms.
	 */
	public void DrawingSmallParticular(SpriteBatch _spriteBatch,long _time)
	{
		  //绘制颗粒
		  //第一阶段位置显示
		  if ((_time>=0)&&(_time<SMALL_PARTICULAR_CHANGE_TIME))
		    {
			  if (smallParticularTextureRegion!=null)
			    {
			    	float width = smallParticularTextureRegion.getRegionWidth()*1.1f*_time/SMALL_PARTICULAR_CHANGE_TIME;
			      	float height = smallParticularTextureRegion.getRegionHeight()*1.5f*_time/SMALL_PARTICULAR_CHANGE_TIME;
					//统一在计算位置的时候进行消失表现
			    	if ((_time>0.8f*SMALL_PARTICULAR_CHANGE_TIME)&&(_time<SMALL_PARTICULAR_CHANGE_TIME))
						{
				    	  if ((point.length>0)&&(smallParticularAlpha.length>0))
							{
				    		  // In the last fifth of its growth the particle fades as 1 -
				    		  // 5*(t-400)/500; t=450 gives 0.5, reaching 0 at 500, and the value
				    		  // is clamped at 0.
				    		  smallParticularAlpha[0] = 1f-5.0f*(_time-0.8f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
				    		  if (smallParticularAlpha[0]<=0)
								{
									smallParticularAlpha[0] = 0;
								}
				    		  _spriteBatch.setColor(1f, 1f, 1f, smallParticularAlpha[0]);
				    		  _spriteBatch.draw(smallParticularTextureRegion, point[0].x-width/2.0f, point[0].y-height/2.0f, width,height);
				    		  // Restores an opaque white tint so later draws in the batch are not
				    		  // faded.
				    		  _spriteBatch.setColor(1f, 1f, 1f, 1f);
				    		
							}
						}
			    		else
						{
			    			 // Before the fade window, the particle is drawn with the batch's
			    			 // current tint.
			    			 if (point.length>0)
								{
			    				_spriteBatch.draw(smallParticularTextureRegion, point[0].x-width/2.0f, point[0].y-height/2.0f, width,height);	
								}
						}		
			    }
		    }
		  
		  // Particle 1 runs the same growth 250 ms later.
		  if ((_time>=0.5f*SMALL_PARTICULAR_CHANGE_TIME)&&(_time<1.5f*SMALL_PARTICULAR_CHANGE_TIME))
		    {
			  if (smallParticularTextureRegion!=null)
			    {
			    	float width = smallParticularTextureRegion.getRegionWidth()*1.1f*(_time-0.5f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
			      	float height = smallParticularTextureRegion.getRegionHeight()*1.5f*(_time-0.5f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
					  if ((_time>1.3f*SMALL_PARTICULAR_CHANGE_TIME)&&(_time<1.5f*SMALL_PARTICULAR_CHANGE_TIME))
							{
						  	  if ((point.length>1)&&(smallParticularAlpha.length>1))
								{
						  		  // It fades during 650-750 ms; t=700 gives 0.5.
						  		  smallParticularAlpha[1] = 1f-5.0f*(_time-1.3f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
						  		  if (smallParticularAlpha[1]<=0)
									{
										smallParticularAlpha[1] = 0;
									}
						  		  _spriteBatch.setColor(1f, 1f, 1f, smallParticularAlpha[1]);
						  		  _spriteBatch.draw(smallParticularTextureRegion, point[1].x-width/2.0f, point[1].y-height/2.0f, width,height);
						  		  _spriteBatch.setColor(1f, 1f, 1f, 1f);
								}
							}
					  else
						{
						  	if (point.length>1)
							 {
						  		_spriteBatch.draw(smallParticularTextureRegion, point[1].x-width/2.0f, point[1].y-height/2.0f, width,height);	
							 }
						}				
			    }
		    }
		  
		  // Particle 2 is offset by 500 ms and fades during 900-1000 ms.
		  if ((_time>=SMALL_PARTICULAR_CHANGE_TIME)&&(_time<2.0f*SMALL_PARTICULAR_CHANGE_TIME))
		    {
			  if (smallParticularTextureRegion!=null)
			    {
			    	float width = smallParticularTextureRegion.getRegionWidth()*1.1f*(_time-SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
			      	float height = smallParticularTextureRegion.getRegionHeight()*1.5f*(_time-SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
				      if ((_time>1.8f*SMALL_PARTICULAR_CHANGE_TIME)&&(_time<2.0f*SMALL_PARTICULAR_CHANGE_TIME))
						{
				    	  if ((point.length>2)&&(smallParticularAlpha.length>2))
							{
				    		  smallParticularAlpha[2] = 1f-5.0f*(_time-1.8f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
				    		  if (smallParticularAlpha[2]<=0)
								{
									smallParticularAlpha[2] = 0;
								}
				    		  _spriteBatch.setColor(1f, 1f, 1f, smallParticularAlpha[2]);
				    		  _spriteBatch.draw(smallParticularTextureRegion, point[2].x-width/2.0f, point[2].y-height/2.0f, width,height);
				    		  _spriteBatch.setColor(1f, 1f, 1f, 1f);
				    		  
							}
						}
					  else
					  {
					    	if (point.length>2)
							 {
					    		_spriteBatch.draw(smallParticularTextureRegion, point[2].x-width/2.0f, point[2].y-height/2.0f, width,height);	
							 }
					  }				
			    }
		    }
		  //绘制颗粒上浮
		  if ((_time>=1.5f*SMALL_PARTICULAR_CHANGE_TIME)&&(_time<2.0f*SMALL_PARTICULAR_CHANGE_TIME))
		    {
			  // Particle 0's second showing starts from zero at 750 ms and has reached only half
			  // its full size by 1000 ms.
			  if (smallParticularTextureRegion!=null)
			    {
			    	float width = smallParticularTextureRegion.getRegionWidth()*1.1f*(_time-1.5f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
			      	float height = smallParticularTextureRegion.getRegionHeight()*1.5f*(_time-1.5f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
				    if (point.length>0)
						{
				    		_spriteBatch.draw(smallParticularTextureRegion, point[0].x-width/2.0f, point[0].y-height/2.0f, width,height);	
						}
			    }
		    }
		  
		  // This runs after the draw above, so the new point[0] takes effect from the next frame,
		  // and hasChange keeps it to once per cycle.
		  if ((_time>=1.5f*SMALL_PARTICULAR_CHANGE_TIME)&&(hasChange))
		    {
		      RandomPosition(0);
		      hasChange = false;
		    }
		  
		  // At the wrap, particles 1 and 2 get new spots, the clock returns to 0, and particle 0
		  // is drawn once more at its size for t-750; t=1010, for example, gives 0.52 of full
		  // size. Particle 0 keeps its position into the next cycle.
		  if (_time>=2.0f*SMALL_PARTICULAR_CHANGE_TIME)
		   {
		       hasChange = true;
		       RandomPosition(1);
		       RandomPosition(2);
			   smallParticularUsedTime = 0;
			   if (smallParticularTextureRegion!=null)
			    {
				   float width = smallParticularTextureRegion.getRegionWidth()*1.1f*(_time-1.5f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
				   float height = smallParticularTextureRegion.getRegionHeight()*1.5f*(_time-1.5f*SMALL_PARTICULAR_CHANGE_TIME)/SMALL_PARTICULAR_CHANGE_TIME;
					if (point.length>0)
					{
						_spriteBatch.draw(smallParticularTextureRegion, point[0].x-width/2.0f, point[0].y-height/2.0f, width,height);	
					}
			    }
		   }
	}
	
	/**
	 * Offsets a particle from the bubble center by up to 12 horizontally and 10 vertically, then
	 * pushes any nonzero offset smaller than 5 out to 5. For example, +3 becomes +5 and -2 becomes
	 * -5, while an offset of exactly 0 stays. An n outside the array is ignored.
	 */
	public void RandomPosition(int n)
	{	
		if ((n<point.length)&&(n>=0))
		{
			  point[n].x = centerX+(float)Math.cos(10*Math.random())*12;
		      if ((point[n].x<centerX)&&(point[n].x>centerX-5))
		        {
		          point[n].x = centerX-5;
		        }
		      else if ((point[n].x>centerX)&&(point[n].x<centerX+5))
		        {
		          point[n].x = centerX+5;
		        }
		      point[n].y = centerY+(float)Math.cos(10*Math.random())*10;
		      if ((point[n].y<centerY)&&(point[n].y>centerY-5))
		        {
		          point[n].y = centerY-5;
		        }
		      else if ((point[n].y>centerY)&&(point[n].y<centerY+5))
		        {
		          point[n].y = centerY+5;
		        }
		}
	}
	
	/**
	 * Current wall-clock time in ms plus 1000 to 6000 ms; a random value of 0.5 gives now + 3500.
	 */
	public long RandomBeginTime()
	{
		return System.currentTimeMillis()+(long)(((float)Math.random()*5.0f+1.0f)*1000.0f);
	}
}
