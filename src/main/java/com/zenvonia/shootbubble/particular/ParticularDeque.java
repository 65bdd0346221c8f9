/*
 * Runs an object pool for particle effects, with one pair of static LinkedLists per effect type: a
 * free list of spare objects and an in-use list of live ones. InitParticularDeque builds every
 * pair and pre-fills each free list. Each Alloc method moves the head of a free list, or a newly
 * built object once that list is empty, to the tail of the in-use list after setting its
 * parameters. Each Recovery method resets an object and moves it back, and RecoveryAllParticular
 * drains every in-use list at once. Until the Init methods run, Alloc calls keep nothing and
 * Recovery calls do nothing.
 */
package com.zenvonia.shootbubble.particular;

import java.util.LinkedList;

/**
 * All members are static, so the pools are shared by the whole program rather than owned by an
 * instance. Each effect type has a free list and an in-use list, and one object should sit in only
 * one of the two at a time.
 */
public class ParticularDeque {

	//未使用的爆炸粒子效果集合
	public static LinkedList<ExplosionParticular> UnUsedExplosionBubbleList;							
	
	//使用的爆炸粒子效果集合
	public static LinkedList<ExplosionParticular> usedExplosionBubbleList;
	
	//未使用的冰粒子效果集合
	public static LinkedList<IceParticular> UnUsedIceBubbleList;
	
	//使用的冰粒子效果集合
	public static LinkedList<IceParticular> usedIceBubbleList;
	
	//未使用的光效粒子效果集合	
	public static LinkedList<LightingParticular> UnUseLightingParticularList;	
	
	//使用的光效粒子效果集合	
	public static LinkedList<LightingParticular> useLightingParticularList;
	
	//未使用的安全线粒子效果集合	
	public static LinkedList<SecurityLineParticular> UnUseSecurityLineParticularList;	
	
	//使用的安全线粒子效果集合	
	public static LinkedList<SecurityLineParticular> useSecurityLineParticularList;
	
	//未使用的水流粒子效果集合
	public static LinkedList<WaterParticular> UnUseWaterParticularList;
	
	//使用的水流粒子效果集合
	public static LinkedList<WaterParticular> useWaterParticularList;
	
	//未使用的边墙粒子效果集合
	public static LinkedList<Particular> UnUseParticularList;
	
	//使用的边墙粒子效果集合
	public static LinkedList<Particular> useParticularList;
	
	//未使用的光效星星粒子效果集合
	public static LinkedList<LightingStarsParticular> UnUselightingStarParticularList;
	
	//使用的光效星星粒子效果集合
	public static LinkedList<LightingStarsParticular> useLightingStarParticularList;
	
	//未使用的爆炸弹药炸弹粒子效果集合
	public static LinkedList<BombParticular> UnuseBombParticularList;
	
	//使用的爆炸弹药炸弹粒子效果集合
	public static LinkedList<BombParticular> useBombParticularList;
	
	//未使用的分数粒子效果集合
	public static LinkedList<ScoresParticular> UnuseScoresParticularList;
	
	//使用的分数粒子效果集合
	public static LinkedList<ScoresParticular> useScoresParticularList;
	
	//未使用的连击火焰粒子效果集合
	public static LinkedList<FireParticular> UnuseFireParticularList;
	
	//使用的连击火焰粒子效果集合
	public static LinkedList<FireParticular> useFireParticularList;
	
	//未使用的连击粒子效果集合
	public static LinkedList<ComboParticular> UnuseComboParticularList;
	
	//使用的连击粒子效果集合
	public static LinkedList<ComboParticular> useComboParticularList;
	
	//未使用的的星级粒子效果集合
	public static LinkedList<GradeParticular> UnuseGradeParticularList;
	
	//使用的的星级粒子效果集合
	public static LinkedList<GradeParticular> useGradeParticularList;
	
	//未使用的的升级星星粒子效果集合
	public static LinkedList<LevelUpStarParticular> UnuseLevelUpParticularList;
	
	//使用的的升级星星粒子效果集合
	public static LinkedList<LevelUpStarParticular> useLevelUpParticularList;
	
	//未使用的的星级消除行数加分集合
	public static LinkedList<RowScoresParticular> UnuseRowScoresParticularList;
	
	//使用的的星级消除行数加分集合
	public static LinkedList<RowScoresParticular> useRowScoresParticularList;
	
	/**
	 * Builds all fourteen pools, pre-creating 424 objects in total
	 * (50+20+10+160+20+10+5+4+100+5+10+5+5+20). Calling it again replaces every list with a new
	 * one, so objects held by the old lists are no longer reachable through this class.
	 */
	public static void InitParticularDeque(){
		// Must stay before InitIceParticularDeque, because that method fills the ice free list
		// only when the explosion free list already exists.
		InitExplosionParticularDeque();
		InitIceParticularDeque();
		InitLightingParticularDeque();
		InitSecurityLineParticularDeque();
		InitWaterParticularDeque();
		InitWallParticularDeque();
		InitLightingStarParticularDeque();
		InitBombParticularDeque();
		InitScoresParticularDeque();
		InitFireParticularDeque();
		InitComboParticularDeque();
		InitGradeParticularDeque();
		InitLevelUpParticularDeque();
		// The row-score pool is built last, but no step depends on that position.
		IniRowScoresParticular();
	}
	
