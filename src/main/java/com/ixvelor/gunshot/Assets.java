/*
 * Loads, hands out and unloads the game's textures, fonts, Spine skeletons and audio through one
 * libGDX AssetManager held by a singleton. init must run first: it registers a SkeletonData loader
 * and creates the spine and audio helpers, giving each either the public or the game path list.
 * The loading methods are called repeatedly until they return true. Each call queues anything not
 * yet listed and advances the manager, and once the queue is empty it pulls the loaded objects
 * into wrapper fields. The two path lists record what was queued, so the dispose methods know what
 * to unload.
 */
package com.ixvelor.gunshot;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;
import com.ixvelor.gunshot.assets.AssetGame;
import com.ixvelor.gunshot.assets.AssetGameAudio;
import com.ixvelor.gunshot.assets.AssetGameSpine;
import com.ixvelor.gunshot.assets.AssetPublic;
import com.ixvelor.gunshot.assets.AssetPublicAudio;
import com.ixvelor.gunshot.assets.AssetPublicSpine;
import com.ixvelor.gunshot.loader.SkeletonDataLoader;

public class Assets implements Disposable {
    public static final Assets instance = new Assets();
    public AssetManager assetManager;
    public AssetPublic _public;
    public AssetGame game;
    public AssetPublicSpine _publicSpine;
    public AssetGameSpine gameSpine;
    public AssetPublicAudio _publicAudio;
    public AssetGameAudio gameAudio;
    public BitmapFont font_24, font_32, font_48, font_80, font_220;
    private int update_num;
    /**
     * Paths queued for the shared assets. The public spine and audio helpers get this same list in
     * init, and disposePublic unloads whatever it holds.
     */
    private Array<String> _publicConstantsArray;
    /**
     * Paths queued for game assets, shared with the game spine and audio helpers and emptied by
     * disposeGameAll.
     */
    private Array<String> gameConstantsArray;
    private boolean isPhoneLow;



    private  Assets() {
    }

