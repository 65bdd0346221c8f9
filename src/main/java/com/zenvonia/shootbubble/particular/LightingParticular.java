/*
 * Animates a horizontal lightning bolt that spreads left and right from a start X over four phases
 * of SHOW_TIME milliseconds each, then reports that it is done through GetHasComplete. A caller
 * sets the start X, calls Init, and then calls DrawLightingParticular once per frame. The first
 * call only plays the explosion sound. Each later call adds the frame time to usedTime, picks the
 * phase, stretches and clamps the bolt, and draws it with one of four texture regions. Midway
 * through each phase the matching flag lets CreateStarsParticular hand one quarter of each side to
 * ParticularDeque as star particles, once per phase.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.ShootBubbleGame;
import com.zenvonia.shootbubble.scene.GameLevelData;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

public class LightingParticular extends SingleParticular 
{
	
	/**
	 * Length of one phase in milliseconds; the bolt runs four phases, so it completes once
	 * usedTime reaches 280.
	 */
	public static final int SHOW_TIME = 70;
	
	/**
	 * Number of phases, and so the size of flag.
	 */
	private final int lightingCount = 4;
	
	private float leftLength = 0;							//左部长度
	private float rightLength = 0;							//右部长度
	
	/**
	 * Growth of each side per millisecond, set so that after four phases each side has grown by
	 * its full length.
	 */
	private float leftSpeed = 0f;       					//左部速度    
	private float rightSpeed = 0f;       					//右部速度
	
	
	private float beginPositionX;							//闪电开始位置的X坐标
	
	private float width=0,height=0;							//闪电显示的实时宽，高
	private float positionX=0;								//闪电显示的X坐标 
	
	
	private boolean isFirstShow = true;						//是否是第一次绘制
	private boolean hasComplete = false;					//是否绘制完成 
	
	/**
	 * Milliseconds since the first draw call, compared against multiples of SHOW_TIME to select
	 * the phase; fractional milliseconds are dropped on each frame's add, so 16.7 ms frames count
	 * as 16.
	 */
	private long usedTime = 0;
	
	private int starsCount;								 	//闪电粒子的数量
	
	/**
	 * flag[i] becomes true once phase i has spawned its stars, so each phase spawns them only once
	 * per Init.
	 */
	private boolean flag[] = new boolean[lightingCount];	//用于控制闪电粒子生成的过程
	
	public LightingParticular()
	{
		//初始化 
		for(int iLen=0; iLen<lightingCount; iLen++)
		{
			flag[iLen] = false;
		}
			
	}
	
	public void Init()
	{
		// Init must run before each reuse: it re-arms the sound for the next draw and clears
		// completion, the clock and all spawn flags.
		isFirstShow = true;
		hasComplete = false;
		
		//将用于控制闪电粒子生成的所有标记位置false。
		usedTime = 0;
		for(int iLen=0; iLen<lightingCount; iLen++)
		{
			if(flag!=null&&iLen<flag.length)
				flag[iLen] = false;
		}
	}
	
	public boolean GetHasComplete()
	{
		return hasComplete;
	}
	
	public void SetBeginPositionX(float positionX)
	{
		beginPositionX = positionX;
	}
	
	
	/**
	 * 绘制闪电粒子
	 * @param spriteBatch	绘图类
	 * @param deltaTime		两帧之间的时间间隔(单位为秒)
	 * @param lightingRegions	闪电
	 */
	public void DrawLightingParticular(SpriteBatch spriteBatch, float deltaTime, TextureRegion[] lightingRegions)
	{
		//第一次绘制时直接播放音效
		if(isFirstShow)
		{
			isFirstShow = false;
			
			// The first frame only plays the sound; usedTime starts counting from the next frame,
			// so this call's frame time is not added.
			PlayLightingSound();
		}else {
			//计算闪电每一帧显示时已经显示的时间
			usedTime = (long)(usedTime + 1000.0f*deltaTime);
			
			//计算所要显示闪电的宽度
			leftLength = beginPositionX-GameLevelData.OddRowsPositionX[0] + 20;
			// Like leftLength, the right side reaches 20 past the last entry of OddRowsPositionX;
			// both are recomputed every frame from the shared level data, with start X 240 and
			// OddRowsPositionX[0] 20 giving a leftLength of 240.
			rightLength = GameLevelData.OddRowsPositionX[GameLevelData.OddRowsPositionX.length -1]-beginPositionX+ 20;
			
			//计算你闪电的移动速度
			leftSpeed = leftLength/(float)SHOW_TIME/4.0f;
			// Dividing by SHOW_TIME and by 4 gives units per millisecond, so a side is fully grown
			// at 4 × SHOW_TIME; a leftLength of 240 gives about 0.857, so at 140 ms the bolt
			// reaches 120 left of the start.
			rightSpeed = rightLength/(float)SHOW_TIME/4.0f;

			//将闪电的宽，高以及初始坐标均归为零
			width=height=0.0f;
			positionX = 0f;
			// Phase one: height grows linearly to a quarter of region 0's height; region 0 is
			// drawn for the first half (under 35 ms) and region 1 for the second.
			if(usedTime>=0 && usedTime<SHOW_TIME){
				if(lightingRegions!=null&&lightingRegions.length>0&&lightingRegions[0]!=null){
					//计算闪电的宽
					width = leftSpeed*usedTime + rightSpeed*usedTime;
					//计算闪电的高
					height = usedTime*lightingRegions[0].getRegionHeight()/(float)SHOW_TIME/4.0f;
					//计算闪电的初始坐标
					positionX = beginPositionX - usedTime*leftSpeed;
					
					//如果闪电的坐标超出左边界，则更新闪电的坐标
					if(positionX<=GameLevelData.OddRowsPositionX[0] - 20)
					{
						// The left edge is clamped to 20 left of the first column.
						positionX = GameLevelData.OddRowsPositionX[0] - 20;
					}
	
					//如果闪电的宽超出最大值，则跟新闪电的宽
					if(width>(480-GameLevelData.OddRowsPositionX[0]*2 + 20))
					{
						// Width is capped at 480 minus twice the first column X plus 20; with
						// OddRowsPositionX[0] at 20 that is 460.
						width = 480-GameLevelData.OddRowsPositionX[0]*2 + 20;
					}
					//绘制闪电
					if(usedTime>=0&&usedTime<(SHOW_TIME/2.0f))
					{
						// Drawing at y minus half the height centres the bolt vertically on y.
						spriteBatch.draw(lightingRegions[0],positionX, y-height/2,width,height);
					}else{
						if(lightingRegions.length>1 && lightingRegions[1] != null)
						{
							spriteBatch.draw(lightingRegions[1],positionX , y-height/2 , width , height);
						}
					}
				}
			
				//第一个闪电粒子生成控制
				if(flag.length>0&&!flag[0])
				{
					// At the phase midpoint (35 ms), stars are spawned over the first quarter of
					// each side, since leftSpeed × SHOW_TIME equals leftLength / 4; the right side
					// mirrors this.
					if(usedTime>=(SHOW_TIME/2.0f))
					{
						CreateStarsParticular(beginPositionX-leftSpeed*SHOW_TIME, beginPositionX, y);
						CreateStarsParticular(beginPositionX, beginPositionX+rightSpeed*SHOW_TIME,y);
						flag[0] = true;
					}	
				}
				
			}else if(usedTime>=SHOW_TIME && usedTime<2*SHOW_TIME){
				// Phase two: height starts from a quarter of region 0 and adds a growing share of
				// region 1, so heights chain across phases without a jump; regions 2 and then 3
				// are drawn, switching at 105 ms.
				if(lightingRegions!=null&&lightingRegions.length>1&&lightingRegions[0]!=null&&lightingRegions[1]!=null)
				{
					width = leftSpeed*usedTime + rightSpeed*usedTime;
					height = lightingRegions[0].getRegionHeight()/4.0f + (usedTime-SHOW_TIME)*lightingRegions[1].getRegionHeight()/(float)SHOW_TIME/4.0f;
					positionX = beginPositionX - usedTime*leftSpeed;
					
					if(positionX<=GameLevelData.OddRowsPositionX[0] - 20)
					{
						positionX = GameLevelData.OddRowsPositionX[0] - 20;
					}
	
					if(width>(480-GameLevelData.OddRowsPositionX[0]*2 + 20))
					{
						width = 480-GameLevelData.OddRowsPositionX[0]*2 + 20;
					}
					
					if(usedTime>=SHOW_TIME&&usedTime<=(1.5f*SHOW_TIME))
					{
						if(lightingRegions.length>2&&lightingRegions[2]!=null)
						{
							spriteBatch.draw(lightingRegions[2],positionX, y-height/2,width,height);
						}
					}else{
						if(lightingRegions.length>3&&lightingRegions[3]!=null)
						{
							spriteBatch.draw(lightingRegions[3],positionX, y-height/2,width,height);
						}
					}
				}
				//第二个闪电粒子生成控制
				if(flag!=null&&flag.length>1&&!flag[1])
				{
					if(usedTime>=1.5f*SHOW_TIME)
					{
						// Second quarter of each side, from one to two quarters out.
						CreateStarsParticular(beginPositionX-leftSpeed*2*SHOW_TIME, beginPositionX-leftSpeed*SHOW_TIME, y);
						CreateStarsParticular(beginPositionX+rightSpeed*SHOW_TIME,beginPositionX+rightSpeed*2*SHOW_TIME, y);
						flag[1] = true;
					}	
				}
			}else if(usedTime>=2*SHOW_TIME && usedTime<3*SHOW_TIME){
				// Phase three reuses regions 0 and 1, switching at 175 ms, while height gains a
				// quarter of region 2.
				if(lightingRegions!=null&&lightingRegions.length>2&&lightingRegions[0]!=null&&lightingRegions[1]!=null&&lightingRegions[2]!=null)
				{
					width = leftSpeed*usedTime + rightSpeed*usedTime;
					
					height = lightingRegions[0].getRegionHeight()/4.0f + lightingRegions[1].getRegionHeight()/4.0f
							+ (usedTime-2*SHOW_TIME)*lightingRegions[2].getRegionHeight()/(float)SHOW_TIME/4.0f;
					positionX = beginPositionX - usedTime*leftSpeed;
					if(positionX<=GameLevelData.OddRowsPositionX[0] - 20)
					{
						positionX = GameLevelData.OddRowsPositionX[0] - 20;
					}
	
					if(width>(480-GameLevelData.OddRowsPositionX[0]*2 + 20))
					{
						width = 480-GameLevelData.OddRowsPositionX[0]*2 + 20;
					}
					
					if(usedTime>=2*SHOW_TIME&&usedTime<=(2.5f*SHOW_TIME))
					{
						if(lightingRegions.length>0&&lightingRegions[0]!=null)
						{
							spriteBatch.draw(lightingRegions[0],positionX, y-height/2,width,height);
						}
					}else{
						if(lightingRegions.length>1&&lightingRegions[1]!=null)
						{
							spriteBatch.draw(lightingRegions[1],positionX, y-height/2,width,height);
						}
					}
				}
				//第三个闪电粒子生成控制
				if(flag!=null&&flag.length>2&&!flag[2])
				{
					if(usedTime>=2.5f*SHOW_TIME)
					{
						CreateStarsParticular(beginPositionX-leftSpeed*3*SHOW_TIME, beginPositionX-leftSpeed*2*SHOW_TIME, y);
						CreateStarsParticular(beginPositionX+rightSpeed*2*SHOW_TIME,beginPositionX+rightSpeed*3*SHOW_TIME, y);
						flag[2] = true;
					}	
				}
				
			}else if(usedTime>=3*SHOW_TIME && usedTime<4*SHOW_TIME){
				// Phase four adds a quarter of region 3 to the height and switches from region 2
				// to region 3 at 245 ms.
				if(lightingRegions!=null&&lightingRegions.length>3&&
						lightingRegions[0]!=null&&lightingRegions[1]!=null&&lightingRegions[2]!=null&&lightingRegions[3]!=null)
				{
					width = leftSpeed*usedTime + rightSpeed*usedTime;
					
					height = lightingRegions[0].getRegionHeight()/4.0f + lightingRegions[1].getRegionHeight()/4.0f
							+ lightingRegions[2].getRegionHeight()/4.0f + (usedTime-3*SHOW_TIME)*lightingRegions[3].getRegionHeight()/(float)SHOW_TIME/4.0f;
					positionX = beginPositionX - usedTime*leftSpeed;
					if(positionX<=GameLevelData.OddRowsPositionX[0] - 20)
					{
						positionX = GameLevelData.OddRowsPositionX[0] - 20;
					}
	
					if(width>(480-GameLevelData.OddRowsPositionX[0]*2 + 20))
					{
						width = 480-GameLevelData.OddRowsPositionX[0]*2 + 20;
					}
					
					
					if(usedTime>=3*SHOW_TIME&&usedTime<=(3.5f*SHOW_TIME))
					{
						if(lightingRegions.length>2&&lightingRegions[2]!=null)
						{
							spriteBatch.draw(lightingRegions[2],positionX, y-height/2,width,height);
						}
					}else{
						if(lightingRegions.length>3&&lightingRegions[3]!=null)
						{
							spriteBatch.draw(lightingRegions[3],positionX, y-height/2,width,height);
						}
					}
					
					//绘制最后一根闪电
					if(lightingRegions.length>3&&lightingRegions[3]!=null)
					{
						// Region 3 is drawn again over this whole phase, so in the second half it
						// is drawn twice.
						spriteBatch.draw(lightingRegions[3],positionX, y-height/2,width,height);
					}
				}
				
				
				//第四个闪电粒子生成控制
				if(flag.length>0&&!flag[3])
				{
					if(usedTime>=3.5f*SHOW_TIME)
					{
						// Outermost quarter of each side, spawned at 245 ms.
						CreateStarsParticular(beginPositionX-leftSpeed*4*SHOW_TIME, beginPositionX-leftSpeed*3*SHOW_TIME, y);
						CreateStarsParticular(beginPositionX+rightSpeed*3*SHOW_TIME,beginPositionX+rightSpeed*4*SHOW_TIME,  y);
						flag[3] = true;
					}	
				}
				
			}
			//闪电生成全部完成
			if(usedTime>=4*SHOW_TIME)
			{
				// Stays true until Init; later frames draw nothing, since no phase range matches.
				hasComplete = true;
			}
				
		}
	}
	
	/**
	 * 生成闪电粒子
	 * @param beginX	产生闪电粒子的初始X坐标
	 * @param endX  产生闪电粒子的结束X坐标
	 * @param positionY 产生闪电粒子的初始Y坐标
	 */
	public void CreateStarsParticular(float beginX, float endX, float positionY)
	{
		
		// The count scales at 30 stars per 450 units of span and is truncated: a 60-wide segment
		// gives 4, and one under 15 wide gives 0, so nothing is allocated.
		starsCount = (int)(30.0f*(endX-beginX)/450.0f);
		if(starsCount>0){
			ParticularDeque.AllocLightingStarParticular(beginX, endX, positionY, starsCount);
		}
	}
	
	/**
	 * 播放闪电的音效
	 */
	public void PlayLightingSound()
	{
		// The sound plays only when the loading screen, its asset manager and the loaded
		// lighting_explosion sound are all available; otherwise the bolt runs silently.
		if(ShootBubbleGame.loadingScreen!=null&&ShootBubbleGame.loadingScreen.GetAssetsManager()!=null)
		{
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.lighting_explosion)){
				ShootBubbleSound.PlaySoundAtOnce(
						ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.lighting_explosion,Sound.class)
						);
			}
		}
	}
	
	
}
