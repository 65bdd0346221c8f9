/*
 * Reads a binary Spine skeleton through AssetManager. getDependencies names the matching atlas so
 * the manager loads it first; loadAsync then reads the .skel against that atlas off the render
 * thread and keeps the result in a field, which loadSync hands back.
 */
package com.ixvelor.gunshot.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Loader for Spine skeletons: a .skel file needs the .atlas of the same base name beside it,
 * which is loaded first as a dependency.
 */
public class SkeletonDataLoader extends
		AsynchronousAssetLoader<SkeletonData, AssetLoaderParameters<SkeletonData>> {

	/**
	 * Carries the skeleton from loadAsync to loadSync for the asset currently being loaded.
	 */
	SkeletonData data;

	public SkeletonDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName,
			FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
		// The atlas is already loaded here because getDependencies listed it.
		TextureAtlas atlas = manager.get(atlasName(fileName), TextureAtlas.class);
		data = new SkeletonBinary(atlas).readSkeletonData(file);
	}

	@Override
	public SkeletonData loadSync(AssetManager manager, String fileName,
			FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
		return data;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName,
			FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
		Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
		deps.add(new AssetDescriptor(atlasName(fileName), TextureAtlas.class));
		return deps;
	}

	/**
	 * Swaps the last extension: data/spine/box.skel gives data/spine/box.atlas. A name with no dot
	 * makes lastIndexOf return -1 and substring throw.
	 */
	private String atlasName(String fileName) {
		return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
	}
}
