/*
 * Supplies libGDX texture data from a CIM or ordinary image file, resampled by a scale factor into
 * a new RGBA4444 pixmap. It reports width and height with the scale divided back out, so the
 * texture keeps its unscaled logical size. A preloaded pixmap is resampled in the constructor.
 * Otherwise prepare() loads the image from the file and resamples it. consumePixmap() hands the
 * pixmap over and clears the prepared flag, so each consume needs a new prepare().
 */
package com.caldetec.loader.commonLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MiniFileTextureData implements TextureData {
	/**
	 * Static, so it is shared by every instance, and it is read only when no GL20 context exists.
	 */
	public static boolean copyToPOT = false;
	final FileHandle file;
	Pixmap pixmap;
	Pixmap.Format format;
	boolean useMipMaps;
	boolean isPrepared = false;
	int width = 0;
	int height = 0;
	final float scale;
	
	public MiniFileTextureData(FileHandle file, Pixmap preloadedPixmap, Pixmap.Format format, boolean useMipMaps, float scale) {
		this.file = file;
		this.pixmap = preloadedPixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;
		this.scale = scale;
		if (this.pixmap != null) {
			// ensurePot disposes the pixmap it is given, so the caller's preloaded pixmap must not
			// be used afterwards.
			pixmap = ensurePot(pixmap);
			this.width = pixmap.getWidth();
			this.height = pixmap.getHeight();
			// When no format is given, this takes the copy's format, which is always RGBA4444, not
			// the source's format.
			if (format == null) this.format = pixmap.getFormat();
		}
	}
	
	private Pixmap ensurePot (Pixmap pixmap) {
		int pixmapWidth = pixmap.getWidth();
		int pixmapHeight = pixmap.getHeight();
		// Example: a 300 px side at scale 0.5 becomes 150, or 256 when it is rounded up to a power
		// of two.
		int potWidth = Math.round(pixmapWidth * scale);
		int potHeight = Math.round(pixmapHeight * scale);
		// Round up to power-of-two sizes when no GL20 context exists and copyToPOT is set
		if (Gdx.gl20 == null && copyToPOT) {
			potWidth = MathUtils.nextPowerOfTwo(potWidth);
			potHeight = MathUtils.nextPowerOfTwo(potHeight);
		}
		Pixmap tmp = new Pixmap(potWidth, potHeight, Pixmap.Format.RGBA4444);
		// With blending off, source pixels and alpha are written as-is instead of being blended
		// over the empty target.
		tmp.setBlending(Pixmap.Blending.None);
		tmp.drawPixmap(pixmap, 0, 0, pixmapWidth, pixmapHeight, 0, 0, potWidth, potHeight);
		pixmap.dispose();
		return tmp;
	}
	@Override
	public boolean isPrepared() {
		return isPrepared;
	}

	@Override
	public void prepare() {
		if (isPrepared) throw new GdxRuntimeException("Already prepared");
		// With a preloaded pixmap this only sets the flag. After a consume, the pixmap is null, so
		// the image is reloaded from the file.
		if (pixmap == null) {
			if (file.extension().equals("cim"))
				pixmap = ensurePot(PixmapIO.readCIM(file));
			else
				pixmap = ensurePot(new Pixmap(file));
			this.width = pixmap.getWidth();
			this.height = pixmap.getHeight();
			if (format == null) format = pixmap.getFormat();
		}
		isPrepared = true;
	}

	@Override
	public Pixmap consumePixmap() {
		if (!isPrepared) throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
		isPrepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public boolean disposePixmap() {
		// Returning true tells the caller to dispose the consumed pixmap after uploading it.
		return true;
	}
	
	public FileHandle getFileHandle() {
		return file;
	}

	@Override
	public Pixmap.Format getFormat() {
		return format;
	}

	@Override
	public int getHeight() {
		// Example: a stored height of 150 at scale 0.5 reports 300.
		return MathUtils.round(height / scale);
	}

	@Override
	public TextureData.TextureDataType getType() {
		return TextureData.TextureDataType.Pixmap;
	}

	@Override
	public int getWidth() {
		return MathUtils.round(width / scale);
	}

	@Override
	public boolean isManaged() {
		return true;
	}

	@Override
	public void consumeCustomData(int target) {
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

	@Override
	public boolean useMipMaps() {
		return useMipMaps;
	}

}
