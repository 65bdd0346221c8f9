/*
 * Keeps one static object pool per bubble kind so that bubbles can be reused instead of built
 * fresh each time. InitBubbleObjectDeque fills every pool up front. Each Alloc method takes from
 * the head of its pool, or builds a new object when the pool is empty or not yet built. Each
 * Recovery method resets a returned object's texture and integer code and appends it to the tail.
 * Special kinds take their texture from GameScreen.bubbleColorToTextureRegionMap, keyed by the
 * same code the object receives, so that map must be filled before the pools are built.
 * AllocAllBubbleObject and RecoveryAllBubbleObject pick the right pool from a code or from the
 * runtime type.
 */
package com.zenvonia.shootbubble.objects;

import com.zenvonia.shootbubble.GameScreen;

import java.util.LinkedList;

/**
 * Every member is static, so each pool is one global list shared by every caller of these methods.
 */
public class BubbleObjectDeque {

    /// 普通泡泡
    public static LinkedList<BubbleObject> normalBubbleObjectList;  // -1 普通泡泡
    /// 冰冻泡泡
    public static LinkedList<IceBubbleObject> iceBubbleObjectList;  // 7 冰冻泡泡
    /// 水泡泡
    public static LinkedList<WaterBubbleObject> waterBubbleObjectList;  // 8 水泡泡
    /// 铁泡泡
    public static LinkedList<IronBubbleObject> ironBubbleObjectList ;  // 10 铁泡泡
    /// 木泡泡
    public static LinkedList<WoodBubbleObject> woodBubbleObjectList ;  // 11 木泡泡
    /// 染色泡泡
    public static LinkedList<DyeingBubbleObject> dyeingBubbleObjectList ;  // 12 染色泡泡
    /// 扩张泡泡
    public static LinkedList<ExpansionBubbleObject> expansionBubbleObjectList ;  // 15 膨胀泡泡
    /// 爆炸泡泡
    public static LinkedList<BombBubbleObject> bombBubbleObjectList ;  // 14  爆炸泡泡
    /// 闪电泡泡
    public static LinkedList<LightingBubbleObject> lightingBubbleObjectList; // 9 闪电泡泡
    /// 火泡泡
    public static LinkedList<FireBubbleObject> fireBubbleObjectList;  //  13 火焰泡泡
    /// 向上移动泡泡
    public static LinkedList<UpBubbleObject> upBubbleObjectList; // 16 向上移动泡泡
    /// 向下移动泡泡
    public static LinkedList<DownBubbleObject> downBubbleObjectList;  // 17 向下移动泡泡
    /// 虚泡泡
    public static LinkedList<ZeroLayerBubbleObject> zeroLayerBubbleObjectList;  // 18 虚泡泡
    /// 汤圆泡泡
    public static LinkedList<OneLayerBubbleObject> oneLayerBubbleObjectList;  // 19 汤圆泡泡
    /// 意大利点心泡泡
    public static LinkedList<TwoLayerBubbleObject> twoLayerBubbleObjectList;  // 20 意大利点心泡泡

    /// 初始化泡泡
    public static void InitBubbleObjectDeque() {

        // The normal pool is built with null textures and does not read the texture map. Every
        // later call looks up its kind's code in GameScreen.bubbleColorToTextureRegionMap and
        // queues null entries when the map or key is absent. For populated special pools, run this
        // only after that map has been filled.
        InitNormalBubbleObjectDeque();
        InitIceBubbleObjectDeque();
        InitWaterBubbleObjectDeque();
        InitIronBubbleObjectDeque();
        InitWoodBubbleObjectDeque();
        InitDyeingBubbleObjectDeque();
        InitExpansionBubbleObjectDeque();
        InitBombBubbleObjectDeque();
        InitLightingBubbleObjectDeque();
        InitFireBubbleObjectDeque();
        InitUpBubbleObjectDeque();
        InitDownBubbleObjectDeque();
        InitZeroLayerBubbleObjectDeque();
        InitOneLayerBubbleObjectDeque();
        InitTwoLayerBubbleObjectDeque();

    }

    /// 初始化 普通泡泡 分配列表
    public static void InitNormalBubbleObjectDeque() {

        // Assigns a brand-new list, so calling this again discards whatever was pooled before
        // rather than adding to it.
        normalBubbleObjectList = new LinkedList<>();

        // 400 normal bubbles are preallocated, compared with 25 for water and 10 for each other
        // special kind. A shortfall during play is still covered by the fallback in
        // AllocNormalBubble.
        for(int i = 0; i < 400; i++) {

            // The normal bubble starts with a null texture and code -1. It only gets an image when
            // RecoveryNormalObject or ReInitAllBubbleObject finds key -1 in the texture map.
            BubbleObject bubbleObject = new BubbleObject(null, -1);
            normalBubbleObjectList.addLast(bubbleObject);
        }
    }