    public void init(AssetManager assetManager) {
        this.assetManager = assetManager;
        // Registered before any loading so the manager can load SkeletonData assets by path.
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));

        _publicConstantsArray = new Array<String>();
        _publicSpine = new AssetPublicSpine(assetManager, _publicConstantsArray);
        _publicAudio = new AssetPublicAudio(assetManager, _publicConstantsArray);

        gameConstantsArray = new Array<String>();
        gameSpine = new AssetGameSpine(assetManager, gameConstantsArray);
        gameAudio = new AssetGameAudio(assetManager, gameConstantsArray);
    }

    /**
     * Returns true only once the manager's whole queue is empty, so callers repeat it. The
     * contains checks, which compare with equals because of the false argument, keep repeated
     * calls from queuing a path twice. After a dispose method clears a list, the next call queues
     * those paths again.
     */
    public boolean loadingPublic() {
        if (!_publicConstantsArray.contains("data/atlas/public.atlas", false)) {
            assetManager.load("data/atlas/public.atlas", TextureAtlas.class);
            _publicConstantsArray.add("data/atlas/public.atlas");
        }
        if (!_publicConstantsArray.contains("data/font/font_24.fnt", false)) {
            assetManager.load("data/font/font_24.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/font_24.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/font_32.fnt", false)) {
            assetManager.load("data/font/font_32.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/font_32.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/font_48.fnt", false)) {
            assetManager.load("data/font/font_48.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/font_48.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/font_80.fnt", false)) {
            assetManager.load("data/font/font_80.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/font_80.fnt");
        }
        if (!_publicConstantsArray.contains("data/font/font_220.fnt", false)) {
            assetManager.load("data/font/font_220.fnt", BitmapFont.class);
            _publicConstantsArray.add("data/font/font_220.fnt");
        }
        _publicSpine.load();
        _publicAudio.load();

        // Game atlases are queued in the same pass, so a true result also means they are ready.
        if (!gameConstantsArray.contains("data/atlas/game.atlas", false)) {
            assetManager.load("data/atlas/game.atlas", TextureAtlas.class);
            gameConstantsArray.add("data/atlas/game.atlas");
        }
        if (!gameConstantsArray.contains("data/atlas/bg.atlas", false)) {
            assetManager.load("data/atlas/bg.atlas", TextureAtlas.class);
            gameConstantsArray.add("data/atlas/bg.atlas");
        }
        gameSpine.load(isPhoneLow);
        gameAudio.load();

        // update(update_num) advances loading for up to update_num milliseconds and returns true
        // when every queued asset has finished, including assets queued by other methods.
        Boolean isLoaded = assetManager.update(update_num);
        if (isLoaded) {
            // Linear filtering for both minification and magnification smooths scaled sprites. It
            // is set on each texture because an atlas can span several page textures.
            TextureAtlas atlas = assetManager.get("data/atlas/public.atlas");
            for (Texture t: atlas.getTextures()) {
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            _public = new AssetPublic(atlas);

            font_24 = assetManager.get("data/font/font_24.fnt");
            // Each font has its own page texture, so each one gets the same Linear filter
            // separately.
            font_24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            font_32 = assetManager.get("data/font/font_32.fnt");
            font_32.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            font_48 = assetManager.get("data/font/font_48.fnt");
            font_48.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            font_80 = assetManager.get("data/font/font_80.fnt");
            font_80.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            font_220 = assetManager.get("data/font/font_220.fnt");
            font_220.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // The helpers fetch their objects only here, after the queue has emptied, because
            // AssetManager.get fails for an asset that is not yet loaded.
            _publicSpine.get();
            _publicAudio.get();

            TextureAtlas game = assetManager.get("data/atlas/game.atlas");
            for (Texture t: game.getTextures()) {
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            TextureAtlas bg = assetManager.get("data/atlas/bg.atlas");
            for (Texture t: bg.getTextures()) {
                t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            // this.game is needed because the local variable game shadows the field.
            this.game = new AssetGame(game, bg);
            gameSpine.get(isPhoneLow);
            gameAudio.get();
        }
        return isLoaded;
    }

    /**
     * Same polling pattern as loadingPublic, limited to the ball skeletons; getAllBall runs only
     * after the queue is empty.
     */
    public boolean loadingGame() {
        gameSpine.loadAllBall();
        Boolean isLoaded = assetManager.update(update_num);
        if (isLoaded) {
            gameSpine.getAllBall();
        }
        return isLoaded;
    }

    /**
     * Same polling pattern for the gun skeletons.
     */
    public boolean loadingStore() {
        gameSpine.loadAllGun();
        Boolean isLoaded = assetManager.update(update_num);
        if (isLoaded) {
            gameSpine.getAllGun();
        }
        return isLoaded;
    }

    /**
     * Unloads each listed game path that has finished loading, then empties the list so the next
     * loadingPublic call queues the game atlases again.
     */
    public void disposeGameAll() {
        System.out.println("disposeGameAll");
        for (int i = 0; i < gameConstantsArray.size; i++) {
            if (assetManager.isLoaded(gameConstantsArray.get(i)))
                assetManager.unload(gameConstantsArray.get(i));
        }
        gameConstantsArray.clear();

    }

    public void disposePublic() {
        System.out.println("disposePublic");
        for (int i = 0; i < _publicConstantsArray.size; i++) {
            if (assetManager.isLoaded(_publicConstantsArray.get(i)))
                assetManager.unload(_publicConstantsArray.get(i));
        }
        _publicConstantsArray.clear();
    }

    /**
     * Ball and gun skeletons are released between screens only when isPhoneLow is set; otherwise
     * they stay loaded.
     */
    public void disposeGame() {
        if(isPhoneLow){
            System.out.println("disposeGame");
            gameSpine.disposeAllBall();
        }
    }

    public void disposeStore() {
        if(isPhoneLow){
            System.out.println("disposeStore");
            gameSpine.disposeAllGun();
        }
    }

    @Override
    public void dispose() {
        // Both lists are unloaded before the manager is disposed, because the unload calls go
        // through the manager.
        disposeGameAll();
        disposePublic();
        assetManager.dispose();
    }
}