	/********
	 * 爆炸粒子效果集合相关方法
	 ********/
	public static void InitExplosionParticularDeque(){
		// Assigning a new list here drops any spares from an earlier call.
		UnUsedExplosionBubbleList = new LinkedList<ExplosionParticular>();
		// Pre-creates 50 spares so the first 50 explosion allocations reuse objects instead of
		// constructing them during play.
		for(int i = 0; i < 50; i++){
			ExplosionParticular explosionBubble = new ExplosionParticular();
			// Spares start with color -1, anchor (0, 0) and topcolor 0; AllocExplosionParticular
			// overwrites the color and anchor before an object is used.
			InitExplosionParameter(explosionBubble, -1, 0.0f, 0.0f, 0);
			UnUsedExplosionBubbleList.addLast(explosionBubble);
		}
		// The in-use list is created after the free list, so both are non-null once this method
		// returns, which the Alloc and Recovery methods check for.
		usedExplosionBubbleList = new LinkedList<ExplosionParticular>();
	}
	
	/**
	 * Sets the anchor and color, and clears the completion flag and the elapsed time to false and
	 * 0. Because of these resets, an object taken from the free list starts over rather than
	 * resuming where its last run ended. A null object is ignored.
	 */
	public static void InitExplosionParameter(ExplosionParticular explosionBubble, int color, float AnchorX, float AnchorY,int topcolor){
		if(explosionBubble != null){
			explosionBubble.SetCenterXY(AnchorX, AnchorY);
			explosionBubble.SetColor(color);					
			explosionBubble.SetHasComplete(false);
			explosionBubble.SetExplosionUsedTime(0);
		}
	}
	
	/**
	 * Returns nothing, so the caller reaches the new effect only through usedExplosionBubbleList.
	 * Worked example: after 50 allocations the free list is empty, so the 51st builds a new
	 * object; once all 51 are recovered, the free list holds 51, and the pool has grown by one.
	 */
	public static void AllocExplosionParticular(int color, float AnchorX, float AnchorY){
		if(UnUsedExplosionBubbleList != null && UnUsedExplosionBubbleList.size() > 0){
			// The size check before removeFirst keeps an empty list from throwing
			// NoSuchElementException, and removeFirst on a LinkedList takes constant time.
			ExplosionParticular explosionBubble = UnUsedExplosionBubbleList.removeFirst();
			InitExplosionParameter(explosionBubble, color, AnchorX, AnchorY, 0);
			// If the in-use list has not been created, the configured object is not stored
			// anywhere and is lost.
			if(usedExplosionBubbleList != null){
				usedExplosionBubbleList.addLast(explosionBubble);
			}
		}else{
			// The else branch is how the pool grows beyond its pre-filled size: the new object
			// joins the pool only when it is later recovered.
			ExplosionParticular explosionBubble = new ExplosionParticular();
			InitExplosionParameter(explosionBubble, color, AnchorX, AnchorY, 0);
			if(usedExplosionBubbleList != null){
				usedExplosionBubbleList.addLast(explosionBubble);
			}
		}
	}
	
	/**
	 * Resets the object with its own Init, appends it to the free list, then removes it from the
	 * in-use list with LinkedList.remove. That call scans linearly and drops the first element
	 * equal to it. Pass only an object that Alloc placed in use and that has not been recovered
	 * yet. Otherwise it is appended to the free list a second time, and two later allocations
	 * receive the same object. A null argument skips the reset but is still appended.
	 */
	public static void RecoveryExplosionParticular(ExplosionParticular explosionBubble){
		if(UnUsedExplosionBubbleList != null && usedExplosionBubbleList != null){
			if(explosionBubble != null){
				// Init is the object's own reset, which is separate from InitExplosionParameter;
				// the parameters are set again on the next allocation.
				explosionBubble.Init();
			}
			UnUsedExplosionBubbleList.addLast(explosionBubble);
			usedExplosionBubbleList.remove(explosionBubble);
		}
	}
	
	/********
	 * 冰粒子效果集合相关方法
	 ********/
	public static void InitIceParticularDeque(){
		// Replaces the ice free list on every call, dropping earlier spares.
		UnUsedIceBubbleList = new LinkedList<IceParticular>();
		// The guard checks the explosion free list, not the ice one. If this method runs before
		// InitExplosionParticularDeque, the ice free list stays empty and every AllocIceParticular
		// builds a new object. InitParticularDeque avoids this by ordering the calls.
		if(UnUsedExplosionBubbleList != null){
			// Pre-creates 20 ice spares.
			for(int i = 0; i < 20; i++){
				IceParticular IceBubble = new IceParticular();
				InitIceParameter(IceBubble, 0.0f, 0.0f);
				UnUsedIceBubbleList.addLast(IceBubble);
			}
		}
		usedIceBubbleList = new LinkedList<IceParticular>();
	}
	
	/**
	 * Sets only the position. The ice type is not part of this helper and is set by
	 * AllocIceParticular.
	 */
	public static void InitIceParameter(IceParticular IceBubble, float AnchorX, float AnchorY){
		if(IceBubble != null ){
			IceBubble.SetPositionXY(AnchorX, AnchorY);
		}
	}
	
