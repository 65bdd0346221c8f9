package com.zenvonia.shootbubble;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.shared.SharedPreferenceObject;
import com.zenvonia.shootbubble.string.TextureName;

public class GameScreen extends InputAdapter implements Screen 
{
	private TextureRegion pauseButtonTextureRegion;
	private TextureRegion backgroundTextureRegion;
	private TextureRegion backgroundLeftFenceTextureRegion;
	private TextureRegion backgroundRightFenceTextureRegion;
	private TextureRegion topLeafTextureRegion;
	private TextureRegion bottomLeftLeafTextureRegion;
	private TextureRegion bottomRightLeafTextureRegion;
	private TextureRegion launcherTextureRegion;
	private TextureRegion[] bubbleTextureRegion;
	private TextureRegion handTextureRegion;
	private TextureRegion circleTextureRegion;
	private TextureRegion hintTextureRegion;
	private TextureRegion handReflectTextureRegion;
	private TextureRegion reflectHintTextureRegion;
	private TextureRegion shopHintTextureRegion;
	private TextureRegion swapBubbleTextureRegion;
	private TextureRegion[] pointTextureRegion;
	private TextureRegion[] normalBubbleExplosionTextureRegion;
	private TextureRegion[] waterBubbleExplosionTextureRegion;
	private TextureRegion[] iceBubbleExplosionTextureRegion;
	private TextureRegion[] layerBubbleExplosionTextureRegion;
	private TextureRegion[] lightingTextureRegion;
	private TextureRegion lightingSmallParticularTextureRegion;
	private TextureRegion[] lightingParticularTextureRegion;	
	private TextureRegion lightingStarsParticularTextureRegion;	
	private TextureRegion[] securityLineTextureRegion;
	private TextureRegion[] securityLineParticularTextureRegion;

	private TextureRegion[] bombTextureRegion;
	private TextureRegion[] bombParticularTextureRegion;
	private TextureRegion[] fireInParticularTextureRegion;
	private TextureRegion[] fireOutParticularTextureRegion;
	private TextureRegion[] fireExplosionParticularTextureRegion;
	private TextureRegion[] dragonVictoryTextureRegion;
	private TextureRegion[] starProcessTextureRegion;
	private TextureRegion[] dragonBodySweatTextureRegion;
	private TextureRegion dragonSecondHandTextureRegion;
	private TextureRegion dragonSecondBodyTextureRegion;
	private TextureRegion dragonTailTextureRegion;
	private TextureRegion levelUpTextureRegion;
	private TextureRegion wallParticularTextureRegion;
	private TextureRegion topStarsTextureRegion;	
	
	private TextureRegion DragonBodyTextureRegion;
	private TextureRegion DragonHandTextureRegion;
	private TextureRegion dragonEyeTextureRegion;
	private TextureRegion changeBubbleTextureRegion;
	private TextureRegion changeBubbleGrayTextureRegion;
	private TextureRegion dragonBodyLeftTextureRegion;
	private TextureRegion dragonBodyMiddleTextureRegion;
	private TextureRegion dragonBodyRightTextureRegion;
	private TextureRegion dragonShaderTextureRegion;
	private TextureRegion gradeBackgroundTextureRegion;
	private TextureRegion gradeStarTextureRegion;
	private TextureRegion excellentTextureRegion;
	private TextureRegion goodTextureRegion;
	private TextureRegion aweSomeTextureRegion;
	private TextureRegion greatTextureRegion;
	private TextureRegion unbelievableTextureRegion;
	private TextureRegion blackTextureRegion;
	private TextureRegion comboTextureRegion;
	
	private TextureRegion multiplicationTextureRegion;
	private TextureRegion addRedTextureRegion;
	private TextureRegion shopBuyCancelButtonTextureRegion;
	private TextureRegion shopBuyFirstButtonTextureRegion;
	private TextureRegion shopBuySecondButtonTextureRegion;
	private TextureRegion shopBuyThirdButtonTextureRegion;
	private TextureRegion shopBuyFouthButtonTextureRegion;
	private TextureRegion shopBuyBackgroundTextureRegion;
	private TextureRegion readyGoTextureRegion;
	private TextureRegion rowScoresTextureRegion;
	private TextureRegion rowScores2000TextureRegion;
	private TextureRegion rowScores3000TextureRegion;
	private TextureRegion shopUseUseButtonTextureRegion;
	private TextureRegion shopUseUseBackgroundTextureRegion;
	private TextureRegion fireBubbleBackgroundTextureRegion;
	private TextureRegion fireBubbleTextureRegion;
	private TextureRegion fireBubbleTouchDownTextureRegion;
	private TextureRegion fireBubbleAddTextureRegion;
	private TextureRegion scoresTextureRegion;
	private TextureRegion bubbleScoresTextureRegion;
	private TextureRegion combosScoresTextureRegion;
	private TextureRegion passScoresTextureRegion;
		
