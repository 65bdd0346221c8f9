/*
 * Plays a timed five-step burst effect for a colored security line at the particle's x and y,
 * drawn with a libGDX SpriteBatch. A caller sets the color code and position, then calls
 * DrawSecurityLineParticular every frame. The first call of a run only plays a drop sound. Later
 * calls add frame time and pick a step from the elapsed milliseconds. Steps one to four pass an
 * atlas index pair to DrawingColorTexture, which draws a white base layer and a color-tinted outer
 * layer. After about 325 ms the object flags itself complete and rearms for another run, and Init
 * clears that state for reuse.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.configuration.GameScreenConfiguration;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Of the inherited SingleParticular state, only x and y are read here, as the center of every
 * layer drawn.
 */
public class SecurityLineParticular extends SingleParticular
{
	private long beginTime;
	/**
	 * Length of each animation step in milliseconds, since the elapsed counter adds delta times
	 * 1000; the five steps span 325 ms.
	 */
	private final int SHOW_TIME   = 65;
	
	/**
	 * These private fields hide the public width and height of SingleParticular, so the base class
	 * GetWidth and GetHeight never see them; here they only hold the size of the region last
	 * drawn.
	 */
	private float    width  = 0;
	private float    height = 0;
	
	//安全警戒线爆炸完成标志
	private boolean hasComplete = false;
	/**
	 * True until the first draw call of a run; that call plays the sound and is used up without
	 * drawing or advancing time.
	 */
	private boolean firstShow   = true;
	/**
	 * Color code from SetColor; -1 matches no case in DrawingColorTexture, so steps one to four
	 * draw nothing until a code is set.
	 */
	private int color           = -1;
	
	/**
	 * Milliseconds elapsed in the current run.
	 */
	private long usedCircleTime = 0;
	
	/**
	 * Resets only this class's run state; it does not call the base Init, so position, alpha and
	 * gravity are kept.
	 */
	@Override
	public void Init()
	{
		this.hasComplete = false;
		this.firstShow   = true;
		this.color       = -1;
		this.usedCircleTime = 0;
	}
	
	//获取安全线爆炸完成标志
	public boolean GetHasComplete()
	{
		return this.hasComplete;
	}
	
	public void SetColor( int value )
	{
		this.color  = value;
	}
	
	/**
	 * Call once per frame with delta in seconds. The full effect needs region to hold nine
	 * entries: pairs 0/1, 2/3, 4/5 and 6/7 for steps one to four, and index 8 for step five;
	 * missing or null entries are skipped.
	 */
	public void DrawSecurityLineParticular( SpriteBatch batch, TextureRegion region[], float delta  )
	{
		if( this.firstShow )
		{
			this.firstShow  = false;
			PlayBubbleDown();
		}
		
		else
		{
			//累计已显示的毫秒数
			this.usedCircleTime += delta*1000;
			
			// Time has already advanced before this check, so a null batch still lets the run
			// reach completion. The compound add into a long drops the fraction every frame: at
			// 0.0166 s per frame the counter goes 16, 32, 48, 64, so step one lasts four frames.
			if(  batch != null )
			{
				// Steps are half-open 65 ms windows; for example a counter of 140 falls in [130,
				// 195), the third step, which draws regions 4 and 5 with the tint alpha at 0.8 and
				// the base alpha at 0.6.
				if( usedCircleTime >= 0 && usedCircleTime < SHOW_TIME )
				{//第一步爆炸
    				DrawingColorTexture( batch, region, 1, 1.0f, 0.8f );
				}
				else if( usedCircleTime >= SHOW_TIME && usedCircleTime < SHOW_TIME*2 )
				{//第二步爆炸
					DrawingColorTexture( batch, region, 3, 1.0f, 0.8f );
				}
				else if( usedCircleTime >= SHOW_TIME*2 && usedCircleTime < SHOW_TIME*3 )
				{//第三步爆炸
					DrawingColorTexture( batch, region, 5,0.8f, 0.6f );
				}
				else if( usedCircleTime >= SHOW_TIME*3 && usedCircleTime < SHOW_TIME*4 )
				{//第四步爆炸
					DrawingColorTexture( batch, region, 7, 0.6f, 0.6f );
				}
				else if( usedCircleTime >= SHOW_TIME*4 && usedCircleTime < SHOW_TIME*5 )
				{//第五步爆炸
					// The last step draws only region 8, in untinted white at alpha 0.4.
					if( region != null && region.length > 8 && region[8]!=null )
					{
						width  =  region[8].getRegionWidth();
						height =  region[8].getRegionHeight(); 
						batch.setColor(1,1,1,0.4f);
						batch.draw( region[8], this.x - width/2, this.y - height/2, width, height );
					}
					
					//恢复透明度
					batch.setColor(1,1,1,1);
				}
			}
			
			// The check is strictly greater, so a counter of exactly 325 draws nothing and
			// completes on a later frame. Completion resets the counter and firstShow, so the next
			// call starts a new run and plays the sound again; hasComplete stays true until Init
			// clears it.
			if( this.usedCircleTime > SHOW_TIME*5 )
			{
				this.usedCircleTime   = 0;
				this.hasComplete = true;
				this.firstShow   = true;
			}
		}
	}
	