	/**
	 * Works like AllocExplosionParticular but also takes an ice type. Unlike the other parameters,
	 * the type is set outside the null-guarded helper.
	 */
	public static void AllocIceParticular(float AnchorX, float AnchorY,IceParticular.IceType iceType){
		if(UnUsedIceBubbleList != null && UnUsedIceBubbleList.size() > 0){
			IceParticular IceBubble = UnUsedIceBubbleList.removeFirst();
			InitIceParameter(IceBubble, AnchorX, AnchorY);
			// InitIceParameter leaves the type alone, so each branch sets it here; otherwise a
			// reused object would depend on whatever its own Init left.
			IceBubble.setIceType(iceType);
			if(usedIceBubbleList != null){
				usedIceBubbleList.addLast(IceBubble);
			}
		}else{
			IceParticular IceBubble = new IceParticular();
			InitIceParameter(IceBubble, AnchorX, AnchorY);
			IceBubble.setIceType(iceType);
			if(usedIceBubbleList != null){
				usedIceBubbleList.addLast(IceBubble);
			}
		}
	}
	
	/**
	 * Same reset, append and remove steps as RecoveryExplosionParticular, with the same rule that
	 * the object must currently be in use.
	 */
	public static void RecoveryIceParticular(IceParticular IceBubble){
		if(UnUsedIceBubbleList != null && usedIceBubbleList != null){
			if(IceBubble != null){
				IceBubble.Init();
			}
			UnUsedIceBubbleList.addLast(IceBubble);
			usedIceBubbleList.remove(IceBubble);
		}
	}
	
	/********
	 * 光效粒子效果集合相关方法
	 ********/
	public static void InitLightingParticularDeque(){
		// Builds the lighting free list with 10 spares at position (0, 0) and begin X 0.
		UnUseLightingParticularList = new LinkedList<LightingParticular>();
		for(int i = 0; i < 10; i++){
			LightingParticular lightingParticular = new LightingParticular();
			InitLightingParameter(lightingParticular, 0.0f, 0.0f, 0.0f);
			UnUseLightingParticularList.addLast(lightingParticular);
		}
		useLightingParticularList = new LinkedList<LightingParticular>();
	}
	
	/**
	 * Sets the position and a separate begin X. A null object is ignored.
	 */
	public static void InitLightingParameter(LightingParticular lightingParticular, float positionX, float positionY, float beginPositionX){
		if(lightingParticular != null ){
			lightingParticular.SetPositionXY(positionX, positionY);
			lightingParticular.SetBeginPositionX(beginPositionX);
		}
	}
	
	/**
	 * Takes a spare, or builds a new LightingParticular when none is left, then appends it to the
	 * in-use list if that list exists.
	 */
	public static void AllocLightingParticular(float positionX, float positionY, float beginPositionX){
		if(UnUseLightingParticularList != null && UnUseLightingParticularList.size() > 0){
			LightingParticular lightingParticular = UnUseLightingParticularList.removeFirst();
			InitLightingParameter(lightingParticular, positionX, positionY, beginPositionX);
			if(useLightingParticularList != null){
				useLightingParticularList.addLast(lightingParticular);
			}
		}else{
			LightingParticular lightingParticular = new LightingParticular();
			InitLightingParameter(lightingParticular, positionX, positionY, beginPositionX);
			if(useLightingParticularList != null){
				useLightingParticularList.addLast(lightingParticular);
			}
		}
	}
	
	/**
	 * Resets the object and moves it from the in-use list to the tail of the free list; the
	 * removal scans the in-use list linearly.
	 */
	public static void RecoveryLightingParticular(LightingParticular lightingParticular){
		if(UnUseLightingParticularList != null && useLightingParticularList != null){
			if(lightingParticular != null){
				lightingParticular.Init();
			}
			UnUseLightingParticularList.addLast(lightingParticular);
			useLightingParticularList.remove(lightingParticular);
		}
	}
	
	/********
	 * 安全线粒子效果集合相关方法
	 ********/
	public static void InitSecurityLineParticularDeque(){
		// Creates the largest pool: 160 security-line spares, so up to 160 can be live before
		// allocation starts building new objects.
		UnUseSecurityLineParticularList = new LinkedList<SecurityLineParticular>();
		for(int i = 0; i < 160; i++){
			SecurityLineParticular securityLineParticular = new SecurityLineParticular();
			// Spares start with color -1 at (0, 0), the same placeholder color that the explosion
			// pool uses.
			InitSecurityLineParameter(securityLineParticular, -1, 0.0f, 0.0f);
			UnUseSecurityLineParticularList.addLast(securityLineParticular);
		}
		useSecurityLineParticularList = new LinkedList<SecurityLineParticular>();
	}
	
	/**
	 * Sets the color from toColor and the position. A null object is ignored.
	 */
	public static void InitSecurityLineParameter(SecurityLineParticular securityLineParticular, int toColor, float positionX, float positionY){
		if(securityLineParticular != null ){
			securityLineParticular.SetColor(toColor);
			securityLineParticular.SetPositionXY(positionX, positionY);
		}
	}
	
	/**
	 * Each call supplies one security-line object. A line made of N of them needs N calls, and a
	 * 161st live object is built new.
	 */
	public static void AllocSecurityLineParticular(int toColor, float positionX, float positionY){
		if(UnUseSecurityLineParticularList != null && UnUseSecurityLineParticularList.size() > 0){
			SecurityLineParticular securityLineParticular = UnUseSecurityLineParticularList.removeFirst();
			InitSecurityLineParameter(securityLineParticular, toColor, positionX, positionY);
			if(useSecurityLineParticularList != null){
				useSecurityLineParticularList.addLast(securityLineParticular);
			}
		}else{
			SecurityLineParticular securityLineParticular = new SecurityLineParticular();
			InitSecurityLineParameter(securityLineParticular, toColor, positionX, positionY);
			if(useSecurityLineParticularList != null){
				useSecurityLineParticularList.addLast(securityLineParticular);
			}
		}
	}
	
