package com.zenvonia.shootbubble;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.zenvonia.shootbubble.flurry.FlurryManager;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.DragonObject;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.widgets.HandActor;
import com.zenvonia.shootbubble.widgets.MaskGrayActor;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;

/**
 * Screen for one level in play; it also handles the failed and victory dialog buttons and the
 * return to the menu screens. modelStyle 0 is level mode with worldMap, and 1 is arcade mode with
 * arcadeWorldMap.
 */
public class GameScreen extends InputAdapter implements Screen{
	// PARAMETER
	private Game game ;
	private LauncherObject launcherObject ;
	private DragonObject dragonObject ;
	private WorldMap worldMap ;
	private WorldMap arcadeWorldMap;
	private FailedDialog failedDialog ;
	private VictoryDialog victoryDialog ;
	private RateDialog rateDialog ;
	private HighScoresScreen highScoresDialog ;
	private int modelStyle ;
	private int game_status ;
	private int passIndex = 1 ;
	private int sceneIndex = 0;
	/**
	 * Set once the full-screen message has been sent for the dialog now shown, so message 1000
	 * goes out at most once per dialog rather than on every call.
	 */
	private boolean hasShowFullAds;
	
	/**
	 * Handles the buttons of the failed dialog
	 */
	public void CheckFailStatus(int selectSceneIndex , int selectPassIndex){
		// Waits until the failed dialog has finished showing. The message is sent only once index
		// 5 of the first scene's star counts is at least 1, or on a failure at scene 0 pass 6.
		if (!hasShowFullAds && failedDialog.GetHasCompleteShow()) {
			if (SharedPreferenceObject.firstSceneStarsCount[5] >= 1 || (selectSceneIndex == 0 && selectPassIndex == 6)) {
				ShootBubbleActivity sBubbleActivity = (ShootBubbleActivity)ShootBubbleActivity.currentActivity;
				sBubbleActivity.handler.sendEmptyMessage(1000);
			}
			hasShowFullAds = true;
		}
		// Each button flag is cleared after it is handled, so one touch triggers its action once.
		// Only one button is handled per call.
		if (failedDialog != null && failedDialog.GetIsMenuButtonTouchUp() ) {
			if (modelStyle == 0) {
				ReturnToMenuScreen(worldMap);
			}
			else if (modelStyle == 1) {
				ReturnToMenuScreen(arcadeWorldMap);
			}
			failedDialog.SetIsMenulButtonTouchUp(false);
		}
		else if (failedDialog != null && failedDialog.GetIsTryAgainButtonTouchUp()) {
			HideAds();
			// Only level mode sets the dialog's level and reports restart/enter events. Arcade
			// mode just restarts.
			if (modelStyle == 0) {
				failedDialog.SetCurrentLevel(selectPassIndex);
				ShootBubbleGame.gameScreen.InitGameScreen(
						worldMap,selectSceneIndex, selectPassIndex,false);
				failedDialog.SetIsTryAgainlButtonTouchUp(false);
				PlaySceneCurrentMusic();
				// Events use a flat mission id of scene * 64 + pass, since each scene has passes 1
				// to 64. Scene 1 pass 3 gives 67.
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionRestart ,selectSceneIndex * 64 + selectPassIndex);
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter, selectSceneIndex * 64 + selectPassIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionRestartNew ,selectSceneIndex * 64 + selectPassIndex);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew, selectSceneIndex * 64 + selectPassIndex);
			} else if (modelStyle == 1) {
				ShootBubbleGame.gameScreen.InitGameScreen(
						arcadeWorldMap,selectSceneIndex, selectPassIndex,false);
				failedDialog.SetIsTryAgainlButtonTouchUp(false);
				PlaySceneCurrentMusic();
			}
		}
		else if (failedDialog != null && failedDialog.GetIsLeaderBoardButtonTouchUp()) {
			// The leaderboard button is acted on only in arcade mode. The high score dialog is
			// built the first time and re-initialised after that.
			if (modelStyle == 1) {
				failedDialog.SetIsLeaderBoardButtonTouchUp(false);
				ShowAds();
				game_status  = 13;
				if (highScoresDialog != null) {
					highScoresDialog.InitHighScoreDialogParameter(240.0f,420.0f,
							401,
							602);
				}else {
					CreateHighScoresDialog();
				}
			}
		}
	}

	public void CheckVictoryStatus( WorldMap selectMap ,int selectSceneIndex , int selectPassIndex){
		// Every button branch below also requires GetHasAllCompleteShow, so touches are ignored
		// until the dialog has fully appeared.
		if (!hasShowFullAds && victoryDialog.GetHasAllCompleteShow()) {
			if (SharedPreferenceObject.firstSceneStarsCount[5] >= 1) {
				ShootBubbleActivity sBubbleActivity = (ShootBubbleActivity)ShootBubbleActivity.currentActivity;
				sBubbleActivity.handler.sendEmptyMessage(1000);
			}
			hasShowFullAds = true;
		}
		// Level mode, after winning scene 0 pass 5, shows the rate dialog once. hasRate is set
		// both in memory and through setHasRate, so the prompt never returns. The early return
		// leaves button handling for a later call.
		if (modelStyle == 0 && selectSceneIndex == 0 && selectPassIndex == 5 && victoryDialog.GetHasCompleteShow() && !SharedPreferenceObject.hasRate) {
			game_status = 16;
			rateDialog.SetIsLaterButtonTouchDown(false);
			rateDialog.SetIsLaterButtonTouchUp(false);
			rateDialog.SetFromSmallToLarge(true);
			rateDialog.SetHasCompleteShow(false);
			rateDialog.initAllShowTime();
			SharedPreferenceObject.hasRate = true;
			SharedPreferenceObject.setHasRate(true);
			FlurryManager.getInstance().extraEvent(FlurryManager.ExtraType.RateShow);
			return ;
		}else if (victoryDialog != null && victoryDialog.GetIsReplayButtonTouchUp() && victoryDialog.GetHasAllCompleteShow()) {
			ShootBubbleGame.gameScreen.InitGameScreen(
					selectMap,selectSceneIndex, selectPassIndex,false);
			victoryDialog.SetIsReplayButtonTouchUp(false);
			PlaySceneCurrentMusic();
			HideAds();
			FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionRestart ,selectSceneIndex * 64 + selectPassIndex);
			FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter, selectSceneIndex * 64 + selectPassIndex);
			FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionRestartNew ,selectSceneIndex * 64 + selectPassIndex);
			FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew, selectSceneIndex * 64 + selectPassIndex);
		}else if (victoryDialog != null && victoryDialog.GetIsNextButtonTouchUp() && victoryDialog.GetHasAllCompleteShow()) {
			//TO EXECUTE CURRENT IN SCENE MUSIC
			PlaySceneCurrentMusic();
			//CHECK PASS INDEX HAVE BEEN TO 64 OR NOT
			if (selectPassIndex + 1 == 65) {
				//UNLOCK THE NEXT SCENE
				if (selectSceneIndex == 0) {
					SharedPreferenceObject.secondCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 1) {
					SharedPreferenceObject.thirdCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 2) {
					SharedPreferenceObject.fouthCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 3) {
					SharedPreferenceObject.fifthCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 4) {
					SharedPreferenceObject.sixCanUse = true;
					gotoLoadingScreen( selectSceneIndex + 1 , 1);
				}else if (selectSceneIndex == 5) {
					if (modelStyle == 0) {
						ReturnToSceneSelectScreen(worldMap);
					}else if (modelStyle == 1) {	
						ReturnToSceneSelectScreen(worldMap);
					}
				}
			}else {
				ShootBubbleGame.gameScreen.InitGameScreen(
						selectMap,selectSceneIndex, selectPassIndex + 1,false);		
				// The id uses the next pass, to match the level just started.
				FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionEnter, selectSceneIndex * 64 + selectPassIndex + 1);
				FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionEnterNew, selectSceneIndex * 64 + selectPassIndex + 1);
			}
			victoryDialog.SetIsNextButtonTouchUp(false);
			HideAds();
		}else if (victoryDialog != null && victoryDialog.GetIsMenuButtonTouchUp() && victoryDialog.GetHasAllCompleteShow()) {
			if (modelStyle == 0) {
				ReturnToMenuScreen(worldMap);
			}else if (modelStyle == 1) {
				ReturnToMenuScreen(arcadeWorldMap);
			}
			victoryDialog.SetIsMenuButtonTouchUp(false);
			ShowAds();
		}
	}

	/**
	 * Leaves the game screen first, then has the pass select screen load the requested scene and
	 * pass.
	 */
	public void gotoLoadingScreen( int selectSceneIndex , int selectPassIndex){
		ReturnToSceneSelectScreen(worldMap);
		ShootBubbleGame.passSelectScreen.GoToLoadingToGameScreen(selectSceneIndex,selectPassIndex);
	}
	/**
	 * Initiates game screen parameters for the given scene and pass
	 */
	public void InitGameScreen(WorldMap map, int scene_index , int pass_index  ,boolean isArcade) {
		//INITIATE GAME SCREEN PARAMETER
		ReInitGamsScreenParameter(scene_index , pass_index);
		RecoveryWorldMapBubbleObject(map);
		RecoveryAllFallingBubbleObject(map);
		RecoveryAllParticularBubbles();	
		//RECOVERY ALL PARTICULA OBJECT
		RecoveryAllParticular();
		ReInitAllBubbleParameters();
		ReInitWorldMap();
		//REINITIATE FAILED AND VICTORY PARAMETER
		ReInitAllDialog();
		//REINITIATE DRAGON OBJECT
		ReInitDragon();
		//RE CREATE LAUNCHER OBJECT
		CreateLauncherBubbleObject();
		launcherObject.SetAngle(90.0f);
	}
	
	/**
	 * Reuses the existing dragon. It is created only the first time.
	 */
	public void ReInitDragon(){
		if (dragonObject != null) {
			dragonObject.InitDragon();
		}else {
			dragonObject = new DragonObject(340.0f, 18.0f, 74.0f, 147.0f, 
					368.0f, 39.0f, 25.0f, 34.0f);
		}
	}
	
	/**
	 * Re-initialises with the current sceneIndex and passIndex, so the stop index and exit events
	 * below still refer to the level just left.
	 */
	public void ReturnToMenuScreen(WorldMap map){
		ReInitGamsScreenParameter(sceneIndex , passIndex);
		RecoveryWorldMapBubbleObject(map);
		RecoveryAllFallingBubbleObject(map);
		RecoveryAllParticularBubbles();
		//RECOVERY ALL PARTICULA OBJECT
		RecoveryAllParticular();
		ReInitAllBubbleParameters();
		//REINITIATE FAILED AND VICTORY PARAMETER
		ReInitAllDialog();	
		//RE CREATE A DRAGON OBJECT
		ReInitDragon();
		// Level mode saves where the player stopped and opens the pass list on the page holding
		// that pass. Arcade mode returns to the model select screen.
		if (modelStyle == 0) {
			SharedPreferenceObject.UpdateStopIndex(sceneIndex, passIndex);
			ShootBubbleGame.passSelectScreen.SetGameStatus(5);
			ShootBubbleGame.passSelectScreen.UpdateNumber(GetStopPassIndex());	
			ShootBubbleGame.passSelectScreen.ReSetSelectPassIndex(GetStopPassIndex());
			ShootBubbleGame.passSelectScreen.SetSceneIndex(sceneIndex);
			ShootBubbleGame.passSelectScreen.InitPassSlide();
			game.setScreen(ShootBubbleGame.passSelectScreen);
		}else if (modelStyle == 1) {
			ShootBubbleGame.modelSelectScreen.SetGameStatus(5);
			game.setScreen(ShootBubbleGame.modelSelectScreen);
		}
		dispose();
		// Stops this scene's track before starting the shared scene_music track.
		StopSceneMusic();
		PlaySceneMusic();
		FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionExit, sceneIndex * 64 + passIndex);
		FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionExitNew, sceneIndex * 64 + passIndex);
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		// Puts the model select hand and mask back to full opacity with no pending actions, so
		// they do not resume a half-finished animation.
		if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
			HandActor handActor = modelSelectScreen.getHandActor();
			handActor.getColor().a = 1.0f;
			handActor.clearActions();
		}
		if (modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
			MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
			maskActor.getColor().a = 1.0f;
			maskActor.clearActions();
		}
	}	
	
	public void ReturnToSceneSelectScreen(WorldMap selectMap){
		ReInitGamsScreenParameter(sceneIndex , passIndex);
		RecoveryWorldMapBubbleObject(selectMap);
		RecoveryAllFallingBubbleObject(selectMap);
		RecoveryAllParticularBubbles();
		//RECOVERY ALL PARTICULA OBJECT
		RecoveryAllParticular();
		ReInitAllBubbleParameters();
		//REINITIATE FAILED AND VICTORY PARAMETER
		ReInitAllDialog();	
		//RE CREATE A DRAGON OBJECT
		ReInitDragon();
		// Only level mode switches screens here. The cleanup and music change below run in both
		// modes.
		if (modelStyle == 0) {
			ShootBubbleGame.sceneSelectScreen.SetGameStatus(5);
			ShootBubbleGame.sceneSelectScreen.SetCurrentSelectSceneIndex(GetCanUseSceneIndex());
			ShootBubbleGame.sceneSelectScreen.InitSceneSelectSlide(GetCanUseSceneIndex());
			game.setScreen(ShootBubbleGame.sceneSelectScreen);
		}
		dispose();
		StopSceneMusic();
		PlaySceneMusic();
		FlurryManager.getInstance().missionEvent(FlurryManager.MissionType.MissionExit, sceneIndex * 64 + passIndex);
		FlurryManager.getInstance().missionNewEvent(FlurryManager.MissionNewType.MissionExitNew, sceneIndex * 64 + passIndex);
		ModelSelectScreen modelSelectScreen = ShootBubbleGame.modelSelectScreen;
		if (modelSelectScreen != null && modelSelectScreen.getHandActor() != null) {
			HandActor handActor = modelSelectScreen.getHandActor();
			handActor.getColor().a = 1.0f;
			handActor.clearActions();
		}
		if (modelSelectScreen != null && modelSelectScreen.getMaskActor() != null) {
			MaskGrayActor maskActor = modelSelectScreen.getMaskActor();
			maskActor.getColor().a = 1.0f;
			maskActor.clearActions();
		}
	}
	/**
	 * public void StopSceneMusic ()
	 * STOP GAME SCREEN MUSIC
	 */
	public void StopSceneMusic(){
		// Does nothing when the loading screen or asset manager is missing, when the track is not
		// loaded, or when sceneIndex is outside 0 to 5.
		if (ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			if (sceneIndex == 0) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_first, Music.class));
				}
			}else if (sceneIndex == 1) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_second, Music.class));
				}
			}else if (sceneIndex == 2) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_third, Music.class));
				}
			}else if (sceneIndex == 3) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fouth, Music.class));
				}
			}else if (sceneIndex == 4) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fifth, Music.class));
				}
			}else if (sceneIndex == 5) {
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six)) {
					ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_six, Music.class));
				}
			}
		}
	}
	
	public void PlaySceneCurrentMusic(){
		// Unlike StopSceneMusic, this requires ShootBubbleGame.loadingScreen to be set already.
		// Only the asset manager is null-checked.
		if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
		  if (sceneIndex == 0) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_first,Music.class));
			}
		  } else if (sceneIndex == 1) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_second,Music.class));
			}
		  } else if (sceneIndex == 2) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_third,Music.class));
			}
		  } else if (sceneIndex == 3) {
		  	if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth)){
		  		ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fouth,Music.class));
		  	}
		  }  else if (sceneIndex == 4) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_fifth,Music.class));
			}
		  }  else if (sceneIndex == 5) {
			if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six)){
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music_six,Music.class));
			}
		  }
		}
	}
	/**
	 * PLAY_GAME_SCREEN_MUSIC
	 */
	public void PlaySceneMusic(){
		if (ShootBubbleGame.loadingScreen!= null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null) {
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music)) {
				ShootBubbleSound.PlayMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().get(SoundNameString.scene_music, Music.class));	
			}
		}
	}
	
	/**
	 * public int GetStopPassIndex()
	 * STOP PASS INDEX
	 */
	public int GetStopPassIndex(){
		// Returns the page of the pass list to open, with 16 passes per page. The stop pass is the
		// pass after the one just played, capped by the scene's unlocked index and by 64. Example:
		// passIndex 20 with 30 unlocked gives stop pass 21 and page (21 - 1) / 16 = 1. Passing
		// pass 64 gives stop pass 64 and page 3.
		int stop_pass_index = 0 ;
		if (sceneIndex == 0) {
			int firstStopInt = 64; 
			if (passIndex + 1 <= SharedPreferenceObject.firstCanUseIndex) {
				firstStopInt = passIndex + 1;
			}else {
				firstStopInt = SharedPreferenceObject.firstCanUseIndex;
			}
			if (firstStopInt >= 64) {
				firstStopInt = 64;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (firstStopInt - 1) / 16;
			firstStopInt = SharedPreferenceObject.firstStopIndex = firstStopInt;
		}else if (sceneIndex == 1) {
			int secondStopInt = 64; 
			if (passIndex + 1 <= SharedPreferenceObject.secondCanUseIndex) {
				secondStopInt = passIndex + 1;
			}else {
				secondStopInt = SharedPreferenceObject.secondCanUseIndex;
			}
			if (secondStopInt >= 64) {
				secondStopInt = 64;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (secondStopInt - 1) / 16;
			secondStopInt = SharedPreferenceObject.secondStopIndex = secondStopInt;
		}else if (sceneIndex == 2) {
			int thirdStopInt = 64; 
			if (passIndex + 1 <= SharedPreferenceObject.thirdCanUseIndex) {
				thirdStopInt = passIndex + 1;
			}else {
				thirdStopInt = SharedPreferenceObject.thirdCanUseIndex;
			}
			if (thirdStopInt >= 64) {
				thirdStopInt = 64;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (thirdStopInt - 1) / 16;
			thirdStopInt = SharedPreferenceObject.thirdStopIndex = thirdStopInt;
		}else if (sceneIndex == 3) {
			int fouthStopInt = 64; 
			if (passIndex + 1 <= SharedPreferenceObject.fouthCanUseIndex) {
				fouthStopInt = passIndex + 1;
			}
			else {
				fouthStopInt = SharedPreferenceObject.fouthCanUseIndex;
			}
			if (fouthStopInt >= 64) {
				fouthStopInt = 64;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (fouthStopInt - 1) / 16;
			fouthStopInt = SharedPreferenceObject.fouthStopIndex = fouthStopInt;
		}else if (sceneIndex == 4) {
			int fifthStopInt = 64; 
			if (passIndex + 1 <= SharedPreferenceObject.fifthCanUseIndex) {
				fifthStopInt = passIndex + 1;
			}else {
				fifthStopInt = SharedPreferenceObject.fifthCanUseIndex;
			}
			if (fifthStopInt >= 64) {
				fifthStopInt = 64;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (fifthStopInt - 1) / 16;
			fifthStopInt = SharedPreferenceObject.fifthStopIndex = fifthStopInt;
		}else if (sceneIndex == 5) {
			int sixthStopInt = 64; 
			if (passIndex + 1 <= SharedPreferenceObject.sixCanUseIndex) {
				sixthStopInt = passIndex + 1;
			}
			else {
				sixthStopInt = SharedPreferenceObject.sixCanUseIndex;
			}
			if (sixthStopInt >= 64) {
				sixthStopInt = 64;
			}
			//FIND SCENE_STOP_INDEX
			stop_pass_index = (sixthStopInt - 1) / 16;
			sixthStopInt = SharedPreferenceObject.sixCanUseIndex = sixthStopInt;
		}
		return stop_pass_index;
	}
	
	/**
	 * Scene to select on return: the scene after the current one. Scene 5, or any index outside 0
	 * to 4, gives 0.
	 */
	public int GetCanUseSceneIndex(){
		int use_scene_index = 0 ;
		if (sceneIndex == 0) {
			use_scene_index = 1;
		}else if (sceneIndex == 1) {
			use_scene_index = 2;
		}else if (sceneIndex == 2) {
			use_scene_index = 3;
		}else if (sceneIndex == 3) {
			use_scene_index = 4;
		}else if (sceneIndex == 4) {
			use_scene_index = 5;
		}
		return use_scene_index;
	}
	/**
	 * SET BUBBLE OBJECT PARAMETERS
	 */
	public void ReInitAllBubbleParameters(){
		BubbleObjectDeque.ReInitAllBubbleObject();
	}
}
