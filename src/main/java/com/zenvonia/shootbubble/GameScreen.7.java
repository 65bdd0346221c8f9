package com.zenvonia.shootbubble;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.objects.BubbleBackground;
import com.zenvonia.shootbubble.objects.DragonObject;
import com.zenvonia.shootbubble.objects.Fence;
import com.zenvonia.shootbubble.objects.LauncherBubbleObject;
import com.zenvonia.shootbubble.objects.LauncherLineObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.objects.Leaf;
import com.zenvonia.shootbubble.particular.IceParticular;
import com.zenvonia.shootbubble.particular.LevelUpStarParticular;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.particular.RowScoresParticular;
import com.zenvonia.shootbubble.particular.WaterParticular;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.widgets.HandActor;

import java.util.HashMap;
import java.util.Map;

public class GameScreen extends InputAdapter implements Screen{
	
	private Vector3 touchdownPoint;
	private boolean isScreenTouchDown;

	private boolean isMovedInSwapRectangle;

	private AreYouSureDialog areYouSureDialog;
	private SpriteBatch spriteBatch;

	private Fence leftFence;
	private Fence rightFence;
	
	private int game_status;
	private int dragonStatus;
	
	private Leaf bottomLeftLeaf;
	private Leaf bottomRightLeaf;
	private DragonObject dragonObject;



	private LauncherObject launcherObject;
	private LauncherLineObject launcherLineObject;
	private LauncherBubbleObject launcherBubbleObject;
	private BubbleBackground bubbleBackground;
	private PauseDialog pauseDialog;
	private VictoryDialog victoryDialog;
	private RateDialog rateDialog;
	private HighScoresScreen highScoresDialog;
	private ShopDialog shopDialog;
	private WorldMap worldMap;
	private WorldMap arcadeWorldMap;
	NumberClass passIndexNumberClass;	

	// 0: 使用 worldMap 的模式, 1: 使用 arcadeWorldMap 的街机模式
	private int modelStyle;
	private TextureRegion rowScoresTextureRegion;
	private TextureRegion rowScores2000TextureRegion;
	private TextureRegion rowScores3000TextureRegion;
	private TextureRegion levelUpTextureRegion;
	private TextureRegion[] waterBubbleExplosionTextureRegion;
	private TextureRegion[] iceBubbleExplosionTextureRegion;
	private TextureRegion[] layerBubbleExplosionTextureRegion;
	public static HashMap<Integer, TextureRegion> bubbleColorToTextureRegionMap;
	
	public static Map<Integer, TextureRegion> launcherPointColorToTextureRegionMap;
	
	private float srcX, srcY, destX, destY;


	private float angle;
	private int index;
	

 

	public static int totalScores;
	public static int downRowsCount;
	public static int currentDownBubbleIndex;

	private int color;



	public void DrawingDragonShader(){
		if(dragonObject != null){
			dragonObject.DrawDragonShader(spriteBatch);
		}
	}
	
