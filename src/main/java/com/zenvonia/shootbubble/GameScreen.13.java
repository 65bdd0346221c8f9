package com.zenvonia.shootbubble;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.particular.StarsParticular;
import com.zenvonia.shootbubble.scene.ArcadeLevelUpScores;
import com.zenvonia.shootbubble.scene.GameLevelScores;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import java.util.Vector;

public class GameScreen extends InputAdapter implements Screen {

	private HighScoresScreen highScoresDialog;//最高分数
	
	private PauseDialog pauseDialog;//暂停框
	private AreYouSureDialog areYouSureDialog;//确认框
	private RateDialog rateDialog;//评论框
	private VictoryDialog victoryDialog;//胜利框
	private FailedDialog failedDialog;//失败框
	private ShopDialog shopDialog;//商店
	
	private int game_status;//游戏运行状态
	
	//完成动画的星星
	public static Vector<StarsParticular> starsCompleteDeque;
	//发光球的数组
	public static Vector<BubbleObject> lightingBubbleDeque;
	//爆炸球的数组
	public static Vector<BubbleObject> bombBubbleDeque;
	//火球数组
	public static Vector<BubbleObject> fireBubbleDeque;
	//普通爆炸球数组
	public static Vector<BubbleObject> explosionBubbleDeque;
	
	//游戏总分
	public static int totalScores;
	//游戏最后一次的分数
	public static int lastScores;
	//剩余泡泡数量
	public static int remainBubbleCount;
	//泡泡总数量
	public static int totalBubbleCount;
	
	private int sceneIndex = 0;//第几章
	private int passIndex = 1;//第几关
	private int modelStyle;//模式类型(闯关模式,竞技场模式)
	private WorldMap worldMap;//闯关模式地图
	private WorldMap arcadeWorldMap;//竞技场模式地图
	
	private boolean isPauseButtonTouchUp;//暂停按钮是否点击
	public boolean isShopButtonTouchUp;//是否点击商店按钮
	
	private int index;//当前关卡在分数表中的索引
	
    private int tempRate;//最终的完成率 
    public long highScores;//每关最高分数
	