    /// 分配 普通泡泡
    public static BubbleObject AllocNormalBubble() {

        // The null test lets allocation work even before InitNormalBubbleObjectDeque has run; in
        // that case every call builds a new object.
        if(normalBubbleObjectList != null && normalBubbleObjectList.size() > 0) {

            // Hand-outs come from the head and returns go to the tail, so the pool rotates
            // first-in first-out and a just-returned bubble is the last one reused.
            return normalBubbleObjectList.removeFirst();

        }else {

            // This fallback object belongs to no pool until it is passed to RecoveryNormalObject.
            // After that it stays pooled, so the list can grow past its initial 400.
            return new BubbleObject(null, -1);
        }
    }

    /// 回收 普通泡泡
    public static void RecoveryNormalObject(BubbleObject bubbleObject) {

        // If the pool was never built, the object is neither reset nor stored, and the caller's
        // reference is the only one left.
        if(normalBubbleObjectList != null) {

            // The reset happens before queuing, so the next AllocNormalBubble caller gets code -1
            // and the normal texture, whatever the object was turned into while in play. With no
            // -1 entry, only the code is reset and the texture stays as it was.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(-1)) {

                bubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(-1), -1);
            }else {

                bubbleObject.InitWithOutTexture(-1);
            }

            // Nothing checks whether the object is already in the list, so returning the same
            // bubble twice queues it twice.
            normalBubbleObjectList.addLast(bubbleObject);
        }

    }

    /// 初始化 冰冻泡泡 分配列表
    public static void InitIceBubbleObjectDeque() {

        // As with the normal pool, this replaces any earlier list outright.
        iceBubbleObjectList = new LinkedList<>();

        // Ten ice bubbles come from createIceBubbleObject. If key 7 is missing from the texture
        // map at this moment, all ten slots hold null.
        for(int i = 0; i < 10; i++) {

            IceBubbleObject iceBubbleObject = createIceBubbleObject();
            iceBubbleObjectList.addLast(iceBubbleObject);
        }
    }

    /**
     * This factory serves both the initial fill and the empty-pool fallback. It returns null
     * rather than build an ice bubble without its texture.
     */
    public static IceBubbleObject createIceBubbleObject() {

        // This method tests the map for null, but the Recovery and ReInit methods only call
        // containsKey on it, so they need the map to exist.
        if(GameScreen.bubbleColorToTextureRegionMap == null ||
           !GameScreen.bubbleColorToTextureRegionMap.containsKey(7)){

            return null;
        }

        // The map key and the code passed to the constructor are the same value, 7. An ice
        // bubble's code therefore matches the texture it was built with.
        return new IceBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(7), 7);
    }

    /// 分配 冰冻泡泡

    public static IceBubbleObject AllocIceBubbleObject() {

        // When the pool is empty or unbuilt, the result comes from createIceBubbleObject, which
        // can be null. AllocIceBubbleObject and AllocAllBubbleObject(7) can therefore return null.
        if(iceBubbleObjectList != null && iceBubbleObjectList.size() > 0) {

            // If the pool was filled while texture 7 was missing, the element taken here can
            // itself be null.
            return iceBubbleObjectList.removeFirst();

        }else {

            return createIceBubbleObject();
        }
    }

    /// 回收 冰冻泡泡
    public static void RecoveryIceObject(IceBubbleObject iceBubbleObject) {

        if(iceBubbleObjectList!= null) {

            // Same reset rule as the normal pool, but with code 7. Init is given the texture when
            // it exists; otherwise InitWithOutTexture sets only the code.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(7)) {

                iceBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(7), 7);
            }else {

                iceBubbleObject.InitWithOutTexture(7);
            }

            // Appended at the tail, matching removeFirst in AllocIceBubbleObject.
            iceBubbleObjectList.addLast(iceBubbleObject);
        }
    }

    /// 初始化 水泡泡 分配列表
    public static void InitWaterBubbleObjectDeque() {

        waterBubbleObjectList = new LinkedList<>();

        // Water is the only special kind preallocated at 25 rather than 10. With no texture under
        // key 8, all 25 entries are null.
        for(int i = 0; i < 25; i++) {

            WaterBubbleObject waterBubbleObject = createWaterBubbleObject();
            waterBubbleObjectList.addLast(waterBubbleObject);
        }
    }

    public static WaterBubbleObject createWaterBubbleObject() {

        // Returns null when the map is absent or has no key 8. This keeps every water bubble tied
        // to texture 8.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(8)) {

            return null;
        }

        return new WaterBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(8), 8);
    }

    /// 分配 水泡泡
    public static WaterBubbleObject AllocWaterBubbleObject() {

        if(waterBubbleObjectList != null && waterBubbleObjectList.size() > 0) {

            // Takes the oldest queued water bubble. A fresh one is built only when none are left.
            return waterBubbleObjectList.removeFirst();

        }else {

            return createWaterBubbleObject();
        }
    }

    /// 回收 水泡泡
    public static void RecoveryWaterObject(WaterBubbleObject waterBubbleObject) {

        if(waterBubbleObjectList != null) {

            // Water bubbles are reset to code 8. Without texture 8, only the code changes.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(8)) {

                waterBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(8), 8);
            }else {

                waterBubbleObject.InitWithOutTexture(8);
            }

            waterBubbleObjectList.addLast(waterBubbleObject);
        }
    }

    /// 初始化 铁泡泡 分配列表
    public static void InitIronBubbleObjectDeque() {

        ironBubbleObjectList = new LinkedList<>();

        // Ten iron bubbles. Each entry is null if key 10 has no texture yet.
        for(int i = 0; i < 10; i++) {

            IronBubbleObject ironBubbleObject = createIronBubbleObject();
            ironBubbleObjectList.addLast(ironBubbleObject);
        }
    }

    public static IronBubbleObject createIronBubbleObject() {

        // Code 10 is both the texture key and the constructor argument. A change to it must also
        // be made in the recovery, re-init and dispatch code for this kind.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(10)) {

            return null;
        }

        return new IronBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(10), 10);
    }

    /// 分配 铁泡泡
    public static IronBubbleObject AllocIronBubbleObject() {

        if(ironBubbleObjectList != null && ironBubbleObjectList.size() > 0) {

            return ironBubbleObjectList.removeFirst();

        }else {

            // The fallback can return null, as with the other special kinds.
            return createIronBubbleObject();
        }
    }

    /// 回收 铁泡泡
    public static void RecoveryIronObject(IronBubbleObject ironBubbleObject) {

        if(ironBubbleObjectList != null) {

            // Iron bubbles return to code 10. Init or InitWithOutTexture is chosen by whether
            // texture 10 is present.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(10)) {

                ironBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(10), 10);
            }else {

                ironBubbleObject.InitWithOutTexture(10);
            }

            ironBubbleObjectList.addLast(ironBubbleObject);
        }
    }

    /// 初始化 木泡泡 分配列表
    public static void InitWoodBubbleObjectDeque() {

        woodBubbleObjectList = new LinkedList<>();

        // Ten wood bubbles. Any entry is null while key 11 is missing from the map.
        for(int i = 0; i < 10; i++) {

            WoodBubbleObject woodBubbleObject = createWoodBubbleObject();
            woodBubbleObjectList.addLast(woodBubbleObject);
        }
    }

    public static WoodBubbleObject createWoodBubbleObject() {

        // Returns null unless texture 11 is available. No wood bubble is built without it.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(11)) {

            return null;
        }

        return new WoodBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(11), 11);
    }

    /// 分配 木泡泡
    public static WoodBubbleObject AllocWoodBubbleObject() {

        if(woodBubbleObjectList != null && woodBubbleObjectList.size() > 0) {

            // Head of the pool. The bubble's state is whatever RecoveryWoodObject or
            // ReInitAllBubbleObject last set.
            return woodBubbleObjectList.removeFirst();

        }else {

            return createWoodBubbleObject();
        }
    }

    /// 回收 木泡泡
    public static void RecoveryWoodObject(WoodBubbleObject woodBubbleObject) {

        if(woodBubbleObjectList != null) {

            // Resets to code 11 before the object is queued again.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(11)) {

                woodBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(11), 11);
            }else {

                woodBubbleObject.InitWithOutTexture(11);
            }

            woodBubbleObjectList.addLast(woodBubbleObject);
        }
    }

    /// 初始化 染色泡泡 分配列表
    public static void InitDyeingBubbleObjectDeque() {

        dyeingBubbleObjectList = new LinkedList<>();

        // Ten dyeing bubbles, each possibly null if key 12 has no texture yet.
        for(int i = 0; i < 10; i++) {

            DyeingBubbleObject dyeingBubbleObject = createDyeingBubbleObject();
            dyeingBubbleObjectList.addLast(dyeingBubbleObject);
        }
    }

    /// 创建染色泡泡
    public static DyeingBubbleObject createDyeingBubbleObject() {

        // Code 12 is shared by the texture key and the object's code.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(12)) {

            return null;
        }

        return new DyeingBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(12), 12);
    }

    /// 分配染色泡泡
    public static DyeingBubbleObject AllocDyeingBubbleObject() {

        if(dyeingBubbleObjectList != null && dyeingBubbleObjectList.size() > 0) {

            // Returns the oldest returned dyeing bubble first.
            return dyeingBubbleObjectList.removeFirst();

        }else {

            return createDyeingBubbleObject();
        }
    }

    /// 回收 染色泡泡
    public static void RecoveryDyeingObject(DyeingBubbleObject dyeingBubbleObject) {

        if(dyeingBubbleObjectList != null) {

            // Dyeing bubbles go back with code 12 and, when present, texture 12.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(12)) {

                dyeingBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(12), 12);
            }else {

                dyeingBubbleObject.InitWithOutTexture(12);
            }

            dyeingBubbleObjectList.addLast(dyeingBubbleObject);
        }
    }

    /// 初始化 扩张泡泡 分配列表
    public static void InitExpansionBubbleObjectDeque() {

        expansionBubbleObjectList = new LinkedList<>();

        // Ten expansion bubbles, built from key 15. They are null when that texture is absent.
        for(int i = 0; i < 10; i++) {

            ExpansionBubbleObject expansionBubbleObject = createExpansionBubbleObject();
            expansionBubbleObjectList.addLast(expansionBubbleObject);
        }
    }

    /// 创建扩张泡泡
    public static ExpansionBubbleObject createExpansionBubbleObject() {

        // Expansion uses code 15 and bomb uses 14, although their initialisers run in the reverse
        // order. Only the codes matter for lookups.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(15)) {

            return null;
        }

        return new ExpansionBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(15), 15);
    }

    /// 分配扩张泡泡
    public static ExpansionBubbleObject AllocExpansionBubbleObject() {

        if(expansionBubbleObjectList != null && expansionBubbleObjectList.size() > 0) {

            // The pool stays in rotation even when entries are null, so this may hand out null.
            return expansionBubbleObjectList.removeFirst();

        }else {

            return createExpansionBubbleObject();
        }
    }

    /// 回收 扩张泡泡
    public static void RecoveryExpansionObject(ExpansionBubbleObject expansionBubbleObject) {

        if(expansionBubbleObjectList != null) {

            // Expansion bubbles are reset to code 15.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(15)) {

                expansionBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(15), 15);
            }else {

                expansionBubbleObject.InitWithOutTexture(15);
            }

            expansionBubbleObjectList.addLast(expansionBubbleObject);
        }
    }

    /// 初始化 爆炸泡泡 分配列表
    public static void InitBombBubbleObjectDeque() {

        bombBubbleObjectList = new LinkedList<>();

        // Ten bomb bubbles, each null when key 14 is missing.
        for(int i = 0; i < 10; i++) {

            BombBubbleObject bombBubbleObject = createBombBubbleObject();
            bombBubbleObjectList.addLast(bombBubbleObject);
        }
    }

    /// 创建 爆炸泡泡
    public static BombBubbleObject createBombBubbleObject() {

        // Returns null unless texture 14 exists.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(14)) {

            return null;
        }

        return new BombBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(14), 14);
    }

    /// 分配 爆炸泡泡
    public static BombBubbleObject AllocBombBubbleObject() {

        if(bombBubbleObjectList != null && bombBubbleObjectList.size() > 0) {

            // Taken from the head, with returns appended at the tail.
            return bombBubbleObjectList.removeFirst();

        }else {

            return createBombBubbleObject();
        }
    }

    /// 回收 爆炸泡泡
    public static void RecoveryBombObject(BombBubbleObject bombBubbleObject) {

        if(bombBubbleObjectList != null) {

            // Bomb bubbles go back with code 14.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(14)) {

                bombBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(14), 14);
            }else {

                bombBubbleObject.InitWithOutTexture(14);
            }

            bombBubbleObjectList.addLast(bombBubbleObject);
        }
    }

    /// 初始化 闪电泡泡 分配列表
    public static void InitLightingBubbleObjectDeque() {

        lightingBubbleObjectList = new LinkedList<>();

        // Ten lightning bubbles built from key 9, each null when that key is missing.
        for(int i = 0; i < 10; i++) {

            LightingBubbleObject lightingBubbleObject = createLightingBubbleObject();
            lightingBubbleObjectList.addLast(lightingBubbleObject);
        }
    }

    /// 创建 闪电泡泡
    public static LightingBubbleObject createLightingBubbleObject() {

        // Code 9 sits between the water code 8 and the iron code 10 in the switch in
        // AllocAllBubbleObject.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(9)) {

            return null;
        }

        return new LightingBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(9), 9);
    }

    /// 分配 闪电泡泡
    public static LightingBubbleObject AllocLightingBubbleObject() {

        if(lightingBubbleObjectList != null && lightingBubbleObjectList.size() > 0) {

            // The oldest pooled lightning bubble is handed out first.
            return lightingBubbleObjectList.removeFirst();

        }else {

            return createLightingBubbleObject();
        }
    }

    /// 回收 闪电泡泡
    public static void RecoveryLightingObject(LightingBubbleObject lightingBubbleObject) {

        if(lightingBubbleObjectList != null) {

            // Lightning bubbles are reset to code 9.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(9)) {

                lightingBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(9), 9);
            }else {

                lightingBubbleObject.InitWithOutTexture(9);
            }

            lightingBubbleObjectList.addLast(lightingBubbleObject);
        }
    }


    /// 初始化 火焰泡泡 分配列表
    public static void InitFireBubbleObjectDeque() {

        fireBubbleObjectList = new LinkedList<>();

        // Ten fire bubbles built from key 13.
        for(int i = 0; i < 10; i++) {

            FireBubbleObject fireBubbleObject = createFireBubbleObject();
            fireBubbleObjectList.addLast(fireBubbleObject);
        }
    }

    /// 创建 火焰泡泡
    public static FireBubbleObject createFireBubbleObject() {

        // Returns null unless texture 13 exists.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(13)) {

            return null;
        }

        return new FireBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(13), 13);
    }

    /// 分配 火焰泡泡
    public static FireBubbleObject AllocFireBubbleObject() {

        if(fireBubbleObjectList != null && fireBubbleObjectList.size() > 0) {

            // A fresh fire bubble is built only when this pool is empty or unbuilt.
            return fireBubbleObjectList.removeFirst();

        }else {

            return createFireBubbleObject();
        }
    }

    /// 回收 火焰泡泡
    public static void RecoveryFireObject(FireBubbleObject fireBubbleObject) {

        if(fireBubbleObjectList != null) {

            // Fire bubbles are reset to code 13.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(13)) {

                fireBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(13), 13);
            }else {

                fireBubbleObject.InitWithOutTexture(13);
            }

            fireBubbleObjectList.addLast(fireBubbleObject);
        }
    }


    /// 初始化 向上移动泡泡 分配列表
    public static void InitUpBubbleObjectDeque() {

        upBubbleObjectList = new LinkedList<>();

        // Ten upward-moving bubbles built from key 16.
        for(int i = 0; i < 10; i++) {

            UpBubbleObject upBubbleObject = createUpBubbleObject();
            upBubbleObjectList.addLast(upBubbleObject);
        }
    }

    /// 创建 向上移动泡泡
    public static UpBubbleObject createUpBubbleObject() {

        // Returns null unless texture 16 exists, the same as the other special kinds.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(16)) {

            return null;
        }

        return new UpBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(16), 16);
    }

    /// 分配 向上移动泡泡
    public static UpBubbleObject AllocUpBubbleObject() {

        if(upBubbleObjectList != null && upBubbleObjectList.size() > 0) {

            // FIFO hand-out from the head.
            return upBubbleObjectList.removeFirst();

        }else {

            return createUpBubbleObject();
        }
    }

    /// 回收 向上移动泡泡
    public static void RecoveryUpObject(UpBubbleObject upBubbleObject) {

        if(upBubbleObjectList != null) {

            // Upward-moving bubbles are reset to code 16.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(16)) {

                upBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(16), 16);
            }else {

                upBubbleObject.InitWithOutTexture(16);
            }

            upBubbleObjectList.addLast(upBubbleObject);
        }
    }


    /// 初始化 向下移动泡泡 分配列表
    public static void InitDownBubbleObjectDeque() {

        downBubbleObjectList = new LinkedList<>();

        // Ten downward-moving bubbles built from key 17.
        for(int i = 0; i < 10; i++) {

            DownBubbleObject downBubbleObject = createDownBubbleObject();
            downBubbleObjectList.addLast(downBubbleObject);
        }
    }

    /// 创建 向下移动泡泡
    public static DownBubbleObject createDownBubbleObject() {

        // Returns null unless texture 17 exists.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(17)) {

            return null;
        }

        return new DownBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(17), 17);
    }

    /// 分配 向下移动泡泡
    public static DownBubbleObject AllocDownBubbleObject() {

        if(downBubbleObjectList != null && downBubbleObjectList.size() > 0) {

            // Taken from the head. The fallback below may return null.
            return downBubbleObjectList.removeFirst();

        }else {

            return createDownBubbleObject();
        }
    }

    /// 回收 向下移动泡泡
    public static void RecoveryDownObject(DownBubbleObject downBubbleObject) {

        if(downBubbleObjectList != null) {

            // Downward-moving bubbles are reset to code 17.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(17)) {

                downBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(17), 17);
            }else {

                downBubbleObject.InitWithOutTexture(17);
            }

            downBubbleObjectList.addLast(downBubbleObject);
        }
    }


    /// 初始化 虚泡泡 分配列表
    public static void InitZeroLayerBubbleObjectDeque() {

        zeroLayerBubbleObjectList = new LinkedList<>();

        // Ten bubbles for code 18, each null if that key is missing.
        for(int i = 0; i < 10; i++) {

            ZeroLayerBubbleObject zeroLayerBubbleObject = createZeroLayerBubbleObject();
            zeroLayerBubbleObjectList.addLast(zeroLayerBubbleObject);
        }
    }

    /// 创建 虚泡泡
    public static ZeroLayerBubbleObject createZeroLayerBubbleObject() {

        // Returns null unless texture 18 exists.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(18)) {

            return null;
        }

        return new ZeroLayerBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(18), 18);
    }

    /// 分配 虚泡泡
    public static ZeroLayerBubbleObject AllocZeroLayerBubbleObject() {

        if(zeroLayerBubbleObjectList != null && zeroLayerBubbleObjectList.size() > 0) {

            // Oldest pooled code-18 bubble first.
            return zeroLayerBubbleObjectList.removeFirst();

        }else {

            return createZeroLayerBubbleObject();
        }
    }

    /// 回收 虚泡泡
    public static void RecoveryZeroLayerObject(ZeroLayerBubbleObject zeroLayerBubbleObject) {

        if(zeroLayerBubbleObjectList != null) {

            // Resets to code 18 before queuing.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(18)) {

                zeroLayerBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(18), 18);
            }else {

                zeroLayerBubbleObject.InitWithOutTexture(18);
            }

            zeroLayerBubbleObjectList.addLast(zeroLayerBubbleObject);
        }
    }

    /// 初始化 汤圆泡泡 分配列表
    public static void InitOneLayerBubbleObjectDeque() {

        oneLayerBubbleObjectList = new LinkedList<>();

        // Ten bubbles for code 19.
        for(int i = 0; i < 10; i++) {

            OneLayerBubbleObject oneLayerBubbleObject = createOneLayerBubbleObject();
            oneLayerBubbleObjectList.addLast(oneLayerBubbleObject);
        }
    }

    /// 创建 汤圆泡泡
    public static OneLayerBubbleObject createOneLayerBubbleObject() {

        // Returns null unless texture 19 exists.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(19)) {

            return null;
        }

        return new OneLayerBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(19), 19);
    }

    /// 分配 汤圆泡泡
    public static OneLayerBubbleObject AllocOneLayerBubbleObject() {

        if(oneLayerBubbleObjectList != null && oneLayerBubbleObjectList.size() > 0) {

            // Taken from the head of the code-19 pool.
            return oneLayerBubbleObjectList.removeFirst();

        }else {

            return createOneLayerBubbleObject();
        }
    }

    /// 回收 汤圆泡泡
    public static void RecoveryOneLayerObject(OneLayerBubbleObject oneLayerBubbleObject) {

        if(oneLayerBubbleObjectList != null) {

            // Resets to code 19 before queuing.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(19)) {

                oneLayerBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(19), 19);
            }else {

                oneLayerBubbleObject.InitWithOutTexture(19);
            }

            oneLayerBubbleObjectList.addLast(oneLayerBubbleObject);
        }
    }

    /// 初始化 意大利点心泡泡 分配列表
    public static void InitTwoLayerBubbleObjectDeque() {

        twoLayerBubbleObjectList = new LinkedList<>();

        // Ten bubbles for code 20, the highest code handled here.
        for(int i = 0; i < 10; i++) {

            TwoLayerBubbleObject twoLayerBubbleObject = createTwoLayerBubbleObject();
            twoLayerBubbleObjectList.addLast(twoLayerBubbleObject);
        }
    }

    /// 创建 意大利点心泡泡
    public static TwoLayerBubbleObject createTwoLayerBubbleObject() {

        // Returns null unless texture 20 exists.
        if(GameScreen.bubbleColorToTextureRegionMap == null || !GameScreen.bubbleColorToTextureRegionMap.containsKey(20)) {

            return null;
        }

        return new TwoLayerBubbleObject(GameScreen.bubbleColorToTextureRegionMap.get(20), 20);
    }

    /// 分配 意大利点心泡泡
    public static TwoLayerBubbleObject AllocTwoLayerBubbleObject() {

        if(twoLayerBubbleObjectList != null && twoLayerBubbleObjectList.size() > 0) {

            // Taken from the head of the code-20 pool.
            return twoLayerBubbleObjectList.removeFirst();

        }else {

            return createTwoLayerBubbleObject();
        }
    }

    /// 回收 意大利点心泡泡
    public static void RecoveryTwoLayerObject(TwoLayerBubbleObject twoLayerBubbleObject) {

        if(twoLayerBubbleObjectList != null) {

            // Resets to code 20 before queuing.
            if(GameScreen.bubbleColorToTextureRegionMap.containsKey(20)) {

                twoLayerBubbleObject.Init(GameScreen.bubbleColorToTextureRegionMap.get(20), 20);
            }else {

                twoLayerBubbleObject.InitWithOutTexture(20);
            }

            twoLayerBubbleObjectList.addLast(twoLayerBubbleObject);
        }
    }

    /// 按颜色分配泡泡, 未知颜色分配普通泡泡
    public static BubbleObject AllocAllBubbleObject(int color) {
        // Codes 7 to 20 each select their own pool. Note that 9 is lightning, 13 is fire, 14 is
        // bomb and 15 is expansion, so the switch cases are not in field order. Every special case
        // can return null when its pool is empty and its texture is missing.
        switch (color) {
            case 7:
                return AllocIceBubbleObject();
            case 8:
                return AllocWaterBubbleObject();
            case 9:
                return AllocLightingBubbleObject();
            case 10:
                return AllocIronBubbleObject();
            case 11:
                return AllocWoodBubbleObject();
            case 12:
                return AllocDyeingBubbleObject();
            case 13:
                return AllocFireBubbleObject();
            case 14:
                return AllocBombBubbleObject();
            case 15:
                return AllocExpansionBubbleObject();
            case 16:
                return AllocUpBubbleObject();
            case 17:
                return AllocDownBubbleObject();
            case 18:
                return AllocZeroLayerBubbleObject();
            case 19:
                return AllocOneLayerBubbleObject();
            case 20:
                return AllocTwoLayerBubbleObject();
            // Any other value, -1 or not, falls through to the normal pool. For example,
            // AllocAllBubbleObject(3) returns a normal bubble last set to code -1; the 3 is not
            // passed on to it here.
            default:
                return AllocNormalBubble();
        }
    }

    /**
     * Walks every pool and reinitialises only the objects currently queued, so that they take
     * whatever textures the map now holds. Bubbles already handed out are not touched. Each pool
     * uses the same code as its factory and Recovery method.
     */
    public static void ReInitAllBubbleObject() {

        // A pool that was never built is skipped.
        if(normalBubbleObjectList != null) {

            // The index loop re-reads size() each pass. The list is not modified here, so every
            // queued normal bubble is visited once.
            for(int i = 0; i < normalBubbleObjectList.size(); i++) {

                // Uses AllInit rather than the Init used on recovery. When key -1 is missing, only
                // the code is reset.
                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(-1)) {

                    normalBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(-1),
                            -1);

                }else {

                    normalBubbleObjectList.get(i).InitWithOutTexture(
                            -1);
                }
            }
        }

        // Ice pool entries are reset with code 7.
        if(iceBubbleObjectList != null) {

            for(int i = 0; i < iceBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(7)) {

                    iceBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(7),
                            7);

                }else {

                    iceBubbleObjectList.get(i).InitWithOutTexture(
                            7);
                }
            }
        }

        // Water pool entries are reset with code 8.
        if(waterBubbleObjectList != null) {

            for(int i = 0; i < waterBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(8)) {

                    waterBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(8),
                            8);

                }else {

                    waterBubbleObjectList.get(i).InitWithOutTexture(
                            8);
                }
            }
        }

        // Iron pool entries are reset with code 10.
        if(ironBubbleObjectList != null) {

            for(int i = 0; i < ironBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(10)) {

                    ironBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(10),
                            10);

                }else {

                    ironBubbleObjectList.get(i).InitWithOutTexture(
                            10);
                }
            }
        }

        // Wood pool entries are reset with code 11.
        if(woodBubbleObjectList != null) {

            for(int i = 0; i < woodBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(11)) {

                    woodBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(11),
                            11);

                }else {

                    woodBubbleObjectList.get(i).InitWithOutTexture(
                            11);
                }
            }
        }

        // Dyeing pool entries are reset with code 12.
        if(dyeingBubbleObjectList != null) {

            for(int i = 0; i < dyeingBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(12)) {

                    dyeingBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(12),
                            12);

                }else {

                    dyeingBubbleObjectList.get(i).InitWithOutTexture(
                            12);
                }
            }
        }

        // Expansion pool entries are reset with code 15.
        if(expansionBubbleObjectList != null) {

            for(int i = 0; i < expansionBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(15)) {

                    expansionBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(15),
                            15);

                }else {

                    expansionBubbleObjectList.get(i).InitWithOutTexture(
                            15);
                }
            }
        }

        // Bomb pool entries are reset with code 14.
        if(bombBubbleObjectList != null) {

            for(int i = 0; i < bombBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(14)) {

                    bombBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(14),
                            14);

                }else {

                    bombBubbleObjectList.get(i).InitWithOutTexture(
                            14);
                }
            }
        }

        // Lightning pool entries are reset with code 9.
        if(lightingBubbleObjectList != null) {

            for(int i = 0; i < lightingBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(9)) {

                    lightingBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(9),
                            9);

                }else {

                    lightingBubbleObjectList.get(i).InitWithOutTexture(
                            9);
                }
            }
        }

        // Fire pool entries are reset with code 13.
        if(fireBubbleObjectList != null) {

            for(int i = 0; i < fireBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(13)) {

                    fireBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(13),
                            13);

                }else {

                    fireBubbleObjectList.get(i).InitWithOutTexture(
                            13);
                }
            }
        }

        // Upward-moving pool entries are reset with code 16.
        if(upBubbleObjectList != null) {

            for(int i = 0; i < upBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(16)) {

                    upBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(16),
                            16);

                }else {

                    upBubbleObjectList.get(i).InitWithOutTexture(
                            16);
                }
            }
        }

        // Downward-moving pool entries are reset with code 17.
        if(downBubbleObjectList != null) {

            for(int i = 0; i < downBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(17)) {

                    downBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(17),
                            17);

                }else {

                    downBubbleObjectList.get(i).InitWithOutTexture(
                            17);
                }
            }
        }

        // Code-18 pool entries are reset with code 18.
        if(zeroLayerBubbleObjectList != null) {

            for(int i = 0; i < zeroLayerBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(18)) {

                    zeroLayerBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(18),
                            18);

                }else {

                    zeroLayerBubbleObjectList.get(i).InitWithOutTexture(
                            18);
                }
            }
        }

        // Code-19 pool entries are reset with code 19.
        if(oneLayerBubbleObjectList != null) {

            for(int i = 0; i < oneLayerBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(19)) {

                    oneLayerBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(19),
                            19);

                }else {

                    oneLayerBubbleObjectList.get(i).InitWithOutTexture(
                            19);
                }
            }
        }

        // Code-20 pool entries are reset with code 20, the last pool handled.
        if(twoLayerBubbleObjectList != null) {

            for(int i = 0; i < twoLayerBubbleObjectList.size(); i++) {

                if(GameScreen.bubbleColorToTextureRegionMap.containsKey(20)) {

                    twoLayerBubbleObjectList.get(i).AllInit(
                            GameScreen.bubbleColorToTextureRegionMap.get(20),
                            20);

                }else {

                    twoLayerBubbleObjectList.get(i).InitWithOutTexture(
                            20);
                }
            }
        }
    }

    /// 按类型回收泡泡
    public static void RecoveryAllBubbleObject(BubbleObject bubbleObject) {

        // A null argument, such as a failed special-kind allocation being returned, is ignored
        // here instead of reaching a Recovery method.
        if(bubbleObject == null) {
            return;
        }

        // Specialised types are tested before the plain BubbleObject branch at the end. A new kind
        // must be added above that branch, or it will fall into the normal pool.
        if(bubbleObject instanceof IceBubbleObject) {

            BubbleObjectDeque.RecoveryIceObject((IceBubbleObject)bubbleObject);

        }else if(bubbleObject instanceof WaterBubbleObject) {

            BubbleObjectDeque.RecoveryWaterObject((WaterBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof IronBubbleObject) {

            BubbleObjectDeque.RecoveryIronObject((IronBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof WoodBubbleObject) {

            BubbleObjectDeque.RecoveryWoodObject((WoodBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof DyeingBubbleObject) {

            BubbleObjectDeque.RecoveryDyeingObject((DyeingBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof ExpansionBubbleObject) {

            BubbleObjectDeque.RecoveryExpansionObject((ExpansionBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof BombBubbleObject) {

            BubbleObjectDeque.RecoveryBombObject((BombBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof LightingBubbleObject) {

            BubbleObjectDeque.RecoveryLightingObject((LightingBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof FireBubbleObject) {

            BubbleObjectDeque.RecoveryFireObject((FireBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof UpBubbleObject) {

            BubbleObjectDeque.RecoveryUpObject((UpBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof DownBubbleObject) {

            BubbleObjectDeque.RecoveryDownObject((DownBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof ZeroLayerBubbleObject) {

            BubbleObjectDeque.RecoveryZeroLayerObject((ZeroLayerBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof OneLayerBubbleObject) {

            BubbleObjectDeque.RecoveryOneLayerObject((OneLayerBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof TwoLayerBubbleObject) {

            BubbleObjectDeque.RecoveryTwoLayerObject((TwoLayerBubbleObject) bubbleObject);

        }else if(bubbleObject instanceof LauncherBubbleObject){

            // Launcher bubbles are never queued in any pool. Their code is only set back to -1 and
            // the object stays with the caller.
            bubbleObject.color = -1;

        }else if(bubbleObject instanceof BubbleObject){

            // The parameter is a BubbleObject and null was rejected above, so this branch takes
            // anything not matched earlier. Such an object is reset to code -1 and joins the
            // normal pool.
            BubbleObjectDeque.RecoveryNormalObject(bubbleObject);
        }
    }

}