	/**
	 * Resets the object and returns it to the free list. RecoveryAllParticular calls this once for
	 * each live security-line object.
	 */
	public static void RecoverySecurityLineParticular(SecurityLineParticular securityLineParticular){
		if(UnUseSecurityLineParticularList != null && useSecurityLineParticularList != null){
			if(securityLineParticular != null){
				securityLineParticular.Init();
			}
			UnUseSecurityLineParticularList.addLast(securityLineParticular);
			useSecurityLineParticularList.remove(securityLineParticular);
		}
	}
	
	/********
	 * 水流粒子效果集合相关方法
	 ********/
	public static void InitWaterParticularDeque(){
		// Pre-creates 20 water spares at (0, 0).
		UnUseWaterParticularList = new LinkedList<WaterParticular>();
		for(int i = 0; i < 20; i++){
			WaterParticular waterParticular = new WaterParticular();
			InitWaterParameter(waterParticular, 0.0f, 0.0f);
			UnUseWaterParticularList.addLast(waterParticular);
		}
		useWaterParticularList = new LinkedList<WaterParticular>();
	}
	
	/**
	 * Sets only the position. A null object is ignored.
	 */
	public static void InitWaterParameter(WaterParticular waterParticular, float positionX, float positionY){
		if(waterParticular != null ){
			waterParticular.SetPositionXY(positionX, positionY);
		}
	}
	
	/**
	 * Same take-or-build flow as the other Alloc methods, configured by position alone.
	 */
	public static void AllocWaterParticular(float positionX, float positionY){
		if(UnUseWaterParticularList != null && UnUseWaterParticularList.size() > 0){
			WaterParticular waterParticular = UnUseWaterParticularList.removeFirst();
			InitWaterParameter(waterParticular, positionX, positionY);
			if(useWaterParticularList != null){
				useWaterParticularList.addLast(waterParticular);
			}
		}else{
			WaterParticular waterParticular = new WaterParticular();
			InitWaterParameter(waterParticular, positionX, positionY);
			if(useWaterParticularList != null){
				useWaterParticularList.addLast(waterParticular);
			}
		}
	}
	
	/**
	 * Resets the object and moves it back to the free list; the object must still be in the in-use
	 * list.
	 */
	public static void RecoveryWaterParticular(WaterParticular waterParticular){
		if(UnUseWaterParticularList != null && useWaterParticularList != null){
			if(waterParticular != null){
				waterParticular.Init();
			}
			UnUseWaterParticularList.addLast(waterParticular);
			useWaterParticularList.remove(waterParticular);
		}
	}
	
	/********
	 * 边墙粒子效果集合相关方法
	 ********/
	public static void InitWallParticularDeque(){
		// Pre-creates 10 wall spares, building each with constructor argument 6, the same value
		// AllocWallParticular uses, so pooled and newly built objects match.
		UnUseParticularList = new LinkedList<Particular>();
		for(int i = 0; i < 10; i++){
			Particular particular = new Particular(6);
			InitParameter(particular, false,false, 0, 0.0f, 0.0f);
			UnUseParticularList.addLast(particular);
		}
		useParticularList = new LinkedList<Particular>();
	}
	
	/**
	 * Sets both wall-collision flags, the current frame index and the collision point in one call.
	 * Both flags may be passed as true or as false, and the pool stores them without checking.
	 */
	public static void InitParameter(Particular particular, boolean isLeftConllision,boolean isRightConllision,int currentLeftWallParticularFrame,float conllisionPointX, float conllisionPointY){
		if(particular != null ){
			particular.SetIsConllisionLeftWall(isLeftConllision);
			particular.SetIsConllisionRightWall(isRightConllision);
			particular.SetCurrentLeftWallParticularFrame(currentLeftWallParticularFrame);
			particular.SetConllisionPointXY(conllisionPointX, conllisionPointY);
		}
	}
	
	/**
	 * The caller sets the frame index explicitly. A reused object therefore starts from the frame
	 * passed here, not from the frame where its last run stopped.
	 */
	public static void AllocWallParticular(boolean isLeftConllision,boolean isRightConllision,int currentLeftWallParticularFrame, float conllisionPointX, float conllisionPointY){
		if(UnUseParticularList != null && UnUseParticularList.size() > 0){
			Particular particular = UnUseParticularList.removeFirst();
			InitParameter(particular, isLeftConllision,isRightConllision,currentLeftWallParticularFrame, conllisionPointX, conllisionPointY);
			if(useParticularList != null){
				useParticularList.addLast(particular);
			}
		}else{
			// Uses the same constructor argument as the pre-filled spares, so a wall object built
			// here behaves like a pooled one.
			Particular particular = new Particular(6);
			InitParameter(particular,isLeftConllision,isRightConllision,currentLeftWallParticularFrame, conllisionPointX, conllisionPointY);
			if(useParticularList != null){
				useParticularList.addLast(particular);
			}
		}
	}
	
	/**
	 * Resets the object and returns it to the free list. The free list can grow past 10 when
	 * objects built in AllocWallParticular come back.
	 */
	public static void RecoveryWallParticular(Particular particular){
		if(UnUseParticularList != null && useParticularList != null){
			if(particular != null){
				particular.Init();
			}
			UnUseParticularList.addLast(particular);
			useParticularList.remove(particular);
		}
	}
	
