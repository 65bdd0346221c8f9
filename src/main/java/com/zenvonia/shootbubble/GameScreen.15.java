package com.zenvonia.shootbubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.configuration.BubbleConfiguration;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.objects.LauncherObject;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.scene.FireBubbleCount;
import com.zenvonia.shootbubble.scene.WorldMap;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubblt.sound.ShootBubbleSound;
import com.zenvonia.shootbubblt.sound.SoundNameString;
import java.util.Vector;

/**
 * Game screen and its own input handler. Much of the game state is static and outlives a single
 * game, so ReInitGamsScreenParameter must reset each static field before a new pass starts.
 */
public class GameScreen extends InputAdapter implements Screen
{	
	//bubble object lighting and bomb explosion
	public static Vector<BubbleObject> lightingBubbleDeque = null;
	public static Vector<BubbleObject> explosionBubbleDeque = null;
	public static Vector<BubbleObject> bombBubbleDeque = null;
	public static Vector<BubbleObject> fireBubbleDeque = null;
	public static boolean transferToFireBubble = false;
	public static boolean isUp = false;
	
	public static Vector<BubbleObject> BubbleObjectTwoLevelNeighborsList = null;
	public static int downRowsCount = 0;
	private WorldMap worldMap = null;
	private LauncherObject launcherObject = null;
	private int currentLauncherBubbleIndex = 0;
	
	private long usedTime = 0;
	private Vector<Integer> currentMapColor = null;
	
	public static int totalBubbleCount = 0;
	public static int remainBubbleCount = 0;
	
	public static boolean isFalling = false;
	public static int currentFallingFrameCount = 0;
	private int currentFallingFrame = 0;
	
	public boolean isShopButtonTouchDown = false;
	public boolean isShopButtonTouchUp = false;
	
	public static boolean lastIsCombos = false;
	public static int lastScores = 0;
	public static int currentHasCombosTimes = 0;
	
	private boolean hasShowFullAds = false;
	
	public static int totalScores = 0;
	private TextureRegion lightingSmallParticularTextureRegion = null;
	private int modelStyle = 0;
	public static int hasCompleteRate = 0;
	private int game_status = 0;
	private boolean isGameFailed = false;
	public static int currentDownBubbleIndex = 0;
	private boolean isPauseButtonTouchDown = false;
	private boolean isPauseButtonTouchUp = false;
	
	private PauseDialog pauseDialog = null;
	private AreYouSureDialog areYouSureDialog = null;
	private int sceneIndex = 0;
	private int passIndex = 1;
	
	private VictoryDialog victoryDialog = null;
	private ReadyGoDialog readyGoDialog = null;
	private FailedDialog failedDialog = null;
	private HighScoresScreen highScoresDialog = null;
	private RateDialog rateDialog = null;
	public long highScores = 0; 
	
	private ShopDialog shopDialog = null;
	private boolean isMovedInSwapRectangle = false;
	
	private long hintOneUsedTime = 0;
	private long hintTwoUsedTime = 0;
	private long hintThreeUsedTime = 0;
	private long hintFouthUsedTime = 0;
	
	public static boolean isHintSceneTouchDown = false;
	public static boolean isHintSceneTouchUp = false;
	private boolean isHintContentShow = false;
	
	private boolean isSwapBubbleHintShow = false;
	private boolean isReflectHintShow = false;
	private boolean isShopHintShow = false;
	
	private boolean isSwapBubbleHandTouchDown = false;
	
	private boolean isScreenTouchDown = false;
	private boolean isSwapBubbleTouchDown = false;
	
	private TextureRegion[] lightingTextureRegion = null;
	private TextureRegion[] bombTextureRegion = null;
	
	private WorldMap arcadeWorldMap = null;
	
	private int dragonStatus = 0;