	/**
	 * Loads every region the game screen draws from atlases the two loading screens already
	 * queued. pack picks the theme: 0 forest, 1 crystal, 2 gobi, 3 ice, 4 OTHER1, 5 OTHER2. Any
	 * other value leaves the theme regions as they were, but the common packs still load. An atlas
	 * that is not finished loading is skipped without an error, and its fields keep their previous
	 * values.
	 */
	public void LoadTexturePack(int pack)
	{
		// The shop buy dialog regions come from the failed and game over atlas, which belongs to
		// loadingScreen rather than loadingToGameScreen. They load even when the game pack manager
		// is absent.
		if(ShootBubbleGame.loadingScreen != null && ShootBubbleGame.loadingScreen.GetAssetsManager() != null){
			// Any exception inside this try is swallowed. Fields assigned before the failure keep
			// their new values, and the rest keep their old ones.
			try{
				// isLoaded is checked first because AssetManager.get throws for an asset that is
				// not loaded yet.
				if(ShootBubbleGame.loadingScreen.GetAssetsManager().isLoaded(TextureName.FAILED_AND_GAMEOVER, TextureAtlas.class)){
					TextureAtlas atlas=ShootBubbleGame.loadingScreen.GetAssetsManager().get(TextureName.FAILED_AND_GAMEOVER,TextureAtlas.class);
					shopBuyCancelButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_CANCEL_BUTTON);
				
					shopBuyFirstButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_FIRST_BUTTON);
				
					shopBuySecondButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_SECOND_BUTTON);
				
					shopBuyThirdButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_THIRD_BUTTON);
				
					shopBuyFouthButtonTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_FOUTH_BUTTON);
				
					shopBuyBackgroundTextureRegion=atlas.findRegion(TextureName.SHOP_BUY_BACKGROUND);
				
				}

				
			}catch (Exception e) {
			}
		}
		
		// The theme and common packs are only read when the game loading screen and its asset
		// manager both exist. Otherwise none of those fields change and the map is not built.
		if(ShootBubbleGame.loadingToGameScreen != null && ShootBubbleGame.loadingToGameScreen.GetAssetsManager() != null){
			// This second try is separate from the first, so a failure while loading the shop
			// regions does not stop the game packs from loading.
			try{
				if(pack==0){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.FOREST_PACK, TextureAtlas.class)){
						TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.FOREST_PACK,TextureAtlas.class);
						// Each theme branch assigns the same seven fields, so whichever pack loads
						// last wins.
						if(textureRegion!=null){
							backgroundTextureRegion=textureRegion.findRegion(TextureName.FOREST_BACKGROUND);
							backgroundLeftFenceTextureRegion=textureRegion.findRegion(TextureName.FOREST_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=textureRegion.findRegion(TextureName.FOREST_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=textureRegion.findRegion(TextureName.FOREST_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=textureRegion.findRegion(TextureName.FOREST_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=textureRegion.findRegion(TextureName.FOREST_LEAF);
							launcherTextureRegion=textureRegion.findRegion(TextureName.FOREST_LAUNCHER);
						}
					}
				}else if(pack==1){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.CRYSTAL_PACK, TextureAtlas.class)){
						TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.CRYSTAL_PACK,TextureAtlas.class);
						if(textureRegion!=null){
							backgroundTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_BACKGROUND);
							backgroundLeftFenceTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_LEAF);
							launcherTextureRegion=textureRegion.findRegion(TextureName.CRYSTAL_LAUNCHER);
						}
					}
				}else if(pack==2){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.GOBI_PACK, TextureAtlas.class)){
						TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.GOBI_PACK,TextureAtlas.class);
						if(textureRegion!=null){
							backgroundTextureRegion=textureRegion.findRegion(TextureName.GOBI_BACKGROUND);
							backgroundLeftFenceTextureRegion=textureRegion.findRegion(TextureName.GOBI_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=textureRegion.findRegion(TextureName.GOBI_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=textureRegion.findRegion(TextureName.GOBI_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=textureRegion.findRegion(TextureName.GOBI_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=textureRegion.findRegion(TextureName.GOBI_LEAF);
							launcherTextureRegion=textureRegion.findRegion(TextureName.GOBI_LAUNCHER);
						}
					}
				}else if(pack==3){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.ICE_PACK, TextureAtlas.class)){
						TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.ICE_PACK,TextureAtlas.class);
						if(textureRegion!=null){
							backgroundTextureRegion=textureRegion.findRegion(TextureName.ICE_BACKGROUND);
							backgroundLeftFenceTextureRegion=textureRegion.findRegion(TextureName.ICE_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=textureRegion.findRegion(TextureName.ICE_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=textureRegion.findRegion(TextureName.ICE_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=textureRegion.findRegion(TextureName.ICE_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=textureRegion.findRegion(TextureName.ICE_LEAF);
							launcherTextureRegion=textureRegion.findRegion(TextureName.ICE_LAUNCHER);
						}
					}
				}else if(pack==4){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.OTHER1_PACK, TextureAtlas.class)){
						TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.OTHER1_PACK,TextureAtlas.class);
						if(textureRegion!=null){
							backgroundTextureRegion=textureRegion.findRegion(TextureName.OTHER1_BACKGROUND);
							backgroundLeftFenceTextureRegion=textureRegion.findRegion(TextureName.OTHER1_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=textureRegion.findRegion(TextureName.OTHER1_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=textureRegion.findRegion(TextureName.OTHER1_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=textureRegion.findRegion(TextureName.OTHER1_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=textureRegion.findRegion(TextureName.OTHER1_LEAF);
							launcherTextureRegion=textureRegion.findRegion(TextureName.OTHER1_LAUNCHER);
						}
					}
				}else if(pack==5){
					if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.OTHER2_PACK, TextureAtlas.class)){
						TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.OTHER2_PACK,TextureAtlas.class);
						if(textureRegion!=null){
							backgroundTextureRegion=textureRegion.findRegion(TextureName.OTHER2_BACKGROUND);
							backgroundLeftFenceTextureRegion=textureRegion.findRegion(TextureName.OTHER2_LEFT_FENCE);			
							backgroundRightFenceTextureRegion=textureRegion.findRegion(TextureName.OTHER2_RIGHT_FENCE);
							bottomLeftLeafTextureRegion=textureRegion.findRegion(TextureName.OTHER2_BOTTOM_LEFT_LEAF);
							bottomRightLeafTextureRegion=textureRegion.findRegion(TextureName.OTHER2_BOTTOM_RIGHT_LEAF);
							topLeafTextureRegion=textureRegion.findRegion(TextureName.OTHER2_LEAF);
							launcherTextureRegion=textureRegion.findRegion(TextureName.OTHER2_LAUNCHER);
						}
					}
				}
				// COMMON_PACK_1 and COMMON_PACK_2 are checked separately, so either one can load
				// without the other.
				if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.COMMON_PACK_1, TextureAtlas.class)){
					TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.COMMON_PACK_1,TextureAtlas.class);
					// A fresh 21-slot array is made on every call. Both path tables must hold at
					// least 21 names; a shorter table throws and ends the block here.
					bubbleTextureRegion=new TextureRegion[21];
					// The flag picks which of the two path tables to use. The regions all come
					// from the same atlas either way.
					if(!SharedPreferenceObject.colorBilingOpen){
						for(int index=0;index<21;index++)
							bubbleTextureRegion[index]=textureRegion.findRegion(TextureName.bubbleTexturePath[index]);
					}else{
						for(int index=0;index<21;index++)
							bubbleTextureRegion[index]=textureRegion.findRegion(TextureName.bubbleColorTexturePath[index]);
					}
					// These hint and hand regions come from the common pack, whatever the theme,
					// despite the FOREST_ names.
					hintTextureRegion=textureRegion.findRegion(TextureName.FOREST_HINT);
					handTextureRegion=textureRegion.findRegion(TextureName.FOREST_HAND);
					handReflectTextureRegion=textureRegion.findRegion(TextureName.FOREST_HAND_REFLECT);
					circleTextureRegion=textureRegion.findRegion(TextureName.FOREST_CIRCLE);
					swapBubbleTextureRegion=textureRegion.findRegion(TextureName.SWAP_BUBBLE);
					reflectHintTextureRegion=textureRegion.findRegion(TextureName.REFLECT_HINT);
					shopHintTextureRegion=textureRegion.findRegion(TextureName.SHOP_HINT);
					// Unlike the arrays below, this one is created here, so it holds exactly 8
					// point regions.
					pointTextureRegion=new TextureRegion[8];	
					for(int index=0;index<8;index++)
						pointTextureRegion[index]=textureRegion.findRegion(TextureName.pointTexturePath[index]);
					// The arrays filled from here on are not allocated in this method. Each one
					// must already exist, with at least as many slots as its loop count, before
					// this block runs. A null or short array throws, and the catch below then
					// skips every later assignment in both common packs, along with the map build.
					for(int index=0;index<5;index++)
						normalBubbleExplosionTextureRegion[index]=textureRegion.findRegion(TextureName.bubbleExplosionTexturePath[index]);
					for(int index=0;index<2;index++)
						securityLineTextureRegion[index]=textureRegion.findRegion(TextureName.securityLineTexturePath[index]);
					for(int index=0;index<4;index++)
						waterBubbleExplosionTextureRegion[index]=textureRegion.findRegion(TextureName.waterBubbleExplosionTexturePath[index]);
					for(int index=0;index<4;index++)
						iceBubbleExplosionTextureRegion[index]=textureRegion.findRegion(TextureName.iceBubbleExplosionTexturePath[index]);
					for(int index=0;index<4;index++)
						layerBubbleExplosionTextureRegion[index]=textureRegion.findRegion(TextureName.layerBubbleExplosionTexturePath[index]);
					for(int index=0;index<5;index++)
						lightingTextureRegion[index]=textureRegion.findRegion(TextureName.lightingTexturePath[index]);
					lightingSmallParticularTextureRegion=textureRegion.findRegion(TextureName.LIGHTING_SMALL_PARTICULAR);
					for(int index=0;index<4;index++)
						lightingParticularTextureRegion[index]=textureRegion.findRegion(TextureName.lightingParticularTexturePath[index]);
					lightingStarsParticularTextureRegion=textureRegion.findRegion(TextureName.LIGHTING_STAR_PARTICULAR);
					for(int index=0;index<9;index++)
						securityLineParticularTextureRegion[index]=textureRegion.findRegion(TextureName.securityLineParticularTexturePath[index]);
					for(int index=0;index<3;index++)
						bombTextureRegion[index]=textureRegion.findRegion(TextureName.bombTexturePath[index]);
					for(int index=0;index<3;index++)
						fireInParticularTextureRegion[index]=textureRegion.findRegion(TextureName.fireInParticularTexturePath[index]);
					for(int index=0;index<4;index++)
						fireOutParticularTextureRegion[index]=textureRegion.findRegion(TextureName.fireOutParticularTexturePath[index]);

					// findRegion returns null for a name that is not in the atlas instead of
					// throwing, so a misnamed region shows up later as a null field rather than
					// here.
					gradeBackgroundTextureRegion=textureRegion.findRegion("bottomRightGradeBackground");
					// Slice the star progress strip into one-pixel-high rows, bottom row first
					TextureAtlas.AtlasRegion region=textureRegion.findRegion(TextureName.starProcessTexturePath[0]);		
					for(int index=0;index<7;index++){
						// If the strip region is missing, slots 0 to 6 keep whatever they held
						// before this call.
						if(region!=null){
							// Row y is 7 - index, so index 0 takes row 7 and index 6 takes row 1;
							// row 0 is never used. Each slice is 13 wide and 1 high, taken
							// relative to the atlas region.
							starProcessTextureRegion[index]=new TextureRegion(region, 0,7-index+0, 13,1);
						}
					}
	
					// The star process array is not allocated in this method. Slots 7 and 8 are
					// written only when it already has room for them, so a shorter array just goes
					// without the end images.
					if(starProcessTextureRegion!=null && starProcessTextureRegion.length>7)
						starProcessTextureRegion[7]=textureRegion.findRegion(TextureName.starProcessTexturePath[1]);
					if(starProcessTextureRegion!=null && starProcessTextureRegion.length>8)
						starProcessTextureRegion[8]=textureRegion.findRegion(TextureName.starProcessTexturePath[2]);
					for(int index=0;index<5;index++)
						dragonVictoryTextureRegion[index]=textureRegion.findRegion(TextureName.dragonVictoryPath[index]);
					for(int index=0;index<2;index++)
						dragonBodySweatTextureRegion[index]=textureRegion.findRegion(TextureName.dragonBodySweatPath[index]);
					// These lookups use literal region names. Each one must match the name in the
					// atlas exactly, or the field ends up null.
					dragonSecondHandTextureRegion=textureRegion.findRegion("dragonHandSecond");
					dragonSecondBodyTextureRegion=textureRegion.findRegion("dragonBodySecond");
					dragonTailTextureRegion=textureRegion.findRegion("dragonTail");
					levelUpTextureRegion=textureRegion.findRegion("levelup");
					wallParticularTextureRegion=textureRegion.findRegion("wallParticular");
					topStarsTextureRegion=textureRegion.findRegion("topStars");
					DragonBodyTextureRegion=textureRegion.findRegion("dragonBody");
					DragonHandTextureRegion=textureRegion.findRegion("dragonHand");
					dragonEyeTextureRegion=textureRegion.findRegion("dragonEye");
					changeBubbleTextureRegion=textureRegion.findRegion("changeBubble");
					changeBubbleGrayTextureRegion=textureRegion.findRegion("changeBubbleGray");
					dragonBodyLeftTextureRegion=textureRegion.findRegion("dragonBodyLeft");
					dragonBodyMiddleTextureRegion=textureRegion.findRegion("dragonBodyMiddle");
					dragonBodyRightTextureRegion=textureRegion.findRegion("dragonBodyRight");
					dragonShaderTextureRegion=textureRegion.findRegion("draganShader");
					pauseButtonTextureRegion=textureRegion.findRegion("pauseButton");
					gradeStarTextureRegion=textureRegion.findRegion("bottomRightGradeStar");
					excellentTextureRegion=textureRegion.findRegion("excellent");
					goodTextureRegion=textureRegion.findRegion("good");
					aweSomeTextureRegion=textureRegion.findRegion("awesome");
					greatTextureRegion=textureRegion.findRegion("great");
					unbelievableTextureRegion=textureRegion.findRegion("unbelievable");
					blackTextureRegion=textureRegion.findRegion(TextureName.HELP_SHADER);
					comboTextureRegion=textureRegion.findRegion("combo");
					multiplicationTextureRegion=textureRegion.findRegion("multiplication");
					addRedTextureRegion=textureRegion.findRegion("addRed");
					readyGoTextureRegion = textureRegion.findRegion(TextureName.READYGO);
					rowScoresTextureRegion=textureRegion.findRegion(TextureName.ROW_SCORES);
					rowScores2000TextureRegion=textureRegion.findRegion(TextureName.ROW_SCORES_2000);
					rowScores3000TextureRegion=textureRegion.findRegion(TextureName.ROW_SCORES_3000);
					shopUseUseButtonTextureRegion=textureRegion.findRegion(TextureName.SHOP_USE_USEBUTTON);
					shopUseUseBackgroundTextureRegion=textureRegion.findRegion(TextureName.SHOP_USE_BACKGROUND);
					fireBubbleBackgroundTextureRegion=textureRegion.findRegion(TextureName.FIRE_BUBBLE_BACKGROUND);
					fireBubbleTextureRegion=textureRegion.findRegion(TextureName.FIRE_BUBBLE_BOTTOM);
					fireBubbleTouchDownTextureRegion=textureRegion.findRegion(TextureName.FIRE_BUBBLE_TOUCHDOWN);
					fireBubbleAddTextureRegion=textureRegion.findRegion(TextureName.FIRE_BUBBLE_ADD);
					scoresTextureRegion=textureRegion.findRegion("gameScreenScore");
					bubbleScoresTextureRegion=textureRegion.findRegion("gameScreenBubbleFont");
					combosScoresTextureRegion=textureRegion.findRegion("comboMutilplicationNumber");
					passScoresTextureRegion=textureRegion.findRegion("victoryScoresFont");
					
				}
				// This block has the same precondition as the arrays above. The bomb and fire
				// explosion arrays need at least 7 and 8 slots.
				if(ShootBubbleGame.loadingToGameScreen.GetAssetsManager().isLoaded(TextureName.COMMON_PACK_2, TextureAtlas.class)){
					TextureAtlas textureRegion=ShootBubbleGame.loadingToGameScreen.GetAssetsManager().get(TextureName.COMMON_PACK_2,TextureAtlas.class);
					for(int index=0;index<7;index++){
						bombParticularTextureRegion[index]=textureRegion.findRegion(TextureName.bombParticularTexturePath[index]);
					}
					for(int index=0;index<8;index++){
						fireExplosionParticularTextureRegion[index]=textureRegion.findRegion(TextureName.fireExplosionParticularPath[index]);
					}
				}
				// This runs only after both common packs have been read without an exception. It
				// also runs when neither pack was loaded.
				CreateIntegerToLetterMap();
			}catch (Exception e) {
			}
			
			
		}
	}
	

}