	/********
	 * 光效星星粒子效果集合相关方法
	 ********/
	public static void InitLightingStarParticularDeque(){
		// Pre-creates 5 star spares, each built with constructor argument 50, the same value used
		// on the fallback path in AllocLightingStarParticular.
		UnUselightingStarParticularList = new LinkedList<LightingStarsParticular>();
		for(int i = 0; i < 5; i++){
			LightingStarsParticular lightingStarParticular = new LightingStarsParticular(50);
			InitLightintStarParameter(lightingStarParticular, 0.0f, 0.0f, 0.0f,0);
			UnUselightingStarParticularList.addLast(lightingStarParticular);
		}
		useLightingStarParticularList = new LinkedList<LightingStarsParticular>();
	}
	
	/**
	 * Sets the begin and end X, a shared Y and the star count. The pre-fill passes a star count of
	 * 0, so spares hold no stars until they are allocated.
	 */
	public static void InitLightintStarParameter(LightingStarsParticular lightingStarParticular, float beginPositionX,
												 float endPositionX, float positionY,int starsCount){
		if(lightingStarParticular != null ){
			lightingStarParticular.SetBeginPositionX(beginPositionX);
			lightingStarParticular.SetEndPositionX(endPositionX);
			lightingStarParticular.SetPositionY(positionY);
			lightingStarParticular.SetStarsCount(starsCount);
		}
	}
	
	/**
	 * Takes a spare or builds a new one with argument 50, configures its horizontal span and star
	 * count, and appends it to the in-use list.
	 */
	public static void AllocLightingStarParticular(float beginPositionX,
			 									   float endPositionX, float positionY,int starsCount){
		if(UnUselightingStarParticularList != null && UnUselightingStarParticularList.size() > 0){
			LightingStarsParticular lightingStarParticular = UnUselightingStarParticularList.removeFirst();
			InitLightintStarParameter(lightingStarParticular, beginPositionX, endPositionX, positionY, starsCount);
			if(useLightingStarParticularList != null){
				useLightingStarParticularList.addLast(lightingStarParticular);
			}
		}else{
			LightingStarsParticular lightingStarParticular = new LightingStarsParticular(50);
			InitLightintStarParameter(lightingStarParticular, beginPositionX, endPositionX, positionY, starsCount);
			if(useLightingStarParticularList != null){
				useLightingStarParticularList.addLast(lightingStarParticular);
			}
		}
	}
	
	/**
	 * Resets the object with Init and moves it from the in-use list to the free list.
	 */
	public static void RecoveryLightingStarParticular(LightingStarsParticular lightingStarParticular){
		if(UnUselightingStarParticularList != null && useLightingStarParticularList != null){
			if(lightingStarParticular != null){
				lightingStarParticular.Init();
			}
			UnUselightingStarParticularList.addLast(lightingStarParticular);
			useLightingStarParticularList.remove(lightingStarParticular);
		}
	}
	
	/********
	 * 爆炸弹药炸弹粒子效果集合相关方法
	 ********/
	public static void InitBombParticularDeque(){
		// Creates the smallest pool, 4 bomb spares, so a fifth simultaneous bomb effect is the
		// first one built during play.
		UnuseBombParticularList = new LinkedList<BombParticular>();
		for(int i = 0; i < 4; i++){
			BombParticular bombParticular = new BombParticular();
			InitBombParameter(bombParticular, 0.0f, 0.0f);
			UnuseBombParticularList.addLast(bombParticular);
		}
		useBombParticularList = new LinkedList<BombParticular>();
	}
	
	/**
	 * Sets only the center. A null object is ignored.
	 */
	public static void InitBombParameter(BombParticular bombParticular, float AnchorX, float AnchorY){
		if(bombParticular != null){
			bombParticular.SetCenterXY(AnchorX, AnchorY);
		}
	}
	
	/**
	 * Same take-or-build flow, configured by the center point alone.
	 */
	public static void AllocBombParticular(float AnchorX, float AnchorY){
		if(UnuseBombParticularList != null && UnuseBombParticularList.size() > 0){
			BombParticular BombBubble = UnuseBombParticularList.removeFirst();
			InitBombParameter(BombBubble, AnchorX, AnchorY);
			if(useBombParticularList != null){
				useBombParticularList.addLast(BombBubble);
			}
		}else{
			BombParticular BombBubble = new BombParticular();
			InitBombParameter(BombBubble, AnchorX, AnchorY);
			if(useBombParticularList != null){
				useBombParticularList.addLast(BombBubble);
			}
		}
	}
	
	/**
	 * Resets the bomb object and moves it back to the free list.
	 */
	public static void RecoveryBombParticular(BombParticular BombBubble){
		if(UnuseBombParticularList != null && useBombParticularList != null){
			if(BombBubble != null){
				BombBubble.Init();
			}
			UnuseBombParticularList.addLast(BombBubble);
			useBombParticularList.remove(BombBubble);
		}
	}
	
	/********
	 * 分数粒子效果集合相关方法
	 ********/
	public static void InitScoresParticularDeque(){
		// Pre-creates 100 score spares at (0, 0) with a score of 0.
		UnuseScoresParticularList = new LinkedList<ScoresParticular>();
		for(int i = 0; i < 100; i++){
			ScoresParticular scoresParticular = new ScoresParticular();
			InitScoresParameter(scoresParticular, 0.0f, 0.0f, 0);
			UnuseScoresParticularList.addLast(scoresParticular);
		}
		useScoresParticularList = new LinkedList<ScoresParticular>();
	}
	