	public void CheckDragonStatus(float deltaTime) {
		if(dragonStatus == 1){
			if(dragonObject != null){
				dragonObject.SetPassBubbleUsedTime(dragonObject.GetPassBubbleUsedTime() + (long)(deltaTime*1000.0f));
				// The pass pose lasts 400 ms and then drops back to idle. The time keeps
				// accumulating even while the game is not in status 0.
				if(dragonObject.GetPassBubbleUsedTime() >= 400L){
					dragonObject.SetPassBubbleUsedTime(0);
					dragonStatus = 0;
				}
			}
		}else if(dragonStatus == 0){
			if(dragonObject != null){
				// Passing 0 as the delta freezes the eye animation whenever the game is not in
				// status 0.
				if(game_status == 0){
					dragonObject.DrawDragonEye(spriteBatch, deltaTime);
				}else{
					dragonObject.DrawDragonEye(spriteBatch, 0.0f);
				}
			}
			
			CheckDragonVictory();
		}else if(dragonStatus == 4){
			if(modelStyle == 0){
				// Leaves status 4 only once the lowest row's first bubble, measured at centerY
				// minus 22.5, sits above 237.94. The row-count checks keep the array index in
				// range, and an empty first slot keeps status 4.
				if(worldMap != null && worldMap.GetCurrentMapRows() >= 1 
						&& worldMap.GetCurrentMapRows() - 1 < worldMap.GetCurrentMapMaxRows() 
						&& worldMap.GetBubbleMap() != null 
						&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0] != null 
						&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].centerY - 22.5f > 237.94f){
					dragonStatus = 0;
				}
			}else if(modelStyle == 1){
				if(arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() >= 1 
						&& arcadeWorldMap.GetCurrentMapRows() - 1 < arcadeWorldMap.GetCurrentMapMaxRows() 
						&& arcadeWorldMap.GetBubbleMap() != null 
						&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0] != null 
						&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0].centerY - 22.5f >  237.94f){
					dragonStatus = 0;
				}
			}
			
			CheckDragonVictory();
		}

	}

	/**
	 * 判断关卡是否成功
	 */
	public void CheckDragonVictory(){
		if(modelStyle == 0){
			// Only the level mode can be won here. Arcade mode never reaches status 2 through this
			// path.
			if(worldMap != null && worldMap.GetCurrentMapRows() <= 0){
				dragonStatus = 2;
			
				PlayDragonLaugh();				
				// Integer division, so every 6 dropped bubbles count as one lowered row. For
				// example, 14 dropped bubbles give 2 rows.
				downRowsCount = currentDownBubbleIndex/6;
				// One row-score effect for each row still in play. With downRowsCount 2 that makes
				// 12 effects, for rows 14 down to 3. The last argument runs from 11*135 = 1485
				// down to 0 for the last one allocated.
				for(int i = 0; i < 14 - downRowsCount; i++){
					ParticularDeque.AllocRowScoresParticular(240.0f, i * 38.97f + 190.5f, 14 - i,(14-downRowsCount-i -1) * 135);
				}			
			}
		}
	}

	/**
	 * 恐龙正常状态
	 */
	public void DrawingDragonNormal(float deltaTime) {
		DrawDragonSecondHand(346.5f, 44, 0);
		DrawingDragonTailSwing(deltaTime);
		DrawingDragonBody();
		if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
			// In level mode the loaded and next bubbles are hidden in statuses 8 and 6. Arcade
			// mode always shows them while rows remain.
			if(game_status != 8 && game_status != 6){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}else if(modelStyle == 1 && arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0){
			DrawingIceLauncherBubber(deltaTime);
			DrawNextWantToLauncherBubble(deltaTime);
		}
		DrawingDragonHand(0f);
	}

	/**
	 * 恐龙瞄准状态
	 */
	public void DrawingDragonLook(float deltaTime) {
		DrawDragonSecondHand(346.5f, 44, 0);
		DrawingDragonTailSwing(deltaTime);
		if(launcherObject != null){
			angle = launcherObject.GetAngle();
			// Aiming angles split into three body poses. An angle below 15 or above 165 draws no
			// body at all this frame.
			if(angle >= 15 && angle <= 70){
				DrawingDragonLookBody(2);
			}else if(angle > 70 && angle <=120){
				DrawingDragonLookBody(1);
			}else if(angle > 120 && angle <=165){
				DrawingDragonLookBody(0);
			}
		}
		if(game_status != 8 && game_status != 6 && game_status != 13){
			if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}else if(modelStyle == 1){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}
		DrawingDragonHand(0f);
	}

	/**
	 * 冒汗状态
	 */
	public void DrawingDragonSweat(float deltaTime) {
		DrawDragonSecondHand(350.5f, 44, 0);
		DrawingDragonTailSwing(deltaTime);
		DrawingDragonBodySweat(deltaTime);
		if(game_status != 8 && game_status != 6 && game_status != 13){
			if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}else if(modelStyle == 1 && arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}
		DrawingDragonHand(0f);
	}
	
	/**
	 * 绘制恐龙冒汗的身体
	 */
	public void DrawingDragonBodySweat(float deltaTime) {
		if(dragonObject != null){
			// Sweat animates in status 8 as well as 0. In any other status a 0 delta holds the
			// current frame.
			if(game_status == 0 || game_status == 8){
				dragonObject.DrawBodySweat(spriteBatch, deltaTime);
			}else{
				dragonObject.DrawBodySweat(spriteBatch, 0.0f);
			}
		}
	}

	/**
	 * 摆动尾巴
	 * @param deltaTime
	 */
	public void DrawingDragonTailSwing(float deltaTime){
		if(dragonObject != null){
			// Tail frames advance every 70 ms, so 20 steps make one 1400 ms swing. The angle rises
			// 0..4, falls from 5 to -4 (10 - index), then climbs from -5 back to -1 (index - 20).
			index = (int)(dragonObject.GetDragonTailUsedTime()/70);
			if(index >= 0 && index < 5){
				DrawDragonTail(index);
			}else if(index >= 5 && index < 15){
				DrawDragonTail(10 - index);
			}else if(index >= 15 && index < 20){
				DrawDragonTail(index - 20);
			}else {
				DrawDragonTail(0);
			}
			if(game_status == 0){
				dragonObject.SetDragonTailUsedTime(dragonObject.GetDragonTailUsedTime() + (long)(deltaTime*1000.0f));
			}
			// index is taken before this frame's time is added, so the reset lands on the frame
			// after the counter passes 1400 ms. Anything past 20 draws angle 0 until then.
			if(index >= 20){  //摆完一个周期后重新计时
				dragonObject.SetDragonTailUsedTime(0);
			}
		}
	}

	/**
	 * 恐龙传递气泡状态
	 */
	public void DrawingDragonPassBubble(float deltaTime) {
		// The pass pose offsets the second hand further right (354.5 against 346.5 or 350.5),
		// tilts it -30 and holds the tail at -15.
		DrawDragonSecondHand(354.5f, 44, -30);
		DrawDragonTail(-15f);
		DrawingDragonBodySecond();
		
		if(game_status != 8 && game_status != 6 && game_status != 13){
			if(modelStyle == 0 && worldMap != null && worldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}else if(modelStyle == 1 && arcadeWorldMap != null && arcadeWorldMap.GetCurrentMapRows() > 0){
				DrawingIceLauncherBubber(deltaTime);
				DrawNextWantToLauncherBubble(deltaTime);
			}
		}
		DrawingDragonHand(-20f);
	}

	/**
	 * 绘制恐龙尾巴
	 * @param angle
	 */
	public void DrawDragonTail(float angle){
		if(dragonObject != null){
			dragonObject.DrawDragonTail(spriteBatch, angle);
		}
	}

	public void DrawGamePauseScene(float deltaTime) {
		// 绘制所有场景图片
		DrawGameRunningScene(deltaTime);

		// 绘制暂停场景弹出框
		DrawGamePauseTextures(deltaTime);

	}

	public void DrawGameAreYouSureScene(float deltaTime) {
		DrawGameRunningScene(deltaTime);
		DrawGameAreYouSureTextures(deltaTime);
	}


	public void DrawGameShopScene(float deltaTime){
		DrawGameRunningScene(deltaTime);
		if(shopDialog != null){
			shopDialog.DrawShopDialog(spriteBatch,deltaTime, passIndexNumberClass);
		}
		if(!shopDialog.getShowCancel()){
			drawHand1(deltaTime,1f);
		}
	}
	public void drawHand1(float deltaTime, float alpha){
		// The alpha argument is always replaced: it comes from the shop dialog, or is 1 without
		// one. It is then clamped to the range 0 to 1.
		if(shopDialog!=null){
			alpha = shopDialog.getAlpha();
		}else{
			alpha = 1;
		}
		if(alpha<=0){
			alpha = 0;
		}
		if(alpha>=1){
			alpha =1f;
		}
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if(modelSelectScreen == null){
			return;
		}
		if(modelSelectScreen.getHandActor() != null){
			HandActor handActor = modelSelectScreen.getHandActor();
			// The hand actor is shared with the mode-select screen, so its position and rotation
			// are reset here before every draw.
			handActor.setPosition(178,140);
			handActor.setRotation(0);
			handActor.act(deltaTime);
			handActor.draw(spriteBatch,alpha);
		}
	}

	public void DrawHighScoresScene(float deltaTime) {
		DrawGameRunningScene(deltaTime);

		if(highScoresDialog != null){
			highScoresDialog.DrawHighScoresDialog(spriteBatch, deltaTime);
		}
	}
	/**
	 * 绘制游戏胜利场景
	 */
	public void DrawGameVictoryScene(float deltaTime) {
		// 绘制背景
		DrawingBackground();

		// 绘制底部安全线
		if(modelStyle == 0){
			DrawingSecurityLine(worldMap, deltaTime);
		}else{
			DrawingSecurityLine(arcadeWorldMap, deltaTime);
		}
		
		//绘制顶部星星线
		if(modelStyle == 0){
			// The top star line exists only in level mode.
			DrawingTopStarsLine();
		}

		DrawLeftAndRightFence();

		DrawingDragonShader();

		DrawingDragonVictory(deltaTime);
		// 绘制左右两边的树叶
		DrawBottomLeftAndRightLeaf();
		// 绘制发射器
		DrawingIceLauncher();
		// 绘制落叶
		DrawingLeaf();
		// 绘制change bubble
		DrawingChangeBubble();

		// 暂停按钮
		DrawingPauseButton();
		// 绘制右下角评价背景
		DrawBottomRightGradeBackground();
		DrawBottomRightGradeStarProcess();
		// 绘制右下角评价星星
		DrawBottomRightGradeStar();
		
		// 绘制分数
		DrawingTotalScores();
		DrawingHighScores();
		DrawingPassIndex();
		DrawingShopButton();
		
		// 游戏胜利对话框
		if (victoryDialog != null) {
			victoryDialog.DrawingShowVictoryDialog(spriteBatch, deltaTime);
		}

		// Drawn last so the star effects sit above the victory dialog.
		DrawStarsParticular();
	}

	/**
	 * 绘制游戏评价场景
	 */
	public void DrawGameRateScene(float deltaTime) {
		// 绘制所有场景图片
		DrawGameVictoryScene(deltaTime);
		// 评价对话框
		if (rateDialog != null) {
			rateDialog.DrawRateTextureRegion(spriteBatch, deltaTime);
		}
	}

	/**
	 * 绘制暂停对话框
	 */
	public void DrawGamePauseTextures(float deltaTime) {
		// 暂停对话框
		if (pauseDialog != null) {
			pauseDialog.DrawPauseDialog(spriteBatch, deltaTime);
		}
	}

	/**
	 * 绘制是否真的退出提示框
	 */
	public void DrawGameAreYouSureTextures(float deltaTime) {
		// 绘制真的退出提示框
		if (areYouSureDialog != null) {
			areYouSureDialog.DrawAreYouSureDialog(spriteBatch, deltaTime);
		}
	}

	/**
	 * 绘制背景
	 */
	public void DrawingBackground() {
		if (bubbleBackground != null) {
			bubbleBackground.DrawGameBackground(spriteBatch);
		}
	}


	public void DrawLeftAndRightFence() {
		if (leftFence != null) {
			// Both fences are drawn with the same argument, 6.
			leftFence.DrawFence(spriteBatch, 6);
		}
		if (rightFence != null) {
			rightFence.DrawFence(spriteBatch, 6);
		}
	}

	/**
	 * 绘制底部左右树叶
	 */
	public void DrawBottomLeftAndRightLeaf() {
		if (bottomLeftLeaf != null) {
			bottomLeftLeaf.DrawLeaf(spriteBatch);
		}
		if (bottomRightLeaf != null) {
			bottomRightLeaf.DrawLeaf(spriteBatch);
		}
	}

	/**
	 * 绘制发射器
	 */
	public void DrawingIceLauncher() {
		if (launcherObject != null) {
			launcherObject.Draw(spriteBatch);
		}
	}
	

	/**
	 * 绘制发射器的Line
	 */
	public void DrawingIceLauncherLine() {
		// The aiming line shows only while a touch is held outside the swap area, before the
		// bubble is launched, and in status 0. A bubble colour with no entry in the point map
		// draws no line.
		if (!isMovedInSwapRectangle && touchdownPoint != null
				&& isScreenTouchDown) {
			if (launcherBubbleObject != null && launcherLineObject != null
					&& launcherBubbleObject.hasLaunchered == false && game_status == 0) {
				// 绘制发射器的Line

				color = launcherBubbleObject.GetBubbleColor();

				// The line always starts from the launcher's fixed position.
				srcX = 240f;
				srcY = 65.5f;
				destX = launcherLineObject.GetDestX();
				destY = launcherLineObject.GetDestY();

				if (launcherPointColorToTextureRegionMap != null) {
					if (launcherPointColorToTextureRegionMap
							.containsKey(color)) {
						launcherLineObject.Draw(spriteBatch,
								launcherPointColorToTextureRegionMap
										.get(color), srcX, srcY, destX, destY);
					}
				}

			}
		}
	}

	/**
	 * 绘制水气泡爆炸
	 */
	public void DrawWaterParticular(float deltaTime) {
		// 绘制水气泡特效
		if (ParticularDeque.useWaterParticularList != null) {
			for (int i = 0; i < ParticularDeque.useWaterParticularList.size(); i++) {
				WaterParticular waterParticular = ParticularDeque.useWaterParticularList
						.get(i);
				if (waterParticular != null) {
					// Effects advance in status 0 and 8, are drawn frozen in other statuses, and
					// are not drawn at all in status 13. Finished effects are still returned to
					// the pool in every status.
					if (game_status == 0 || game_status == 8) {
						waterParticular.DrawWaterParticular(spriteBatch,
								deltaTime,
								bubbleColorToTextureRegionMap.get(8),
								waterBubbleExplosionTextureRegion);
					} else if (game_status != 13) {
						waterParticular.DrawWaterParticular(spriteBatch, 0.0f,
								bubbleColorToTextureRegionMap.get(8),
								waterBubbleExplosionTextureRegion);
					}

					if (waterParticular.GetHasComplete()) {
						ParticularDeque
								.RecoveryWaterParticular(waterParticular);
					}
				}
			}
		}
	}

	/**
	 * 绘制冰气泡爆炸和层气泡爆炸
	 */
	public void DrawIceParticular(float deltaTime) {
		// 绘制冰气泡特效
		if (ParticularDeque.usedIceBubbleList != null) {
			for (int i = 0; i < ParticularDeque.usedIceBubbleList.size(); i++) {
				IceParticular iceParticular = ParticularDeque.usedIceBubbleList
						.get(i);
				if (iceParticular != null) {
					if (game_status == 0 || game_status == 8) {
						// Only the Ice type uses the ice explosion frames. Every other type falls
						// back to the layer explosion frames.
						if (iceParticular.getIceType() == IceParticular.IceType.Ice) {
							iceParticular.DrawIceParticular(spriteBatch,
									deltaTime, game_status,
									iceBubbleExplosionTextureRegion);
						} else {
							iceParticular.DrawIceParticular(spriteBatch,
									deltaTime, game_status,
									layerBubbleExplosionTextureRegion);
						}
					} else if (game_status != 13) {
						if (iceParticular.getIceType() == IceParticular.IceType.Ice) {
							iceParticular
							.DrawIceParticular(spriteBatch, 0.0f,
									game_status,
									iceBubbleExplosionTextureRegion);
						} else {
							iceParticular
									.DrawIceParticular(spriteBatch, 0.0f,
											game_status,
											layerBubbleExplosionTextureRegion);
						}
					}

					// The completion flag is cleared before recycling, so a reused effect does not
					// start out already complete.
					if (iceParticular.GetHasComplete()) {
						iceParticular.SetHasComplete(false);
						ParticularDeque.RecoveryIceParticular(iceParticular);
					}
				}
			}
		}
	}

	/**
	 * 绘制LevelUp特效
	 */
	public void DrawingLevelUpParticular(float deltaTime) {
		// Level-up stars exist only in arcade mode, and row-score effects only in level mode.
		if (modelStyle == 1) {
			if (ParticularDeque.useLevelUpParticularList != null) {
				for (int i = 0; i < ParticularDeque.useLevelUpParticularList
						.size(); i++) {
					LevelUpStarParticular waterParticular = ParticularDeque.useLevelUpParticularList
							.get(i);
					if (waterParticular != null) {
						if (game_status == 0 || game_status == 8) {
							waterParticular.DrawLevelUpStarParticular(
									spriteBatch, deltaTime, levelUpTextureRegion);
						} else {
							waterParticular.DrawLevelUpStarParticular(
									spriteBatch, 0.0f, levelUpTextureRegion);
						}

						if (waterParticular.GetHasComplete()) {
							waterParticular.SetHasComplete(false);
							ParticularDeque
									.RecoveryLevelUpParticularList(waterParticular);
						}
					}
				}
			}
		}
	}

	/**
	 * 绘制行分数Particular
	 */
	public void DrawingRowsScoresParticular(float deltaTime) {
		if (modelStyle == 0) {
			if (ParticularDeque.useRowScoresParticularList != null) {
				for (int i = 0; i < ParticularDeque.useRowScoresParticularList
						.size(); i++) {
					RowScoresParticular waterParticular = ParticularDeque.useRowScoresParticularList
							.get(i);
					int rowNumber = waterParticular.getRowNumber();
					if (waterParticular != null) {
						TextureRegion temp = rowScoresTextureRegion;
						// Any row number outside 1-9, including 0 and negatives, keeps the
						// 1000-point texture.
						if (rowNumber >= 1 && rowNumber <= 4) {
							temp = rowScores3000TextureRegion;
						} else if (rowNumber >= 5 && rowNumber <= 9) {
							temp = rowScores2000TextureRegion;
						}
						if (game_status == 0) {
							waterParticular.DrawRowScoresParticular(
									spriteBatch, deltaTime,
									temp);
						} else {
							waterParticular.DrawRowScoresParticular(
									spriteBatch, 0.0f,
									temp);
						}
						
						// Points are added only once the effect has finished, and only once per
						// effect, because the flag is cleared before the effect goes back to the
						// pool. Rows 1-4 earn 3000, rows 5-9 earn 2000, and any other row earns
						// 1000. These bands must stay in step with the textures picked above.
						if (waterParticular.GetHasComplete()) {
							if (rowNumber >= 1 && rowNumber <= 4) {
								totalScores += 3000;
							} else if (rowNumber >= 5 && rowNumber <= 9) {
								totalScores += 2000;
							} else {
								totalScores += 1000;
							}
							waterParticular.SetHasComplete(false);
							ParticularDeque
									.RecoveryRowScoresParticularList(waterParticular);
						}
					}
				}
			}
		}
	}



}
