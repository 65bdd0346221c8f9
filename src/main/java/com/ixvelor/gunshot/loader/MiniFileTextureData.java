/*
 * Supplies libGDX texture data from an image file shrunk by a scale factor, so the texture holds a
 * smaller pixmap while getWidth and getHeight report sizes scaled back up. The pixmap is scaled
 * either in the constructor, when one is passed in, or in prepare(). consumePixmap hands it over
 * once and requires prepare() first. For example, a 300 px wide image at scale 0.5 is stored 150
 * px wide, and getWidth returns 300.
 */
package com.ixvelor.gunshot.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MiniFileTextureData implements TextureData{
	
	/**
	 * Static, so one setting covers every instance; MiniTextureLoader's constructor sets it to
	 * true.
	 */
	public static boolean copyToPOT = false;
	
	int width = 0;
	int height = 0;
	boolean isPrepared = false;
	final FileHandle file;
	Pixmap pixmap;
	Pixmap.Format format;
	boolean useMipMaps;
	/** 大小缩放默认乘0.5*/
	final float scale;
	
	
	public MiniFileTextureData(FileHandle file, Pixmap preloadedPixmap, Pixmap.Format format, boolean useMipMaps, float scale){
		this.file = file;
		this.pixmap = preloadedPixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;
		this.scale = scale;
		if (preloadedPixmap != null) {
			// replace the preloaded pixmap with a scaled copy
			pixmap = ensurePot(pixmap);
			width = pixmap.getWidth();
			height = pixmap.getHeight();

			if (format == null) {
				this.format = pixmap.getFormat();
			}
		}
		
	}

	@Override
	public boolean isPrepared() {
		return isPrepared;
	}

	@Override
	public void prepare() {
		if (isPrepared)
			throw new GdxRuntimeException("Already prepared");
		// A null pixmap here means the data was consumed or never preloaded, so the image is read
		// again from the file.
		if (pixmap == null) {
			if(file.extension().equals("cim")){
				pixmap = PixmapIO.readCIM(file);
			}else{
				pixmap = ensurePot(new Pixmap(file));
			}
			width = pixmap.getWidth();
			height = pixmap.getHeight();

			if (format == null)
				format = pixmap.getFormat();
		}
		isPrepared = true;
	}
	
	/**
	 * The target size is the source size times scale, rounded: 300x200 at 0.5 gives 150x100. With
	 * copyToPOT set and no GL20 context, each side is rounded up to a power of two, giving
	 * 256x128. The source pixmap is disposed, so callers must use only the returned one.
	 */
	private Pixmap ensurePot (Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		width = Math.round(width * scale);
		height = Math.round(height * scale);
		
		if (Gdx.gl20 == null && copyToPOT) {
			int potWidth = MathUtils.nextPowerOfTwo(width);
			int potHeight = MathUtils.nextPowerOfTwo(height);
			width = potWidth;
			height = potHeight;
		}
		Pixmap mini = new Pixmap(width, height, format);
		// With no blending, source pixels are copied as they are instead of being mixed onto the
		// blank target; the setting is static, so later drawing is affected as well.
		Pixmap.setBlending(Pixmap.Blending.None);
		mini.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, width, height);
		pixmap.dispose();
		return mini;
		
	}

	@Override
	public Pixmap consumePixmap() {
		if (!isPrepared)
			throw new GdxRuntimeException(
					"Call prepare() before calling getPixmap()");
		// Clearing both the flag and the reference forces another prepare(), which reloads from
		// the file, before the next upload of this managed data.
		isPrepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public boolean disposePixmap() {
		return true;
	}

	@Override
	public int getWidth() {
		// Dividing by scale undoes the shrink; after power-of-two padding, 256 at 0.5 reports 512.
		return MathUtils.round(width/scale);
	}

	@Override
	public int getHeight() {
		return MathUtils.round(height/scale);
	}

	@Override
	public Pixmap.Format getFormat() {
		return format;
	}

	@Override
	public boolean useMipMaps() {
		return useMipMaps;
	}

	@Override
	public boolean isManaged() {
		return true;
	}
	
	public FileHandle getFileHandle(){
		return file;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	@Override
	public void consumeCompressedData(int target) {
		throw new GdxRuntimeException(
				"This TextureData implementation does not upload data itself");
	}

}