	/**
	 * Sets the center and the score value shown by the object. A null object is ignored.
	 */
	public static void InitScoresParameter(ScoresParticular scoresParticular, float AnchorX, float AnchorY, int scores){
		if(scoresParticular != null){
			scoresParticular.SetCenterXY(AnchorX, AnchorY);
			scoresParticular.SetScores(scores);
		}
	}
	
	/**
	 * The score is an int here, while AllocComboParticular takes a long.
	 */
	public static void AllocScoresParticular(float AnchorX, float AnchorY, int scores){
		if(UnuseScoresParticularList != null && UnuseScoresParticularList.size() > 0){
			ScoresParticular scoresParticular = UnuseScoresParticularList.removeFirst();
			InitScoresParameter(scoresParticular,AnchorX, AnchorY, scores);
			if(useScoresParticularList != null){
				useScoresParticularList.addLast(scoresParticular);
			}
		}else{
			ScoresParticular scoresParticular = new ScoresParticular();
			InitScoresParameter(scoresParticular,AnchorX, AnchorY, scores);
			if(useScoresParticularList != null){
				useScoresParticularList.addLast(scoresParticular);
			}
		}
	}
	
	/**
	 * Resets the object and moves it back to the free list. With 100 spares, the free list grows
	 * only when more than 100 are live at once.
	 */
	public static void RecoveryScoresParticular(ScoresParticular scoresParticular){
		if(UnuseScoresParticularList != null && useScoresParticularList != null){
			if(scoresParticular != null){
				scoresParticular.Init();
			}
			UnuseScoresParticularList.addLast(scoresParticular);
			useScoresParticularList.remove(scoresParticular);
		}
	}
	
	/********
	 * 连击火焰粒子效果集合相关方法
	 ********/
	public static void InitFireParticularDeque(){
		// Pre-creates 5 fire spares at (0, 0).
		UnuseFireParticularList = new LinkedList<FireParticular>();
		for(int i = 0; i < 5; i++){
			FireParticular fireParticular = new FireParticular();
			InitFireParameter(fireParticular, 0.0f, 0.0f);
			UnuseFireParticularList.addLast(fireParticular);
		}
		useFireParticularList = new LinkedList<FireParticular>();
	}
	
	/**
	 * Sets only the center. A null object is ignored.
	 */
	public static void InitFireParameter(FireParticular fireParticular, float AnchorX, float AnchorY){
		if(fireParticular != null){
			fireParticular.SetCenterXY(AnchorX, AnchorY);
		}
	}
	
	/**
	 * Takes a spare or builds a new FireParticular, then records it as in use.
	 */
	public static void AllocFireParticular(float AnchorX, float AnchorY){
		if(UnuseFireParticularList != null && UnuseFireParticularList.size() > 0){
			FireParticular fireParticular = UnuseFireParticularList.removeFirst();
			InitFireParameter(fireParticular, AnchorX, AnchorY);
			if(useFireParticularList != null){
				useFireParticularList.addLast(fireParticular);
			}
		}else{
			FireParticular fireParticular = new FireParticular();
			InitFireParameter(fireParticular, AnchorX, AnchorY);
			if(useFireParticularList != null){
				useFireParticularList.addLast(fireParticular);
			}
		}
	}
	
	/**
	 * Resets the object and moves it back to the free list.
	 */
	public static void RecoveryFireParticular(FireParticular fireParticular){
		if(UnuseFireParticularList != null && useFireParticularList != null){
			if(fireParticular != null){
				fireParticular.Init();
			}
			UnuseFireParticularList.addLast(fireParticular);
			useFireParticularList.remove(fireParticular);
		}
	}
	
	/********
	 * 连击粒子效果集合相关方法
	 ********/
	public static void InitComboParticularDeque(){
		// Pre-creates 10 combo spares with a combo count of 0 and a score of 0.
		UnuseComboParticularList = new LinkedList<ComboParticular>();
		for(int i = 0; i < 10; i++){
			ComboParticular comboParticular = new ComboParticular();
			InitComboParameter(comboParticular, 0.0f, 0.0f, 0, 0);
			UnuseComboParticularList.addLast(comboParticular);
		}
		useComboParticularList = new LinkedList<ComboParticular>();
	}
	
	/**
	 * Sets the combo count, then the center, then the score. The order does not matter to the
	 * pool, because each setter touches a different value.
	 */
	public static void InitComboParameter(ComboParticular comboParticular, float AnchorX, float AnchorY, int comboCount,long scores){
		if(comboParticular != null){
			comboParticular.SetComboCount(comboCount);
			comboParticular.SetCenterXY(AnchorX, AnchorY);
			comboParticular.SetScores(scores);
		}
	}
	
	/**
	 * The score is a long, so combo totals beyond the int range pass through without truncation.
	 */
	public static void AllocComboParticular(float AnchorX, float AnchorY, int comboCount, long scores){
		if(UnuseComboParticularList != null && UnuseComboParticularList.size() > 0){
			ComboParticular comboParticular = UnuseComboParticularList.removeFirst();
			InitComboParameter(comboParticular, AnchorX, AnchorY, comboCount, scores);
			if(useComboParticularList != null){
				useComboParticularList.addLast(comboParticular);
			}
		}else{
			ComboParticular comboParticular = new ComboParticular();
			InitComboParameter(comboParticular, AnchorX, AnchorY, comboCount, scores);
			if(useComboParticularList != null){
				useComboParticularList.addLast(comboParticular);
			}
		}
	}
	