    // Refresh the game screen parameters
    public void ReInitGamsScreenParameter(int scene_index,int pass_index)
    {
    	game_status = 4;
    	dragonStatus = 0;
    	currentLauncherBubbleIndex = 0;
    	currentDownBubbleIndex = 0;
    	totalBubbleCount = 0;
    	remainBubbleCount = 0;
    	currentFallingFrame = 0;
    	hasCompleteRate = 0;
    	downRowsCount = 0;
    	isHintSceneTouchDown = false;
    	isHintSceneTouchUp = false;
    	isHintContentShow = false;
    	isSwapBubbleHintShow = false;
    	isReflectHintShow = false;
    	isShopHintShow = false;
    	isPauseButtonTouchDown = false;
    	isPauseButtonTouchUp = false;
    	isShopButtonTouchDown = false;
    	isShopButtonTouchUp = false;
    	isGameFailed = false;
    	isFalling = false;
    	isUp = false;
    	isSwapBubbleTouchDown = false;
    	isMovedInSwapRectangle = false;
    	isSwapBubbleHandTouchDown = false;
    	usedTime = 0;
    	// -1 is written to a shared configuration field, so the reset also affects other classes
    	// that read it.
    	BubbleConfiguration.movedIndex = -1;
    	isScreenTouchDown = false;
    	lastIsCombos = false;
    	transferToFireBubble = false;
    	hasShowFullAds = false;
    	totalScores = 0;
    	currentFallingFrameCount = 0;
    	hintOneUsedTime = 0;
    	hintTwoUsedTime = 0;
    	hintThreeUsedTime = 0;
    	hintFouthUsedTime = 0;
    	
    	sceneIndex = scene_index;
    	passIndex = pass_index;   	
    	
    	// Only modelStyle 0 and 1 load scores. Any other value keeps highScores from the previous
    	// game.
    	if (modelStyle == 0)
    	{
        	highScores = SharedPreferenceObject.GetHighScoresByScenePassIndex(sceneIndex,passIndex);
    	}
    	else if (modelStyle == 1)
    	{
    		// Arcade mode ignores the pass_index argument for passIndex and resumes from the
    		// stored arcade index and score. lastScores starts equal to totalScores.
    		passIndex = SharedPreferenceObject.GetArcadeCanUseIndex();
    		highScores = SharedPreferenceObject.GetArcadeSceneHighScores();
    		totalScores = SharedPreferenceObject.GetArcadeLastScores();
    		lastScores = totalScores;
    	}
    	
    	currentHasCombosTimes =0;
    	if (currentMapColor != null)
    	{
    		currentMapColor.removeAllElements();
    	}
    	else
    	{
    		currentMapColor = new Vector<Integer>();
    	}
    	
    	if (BubbleObjectTwoLevelNeighborsList != null)
    	{
    		BubbleObjectTwoLevelNeighborsList.removeAllElements();
    	}
    	else
    	{
    		BubbleObjectTwoLevelNeighborsList = new Vector<BubbleObject>();
    	}
    	
    	if (launcherObject != null)
    	{
        	// A reused launcher only gets its angle reset to 90. The constructor below sets the
        	// same angle on first creation.
        	launcherObject.SetAngle(90);
    	}
    	else
    	{
    		launcherObject = new LauncherObject(208.0f,
    				32.5f,65.0f,
    				108.0f,32.5f,
    				34.5f,90);    		
    	}
    	
    	// Fire bubble count is looked up per pass (64 passes per scene)
    	int currentIndex = scene_index * 64 + pass_index -1;
    	// Passes are 1-based, so scene 0 pass 1 gives index 0 and scene 1 pass 3 gives 1*64+3-1 =
    	// 66. This uses the argument pass_index, not the arcade value stored into passIndex above.
    	// Any index outside the table, such as -1 from pass 0 of scene 0, falls back to 2.
    	if (currentIndex >= 0 && currentIndex < FireBubbleCount.count.length)
    	{
    		SharedPreferenceObject.bubbleCount = FireBubbleCount.count[currentIndex];
    	}
    	else
    	{
    		SharedPreferenceObject.bubbleCount = 2;
    	}
    }
    
