/*
 * Draws a confirmation dialog over a dimmed screen. It has a scale-up entrance animation, a
 * shrinking fade-out exit animation, and a pressed look for its sure and cancel buttons. Textures
 * come from an atlas in the loading screen's asset manager. The caller supplies the button
 * rectangles and touch flags through setters, and the drawing code only reads them.
 * DrawAreYouSureDialog dims the screen and, while fromSmallToLarge is true, advances the entrance
 * animation. DrawingDisappearAreYouSureDialog plays one exit frame per call until
 * hasCompleteDisappear turns true, and InitPauseParameter resets the animation and touch flags so
 * the dialog can be shown again.
 */
package com.zenvonia.shootbubble;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.string.TextureName;

public class AreYouSureDialog
{
	//**********************************************************************
	//							常量定义
	//**********************************************************************
	//宽度和高度起始的缩小比例
	private final float showRate[]={0.50f,0.58f,0.66f,0.74f,0.82f,0.90f,0.98f,1.06f,1.09f,1.04f};
	//总播放的帧数
	private final int TOTAL_DISAPPEAR_FRAME=10;
	//消失动画每帧的缩放比例
	private final float disappearRate[]={
			1.00f,1.08f,1.15f,1.10f,1.00f,0.92f,0.83f,0.70f,0.65f,0.60f
	};
	//每帧显示的时间（毫秒）
	private final long SHOW_TIME=27;
	/***********************************************************************/
	/******************************不同状态标志******************************/
	//是否从小变到大的标志
	private boolean fromSmallToLarge;
	//是否完成展开的标志
	private boolean hasCompleteShow;
	//是否完成收缩的标志
	private boolean hasCompleteDisappear;
	/***********************************************************************/
	/******************************触屏标志******************************/
	//是否关闭按钮触屏
	private boolean isCancelButtonTouchDown;
	/**
	 * The touch-up flags are only stored and returned here; the drawing code reads only the
	 * touch-down flags.
	 */
	private boolean isCancelButtonTouchUp;
	//是否重新游戏按钮触屏
	private boolean isSureButtonTouchDown;
	private boolean isSureButtonTouchUp;
	/***********************************************************************/
	/******************************数据声明*******************************/
	//中心点高度和中心点宽度
	private float centerX;
	private float centerY;
	/******************************资源映射*******************************/
	private Rectangle cancelButtonRectangle;
	/**
	 * Each rectangle gives an element's full-size layout box; drawing scales it about
	 * centerX/centerY, and a null rectangle skips that element.
	 */
	private Rectangle areYouSureRectangle;
	private Rectangle sureRectangle;
	/******************图片声明********************/
	//背景资源
	private TextureRegion backgroundTextureRegion;
	//确认字样
	private TextureRegion areYouSureFontTextureRegion;
	//确定按钮
	private TextureRegion sureButtonTextureRegion;
	//取消按钮
	private TextureRegion cancelTextureRegion;
	//蒙版
	private TextureRegion areYouSureShadeTextureRegion;
	/**********************************数据**********************************/
	//宽度，高度，当前的宽度和当前的高度
	private float width;
	private float height;
	/**
	 * currentWidth, currentHeight, x and y are scratch values that every drawing helper
	 * overwrites, so they hold nothing meaningful between calls.
	 */
	private float currentWidth;
	private float currentHeight;
	//当前刷新的索引index；当前透明度；
	private int index;
	/**
	 * currentAlpha starts at 1 and drops by 0.13 for each exit frame drawn.
	 */
	private float currentAlpha;
	//所有显示的时间
	private long allShowTime;
	//退出状态的当前帧数
	private int currentDisappearFrame;
	//x和y
	private float x;
	private float y;
	/*********************************************************************/
	//构造函数实现
	public AreYouSureDialog(float centerX,float centerY,int width,int height)
	{
		//标志属性初始化
		InitPauseParameter(centerX,centerY,width,height);
		//资源加载load
		LoadAllTextures();
	}
	//获取设置对象绑定的矩形
	public void SetCancelButtonRectangle(Rectangle cancelButtonRectangle){this.cancelButtonRectangle=cancelButtonRectangle;}
	public Rectangle GetCancelButtonRectangle(){return this.cancelButtonRectangle;}
	public void SetAreYouSureRectangle(Rectangle areYouSureRectangle){this.areYouSureRectangle=areYouSureRectangle;}
	public Rectangle GetAreYouSureRectangle(){return this.areYouSureRectangle;}
	public void SetSureButtonRectangle(Rectangle sureRectangle){this.sureRectangle=sureRectangle;}
	public Rectangle GetSureButtonRectangle(){return this.sureRectangle;}
	//获取此对象在当前触屏事件中，触屏标志
	public void SetIsCancelButtouTouchDown(boolean isCancelButtonTouchDown){this.isCancelButtonTouchDown=isCancelButtonTouchDown;}
	public boolean GetIsCancelButtonTouchDown(){return this.isCancelButtonTouchDown;}
	public void SetIsSureButtouTouchDown(boolean isSureButtonTouchDown){this.isSureButtonTouchDown=isSureButtonTouchDown;}
	public boolean GetIsSureButtonTouchDown(){return this.isSureButtonTouchDown;}
	public void SetIsSureButtouTouchUp(boolean isSureButtonTouchUp){this.isSureButtonTouchUp=isSureButtonTouchUp;}
	public boolean GetIsSureButtonTouchUp(){return this.isSureButtonTouchUp;}
	public void SetIsCancelButtonTouchUp(boolean isCancelButtonTouchUp){this.isCancelButtonTouchUp=isCancelButtonTouchUp;}
	public boolean GetIsCancelButtonTouchUp(){return this.isCancelButtonTouchUp;}
	//获取和设置动画标志
	public void SetFromSmallToLarge(boolean fromSmallToLarge){this.fromSmallToLarge=fromSmallToLarge;}
	public boolean GetFromSmallToLarge(){return this.fromSmallToLarge;}
	public void SetHasCompleteShow(boolean hasCompleteShow){this.hasCompleteShow=hasCompleteShow;}
	public boolean GetHasCompleteShow(){return this.hasCompleteShow;}
	public void SetHasCompleteDisappear(boolean hasCompleteDisappear){this.hasCompleteDisappear=hasCompleteDisappear;}
	public boolean GetHasCompleteDisappear(){return this.hasCompleteDisappear;}
	//设置重新开始的初始数据
	public void InitPauseParameter(float centerX,float centerY,int width,int height)
	{
		//存储历史数据
		this.centerX=centerX;
		this.centerY=centerY;
		this.width=width;
		this.height=height;
		//标志设置
		this.hasCompleteShow=false;
		this.hasCompleteDisappear=false;
		// fromSmallToLarge starts true, so the next DrawAreYouSureDialog call begins the entrance
		// animation from the first showRate step.
		this.fromSmallToLarge=true;
		//当前的透明的设置
		this.currentAlpha=1.0f;
		//触屏设置
		this.isCancelButtonTouchUp=false;
		//当前的帧数
		this.currentDisappearFrame=0;
		//触屏状态初始
		this.isCancelButtonTouchDown=false;
		this.isSureButtonTouchDown=false;
		this.isSureButtonTouchUp=false;
		//显示的时间设置为0
		this.allShowTime=0;
	}
	//所有按钮的图片加载
	public void LoadAllTextures(){
		// Without a loading screen, an asset manager or a loaded atlas, the method returns early
		// and the regions stay null; each draw step checks its region, so missing images are
		// simply not drawn.
		if(ShootBubbleGame.loadingScreen == null) return;
		if(ShootBubbleGame.loadingScreen.GetAssetsManager() == null)return;
		try{
			// Checking isLoaded first keeps AssetManager.get from throwing for an atlas that is
			// not loaded yet; findRegion returns null for a name the atlas lacks.
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.LEADER, TextureAtlas.class)){
				TextureAtlas leaderBoardAtlas = ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.LEADER, TextureAtlas.class);
				if(leaderBoardAtlas == null)return;
				backgroundTextureRegion = leaderBoardAtlas.findRegion("pauseBackground");
				//确认字样
				areYouSureFontTextureRegion = leaderBoardAtlas.findRegion("areYouSure");
				//确定按钮
				sureButtonTextureRegion = leaderBoardAtlas.findRegion(TextureName.BUTTON_RESTART);
				//取消按钮
				cancelTextureRegion = leaderBoardAtlas.findRegion("settingCancleButton");
				//蒙版
				areYouSureShadeTextureRegion=leaderBoardAtlas.findRegion(TextureName.HELP_SHADER);
			}
		}catch(Exception e){}
	}
	//背景图片的显示
	public void DrawAreYouSureDialog(SpriteBatch spriteBatch,float deltaTime)
	{
		//绘制蒙版
		if(areYouSureShadeTextureRegion!=null)
		{
			// The shade covers a fixed 480x800 area at 65% opacity; the batch colour is then set
			// back to opaque white because SpriteBatch keeps its tint for all later draws.
			spriteBatch.setColor(1.0f,1.0f,1.0f,0.65f);
			spriteBatch.draw(areYouSureShadeTextureRegion,0,0,480,800);
			spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
		}
		//绘制显示退出对话框
		if(fromSmallToLarge)
			DrawingShowAreYouSureDialog(spriteBatch,deltaTime);
	}
	//绘制消失的退出游戏的背景
	public void DrawingDisappearAreYouSureDialog(SpriteBatch spriteBatch)
	{
		//位置和宽度的设置
		if(backgroundTextureRegion!=null)
		{
			// Each call renders a single exit frame, so the caller must keep calling it until
			// hasCompleteDisappear is true.
			if(hasCompleteDisappear==false)
			{
				// Frames 0 to 9 are drawn scaled by disappearRate, swelling to 1.15 of full size
				// and then shrinking to 0.60.
				if(disappearRate!=null&&currentDisappearFrame>=0&&currentDisappearFrame<disappearRate.length&&currentDisappearFrame<TOTAL_DISAPPEAR_FRAME)
				{
					float disappearWidth;
					float disappearHeight;
					if(currentDisappearFrame<=disappearRate.length)
					{
						disappearWidth=disappearRate[currentDisappearFrame]*width;
						disappearHeight=disappearRate[currentDisappearFrame]*height;
					}
					else
					{
						disappearWidth=disappearRate[disappearRate.length-1]*width;
						disappearHeight=disappearRate[disappearRate.length-1]*height;
					}
					//设置透明度
					spriteBatch.setColor(1.0f,1.0f,1.0f,currentAlpha<0?0:currentAlpha);
					//绘制背景图片
					spriteBatch.draw(backgroundTextureRegion,centerX-disappearWidth/2,centerY-disappearHeight/2,disappearWidth,disappearHeight);
					//绘制字体
					DrawingAreYouSureFont(spriteBatch,disappearRate[currentDisappearFrame],disappearRate[currentDisappearFrame]);
					//绘制按钮
					DrawingSureButtonFont(spriteBatch,disappearRate[currentDisappearFrame],disappearRate[currentDisappearFrame]);
					// Alpha runs 1.00, 0.87, 0.74 and so on, so frame 8 would use -0.04; the
					// setColor call above clamps it to 0, which leaves the last two frames
					// invisible.
					currentAlpha=currentAlpha-0.13f;
					//消失的时候不绘制关闭按钮
					spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
				}
				// The counter advances even when the bounds check fails, so an out-of-range frame
				// still reaches the reset below.
				currentDisappearFrame++;
			}
			// After frame 9 the counter and alpha are reset so a later exit can play again, and
			// hasCompleteDisappear tells the caller the dialog is gone.
			if(currentDisappearFrame>=TOTAL_DISAPPEAR_FRAME)
			{
				currentDisappearFrame=0;
				hasCompleteDisappear=true;
				currentAlpha=1.0f;
			}
		}
	}
	//退出游戏的背景绘制
	public void DrawingShowAreYouSureDialog(SpriteBatch spriteBatch,float deltaTime)
	{
		//位置和宽度的设置
		if(backgroundTextureRegion!=null)
		{
			if(hasCompleteShow==false)
			{
				//依次绘制背景，关闭按钮；退出字样，;确定按钮
				allShowTime+=(long)(deltaTime*1000);
				// Elapsed milliseconds choose the step, one showRate entry per 27 ms regardless of
				// frame rate; after 60 ms index is 2 and the dialog is drawn at 0.66 of full size.
				index=(int)(allShowTime/SHOW_TIME);
				// Past 270 ms the entrance ends, and hasCompleteShow moves later calls to the
				// steady branch that draws pressed buttons.
				if(allShowTime>SHOW_TIME*10)
				{
					hasCompleteShow=true;
					spriteBatch.draw(backgroundTextureRegion,centerX-width/2,centerY-height/2,width,height);
					/*************一个个绘制按钮***************/
					//绘制关闭按钮
					DrawingCancleButton(spriteBatch,1.0f,1.0f);
					//绘制“你真的要离开么？”
					DrawingAreYouSureFont(spriteBatch,1.0f,1.0f);
					//绘制确定按钮
					DrawingSureButtonFont(spriteBatch,1.0f,1.0f);
				}
				else if(index<0||index>=showRate.length)
				{
					// Reached when index falls outside showRate, e.g. at exactly 270 ms where
					// index is 10; the dialog is drawn at full size but the animation is not yet
					// marked complete.
					spriteBatch.draw(backgroundTextureRegion,centerX-width/2,centerY-height/2,width,height);
					//绘制关闭按钮
					DrawingCancleButton(spriteBatch,1.0f,1.0f);
					//绘制“你真的要离开么？”
					DrawingAreYouSureFont(spriteBatch,1.0f,1.0f);
					//绘制确定按钮
					DrawingSureButtonFont(spriteBatch,1.0f,1.0f);
				}
				else
				{
					// For a 400x300 dialog at index 8, the rate 1.09 gives 436x327, a brief
					// overshoot before index 9 settles it at 1.04.
					currentWidth=showRate[index]*width;
					currentHeight=showRate[index]*height;
					// The background is drawn before the helpers because each helper overwrites
					// currentWidth and currentHeight.
					spriteBatch.draw(backgroundTextureRegion,centerX-currentWidth/2,centerY-currentHeight/2,currentWidth,currentHeight);
					/*************一个个绘制按钮***************/
					//绘制关闭按钮
					DrawingCancleButton(spriteBatch,showRate[index],showRate[index]);
					//绘制“你真的要离开么？”
					DrawingAreYouSureFont(spriteBatch,showRate[index],showRate[index]);
					//绘制确定按钮
					DrawingSureButtonFont(spriteBatch,showRate[index],showRate[index]);
				}
			}
			else
			{
				//绘制背景图片
				spriteBatch.draw(backgroundTextureRegion,centerX-width/2,centerY-height/2,width,height);
				// While a button is held, it is drawn at 85% of its rectangle and centred in it,
				// which gives the pressed look.
				if(isCancelButtonTouchDown)
				{
					//注意：按钮显示控制的是宽度和高度
					if(cancelTextureRegion!=null&&cancelButtonRectangle!=null)
					{
						// A 100x50 rectangle at (10,20) gives an 85x42.5 button at (17.5,23.75).
						float cancelButtonWidth=0.85f*cancelButtonRectangle.width;
						float cancelButtonHeight=0.85F*cancelButtonRectangle.height;
						float cancelButtonX=cancelButtonRectangle.x+cancelButtonRectangle.width/2-cancelButtonWidth/2;
						float cancelButtonY=cancelButtonRectangle.y+cancelButtonRectangle.height/2-cancelButtonHeight/2;
						spriteBatch.draw(cancelTextureRegion, cancelButtonX, cancelButtonY, cancelButtonWidth, cancelButtonHeight);
					}
				}
				else
				{
					//绘制关闭按钮
					DrawingCancleButton(spriteBatch,1.0f,1.0f);
				}
				//绘制“你真的要离开么？”
				DrawingAreYouSureFont(spriteBatch,1.0f,1.0f);
				//重新游戏按钮处于按下状态
				if(isSureButtonTouchDown)
				{
					// The pressed sure button uses the same centred 85% shrink as the cancel
					// button.
					if(sureButtonTextureRegion!=null&&sureRectangle!=null)
					{
						float sureButtonWidth=0.85f*sureRectangle.width;
						float sureButtonHeight=0.85f*sureRectangle.height;
						float sureButtonX=sureRectangle.x+sureRectangle.width/2-sureButtonWidth/2;
						float sureButtonY=sureRectangle.y+sureRectangle.height/2-sureButtonHeight/2;
						spriteBatch.draw(sureButtonTextureRegion,sureButtonX,sureButtonY,sureButtonWidth,sureButtonHeight);
					}
				}
				else
				{
					//绘制确定按钮
					DrawingSureButtonFont(spriteBatch, 1.0f, 1.0f);
				}
			}
		}
	}
	//关闭按钮绘制，按比例围绕中心缩放
	public void DrawingCancleButton(SpriteBatch spriteBatch,float ratioWidth,float ratioHeight)
	{
		if(cancelTextureRegion!=null&&cancelButtonRectangle!=null)
		{
			// Scaling is about the dialog centre rather than the element's own centre, so the
			// layout keeps its proportions as the dialog grows or shrinks.
			currentWidth=cancelButtonRectangle.width*ratioWidth;
			currentHeight=cancelButtonRectangle.height*ratioHeight;
			// With centerX 240, a rectangle centred at x 340 and ratio 0.5, the button's centre
			// lands at 240+100*0.5 = 290; half the scaled width is then subtracted to get its left
			// edge.
			x=centerX+(cancelButtonRectangle.x+cancelButtonRectangle.width/2-centerX)*ratioWidth-currentWidth/2;
			y=(centerY+(cancelButtonRectangle.y+cancelButtonRectangle.height/2-centerY)*ratioHeight-currentHeight/2);
			spriteBatch.draw(cancelTextureRegion,x,y,currentWidth,currentHeight);
		}
	}
	//退出游戏字体绘制
	public void DrawingAreYouSureFont(SpriteBatch spriteBatch,float ratioWidth,float ratioHeight)
	{
		// Uses the same centre-relative scaling as DrawingCancleButton; at ratio 1 the text fills
		// areYouSureRectangle exactly.
		if(areYouSureFontTextureRegion!=null&&areYouSureRectangle!=null)
		{
			currentWidth=areYouSureRectangle.width*ratioWidth;
			currentHeight=areYouSureRectangle.height*ratioHeight;
			x=centerX+(areYouSureRectangle.x+areYouSureRectangle.width/2-centerX)*ratioWidth-currentWidth/2;
			y=centerY+(areYouSureRectangle.y+areYouSureRectangle.height/2-centerY)*ratioHeight-currentHeight/2;
			spriteBatch.draw(areYouSureFontTextureRegion,x,y,currentWidth,currentHeight);
		}
	}
	//确定按钮绘制
	public void DrawingSureButtonFont(SpriteBatch spriteBatch,float ratioWidth,float ratioHeight)
	{
		// Same scaling as the other helpers; a null region or rectangle skips the button without
		// drawing anything.
		if(sureButtonTextureRegion!=null&&sureRectangle!=null)
		{
			currentWidth=sureRectangle.width*ratioWidth;
			currentHeight=sureRectangle.height*ratioHeight;
			x=centerX+(sureRectangle.x+sureRectangle.width/2-centerX)*ratioWidth-currentWidth/2;
			y=centerY+(sureRectangle.y+sureRectangle.height/2-centerY)*ratioHeight-currentHeight/2;
			spriteBatch.draw(sureButtonTextureRegion,x,y,currentWidth,currentHeight);
		}
	}
}