	/**
	 * Removes the object from the in-use list before appending it to the free list, the reverse of
	 * the other Recovery methods. The end state is the same: the object leaves one list and is
	 * appended once to the other.
	 */
	public static void RecoveryComboParticular(ComboParticular comboParticular){
		if(UnuseComboParticularList != null && useComboParticularList != null){
			if(comboParticular != null){
				comboParticular.Init();
			}
			useComboParticularList.remove(comboParticular);
			UnuseComboParticularList.addLast(comboParticular);
		}
	}
	
	/********
	 * 的星级粒子效果集合相关方法
	 ********/
	public static void InitGradeParticularDeque(){
		// Pre-creates 5 grade spares with a bubble count of 0.
		UnuseGradeParticularList = new LinkedList<GradeParticular>();
		for(int i = 0; i < 5; i++){
			GradeParticular gradeParticular = new GradeParticular();
			InitGradeParameter(gradeParticular, 0.0f, 0.0f, 0);
			UnuseGradeParticularList.addLast(gradeParticular);
		}
		useGradeParticularList = new LinkedList<GradeParticular>();
	}
	
	/**
	 * Sets the center and the bubble count. A null object is ignored.
	 */
	public static void InitGradeParameter(GradeParticular gradeParticular, float AnchorX, float AnchorY, int bubblecount){
		if(gradeParticular != null){
			gradeParticular.SetCenterXY(AnchorX, AnchorY);
			gradeParticular.SetBubbleCount(bubblecount);
		}
	}
	
	/**
	 * Same take-or-build flow, configured with the center and bubble count.
	 */
	public static void AllocGradeParticular(float AnchorX, float AnchorY, int bubblecount){
		if(UnuseGradeParticularList != null && UnuseGradeParticularList.size() > 0){
			GradeParticular gradeParticular = UnuseGradeParticularList.removeFirst();
			InitGradeParameter(gradeParticular, AnchorX, AnchorY, bubblecount);
			if(useGradeParticularList != null){
				useGradeParticularList.addLast(gradeParticular);
			}
		}else{
			GradeParticular gradeParticular = new GradeParticular();
			InitGradeParameter(gradeParticular, AnchorX, AnchorY, bubblecount);
			if(useGradeParticularList != null){
				useGradeParticularList.addLast(gradeParticular);
			}
		}
	}
	
	/**
	 * Takes one object despite its List name. It resets that object and moves it back to the free
	 * list.
	 */
	public static void RecoveryGradeParticularList(GradeParticular gradeParticular){
		if(UnuseGradeParticularList != null && useGradeParticularList != null){
			if(gradeParticular != null){
				gradeParticular.Init();
			}
			UnuseGradeParticularList.addLast(gradeParticular);
			useGradeParticularList.remove(gradeParticular);
		}
	}
	/********
	 * 的升级星星粒子效果集合相关方法
	 ********/
	public static void InitLevelUpParticularDeque(){
		// Pre-creates 5 level-up spares at (0, 0).
		UnuseLevelUpParticularList = new LinkedList<LevelUpStarParticular>();
		for(int i = 0; i < 5; i++){
			LevelUpStarParticular levelUpStarParticular = new LevelUpStarParticular();
			InitLevelUpParameter(levelUpStarParticular, 0.0f, 0.0f);
			UnuseLevelUpParticularList.addLast(levelUpStarParticular);
		}
		useLevelUpParticularList = new LinkedList<LevelUpStarParticular>();
	}
	
	/**
	 * Sets only the position. A null object is ignored.
	 */
	public static void InitLevelUpParameter(LevelUpStarParticular levelUpStarParticular, float AnchorX, float AnchorY){
		if(levelUpStarParticular != null){
			levelUpStarParticular.SetPositionXY(AnchorX, AnchorY);
		}
	}
	
	/**
	 * Takes a spare or builds a new LevelUpStarParticular, sets its position and records it as in
	 * use.
	 */
	public static void AllocLevelUpParticular(float AnchorX, float AnchorY){
		if(UnuseLevelUpParticularList != null && UnuseLevelUpParticularList.size() > 0){
			LevelUpStarParticular levelUpStarParticular = UnuseLevelUpParticularList.removeFirst();
			InitLevelUpParameter(levelUpStarParticular, AnchorX, AnchorY);
			if(useLevelUpParticularList != null){
				useLevelUpParticularList.addLast(levelUpStarParticular);
			}
		}else{
			LevelUpStarParticular levelUpStarParticular = new LevelUpStarParticular();
			InitLevelUpParameter(levelUpStarParticular, AnchorX, AnchorY);
			if(useLevelUpParticularList != null){
				useLevelUpParticularList.addLast(levelUpStarParticular);
			}
		}
	}
	
	/**
	 * Takes a single object. It resets that object and moves it back to the free list.
	 */
	public static void RecoveryLevelUpParticularList(LevelUpStarParticular levelUpStarParticular){
		if(UnuseLevelUpParticularList != null && useLevelUpParticularList != null){
			if(levelUpStarParticular != null){
				levelUpStarParticular.Init();
			}
			UnuseLevelUpParticularList.addLast(levelUpStarParticular);
			useLevelUpParticularList.remove(levelUpStarParticular);
		}
	}
	
	/********
	 * 的星级消除行数加分集合相关方法
	 ********/
	public static void IniRowScoresParticular(){
		// Pre-creates 20 row-score spares with row 0, center (0, 0) and delay 0.
		UnuseRowScoresParticularList = new LinkedList<RowScoresParticular>();
		for(int i = 0; i < 20; i++){
			RowScoresParticular rowScoresParticular = new RowScoresParticular();
			InitRowScoresParameter(rowScoresParticular, 0.0f, 0.0f, 0, 0);
			UnuseRowScoresParticularList.addLast(rowScoresParticular);
		}
		useRowScoresParticularList = new LinkedList<RowScoresParticular>();
	}
	