	public void CheckRateStatus(){
		if(rateDialog!=null){
			// "Later" is acted on only after the dialog has fully disappeared. Both paths reset
			// the dialog flags so it can show again with its grow animation.
			if(rateDialog.GetHasCompleteDisappear() && rateDialog.GetIsLaterButtonTouchUp()){
				game_status = 7;
				rateDialog.SetIsLaterButtonTouchUp(false);
				rateDialog.SetHasCompleteDisappear(false);
				rateDialog.SetHasCompleteShow(false);
				rateDialog.SetFromSmallToLarge(true);
			}
		}
		if(rateDialog.GetIsRateButtonTouchUp()){
			
			PlayButtonSound();
			
			ShootBubbleActivity a = (ShootBubbleActivity)ShootBubbleActivity.currentActivity;
			a.handler.sendEmptyMessage(7);

			game_status = 7;
			rateDialog.SetIsLaterButtonTouchUp(false);
			rateDialog.SetHasCompleteDisappear(false);
			rateDialog.SetHasCompleteShow(false);
			rateDialog.SetFromSmallToLarge(true);
			
			FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.RateEnter);
			
		}
	}
	
	public void CheckHighScoresStatus(){
		if(highScoresDialog != null){
			if(highScoresDialog.GetIsCancelButtonTouchUp()){
				highScoresDialog.SetIsCancelButtonTouchUp(false);
				ShowAds();
				// Closing the high-score list moves on to the failure state. The failed dialog
				// restarts its show timer from 0.
				game_status = 6;
				if(failedDialog != null){
					failedDialog.ReInit();
					failedDialog.SetShowUsedTime(0);
				}else{
					CreateFailedDialog();
				}
			}
		}
	}
	
	public void CheckRunningStatus(){
		// The pause flag is not cleared here. It stays set until the pause dialog handles resume,
		// cancel, restart or menu.
		if (isPauseButtonTouchUp) {//点击过暂停
			StopMusic();
			ShowAds();
			game_status = 1;//暂停游戏
		}

		if (isShopButtonTouchUp) {
			// Cleared at once so one tap opens the shop only once.
			isShopButtonTouchUp = false;
			if(shopDialog != null){
				// With no bubbles left the shop opens greyed. Otherwise use is allowed only if a
				// launcher or next bubble qualifies and the map still has bubbles.
				if(SharedPreferenceObject.bubbleCount<=0){
					shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
					shopDialog.setGray(true);
				}else{
					shopDialog.SetDialogType(ShopDialog.shopType.USE_TYPE);
					shopDialog.setGray(false);
					if((CheckLauncherBubble() ||
							CheckNextBubble()) && CheckMapHasBubble()){
						shopDialog.SetCanUse(true);
					}else{
						shopDialog.SetCanUse(false);
					}
				}
			}
			shopDialog.setShowCancel(true);
			game_status = 17;//打开商店
		}
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//竞技场
		if(modelStyle == 1){//竞技场模式
			//如果最后一根泡泡超过安全线
			if(arcadeWorldMap != null 
					&& arcadeWorldMap.GetCurrentMapRows() - 1 >= 0 
					&& arcadeWorldMap.GetCurrentMapRows() - 1 < arcadeWorldMap.GetCurrentMapMaxRows()
					&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0] != null
					&& arcadeWorldMap.GetBubbleMap()[arcadeWorldMap.GetCurrentMapRows() - 1][0].GetCenterY() - 
					22.5F <= 168.0F){
				if(failedDialog!=null){
					failedDialog.SetCurrentLevel(passIndex);
					// The record shown is the larger of this run's total and the stored high
					// score.
					if(highScoresDialog!=null && totalScores > highScoresDialog.GetHighScores()){
						failedDialog.SetRecords(totalScores);
					}else if(highScoresDialog!=null){
						failedDialog.SetRecords(highScoresDialog.GetHighScores());
					}
					failedDialog.SetFinalScores(totalScores);
				}
				ShootBubbleGame.gameScreen.SetFirstComeToArcadeGameScreen(true);
				// Losing in arcade resets saved progress to level 1 with zero carried score.
				SharedPreferenceObject.SetArcadeCanUseIndex(1);
				SharedPreferenceObject.SetArcadeLastScores(0);
				if(highScoresDialog!=null){
					highScoresDialog.UpdateArrayListAndFile("shoot", totalScores);
				}
				StopMusic();
				PlayDragonSad();
				ShowAds();
				game_status = 6;//运行游戏失败
			}
			//解锁下一关
			if(ArcadeLevelUpScores.arcadeScores != null 
					&& passIndex - 1 >= 0 
					&& passIndex - 1 < ArcadeLevelUpScores.arcadeScores.length
					&& totalScores - lastScores > ArcadeLevelUpScores.arcadeScores[passIndex-1]){
				SharedPreferenceObject.SetArcadeCanUseIndex(passIndex + 1);
				SharedPreferenceObject.SetArcadeLastScores(totalScores);
				if(highScoresDialog!=null && totalScores > highScoresDialog.GetHighScores()){
					SharedPreferenceObject.SetArcadeSceneHighScores(totalScores);
				}
				// Resetting lastScores makes the next level count only newly earned points. At
				// most one level is gained per call.
				lastScores = totalScores;
				passIndex++;
				ParticularDeque.AllocLevelUpParticular(0, 0);
			}else if(ArcadeLevelUpScores.arcadeScores != null 
					&& passIndex - 1 >= ArcadeLevelUpScores.arcadeScores.length
					&& totalScores - lastScores > ArcadeLevelUpScores.arcadeScores[ArcadeLevelUpScores.arcadeScores.length - 1]){
				SharedPreferenceObject.SetArcadeCanUseIndex(passIndex + 1);
				SharedPreferenceObject.SetArcadeLastScores(totalScores);
				if(highScoresDialog!=null && totalScores > highScoresDialog.GetHighScores()){
					SharedPreferenceObject.SetArcadeSceneHighScores(totalScores);
				}
				lastScores = totalScores;
				passIndex++;
				ParticularDeque.AllocLevelUpParticular(0, 0);
			}
		}
		
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//闯关
		
		if(modelStyle == 0){//闯关模式
			//如果地图上没有泡泡了
			if (worldMap.GetCurrentMapRows() <= 0) {
				// Victory waits until no bubble is falling and every effect list and deque is
				// empty, so the dialog never opens over running animations. The failure check
				// below waits on a shorter list.
				if(worldMap.reallyFallingBubblesDeque.size()<=0 
						&& ParticularDeque.useSecurityLineParticularList.size()<=0
						&& ParticularDeque.usedExplosionBubbleList.size()<=0
						&& ParticularDeque.usedIceBubbleList.size()<=0
			    		&& ParticularDeque.useLightingParticularList.size()<=0
			    		&& ParticularDeque.useBombParticularList.size()<=0
			    		&& ParticularDeque.useLightingStarParticularList.size()<=0
			    		&& ParticularDeque.useParticularList.size()<=0
			    		&& ParticularDeque.useScoresParticularList.size()<=0
			    		&& ParticularDeque.useWaterParticularList.size()<=0
			    		&& ParticularDeque.useComboParticularList.size()<=0
			    		&& ParticularDeque.useFireParticularList.size()<=0
			    		&& ParticularDeque.useGradeParticularList.size()<=0
			    		&& ParticularDeque.useRowScoresParticularList.size()<=0
			    		// 移除完成动画的星星
						&& starsCompleteDeque.size() <= 0
						// 移除点燃的球
						&& lightingBubbleDeque.size() <= 0
						// 移除爆炸球
						&& bombBubbleDeque.size() <= 0
						// 移除火的动画
						&& fireBubbleDeque.size() <= 0
						// 移除爆炸动画
						&& explosionBubbleDeque.size() <= 0
				   ){
					if (victoryDialog != null) {
						ReInitAllDialog();
						
						// 获取星星个数
						int index = GetStarsCount();
						victoryDialog.SetScores(totalScores);// 获取分数
						// 如果当前分数大于等于每关最高分highScores，则显示当前分数为最高分
						if (totalScores >= highScores) {
							victoryDialog.SetHighScores(totalScores);
						} else {
							victoryDialog.SetHighScores(highScores);
						}

						victoryDialog.SetStarsCount(index);// 获取星星个数
						victoryDialog.SetCurrentLevel(passIndex);
						
						//解锁下一关
						SharedPreferenceObject.UpdateCanUseIndex(sceneIndex,passIndex);

						// 判断本次得到分数与上次存储的分数(每关最高分)
						if (totalScores >= SharedPreferenceObject
								.GetHighScoresByScenePassIndex(sceneIndex, passIndex)) {
							// 记录最高分
							victoryDialog.SetIsNewRecord(true);
							// 存储星星个数和最高分
							SharedPreferenceObject.UpdateStarsCountAndHighScores(sceneIndex,passIndex,index, totalScores);
						} else {
							victoryDialog.SetIsNewRecord(false);
						}
						
						// 记录各个进度,统计
						if (index == 1) {
							// The event id is sceneIndex * 64 + passIndex, one more than the
							// score-table row. Scene 0, pass 14 gives 14.
							FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionStars1, sceneIndex * 64 + passIndex);
							FlurryManager.getInstance().missionVictoryNewEvent(FlurryManager.MissionNewType.MissionVictoryNew,
									sceneIndex * 64 + passIndex, 1);
						} else if (index == 2) {
							FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionStars2, sceneIndex * 64 + passIndex);
							FlurryManager.getInstance().missionVictoryNewEvent(FlurryManager.MissionNewType.MissionVictoryNew,
									sceneIndex * 64 + passIndex, 2);
						} else if (index == 3) {
							FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionStars3, sceneIndex * 64 + passIndex);
							FlurryManager.getInstance().missionVictoryNewEvent(FlurryManager.MissionNewType.MissionVictoryNew,
									sceneIndex * 64 + passIndex, 3);
						}
					}
					
					ShowAds();
					StopMusic();
					// 记录是否完成游戏
					game_status = 7;//运行游戏胜利
				}
			}
			
			//如果最后一排泡泡超过安全线则播放龙的悲伤效果并切换状态
			if (worldMap.GetCurrentMapRows() - 1 >= 0
					&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0] != null
					&& worldMap.GetBubbleMap()[worldMap.GetCurrentMapRows() - 1][0].GetCenterY() - 
					22.5F <= 168.0F) {
				PlayDragonSad();
				game_status = 8;
			}
		}
	}
	public void CheckRunningToFailedStatus(){
		if(worldMap != null){
			// Entered after status 8. The switch to 6 happens only once the listed effects have
			// drained. failedDialog must already exist.
			if (worldMap.reallyFallingBubblesDeque.size() <= 0 
					&& ParticularDeque.useSecurityLineParticularList.size() <= 0
					&& ParticularDeque.usedExplosionBubbleList.size() <= 0
					&& ParticularDeque.usedIceBubbleList.size() <= 0
					&& ParticularDeque.useLightingParticularList.size() <= 0
		    		&& ParticularDeque.useBombParticularList.size() <= 0
		    		&& ParticularDeque.useLightingStarParticularList.size() <= 0
		    		&& ParticularDeque.useParticularList.size() <= 0
		    		&& ParticularDeque.useScoresParticularList.size() <= 0
		    		&& ParticularDeque.useWaterParticularList.size() <= 0
					// 移除完成动画的星星
					&& starsCompleteDeque.size() <= 0
					// 移除点燃的球
					&& lightingBubbleDeque.size() <= 0
					// 移除爆炸球
					&& bombBubbleDeque.size() <= 0) {
				
				StopSceneMusic();
				ShowAds();
				game_status = 6;// 切换到失败状态
				failedDialog.SetCurrentLevel(passIndex);
				// Integer division, so the rate is truncated: remainBubbleCount 7 of
				// totalBubbleCount 40 gives 7*100/40 = 17, so a rate of 83. totalBubbleCount must
				// be above zero here. The result is clamped to 0..99, so a failed level never
				// shows 100%.
				tempRate = 100 - remainBubbleCount * 100 / totalBubbleCount;
				if(tempRate>=100){
					tempRate = 99;
				}
				if(tempRate<=0){
					tempRate = 0;
				}
				failedDialog.SetCurrentCompleteRate(tempRate);
				// 记录闯关模式失败
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionLose, sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionLoseNew,
						sceneIndex * 64 + passIndex);
			}
		}
	}
	
	public int GetStarsCount(){
		// Each scene takes 64 rows of the score table and passIndex starts at 1, so scene 1, pass
		// 5 reads row 68. An index outside the table always yields 1 star.
		index = sceneIndex * 64 + passIndex - 1;
		if (index >= 0 && index < GameLevelScores.gameLevelScores.length) {
			// Column 2 holds the three-star threshold and column 1 the two-star one. Reaching a
			// threshold exactly counts.
			if (totalScores >= GameLevelScores.gameLevelScores[index][2]) {// 达到三星分数
				return 3;
			}
		}
		if (index >= 0 && index < GameLevelScores.gameLevelScores.length) {
			if (totalScores >= GameLevelScores.gameLevelScores[index][1]) {// 达到二星分数
				return 2;
			}
		}
		return 1;
	}
	
	public void CheckPauseStatus(){
		// Resume and cancel wait for the dialog to finish disappearing. Restart and menu below act
		// at once.
		if (pauseDialog != null && pauseDialog.GetHasCompleteDisappear()) {
			if (pauseDialog.GetIsResumeButtonTouchUp()) {// "继续"按钮点击
				PlaySceneCurrentMusic();
				HideAds();
				game_status = 0;
				pauseDialog.SetIsResumelButtonTouchUp(false);
				pauseDialog.SetHasCompleteDisappear(false);
				pauseDialog.SetHasCompleteShow(false);
				pauseDialog.SetFromSmallToLarge(true);
				isPauseButtonTouchUp = false;
			}
			if(pauseDialog.GetIsCancelButtonTouchUp()){
			    PlaySceneCurrentMusic();
			    HideAds();
			    game_status = 0;
			    pauseDialog.SetIsCancelButtonTouchUp(false);
			    pauseDialog.SetHasCompleteDisappear(false);
			    pauseDialog.SetHasCompleteShow(false);
			    pauseDialog.SetFromSmallToLarge(true);
				isPauseButtonTouchUp = false;
			}
		}
		if (pauseDialog != null && pauseDialog.GetIsRestartButtonTouchUp()) {// "重新开始"按钮点击
			pauseDialog.SetIsRestartlButtonTouchUp(false);
			pauseDialog.SetHasCompleteDisappear(false);
			pauseDialog.SetHasCompleteShow(false);
			pauseDialog.SetFromSmallToLarge(true);
			isPauseButtonTouchUp = false;
			
			if(modelStyle == 0){
				HideAds();
				PlaySceneCurrentMusic();
				ShootBubbleGame.gameScreen.InitGameScreen(worldMap, sceneIndex, passIndex, true);
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionRestart,
						sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter,
						sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionRestartNew,
						sceneIndex * 64 + passIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew,
						sceneIndex * 64 + passIndex);
			}else if(modelStyle == 1){
				ShowAds();
				game_status = 12;
				if(areYouSureDialog!=null){
					// Existing dialogs are re-initialised in place; one is created only when none
					// exists yet.
					areYouSureDialog.InitPauseParameter(240.0F, 410.0F, 403, 285);
				}else{
					CreateAreYouSureDialog();
				}
			}
		}
		if (pauseDialog != null && pauseDialog.GetIsMenuButtonTouchUp()) {// "菜单"按钮点击
			pauseDialog.SetIsMenulButtonTouchUp(false);
			pauseDialog.SetHasCompleteDisappear(false);
			pauseDialog.SetHasCompleteShow(false);
			pauseDialog.SetFromSmallToLarge(true);
			isPauseButtonTouchUp = false;
			
			if (modelStyle == 0){
				ReturnToMenuScreen(worldMap);
			} else if (modelStyle == 1) {
				ReturnToMenuScreen(arcadeWorldMap);
			}
		}
	}
	
	public void CheckAreYouSureStatus(){
		// Cancel returns to the paused state and reopens the pause dialog.
		if (areYouSureDialog != null && areYouSureDialog.GetIsCancelButtonTouchUp()) {
			areYouSureDialog.SetIsCancelButtonTouchUp(false);
			game_status = 1;//返回暂停状态
			ShowAds();
			if(pauseDialog!=null){
				pauseDialog.InitPauseParameter(240.0F, 410.0F, 403, 285);
			}else{
				CreatePauseDialog();
			}
		}
		// This is checked even when cancel was handled in the same call. arcadeWorldMap must be
		// set.
		if (arcadeWorldMap != null 
				&& areYouSureDialog.GetIsSureButtonTouchUp()) {//从"重新开始"转入"确认界面"
			PlaySceneCurrentMusic();
			HideAds();
			game_status = 4;
	    	
	    	ShootBubbleGame.gameScreen.SetFirstComeToArcadeGameScreen(true);
			SharedPreferenceObject.SetArcadeCanUseIndex(1);
			SharedPreferenceObject.SetArcadeLastScores(0);
			// Confirming clears the saved arcade high score as well as level and score, and
			// restarts at level 1.
			SharedPreferenceObject.SetArcadeSceneHighScores(0);
			ShootBubbleGame.gameScreen.InitGameScreen(arcadeWorldMap, sceneIndex, 1, false);
			modelStyle = 1;
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void CheckShopStatus(){
		if(shopDialog != null){
			if(shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE){
				if(shopDialog.GetHasDisAppear()){
					game_status = 0;
					shopDialog.SetBuyCancelButtonTouchUp(false);
					shopDialog.InitParameters();
					
					// The shop guide counts as completed only when the shop closes on scene 0,
					// pass 14. The static flag and the saved preference are updated together.
					if(!SharedPreferenceObject.hasCompletedGuideShop
							&& sceneIndex == 0 && passIndex == 14){
						SharedPreferenceObject.hasCompletedGuideShop = true;
						SharedPreferenceObject.setHasCompletedGuideShop(true);
					}
				}
			}else{
				if(shopDialog.GetHasDisAppear()){
					game_status = 0;
					shopDialog.SetUseCancelButtonTouchUp(false);
					shopDialog.InitParameters();
					
					if(!SharedPreferenceObject.hasCompletedGuideShop
							&& sceneIndex == 0 && passIndex == 14){
						SharedPreferenceObject.hasCompletedGuideShop = true;
						SharedPreferenceObject.setHasCompletedGuideShop(true);
					}
				}
			}
		}
	}

}