    // Refresh the world map
    public void ReInitWorldMap()
    {
    	if (modelStyle == 0)
    	{
        	if (worldMap != null)
        	{
        		worldMap.InitWorldMap();
        		worldMap.InitWorldMapTextureRegion(lightingTextureRegion,
        				lightingSmallParticularTextureRegion,bombTextureRegion);
        		// The bubble count is read after this fill, so it must stay after the scene/pass
        		// initialisation.
        		worldMap.InitWorldMap(sceneIndex,passIndex);   		
        	}
        	else
        	{
        		worldMap = new WorldMap(modelStyle);
        		worldMap.InitWorldMap();
        		worldMap.InitWorldMapTextureRegion(lightingTextureRegion,
        				lightingSmallParticularTextureRegion,bombTextureRegion);
        		worldMap.InitWorldMap(sceneIndex,passIndex);
        	}
        	// For a modelStyle other than 0 or 1, totalBubbleCount keeps whatever value it had
        	// before this call.
        	totalBubbleCount = worldMap.GetBubbleCount();
    	}
    	else if (modelStyle == 1)
    	{
    		if (arcadeWorldMap != null)
    		{
    			arcadeWorldMap.InitAcradeWorldMap();
    			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion,
    					lightingSmallParticularTextureRegion,bombTextureRegion);
    			// Arcade maps get 32 rows before the bubbles are placed.
    			arcadeWorldMap.SetCurrentMapMaxRows(32);
    			arcadeWorldMap.InitAcradeWorldMapBubble(passIndex);
    		}
    		else
    		{
    			arcadeWorldMap = new WorldMap(modelStyle);
    			arcadeWorldMap.InitAcradeWorldMap();
    			arcadeWorldMap.InitWorldMapTextureRegion(lightingTextureRegion,
    					lightingSmallParticularTextureRegion,bombTextureRegion);
    			arcadeWorldMap.SetCurrentMapMaxRows(32);
    			arcadeWorldMap.InitAcradeWorldMapBubble(passIndex);    	    	
    		}
    		
    		totalBubbleCount = arcadeWorldMap.GetBubbleCount();
    	}
    }
    
    // Refresh all dialogs
    public void ReInitAllDialog()
    {
		if (victoryDialog != null)
		{
			victoryDialog.InitVictoryDialog(240,410,414,673);
		}
		else
		{
			CreateVictoryDialog();
		}
		
		if (readyGoDialog != null)
		{
			readyGoDialog.InitParameter();
		}
		else
		{
			CreateReadyGoDialog();
		}
		
		if (pauseDialog != null)
		{
			pauseDialog.InitPauseParameter(240,410,403,285);
		}
		else
		{
			CreatePauseDialog();
		}
		
		if (areYouSureDialog != null)
		{
			areYouSureDialog.InitPauseParameter(240,410,403,285);
		}
		else
		{
			CreateAreYouSureDialog();
		}
		
		if (highScoresDialog != null)
		{
			highScoresDialog.InitHighScoreDialogParameter(240,420,401,602);
		}
		else
		{
			CreateHighScoresDialog();
		}
		
		if (failedDialog != null)
		{
			failedDialog.Init(240, 420, 436, 585);
		}
		else
		{
			CreateFailedDialog();
		}
		
		if (rateDialog != null)
		{
			rateDialog.InitRateParameter(240,480,381,240);
		}
		else
		{
			CreateRateDialog();
		}
		
		if (shopDialog != null)
		{
			shopDialog.InitParameters();
		}
		else
		{
			CreateShopDialog();
		}		
    }
    
    // Recovery map bubbles object
    public void RecoveryWorldMapBubbleObject(WorldMap map)
    {
    	if (map != null)
    	{
        	for (int j = 0;j < map.GetCurrentMapMaxRows();j++)
        	{
        		// The grid is always walked as 10 columns, while the row count comes from the map.
        		for (int i = 0;i < 10;i++)
        		{
        			BubbleObject bubblePerson = BubbleObjectDeque.AllocNormalBubble();
        			// Each slot is cloned into a fresh pooled bubble marked color -1 before the
        			// old object goes back to the pool, then the clone is put in the slot.
        			bubblePerson.CloneBubble(map.GetBubbleMap()[j][i]);
        			bubblePerson.color = -1; 
        			BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[j][i]);
        			map.GetBubbleMap()[j][i] = bubblePerson;
        		 }
        	}   	
        	
        	// Second pass returns the clones as well. Afterwards every slot still references an
        	// object that is back in the pool, so the map must be refilled before it is drawn or
        	// read.
        	for (int j = 0;j < map.GetCurrentMapMaxRows();j++)
        	{
        		for (int i = 0;i < 10;i++)
        		{
        			BubbleObjectDeque.RecoveryAllBubbleObject(map.GetBubbleMap()[j][i]); 			
        		 }
        	}  		
        	
    	}
    }
    
    // Input event
    @Override
    public boolean keyDown (int keycode) {
             if (keycode == Keys.BACK)
             {
           	PlayButtonSound();
	         // In status 0 BACK acts like the pause button, and the pause dialog restarts its
	         // opening animation.
	         if (game_status == 0)
	         {
	        	 isPauseButtonTouchUp = true;
	        	 if (pauseDialog != null)
	        	 {
	        		pauseDialog.SetAllShowTime(0);
	 	    		pauseDialog.SetHasCompleteShow(false);
	 	    		pauseDialog.SetFromSmallToLarge(true);     		 
	        	 }
	         }
	         else if (game_status == 1)
	         {
	        	 if (pauseDialog != null)
	        	 {
	        		 pauseDialog.SetIsCancelButtonTouchUp(true);
	        		 pauseDialog.SetFromSmallToLarge(false);        		 
	        	 }

	         }
	         else if (game_status == 13)
	         {
	        	 if (highScoresDialog != null)
	        	 {
	        		 highScoresDialog.SetIsCancelButtonTouchDown(false);
	        		 highScoresDialog.SetIsCancelButtonTouchUp(true);
	        		 highScoresDialog.SetFromSmallToLarge(false);	
	        		 highScoresDialog.SetHasCompleteShow(false);
	        	 }
	         }
	         else if (game_status == 12)
	         {
	        	 // Leaving status 12 returns to status 1 with a freshly initialised pause dialog.
	        	 areYouSureDialog.SetIsCancelButtonTouchUp(false);
	        	 game_status = 1;
	        	 
	        	 ShowAds();
	        	 
	        	 if (pauseDialog != null)
	        	 {
	        		 pauseDialog.InitPauseParameter(240,410,403,285);	 		 
	        	 }
	        	 else
	        	 {
	        		 CreatePauseDialog();
	        	 }
	         }
	         else if (game_status == 16)
	         {
	        	 if (rateDialog != null)
	        	 {
	        		 rateDialog.SetIsLaterButtonTouchDown(false);
	        		 rateDialog.SetIsLaterButtonTouchUp(true);
	        		 rateDialog.SetFromSmallToLarge(false);
	        		 rateDialog.SetHasCompleteShow(false);
	        	 }
	         }
	         else if (game_status == 6)
	         {
	        	 // Statuses 6 and 7 return to the menu with the map that belongs to the current
	        	 // mode.
	        	 if (modelStyle == 0)
	        	 {
	        		 ReturnToMenuScreen(worldMap);	
	        	 }
	        	 else
	        	 {
	        		 ReturnToMenuScreen(arcadeWorldMap);	
	        	 }
	         }
	         else if (game_status == 7)
	         {
	        	 if (modelStyle == 0)
	        	 {
	        		 ReturnToMenuScreen(worldMap);	
	        	 }
	        	 else
	        	 {
	        		 ReturnToMenuScreen(arcadeWorldMap);	
	        	 }
	         }
	         else if (game_status == 17)
	         {
	        	 if (shopDialog.getShowCancel())
	        	 {
	            	 if (shopDialog != null)
	            	 {     
	            		 if (shopDialog.GetDialogType() == ShopDialog.shopType.BUY_TYPE)
	            		 {
	                		 shopDialog.SetBuyCancelButtonTouchUp(true);
	            		 }
	            		 else
	            		 {
	            			 shopDialog.SetUseCancelButtonTouchUp(true);
	            		 }
	            	  
	            	 }	 		        		 
	        	 }
	        	 
	         }

	         // This runs after any of the branches above, including statuses that none of them
	         // handle.
	         CheckGameStatus(worldMap);
	         
             return true;	
             }
             else
             {
            	 return super.keyDown(keycode);
             }

    }
    
    /**
     * Returns falling bubbles to the pool but leaves the deque itself unchanged.
     */
    public void RecoveryAllFallingBubbleObject(WorldMap map)
    {
    	if (map != null && map.reallyFallingBubblesDeque != null)
    	{
    		 // Clean all falling bubbles
        	 for (int i = 0;i < map.reallyFallingBubblesDeque.size();i++)
        	 {
        		 BubbleObjectDeque.RecoveryAllBubbleObject(map.reallyFallingBubblesDeque.get(i));
        	 }
    	}
    }
    
    /**
     * Each deque is emptied right after its bubbles are recovered, so a later call does not return
     * the same bubble to the pool twice.
     */
    public void RecoveryAllParticularBubbles()
    {
        if (GameScreen.lightingBubbleDeque != null)
        {
	       	for (int i = 0;i < GameScreen.lightingBubbleDeque.size();i++)
	       	{
	       		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.lightingBubbleDeque.get(i));
	       	}
        }
	   	GameScreen.lightingBubbleDeque.removeAllElements();
	   	
        if (GameScreen.bombBubbleDeque != null)
        {
	       	for (int i = 0;i < GameScreen.bombBubbleDeque.size();i++)
	       	{
	       		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.bombBubbleDeque.get(i));
	       	}
        }
       	GameScreen.bombBubbleDeque.removeAllElements();
       	
        if (GameScreen.fireBubbleDeque != null)
        {
	       	for (int i = 0;i < GameScreen.fireBubbleDeque.size();i++)
	       	{
	       		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.fireBubbleDeque.get(i));
	       	}
        }
	   	GameScreen.fireBubbleDeque.removeAllElements();	   	
	   	
       if (GameScreen.explosionBubbleDeque != null)
       {
      		for (int i = 0;i < GameScreen.explosionBubbleDeque.size();i++)
      	 	{
      		BubbleObjectDeque.RecoveryAllBubbleObject(GameScreen.explosionBubbleDeque.get(i));
            	}
       }
      	GameScreen.explosionBubbleDeque.removeAllElements();	
    }
    
    public void RecoveryAllParticular()
    {
    	ParticularDeque.RecoveryAllParticular();
    }

	@Override
	public void dispose() {
		if (ShootBubbleGame.loadingToGameScreen != null &&
				ShootBubbleGame.loadingToGameScreen.GetAssetsManager() != null)
		{
			// Unloads everything held by the game-screen loading asset manager.
			ShootBubbleGame.loadingToGameScreen.GetAssetsManager().clear();
		}
	}

	@Override
	public void pause() {
       // Only status 0 moves to status 1. Other statuses are kept. Music is stopped in every case.
       if (game_status == 0)
       {
    	   game_status = 1;
       }
       StopMusic();
	}
	
	public void StopMusic()
	{
		if (ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			// AssetManager.get throws for an asset that is not loaded, so each track is checked
			// with isLoaded first.
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_first))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_first,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_second))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_second,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_third))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_third,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fouth))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_fouth,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_fifth))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_fifth,Music.class));			
			}
			
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.scene_music_six))
			{
				ShootBubbleSound.StopMusic(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.scene_music_six,Music.class));			
			}			
		}
	}
	
	public void PlayButtonSound()
	{
		// Skips the sound quietly when the loading screen or its asset manager is missing or the
		// sound is not loaded. The sound methods below follow the same rule.
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.button_click))
			{
					ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
							get(SoundNameString.button_click,Sound.class));
			}
		}

	}

	public void PlayDragonLaugh()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.dragon_laugh))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.dragon_laugh,Sound.class));	
			}
		}
	}
	
	public void PlayDragonSad()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.dragon_sad))
			{
				ShootBubbleSound.PlaySoundAtOnce(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.dragon_sad,Sound.class));
			}
		}
	}

	public void PlayChangeBubble()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.change_bubble))
			{
				ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.change_bubble,Sound.class));
			}
		}
	}

	public void PlayLauncherBubble()
	{
		if (ShootBubbleGame.loadingScreen != null &&
				ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
		{
			if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.launcher_bubble))
			{
				ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
						get(SoundNameString.launcher_bubble,Sound.class));
			}
		}
	}	
	
	public void PlayReadyGo()
	{
		// The ready-go sound plays only when modelStyle is 0.
		if (modelStyle == 0)
		{
			if (ShootBubbleGame.loadingScreen != null &&
					ShootBubbleGame.loadingScreen.GetAssetsManager() != null)
			{
				if (ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(SoundNameString.ready_go))
				{
					ShootBubbleSound.PlaySound(ShootBubbleGame.loadingScreen.GetAssetsManager().
							get(SoundNameString.ready_go,Sound.class));
				}
			}			
		}

	}

	public int GetGameStatus()
	{
		return game_status;
	}
	
	@Override
	public void resume() {
		// Registers this screen again as the input processor, so it receives BACK after resuming.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void show() {
		// sceneIndex 0 to 5 maps to screen index 1 to 6. Any other sceneIndex leaves the previous
		// value.
		if (sceneIndex == 0)
		{
			ShootBubbleActivity.current_screen_index = 1;	
		}
		else if (sceneIndex == 1)
		{
			ShootBubbleActivity.current_screen_index = 2;	
		}
		else if(sceneIndex == 2)
		{
			ShootBubbleActivity.current_screen_index = 3;	
		}
		else if(sceneIndex == 3)
		{
			ShootBubbleActivity.current_screen_index = 4;	
		}
		else if(sceneIndex == 4)
		{
			ShootBubbleActivity.current_screen_index = 5;	
		}
		else if(sceneIndex == 5)
		{
			ShootBubbleActivity.current_screen_index = 6;	
		}
	}

	@Override
	public void hide() {
        // -1 is stored while this screen is hidden.
        ShootBubbleActivity.current_screen_index = -1;	
	}
	
	public boolean CheckBubbleColor(int color)
	{
		// Accepts 0 through 6 only. Anything else is rejected, including the -1 given to cloned
		// bubbles.
		if (	color == 0 ||
				color == 1||
				color == 2 ||
				color == 3||
				color == 5||
				color == 4||
				color == 6 )
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}

	@Override
	public void resize(int width, int height) {
	}

}
