/*
 * Draws one page of a level-select grid: up to sixteen level bubbles in a 4x4 layout, shifted
 * horizontally by x, with each cell showing a level number or a lock, plus earned stars. Cell i
 * stands for level beginIndex + i, so the caller picks the page by setting beginIndex and slides
 * it by changing x. Each Draw call first reads the unlocked-level count for the given scene from
 * SharedPreferenceObject into the shared static currentCanPlayIndex. It then paints three passes
 * in order: bubbles, then numbers or locks, then stars. The cell stored by
 * UpdateCurrentTouchDownIndex is drawn slightly smaller, to show it as pressed.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;

public class PassScreenSlide {   
	//判断游戏可以到达的页面
	public static int currentCanPlayIndex = 1;
	
	public static final int TOTAL_PASS_COUNT = 16;
	
	/**
	 * Cell bounds relative to x: four columns at x 18, 134, 250, 366 (116 apart) and four rows at
	 * y 550, 410, 270, 130 (140 apart), each 96 by 122; array index i is the cell index used
	 * throughout Draw.
	 */
	public static Rectangle [] singPassRectangle = 
		{
		    new Rectangle(18, 550, 96, 122), new Rectangle(134, 550, 96, 122), new Rectangle(250, 550, 96, 122), new Rectangle(366, 550, 96, 122),
			new Rectangle(18, 410, 96, 122), new Rectangle(134, 410, 96, 122), new Rectangle(250, 410, 96, 122), new Rectangle(366, 410, 96, 122),
			new Rectangle(18, 270, 96, 122), new Rectangle(134, 270, 96, 122), new Rectangle(250, 270, 96, 122), new Rectangle(366, 270, 96, 122),
			new Rectangle(18, 130, 96, 122), new Rectangle(134, 130, 96, 122), new Rectangle(250, 130, 96, 122), new Rectangle(366, 130, 96, 122),
		};
	
	
	
	/**
	 * Offsets of up to three stars inside an unpressed cell, paired by index with offsetY, drawn
	 * 25 by 25; a star count above three would index past these arrays.
	 */
	private static int [] offsetX = {11, 36, 61};
	private static int [] offsetY = {13, 5, 13};
	
	/**
	 * Star offsets for the pressed cell; Draw multiplies them by 1.1, so the first star lands at
	 * (14.3, 17.6) and is drawn 22.5 by 22.5.
	 */
	private static int [] selectOffsetX = {13, 34, 54};
	private static int [] selectOffsetY = {16, 9, 16};
	
	
	public float GetAlpha() {
		return alpha;
	}

	public void SetAlpha(float alpha) {
		this.alpha = alpha;
	}

	private float x;
	private float y;
	
	private int beginIndex = 0;
	
	private TextureRegion bubbleTextureRegion;
	private TextureRegion grayBubbleTextureRegion;
	private TextureRegion lockTextureRegion;
	
	private TextureRegion starTextureRegion;
	/**
	 * width, height, beginX and beginY are scratch values overwritten during each Draw, not the
	 * slide's own size.
	 */
	private float width;
	private float height;
	
	private float beginX;
	private float beginY;
	
	private float alpha;
	
	/**
	 * Set together with x by the constructor and SetParameter; SetX moves only x, so this keeps
	 * the earlier resting position until it is reset.
	 */
	private float beginPositionX;
	private float scaleX;
	private float scaleY;

	private final int starWidth = 25;
	private final int starHeight = 25;
	private int starsCount = 0;
	
	/**
	 * Cell index 0..15 of the pressed bubble, not a level number; -1 matches no cell, so nothing
	 * is shrunk.
	 */
	private int currentTouchDownIndex = -1;
	
	public PassScreenSlide(float x, float y, float width, float height, int beginIndex){
		this.x = x;
		this.y = y;
		this.beginPositionX = x;
		
		
		this.alpha = 1.0f;
	}
	
	public void SetParameter(float x, float y){
		this.x = x;
		this.y = y;
		
		this.beginPositionX = x;
	}
	
	public void SetBeginIndex(int beginIndex){
		this.beginIndex = beginIndex;
	}
	
	public void SetBubbleTextureRegion(TextureRegion bubbleTextureRegion, TextureRegion grayBubbleTextureRegion, TextureRegion lockTextureRegion, TextureRegion starTextureRegion){
		this.bubbleTextureRegion = bubbleTextureRegion;
		this.grayBubbleTextureRegion = grayBubbleTextureRegion;
		this.lockTextureRegion = lockTextureRegion;
		this.starTextureRegion = starTextureRegion;
	}
	
	public void UpdateCurrentTouchDownIndex(int currentTouchIndex){
		this.currentTouchDownIndex = currentTouchIndex;
	}
	
	public int GetCurrentTouchDownIndex(){
		return this.currentTouchDownIndex;
	}
	
	public void SetBeginPositionX(float beginPositionX){
		this.beginPositionX = beginPositionX;
	}
	
	public float GetBeginPositionX(){
		return this.beginPositionX;
	}
	
	public void SetX(float x){
		this.x = x;
	}
	
	public float GetX(){
		return this.x;
	}
	
	public void Draw(SpriteBatch spriteBatch, NumberClass number, int currentSceneIndex){
		// Clamps the stored field itself into [0, 1], so GetAlpha returns the clamped value after
		// a Draw.
		if (this.alpha <= 0){
			this.alpha = 0;
		}
		
		if (this.alpha >= 1){
			this.alpha = 1;
		}
		
		//更新可以到达的最大的关卡数
		if (currentSceneIndex == 0){
			currentCanPlayIndex = SharedPreferenceObject.firstCanUseIndex;
		}
		else if (currentSceneIndex == 1){
		    currentCanPlayIndex = SharedPreferenceObject.secondCanUseIndex;
		}
		else if (currentSceneIndex == 2){
		    currentCanPlayIndex = SharedPreferenceObject.thirdCanUseIndex;
		}
		else if (currentSceneIndex == 3){
		    currentCanPlayIndex = SharedPreferenceObject.fouthCanUseIndex;
		}
		else if (currentSceneIndex == 4){
		    currentCanPlayIndex = SharedPreferenceObject.fifthCanUseIndex;
		}
		else if (currentSceneIndex == 5){
		    currentCanPlayIndex = SharedPreferenceObject.sixCanUseIndex;
		}
		
		// The tint's alpha fades every bubble, lock and star that follows; number colour is set
		// apart through SetRGB.
		spriteBatch.setColor(1, 1, 1, this.alpha); 
		
		//画出泡泡，灰色的代表不可以玩的关卡
		for (int i = 0; i < TOTAL_PASS_COUNT; i++){
			if (bubbleTextureRegion != null && i < singPassRectangle.length && i >= 0){
				if (beginIndex + i < currentCanPlayIndex){
					//当手指点中该区域时，该区域要稍微变小一些
					if (this.currentTouchDownIndex == i){
						// The pressed bubble is scaled to 90% and re-centred on the cell; for cell
						// 0 that gives 86.4 by 109.8 at (x + 22.8, 556.1).
						this.width = singPassRectangle[i].width * 0.9f;
						this.height = singPassRectangle[i].height * 0.9f;
						
						this.beginX = this.x + singPassRectangle[i].x + singPassRectangle[i].width / 2 - width / 2;
						this.beginY = singPassRectangle[i].y + singPassRectangle[i].height / 2 - height / 2;
						spriteBatch.draw(bubbleTextureRegion, beginX, beginY, width, height);
					}
					else{
						spriteBatch.draw(bubbleTextureRegion, x + singPassRectangle[i].x, singPassRectangle[i].y, singPassRectangle[i].width, singPassRectangle[i].height);
					}
				}
				else{
					if (grayBubbleTextureRegion != null){
						spriteBatch.draw(grayBubbleTextureRegion, x + singPassRectangle[i].x, singPassRectangle[i].y, singPassRectangle[i].width, singPassRectangle[i].height);
					}
				}
			}
		}
		
		//画出数字
		for (int i = 0; i < TOTAL_PASS_COUNT; i++){
		    // A playable cell gets its one-based level number, and any other cell gets a lock, so
		    // the two never overlap.
		    if (beginIndex + i < currentCanPlayIndex){
			    if (number != null){
				    // Numbers are drawn at half size, or at 0.45 for the pressed cell to match its
				    // smaller bubble.
				    this.scaleX = 0.5f;
				    this.scaleY = 0.5f;
				
				    if (this.currentTouchDownIndex == i){
				  	    this.scaleX = 0.45f;
					    this.scaleY = 0.45f;
				    }
				
				    number.SetScale(scaleX, scaleY);
				
				    if (i < singPassRectangle.length && i >= 0){
					    //draw the number
					    number.SetRGB(1,1,1, alpha);
					    // The number is centred across the cell width at height y + 24 + width /
					    // 2, which for the top row is 550 + 24 + 48 = 622.
					    number.DrawCenterWrapped(spriteBatch, beginIndex + i + 1, x + singPassRectangle[i].x, singPassRectangle[i].y + 24 + singPassRectangle[i].width / 2, singPassRectangle[i].width, NumberClass.HAlignment.CENTER);
				    }
				
				    // Clears the digits just queued, so the next cell does not draw them again.
				    number.ClearNumberArray();
			    }
		    }
		    else{
		  	    //画出锁
		  	    if (lockTextureRegion != null){
				    // The lock is drawn at 0.375 of its region size, centred on the same point
				    // used for the level numbers.
				    this.width = lockTextureRegion.getRegionWidth() * 0.75f / 2;
				    this.height = lockTextureRegion.getRegionHeight() * 0.75f / 2;
		        
		            spriteBatch.setColor(1, 1, 1, this.alpha); 
		            spriteBatch.draw(lockTextureRegion, x + singPassRectangle[i].x + singPassRectangle[i].width / 2 - width / 2, singPassRectangle[i].y + 24 + singPassRectangle[i].width / 2 - height / 2, width, height);
		  	    }
		    }
		}
		  
		//画出星星
		for (int i = 0; i < TOTAL_PASS_COUNT; i++){
			// Stars come straight from the chosen scene's star array at index beginIndex + i,
			// whether or not that level is unlocked; scenes 2 to 5 also reject negative indices.
			if (currentSceneIndex == 0){
				//如果教关被点中
				if (i == this.currentTouchDownIndex){
					if (beginIndex + i < SharedPreferenceObject.firstSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.firstSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + (selectOffsetX[num] * 1.1f), singPassRectangle[i].y + (selectOffsetY[num] * 1.1f) , starWidth * 0.9f, starHeight * 0.9f);
						}
					}
				}
				else{
					if (beginIndex + i < SharedPreferenceObject.firstSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.firstSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + offsetX[num], singPassRectangle[i].y + offsetY[num], starWidth, starHeight);
						}
					}
				}
			}
			else if (currentSceneIndex == 1){
				//如果教关被点中
				if (i == this.currentTouchDownIndex){
					if (beginIndex + i < SharedPreferenceObject.secondSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.secondSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + (selectOffsetX[num] * 1.1f), singPassRectangle[i].y + (selectOffsetY[num] * 1.1f) , starWidth * 0.9f, starHeight * 0.9f);
						}
					}
				}
				else{
					if (beginIndex + i < SharedPreferenceObject.secondSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.secondSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + offsetX[num], singPassRectangle[i].y + offsetY[num], starWidth, starHeight);
						}
					}
				}
			}
			else if (currentSceneIndex == 2){
				//如果教关被点中
				if (i == this.currentTouchDownIndex){
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.thirdSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.thirdSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + (selectOffsetX[num] * 1.1f), singPassRectangle[i].y + (selectOffsetY[num] * 1.1f) , starWidth * 0.9f, starHeight * 0.9f);
						}
					}
				}
				else{
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.thirdSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.thirdSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + offsetX[num], singPassRectangle[i].y + offsetY[num], starWidth, starHeight);
						}
					}
				}
			}
			else if (currentSceneIndex == 3){
				//如果教关被点中
				if (i == this.currentTouchDownIndex){
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.fouthSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.fouthSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + (selectOffsetX[num] * 1.1f), singPassRectangle[i].y + (selectOffsetY[num] * 1.1f) , starWidth * 0.9f, starHeight * 0.9f);
						}
					}
				}
				else{
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.fouthSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.fouthSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + offsetX[num], singPassRectangle[i].y + offsetY[num], starWidth, starHeight);
						}
					}
				}
			}
			else if (currentSceneIndex == 4){
				//如果教关被点中
				if (i == this.currentTouchDownIndex){
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.fifthSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.fifthSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + (selectOffsetX[num] * 1.1f), singPassRectangle[i].y + (selectOffsetY[num] * 1.1f) , starWidth * 0.9f, starHeight * 0.9f);
						}
					}
				}
				else{
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.fifthSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.fifthSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + offsetX[num], singPassRectangle[i].y + offsetY[num], starWidth, starHeight);
						}
					}
				}
			}
			else if (currentSceneIndex == 5){
				//如果教关被点中
				if (i == this.currentTouchDownIndex){
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.sixSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.sixSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + (selectOffsetX[num] * 1.1f), singPassRectangle[i].y + (selectOffsetY[num] * 1.1f) , starWidth * 0.9f, starHeight * 0.9f);
						}
					}
				}
				else{
					if (beginIndex + i >= 0 && beginIndex + i < SharedPreferenceObject.sixSceneStarsCount.length){
						//调整星星的位置
						starsCount = SharedPreferenceObject.sixSceneStarsCount[beginIndex + i];
						for (int num = 0; num < starsCount; num++){
					        spriteBatch.draw(this.starTextureRegion, this.x + singPassRectangle[i].x + offsetX[num], singPassRectangle[i].y + offsetY[num], starWidth, starHeight);
						}
					}
				}
			}
		}
		
		// Resets the tint to opaque white so later batch draws are not faded by this slide's
		// alpha.
		spriteBatch.setColor(1, 1, 1, 1);
	}
}