	/**
	 * Sets the row number, the center and a long delay time on each allocation, so a reused object
	 * never keeps the delay from its previous run.
	 */
	public static void InitRowScoresParameter(RowScoresParticular rowScoresParticular, float AnchorX, float AnchorY, int RowNumber,long delayTime){
		if(rowScoresParticular != null){
			rowScoresParticular.setRowNumber(RowNumber);
			rowScoresParticular.SetCenterXY(AnchorX, AnchorY);
			rowScoresParticular.SetDelayTime(delayTime);
		}
	}
	
	/**
	 * A caller that staggers several row scores passes a different delayTime with each call; the
	 * pool stores each value as given.
	 */
	public static void AllocRowScoresParticular(float AnchorX, float AnchorY, int RowNumber,long delayTime){
		if(UnuseRowScoresParticularList != null && UnuseRowScoresParticularList.size() > 0){
			RowScoresParticular rowScoresParticular = UnuseRowScoresParticularList.removeFirst();
			InitRowScoresParameter(rowScoresParticular, AnchorX, AnchorY, RowNumber, delayTime);
			if(useRowScoresParticularList != null){
				useRowScoresParticularList.addLast(rowScoresParticular);
			}
		}else{
			RowScoresParticular rowScoresParticular = new RowScoresParticular();
			InitRowScoresParameter(rowScoresParticular, AnchorX, AnchorY, RowNumber, delayTime);
			if(useRowScoresParticularList != null){
				useRowScoresParticularList.addLast(rowScoresParticular);
			}
		}
	}
	
	/**
	 * Resets the object and moves it back to the free list; RecoveryAllParticular calls this last.
	 */
	public static void RecoveryRowScoresParticularList(RowScoresParticular rowScoresParticular){
		if(UnuseRowScoresParticularList != null && useRowScoresParticularList != null){
			if(rowScoresParticular != null){
				rowScoresParticular.Init();
			}
			UnuseRowScoresParticularList.addLast(rowScoresParticular);
			useRowScoresParticularList.remove(rowScoresParticular);
		}
	}
	
	/********
	 * ”在该场景使用的粒子设置为未使用的“
	 ********/
	public static void RecoveryAllParticular(){
		// Each loop reads the head with get(0), and the Recovery call removes that head from the
		// in-use list, so the list shrinks by one per pass until it is empty. The loop ends only
		// because the Recovery call removes the head, and it does that only when both lists of the
		// pair exist, which InitParticularDeque ensures. Example: with 3 live explosions the loop
		// runs three times and appends them to the free list in their in-use order.
		for(;usedExplosionBubbleList != null && usedExplosionBubbleList.size() > 0;){
			RecoveryExplosionParticular(usedExplosionBubbleList.get(0));
		}
		// Drains the ice in-use list in the same way; ice objects keep their type until they are
		// allocated again.
		for(;usedIceBubbleList != null && usedIceBubbleList.size() > 0;){
			RecoveryIceParticular(usedIceBubbleList.get(0));
		}
		for(;useLightingParticularList != null && useLightingParticularList.size() > 0;){
			RecoveryLightingParticular(useLightingParticularList.get(0));
		}
		// With up to 160 or more live security-line objects, this loop can run far more often than
		// the others, and each pass costs only a constant-time head lookup.
		for(;useSecurityLineParticularList != null && useSecurityLineParticularList.size() > 0;){
			RecoverySecurityLineParticular(useSecurityLineParticularList.get(0));
		}
		for(;useWaterParticularList != null && useWaterParticularList.size() > 0;){
			RecoveryWaterParticular(useWaterParticularList.get(0));
		}
		for(;useParticularList != null && useParticularList.size() > 0;){
			RecoveryWallParticular(useParticularList.get(0));
		}
		for(;useLightingStarParticularList != null && useLightingStarParticularList.size() > 0;){
			RecoveryLightingStarParticular(useLightingStarParticularList.get(0));
		}
		for(;useBombParticularList != null && useBombParticularList.size() > 0;){
			RecoveryBombParticular(useBombParticularList.get(0));
		}
		for(;useScoresParticularList != null && useScoresParticularList.size() > 0;){
			RecoveryScoresParticular(useScoresParticularList.get(0));
		}
		for(;useFireParticularList != null && useFireParticularList.size() > 0;){
			RecoveryFireParticular(useFireParticularList.get(0));
		}
		// RecoveryComboParticular removes before appending, and the loop still ends because the
		// head leaves the in-use list on each pass.
		for(;useComboParticularList != null && useComboParticularList.size() > 0;){
			RecoveryComboParticular(useComboParticularList.get(0));
		}
		for(;useGradeParticularList != null && useGradeParticularList.size() > 0;){
			RecoveryGradeParticularList(useGradeParticularList.get(0));
		}
		for(;useLevelUpParticularList != null && useLevelUpParticularList.size() > 0;){
			RecoveryLevelUpParticularList(useLevelUpParticularList.get(0));
		}
		// The last pool drained. After this loop every in-use list is empty and every object built
		// so far sits in a free list.
		for(;useRowScoresParticularList != null && useRowScoresParticularList.size() > 0;){
			RecoveryRowScoresParticularList(useRowScoresParticularList.get(0));
		}
	}
	
}
