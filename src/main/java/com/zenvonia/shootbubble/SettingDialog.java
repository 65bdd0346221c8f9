/*
 * Draws an animated settings dialog with libGDX: a screen shade, a background panel, three option
 * elements, a title image and a cancel button, each scaled about the dialog centre. While
 * fromSmallToLarge is true, DrawSettingDialog plays an opening animation, picking a scale from
 * showRate by elapsed milliseconds, then draws at full size and shows a shrunken cancel button
 * while it is held down. Once the caller clears fromSmallToLarge and sets the touch-up flag, each
 * call draws one frame of the closing animation from disappearRate while fading alpha, until
 * hasCompleteDisappear is set. The caller supplies element rectangles through setters, and
 * textures come from an atlas held by the loading screen's asset manager.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.string.TextureName;

public class SettingDialog 
{
	public TextureRegion             settingBackgroundTextureRegion;
	public TextureRegion             shadeTextureRegion;
	private TextureRegion            cancelTextureRegion;
	public TextureRegion             settingElementTextureRegion;
	private TextureRegion            settingFontTextureRegion;
	
	/**
	 * Milliseconds per opening frame: allShowTime divided by this gives the showRate index, so the
	 * ten entries span about 270 ms.
	 */
	private final long               SHOW_TIME = 27;                   // 每帧27毫秒
	/**
	 * Opening scales rise past 1 to 1.09 and settle at 1.04, giving an overshoot; once the index
	 * passes the last entry the dialog is drawn at scale 1.
	 */
	private final float showRate[]     = new float[]{0.50f,0.58f,0.66f,0.74f,0.82f,0.90f,0.98f,
			                                          1.06f,1.09f,1.04f};
	/**
	 * Accumulated from deltaTime in milliseconds; reset by InitSettingDialogParameter or
	 * SetAllShowTime.
	 */
	private long                     allShowTime;                      //总共显示时间
	
	/**
	 * Full-scale screen rectangles; the draw methods move their centres toward centerX/centerY by
	 * the current scale and scale their size. A null rectangle makes that part skip drawing.
	 */
	private Rectangle                cancelButtonRectangle;
	private Rectangle                soundElementRectangle;            //声音
	private Rectangle                musicElementRectangle;
	private Rectangle                colorBilingElementRectangle;
	private boolean                  isCancelButtonTouchUp;            //cancelButton是否touch up
	private boolean                  isCancelButtonTouchDown;          //cancelButton是否touch down

	private boolean                  fromSmallToLarge;                 //是否从小显示到大
	private boolean                  hasCompleteShow;                  //是否完全显示settingDialog
	
	/**
	 * Also caps the opening frame index in DrawingShowSettingDialog. Closing frames advance once
	 * per draw call rather than by time, so the closing length depends on the frame rate.
	 */
	private final int TOTAL_DISAPPEAR_FRAME = 10;                      //关闭的动画帧
	/**
	 * Closing scales swell to 1.15 and then shrink to 0.6; after the frame drawn at 0.6 nothing
	 * more is drawn.
	 */
	private final float disappearRate[]   = new float[]{1.0f,1.08f,1.15f,1.10f,1.0f,
		                                                 0.92f,0.83f,0.7f,0.65f,0.6f};
	
	private boolean                  hasCompleteDisappear;             //是否完全隐藏settingDialog
	private int                      currentDisappearFrame;            //越来越小的当前总共帧
	/**
	 * Falls by 0.13 per closing frame: frame 0 draws at 1.0, frame 5 at 0.35, and frame 9 reaches
	 * -0.17, which is clamped to 0 when applied.
	 */
	private float                    currentAlpha;                     //当前透明度
	
	
	//背景纹理宽
	private int                      width;     
    //背景纹理高	
	private int                      height;
	//x座标
	private float centerX;
    //y座标
	private float centerY; 
	//当前的宽度
	private float currentWidth;
	 //当前的高度
	private float currentHeight;
	
	 /**
	  * x and y are the dialog centre; width and height are the full-size background size. Textures
	  * are looked up immediately, so if the atlas is not loaded yet the regions stay null and
	  * nothing is drawn until LoadTextures is called again.
	  */
	 public SettingDialog(float x,float y,int width,int height)
	 {
		 InitSettingDialogParameter(x,y,width,height);
		 LoadTextures();
	 }
	 
	 /**
	  * Resets the animation and touch state so the next draw starts a fresh opening; rectangles
	  * and texture regions are left as they are.
	  */
	 public void InitSettingDialogParameter(float x,float y,int width,int height)
	 {
		 centerX      = x; 
	     centerY      = y;
	     this.width   = width; 
		 this.height  = height;
		 fromSmallToLarge = true;
		 hasCompleteShow     = false;
		 hasCompleteDisappear = false;
		 currentAlpha         = 1f;
		 allShowTime          = 0;
		 isCancelButtonTouchUp          = false;
		 currentDisappearFrame          = 0;
		 isCancelButtonTouchDown        = false;
	 }
	 
	 /**
     * 设置cancelButton是否touchUp
     * boolean isCancelButtonTouchUp  
     */
     public void SetIsCancelButtonTouchUp(boolean isCancelButtonTouchUp)
     {
    	 this.isCancelButtonTouchUp = isCancelButtonTouchUp;
     }
     
     /**
      * 设置是从小变到大
      * boolean fromSmallToLarge
      */
    
     public void SetFromSmallToLarge(boolean fromSmallToLarge)
     {
    	 this.fromSmallToLarge = fromSmallToLarge;
     }
     
     /**
      * 设置完全显示
      * boolean hasCompleteShow
      */
     public void SetHasCompleteShow(boolean hasCompleteShow)
     {
    	 this.hasCompleteShow = hasCompleteShow;
     }
     
     public boolean GetHasCompleteShow()
     {
    	 return hasCompleteShow;
     }
     
     /**
      * 设置cancelButton是否touchDown
      * boolean isCancelButtonTouchDown
      */
     public void SetIsCancelButtouTouchDown(boolean isCancelButtonTouchDown)
     {
    	 this.isCancelButtonTouchDown = isCancelButtonTouchDown;
     }
     
     public boolean GetIsCancelButtonTouchDown()
     {
    	 return isCancelButtonTouchDown;
     }
     
     /**
      * 设置cancelButton是否touchUp
      * boolean isCancelButtonTouchUp
      */
     public void SetIsCancelButtouTouchUp(boolean isCancelButtonTouchUp)
     {
    	 this.isCancelButtonTouchUp = isCancelButtonTouchUp;
     }
     
     public boolean GetIsCancelButtonTouchUp()
     {
    	 return isCancelButtonTouchUp;
     }
     
     /**
      * 设置cancelButtonRectangle
      * Rectangle  cancelButtonRectangle
      */
     public void SetCancelButtonRectangle(Rectangle cancelButtonRectangle)
     {
    	this.cancelButtonRectangle = cancelButtonRectangle; 
     }
     
     /**
      * 返回cancelButtonRectangle
      * return Rectangle cancelButtonRectangle
      */
     public Rectangle GetCancelButtonRectangle()
     {
    	 return cancelButtonRectangle;
     }
     
     /**
      * 设置声音soundElementRectangle
      * Rectangle  soundElementRectangle
      */
     public void SetSoundElementRectangle(Rectangle soundElementRectangle)
     {
    	this.soundElementRectangle = soundElementRectangle; 
     }
     
     /**
      * 返回声音soundElementRectangle
      * return Rectangle soundElementRectangle
      */
     public Rectangle GetSoundElementRectangle()
     {
    	 return soundElementRectangle;
     }
     
     /**
      * 设置音乐musicElementRectangle
      * Rectangle  musicElementRectangle
      */
     public void SetMusicElementRectangle(Rectangle musicElementRectangle)
     {
    	this.musicElementRectangle = musicElementRectangle; 
     }
     
     /**
      * 返回音乐musicElementRectangle
      * return Rectangle musicElementRectangle
      */
     public Rectangle GetMusicElementRectangle()
     {
    	 return musicElementRectangle;
     }
     
     /**
      * 设置颜色盲colorBilingElementRectangle
      * Rectangle  colorBilingElementRectangle
      */
     public void SetColorBilingElementRectangle(Rectangle colorBilingElementRectangle)
     {
    	this.colorBilingElementRectangle = colorBilingElementRectangle; 
     }
     
     /**
      * 返回颜色盲colorBilingElementRectangle
      * return Rectangle colorBilingElementRectangle
      */
     public Rectangle GetColorBilingElementRectangle()
     {
    	 return colorBilingElementRectangle;
     }
     
     /**
      * 设置是否完全隐藏
      * boolean hasCompleteDisappear 
      */
     public void SetHasCompleteDisappear(boolean hasCompleteDisappear)
     {
    	 this.hasCompleteDisappear = hasCompleteDisappear;
     }
     
     public boolean GetHasCompleteDisappear()
     {
    	 return hasCompleteDisappear;
     }
     
     /**
      * 设置总共显示的时间
      * long showTime
      */
     public void SetAllShowTime(long showTime)
     {
    	 // Setting 0 restarts opening timing only while hasCompleteShow is false; once that flag
    	 // is latched the timer is no longer read.
    	 this.allShowTime = showTime;
     }
    
     /**
      * 加载纹理
      */
     public void LoadTextures()
	 {
		// Without a loading screen or asset manager the regions keep their previous values.
		if(ShootBubbleGame.loadingScreen == null || 
				ShootBubbleGame.loadingScreen.GetAssetsManager() == null)
		{
			return;
		}
		
		// The isLoaded check keeps get from being called for an atlas that is not loaded.
		if(!ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(
				TextureName.MODEL_PACK, TextureAtlas.class)) return;
		
		// Any exception is swallowed; regions assigned before the failure keep their new values
		// and the rest keep their old ones.
		try
		{
			TextureAtlas textureAtlas = 
					ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.MODEL_PACK, TextureAtlas.class);
		    if(textureAtlas != null)
		    {
		       // findRegion gives null for a name not in the atlas, and the draw for that part is
		       // then skipped.
		       settingBackgroundTextureRegion = 
					  textureAtlas.findRegion("settingBackground");
		       shadeTextureRegion             = 
		    		  textureAtlas.findRegion(TextureName.HELP_SHADER);
		       cancelTextureRegion            =
		    		  textureAtlas.findRegion("settingCancleButton");
		       settingElementTextureRegion    =
		    		  textureAtlas.findRegion("settingElement");
		       settingFontTextureRegion       = 
		    		  textureAtlas.findRegion("settingFont");
		    }
		}catch(Exception e)
		{
			
		}
	 }
     
     /**
      * 绘制设置settingDialog
      * @param batch
      */
     public void DrawSettingDialog(SpriteBatch batch,float deltaTime)
     {
    	 // The two branches never both run in one call, since the second needs fromSmallToLarge to
    	 // be false; with both flags false nothing is drawn.
    	 if(fromSmallToLarge)
    	 {
    	   DrawingShowSettingDialog(batch,deltaTime);
    	 }
    	 
    	 if(isCancelButtonTouchUp && !fromSmallToLarge)
    	 {
    	   DrawingDisappearSettingDialog(batch);
    	 }
     }
     
     /**
      * 从小变到大显示
      * @param batch
      */
     public void DrawingShowSettingDialog(SpriteBatch batch,float deltaTime)
     {
    	 // The shade always covers a fixed 480x800 area at 65% alpha, whatever the dialog size;
    	 // the colour is reset afterwards so later draws are opaque.
    	 if(shadeTextureRegion != null)
    	 {
    		 //背景遮罩
    	     batch.setColor(1, 1, 1, 0.65f);
    	     batch.draw(shadeTextureRegion, 0, 0, 480, 800);
    	     batch.setColor(1, 1, 1, 1);
    	 }
    	 
    	 // The background region gates every part except the shade.
    	 if(settingBackgroundTextureRegion != null)
    	 {
    		if(!hasCompleteShow)
    		{
    		  // At 60 fps deltaTime is about 0.0167, cast to 16 ms per call, so after three calls
    		  // allShowTime is 48 and the frame index is 48/27 = 1; index 10 is reached near 270
    		  // ms, about 17 calls.
    		  allShowTime += (long)(1000.0f*deltaTime);
    		  int currentFrame = (int)(allShowTime/SHOW_TIME);
    		  // When the index reaches 10 the else branch runs, draws at scale 1 and latches
    		  // hasCompleteShow.
    		  if(currentFrame >= 0 && currentFrame < TOTAL_DISAPPEAR_FRAME && 
    				  showRate != null && currentFrame < showRate.length)
    		  {
    			  float scale = showRate[currentFrame];
    			  // Elements go first, then the background over them, then the title and cancel
    			  // button on top; this order sets what overlaps what.
    			  DrawSoundElement(batch, scale, scale);
    			  DrawMusicElement(batch, scale, scale);
    			  DrawColorBilingElement(batch, scale, scale);
    			  if(currentFrame >= 0 && currentFrame < showRate.length)
    			  {
    				  // For example width 400 at frame 8 uses 1.09, giving 436 wide, drawn from
    				  // centerX - 218.
    				  currentWidth  = width*showRate[currentFrame];
    			      currentHeight = height*showRate[currentFrame];
    			      batch.draw(settingBackgroundTextureRegion, 
    			      		centerX - currentWidth/2,centerY - currentHeight/2,
    			      		     currentWidth,currentHeight); 
    			  }else
    			  {
    				  batch.draw(settingBackgroundTextureRegion, 
    				      		centerX - this.width/2,centerY - this.height/2,
    				      		     this.width,this.height); 
    			  }
    			  DrawingSettingFont(batch, scale, scale);
    			  DrawingCancleButton(batch, scale, scale);
    		  }else
    		  {
    			  // Latching here makes later calls take the full-size branch and stop reading
    			  // allShowTime.
    			  hasCompleteShow = true;
    			  //绘制声音元素
    			  DrawSoundElement(batch, 1f, 1f);
    			  //绘制音乐元素
    			  DrawMusicElement(batch, 1f, 1f);
    			  //绘制颜色盲元素
    			  DrawColorBilingElement(batch, 1f, 1f);
    			  //绘制背景
    			  batch.draw(settingBackgroundTextureRegion, 
    				      		centerX - this.width/2,centerY - this.height/2,
    				      		     this.width,this.height); 
    			  //绘制字
    			  DrawingSettingFont(batch, 1f, 1f);
    			  //绘制关闭按钮
    			  DrawingCancleButton(batch, 1f, 1f);
    		  }
    		}else
    		{
  			   //绘制声音元素
			    DrawSoundElement(batch, 1f, 1f);
			  //绘制音乐元素
			    DrawMusicElement(batch, 1f, 1f);
			  //绘制颜色盲元素
			    DrawColorBilingElement(batch, 1f, 1f);
			  //绘制背景
			    batch.draw(settingBackgroundTextureRegion, 
  				      		centerX - this.width/2,centerY - this.height/2,
  				      		     this.width,this.height); 
			    //绘制字
			    DrawingSettingFont(batch, 1f, 1f);
			    
			    // While pressed, the cancel button is drawn at 85% of its rectangle about the
			    // rectangle centre: a 60x60 rectangle gives 51x51, inset by 4.5 on each side.
			    if(isCancelButtonTouchDown)
			    {
			    	if(cancelTextureRegion != null && cancelButtonRectangle != null)
			    	{
			    	    float cancelButtonWidth  = cancelButtonRectangle.width*0.85f;
			    	    float cancelButtonHeight = cancelButtonRectangle.height*0.85f;
			    	    float x = cancelButtonRectangle.x + cancelButtonRectangle.width/2 - 
			    	    		cancelButtonWidth/2;
			    	    float y = cancelButtonRectangle.y + cancelButtonRectangle.height/2 - 
			    	    		cancelButtonHeight/2;
			    	    batch.draw(cancelTextureRegion, x, y, cancelButtonWidth, cancelButtonHeight);
			    	}
			    }else
			    {
			    	//绘制关闭按钮
    			    DrawingCancleButton(batch, 1f, 1f);
			    }
    		}
    	 }
     }
     
     /**
      * 从大变到小消失
      * @param batch
      */
     public void DrawingDisappearSettingDialog(SpriteBatch batch)
     {
    	 // Draws one closing frame per call and advances the frame counter and fade.
    	 if(settingBackgroundTextureRegion != null && disappearRate != null)
    	 {
    		if(!hasCompleteDisappear && currentDisappearFrame < TOTAL_DISAPPEAR_FRAME)
    		{
    			// Guards the index before disappearRate is read below.
    			if(currentDisappearFrame < 0 ||currentDisappearFrame >= disappearRate.length)
    			{
    				return;
    			}
    			
    			float valueCurrentWidth = 0.0f;
      		    float valueCurrentHeight = 0.0f;
      		    
      		    if(currentDisappearFrame <= disappearRate.length)
      		    {
      		       // For example width 400 at frame 2 uses 1.15, giving a 460-wide background
      		       // centred on centerX.
      		       valueCurrentWidth  = width*disappearRate[currentDisappearFrame];
      		       valueCurrentHeight = height*disappearRate[currentDisappearFrame];
      		    }else
      		    {
    			   if(disappearRate.length - 1 >= 0 && disappearRate.length - 1 < disappearRate.length)
    			   {
    			       valueCurrentWidth  = width*disappearRate[disappearRate.length - 1];
    		           valueCurrentHeight = height*disappearRate[disappearRate.length - 1];
    			   }
      		    }
      		  //绘制透明度
      		    batch.setColor(1f, 1f, 1f, currentAlpha < 0 ? 0 : currentAlpha);
      		    // The batch colour set just above tints these elements, so they fade along with
      		    // the background.
      		    DrawSoundElement(batch, disappearRate[currentDisappearFrame], disappearRate[currentDisappearFrame]);
      		    DrawMusicElement(batch, disappearRate[currentDisappearFrame], disappearRate[currentDisappearFrame]);
      		    DrawColorBilingElement(batch, disappearRate[currentDisappearFrame], disappearRate[currentDisappearFrame]);
      		    //绘制背景
  		        batch.draw(settingBackgroundTextureRegion, 
      		    		centerX - valueCurrentWidth/2,centerY - valueCurrentHeight/2,
      		    		   valueCurrentWidth, valueCurrentHeight);
  		        
  		        //绘制字和关闭按钮
  		        if(currentDisappearFrame >= 0 && currentDisappearFrame < disappearRate.length)
  		        {
    		      DrawingSettingFont(batch, disappearRate[currentDisappearFrame], 
    				                    disappearRate[currentDisappearFrame]);
    		      DrawingCancleButton(batch, disappearRate[currentDisappearFrame], 
                          disappearRate[currentDisappearFrame]);
  		        }
  		        // Restores opaque colour so later batch draws elsewhere are not faded.
  		        batch.setColor(1f, 1f, 1f, 1);
    		  // The counter and fade advance only after a frame is drawn, so frame 9 is the last
    		  // one drawn.
    		  currentDisappearFrame++;
    		  currentAlpha -= 0.13f;
    		}
    		// After the tenth frame the counter and alpha are reset for a later close and
    		// hasCompleteDisappear latches; further calls draw nothing until that flag is cleared
    		// or InitSettingDialogParameter runs.
    		if(currentDisappearFrame >= TOTAL_DISAPPEAR_FRAME)
    		{
    			currentDisappearFrame = 0;
    			hasCompleteDisappear = true;
    			currentAlpha         = 1f;
    		}
    	 }
     }
     
     /**
      * 绘制cancelButton
      * @param batch
      */
     public void DrawingCancleButton(SpriteBatch batch,float scaleX,float scaleY)
     {
    	 // Scales about the dialog centre: with centre (240,400) and a 40x40 rectangle at
    	 // (380,560), the button centre (400,580) at scale 0.5 moves to (320,490), and a 20x20
    	 // button is drawn from (310,480).
    	 if(cancelTextureRegion != null && cancelButtonRectangle != null)
    	 {
    		 float cancelButtonWidth      = scaleX*cancelButtonRectangle.width;
    		 float cancelButtonHeight     = scaleY*cancelButtonRectangle.height;
    	     
    	     float x = centerX + scaleX*(cancelButtonRectangle.x + cancelButtonRectangle.width/2 - centerX);
    	     float y = centerY + scaleY*(cancelButtonRectangle.y + cancelButtonRectangle.height/2 - centerY);
    	     x -= cancelButtonWidth/2;
    		 y -= cancelButtonHeight/2;
    		 
    	    batch.draw(cancelTextureRegion, x,y,
    			cancelButtonWidth, cancelButtonHeight);
    	 }
     }
     
     /**
      * 绘制字
      * @param batch
      */
     public void DrawingSettingFont(SpriteBatch batch,float scaleX,float scaleY)
     {
    	 if(settingFontTextureRegion != null)
    	 {
    		 // Size comes from the region's own pixel size, not from a rectangle.
    		 float fontWidth  = settingFontTextureRegion.getRegionWidth();
             float fontHeight = settingFontTextureRegion.getRegionHeight();
             fontWidth  *= scaleX;
             fontHeight *= scaleY;
             
             float x = centerX;
    	     // The title sits 186 units above the centre at full size; at scale 0.6 the offset is
    	     // 111.6.
    	     float y = centerY + 186*scaleY;
     	     batch.draw(settingFontTextureRegion, x - fontWidth/2, y - fontHeight/2, fontWidth, fontHeight);
    	 }
     }
     
     /**
      * 绘制声音元素
      * @param batch
      * @param scaleX
      * @param scaleY
      */
     public void DrawSoundElement(SpriteBatch batch,float scaleX,float scaleY)
     {
    	 // Same centre-scaling as the cancel button, using the sound rectangle and the shared
    	 // element texture.
    	 if(settingElementTextureRegion != null && soundElementRectangle != null)
    	 {
    		 float soundElementWidth          = scaleX*soundElementRectangle.width;
    	     float soundElementHeight         = scaleY*soundElementRectangle.height;
    	     
    	     float x = centerX + scaleX*(soundElementRectangle.x + soundElementRectangle.width/2 - centerX);
    	     float y = centerY + scaleY*(soundElementRectangle.y + soundElementRectangle.height/2 - centerY);
     	     batch.draw(settingElementTextureRegion, x - soundElementWidth/2, y - soundElementHeight/2, soundElementWidth,
     			soundElementHeight);
    	 }
     }
     
     /**
      * 绘制音乐元素
      * @param batch
      * @param rateX
      * @param rateY
      */
     public void DrawMusicElement(SpriteBatch batch,float rateX,float rateY)
     {
    	 // Same centre-scaling as the sound element, using the music rectangle.
    	 if(settingElementTextureRegion != null && musicElementRectangle != null)
    	 {
    		 float musicElementWidth          = rateX*musicElementRectangle.width;
    	     float musicElementHeight         = rateY*musicElementRectangle.height;
    	     
	    	 float x = centerX + rateX*(musicElementRectangle.x + musicElementRectangle.width/2 - centerX);
	    	 float y = centerY + rateY*(musicElementRectangle.y + musicElementRectangle.height/2 - centerY);
	     	 batch.draw(settingElementTextureRegion, x - musicElementWidth/2, y - musicElementHeight/2, musicElementWidth,
	     			musicElementHeight);
    	 }
     }
     
     /**
      * 绘制颜色盲元素
      * @param batch
      */
     public void DrawColorBilingElement(SpriteBatch batch,float rateX,float rateY)
     {
    	 // Same centre-scaling as the sound element, using the colorBiling rectangle.
    	 if(settingElementTextureRegion != null && colorBilingElementRectangle != null)
    	 {
    		 float colorBilingElementWidth          = rateX*colorBilingElementRectangle.width;
    	     float colorBilingElementHeight         = rateY*colorBilingElementRectangle.height;
    	     
	    	 float x = centerX + rateX*(colorBilingElementRectangle.x + colorBilingElementRectangle.width/2 - centerX);
	    	 float y = centerY + rateY*(colorBilingElementRectangle.y + colorBilingElementRectangle.height/2 - centerY);
	     	 batch.draw(settingElementTextureRegion, x - colorBilingElementWidth/2, y - colorBilingElementHeight/2,
	     			colorBilingElementWidth, colorBilingElementHeight);
    	 }
     }
}
