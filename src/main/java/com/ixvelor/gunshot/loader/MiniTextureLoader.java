/*
 * Asynchronous libGDX asset loader that reads and scales the image in loadAsync, then creates or
 * reloads the Texture in loadSync. The two calls share state through the single info field, so one
 * instance carries only one asset between them. The pixel format is RGBA4444 when lowFormat is set
 * and RGBA8888 otherwise, and mipmaps are always off.
 */
package com.ixvelor.gunshot.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Loader to load Textures from Files scaled by a factor, in RGBA8888 or,
 * optionally, RGBA4444 format.
 */
public class MiniTextureLoader extends
		AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {

	static public class TextureLoaderInfo {
		String filename;
		MiniFileTextureData data;
		Texture texture;
	}

	/**
	 * Holds the filename, texture data and optional target texture from loadAsync until loadSync.
	 */
	TextureLoaderInfo info = new TextureLoaderInfo();
	
	final float scale;
	
	boolean lowFormat;

	public MiniTextureLoader(FileHandleResolver resolver) {
		// The default scale of 0.5 halves each side of every loaded image.
		this(resolver, 0.5F);
	}
	
	public MiniTextureLoader(FileHandleResolver resolver, float scale ) {
		this(resolver, scale, false);
	}
	
	public MiniTextureLoader(FileHandleResolver resolver, float scale, boolean lowFormat) {
		super(resolver);
		this.scale = scale;
		// Enables power-of-two padding for every MiniFileTextureData, not only the ones this
		// loader makes; the padding applies only when no GL20 context exists.
		MiniFileTextureData.copyToPOT = true;
		this.lowFormat = lowFormat;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName,
			FileHandle file, TextureLoader.TextureParameter parameter) {
		info.filename = fileName;
		if (parameter == null || (parameter != null && parameter.textureData == null)) {

			Pixmap.Format format = null;

			info.texture = null;

			if (parameter != null) {
				format = parameter.format;
				// A texture supplied through the parameters is reloaded in place by loadSync
				// instead of being replaced.
				info.texture = parameter.texture;
			}
			if(lowFormat){
				// The freshly read Pixmap is scaled and disposed inside the constructor, which
				// leaves the data unprepared.
				info.data = new MiniFileTextureData(file, new Pixmap(file), Pixmap.Format.RGBA4444, false, scale);
			}else{
				info.data = new MiniFileTextureData(file, new Pixmap(file), Pixmap.Format.RGBA8888, false, scale);
			}
			
		} else {
			throw new GdxRuntimeException("");
		}

		// The pixmap is already set, so prepare() only marks the data ready.
		if (!info.data.isPrepared())
			info.data.prepare();
	}

	@Override
	public Texture loadSync(AssetManager manager, String fileName,
			FileHandle file, TextureLoader.TextureParameter parameter) {
		if (info == null)
			return null;
		Texture texture = info.texture;
		if (texture != null) {
			texture.load(info.data);
		} else {
			texture = new Texture(info.data);
		}
		// Filter and wrap settings are applied only when parameters are given.
		if (parameter != null) {
			texture.setFilter(parameter.minFilter, parameter.magFilter);
			texture.setWrap(parameter.wrapU, parameter.wrapV);
		}
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName,
			FileHandle file, TextureLoader.TextureParameter parameter) {
		return null;
	}

}
