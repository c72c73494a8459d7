package app.ui;

import java.util.Objects;

/**
 * Immutable image facts read once per item and cached on GalleryItem.
 */
public final class ImageMetadata
{
	public final int width;
	public final int height;
	public final String mimeType;
	public final int orientation;
	public final long statSize;
	
	public ImageMetadata(
		final int width,
		final int height,
		final int orientation,
		final long statSize,
		final String mimeType)
	{
		this.width = width;
		this.height = height;
		this.mimeType = mimeType;
		this.orientation = orientation;
		this.statSize = statSize;
	}
	
	@Override
	public final boolean equals(final Object other)
	{
		if (this == other)
			return true;
		
		if (!(other instanceof ImageMetadata))
			return false;
		
		final ImageMetadata o = (ImageMetadata) other;
		
		if (this.width != o.width)
			return false;
		
		if (this.height != o.height)
			return false;
		
		if (!Objects.equals(this.mimeType, o.mimeType))
			return false;
		
		if (this.orientation != o.orientation)
			return false;
		
		if (this.statSize != o.statSize)
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		int hc = Integer.hashCode(this.width);
		hc = 31 * hc + Integer.hashCode(this.height);
		// mimeType must be non-null or hashing throws.
		hc = 31 * hc + this.mimeType.hashCode();
		hc = 31 * hc + Integer.hashCode(this.orientation);
		hc = 31 * hc + Long.hashCode(this.statSize);
		return hc;
	}
	
	@Override
	public final String toString()
	{
		return "PLsGalleryImageInfo(width=" + this.width + ", height=" + this.height + ", mimeType=" + this.mimeType + ", orientation=" + this.orientation + ", statSize=" + this.statSize + ")";
	}
}