	/**
	 * Draws two layers centered on x and y, each at its region's own pixel size: region[bgIndex-1]
	 * in white at alpha bgAlpha, then region[bgIndex] tinted with the palette color for this.color
	 * at alpha agr. batch must be non-null whenever the color code matches a case. The tint is
	 * reset to opaque white afterwards, so later draws on the same batch are unaffected.
	 */
	public void DrawingColorTexture( SpriteBatch batch, TextureRegion region[], int bgIndex, float agr, float bgAlpha )
	{
		this.width  = 0;
		this.height = 0;
		
		// Several codes share one palette: 0, 15 and 17 use red; 2 and 9 yellow; 7 and 16 ice; 8
		// and 12 water; 10 and 14 iron. Any other code, including the default -1, matches no case,
		// so nothing is drawn and the batch color is left unchanged.
		switch ( this.color) 
		{//红色
		case 0:
		case 15:
		case 17:
			batch.setColor( 1, 1, 1, bgAlpha );
			// The bounds and null checks skip a missing layer but still apply the tint, so with
			// bgIndex 1 and a one-entry array only the white base at index 0 is drawn.
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			// The outer layer takes its RGB from the shared GameScreenConfiguration color and only
			// its alpha from agr.
			batch.setColor(  GameScreenConfiguration.redSecurityColor.r,  GameScreenConfiguration.redSecurityColor.g,  GameScreenConfiguration.redSecurityColor.b,  agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], this.x - width/2, this.y - height/2, width, height );
			}
			//恢复透明度
			batch.setColor(1,1,1,1);
			break;
			
		//橙色
		case 1:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{//橙色
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			//外层
			batch.setColor( GameScreenConfiguration.orangeSecurityColor.r, GameScreenConfiguration.orangeSecurityColor.g, GameScreenConfiguration.orangeSecurityColor.b, agr);
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{//橙色
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			
			batch.setColor(  1,1,1,  1);
			break;
			
		//黄色
		case 2:
		case 9:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{//黄色
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			//外层
			batch.setColor( GameScreenConfiguration.yellowSecurityColor.r,  GameScreenConfiguration.yellowSecurityColor.g,  GameScreenConfiguration.yellowSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{//黄色
				width   =  region[bgIndex].getRegionWidth();
				height  =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			
			batch.setColor( 1, 1, 1, 1 );
			break;
			
			//绿色
		case 3:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			//外层
			batch.setColor( GameScreenConfiguration.greenSecurityColor.r, GameScreenConfiguration.greenSecurityColor.g,  GameScreenConfiguration.greenSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			batch.setColor(  1,1,1,  1);
			break;
			
			//蓝色
		case 4:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			//外层
			batch.setColor( GameScreenConfiguration.blueSecurityColor.r, GameScreenConfiguration.blueSecurityColor.g, GameScreenConfiguration.blueSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			batch.setColor( 1, 1, 1, 1 );
			break;
			
			
		//青色
		case 5:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			
			//外层
			batch.setColor( GameScreenConfiguration.qingSecurityColor.r, GameScreenConfiguration.qingSecurityColor.g, GameScreenConfiguration.qingSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			
			batch.setColor( 1, 1, 1, 1 );
			break;
			
		//紫色
		case 6:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			
			//外层
			batch.setColor( GameScreenConfiguration.purpleSecurityColor.r, GameScreenConfiguration.purpleSecurityColor.g, GameScreenConfiguration.purpleSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			batch.setColor( 1, 1, 1, 1 );
			break;
			
		//冰色
		case 7:
		case 16:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			
			//外层
			batch.setColor( GameScreenConfiguration.iceSecurityColor.r, GameScreenConfiguration.iceSecurityColor.g, GameScreenConfiguration.iceSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			batch.setColor( 1, 1, 1, 1 );
			break;
			
			
		//水色
		case 8:
		case 12:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			
			//外层
			batch.setColor( GameScreenConfiguration.waterSecurityColor.r, GameScreenConfiguration.waterSecurityColor.g, GameScreenConfiguration.waterSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			
			batch.setColor( 1, 1, 1, 1 );
			break;
			
		//铁色
		case 10:
		case 14:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			
			//外层
			batch.setColor( GameScreenConfiguration.ironSecurityColor.r, GameScreenConfiguration.ironSecurityColor.g, GameScreenConfiguration.ironSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			
			batch.setColor( 1, 1, 1, 1 );
			break;
			
		//木色
		case 11:
			batch.setColor(1,1,1, bgAlpha );
			if( region != null && bgIndex-1 >= 0 && bgIndex-1 < region.length && region[bgIndex-1]!=null )
			{
				width  =  region[bgIndex-1].getRegionWidth();
				height =  region[bgIndex-1].getRegionHeight(); 
				batch.draw( region[bgIndex-1], this.x - width/2, this.y - height/2, width, height );
			}
			
			//外层
			batch.setColor( GameScreenConfiguration.woodSecurityColor.r, GameScreenConfiguration.woodSecurityColor.g, GameScreenConfiguration.woodSecurityColor.b, agr );
			if( region != null && bgIndex >= 0 && bgIndex < region.length && region[bgIndex]!=null )
			{
				width  =  region[bgIndex].getRegionWidth();
				height =  region[bgIndex].getRegionHeight(); 
				batch.draw( region[bgIndex], x - width/2, y - height/2, width, height );
			}
			
			batch.setColor( 1, 1, 1, 1 );
			break;
		}
	}
	
	/**
	 * Plays the bubble_down sound through ShootBubbleSound only when the loading screen and its
	 * asset manager exist and the sound has finished loading. Otherwise the call is silent, so a
	 * run started before assets load just skips the sound.
	 */
	public void PlayBubbleDown()
	{
		if( ShootBubbleGame.loadingScreen != null
			&& ShootBubbleGame.loadingScreen.GetAssetsManager() != null
			&& ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded( SoundNameString.bubble_down  ) )
		{
			ShootBubbleSound.PlaySound(  ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.bubble_down, Sound.class ) );	
		}
		
	}
}
