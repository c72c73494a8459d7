/*
 * Immutable facts read from an image file by ThumbnailTask: decoded pixel size, MIME type, EXIF
 * orientation and file size in bytes. GalleryAdapter formats them and rotates the thumbnail from
 * them. Instances are stored on GalleryItem, so each file is read once per item.
 */
package app.ui;

import java.util.Objects;

public final class ImageMetadata
{
	/**
	 * Width and height come from a bounds-only decode and are -1 when the decoder could not read
	 * the file.
	 */
	public final int width;
	public final int height;
	public final String mimeType;
	/**
	 * EXIF orientation: 1 when the tag is missing or not a number, 0 when no orientation reader
	 * could be opened.
	 */
	public final int orientation;
	/**
	 * Bytes, clamped to 0 when the descriptor cannot report a size.
	 */
	public final long statSize;
	
	/**
	 * Argument order is width, height, orientation, size, type, which differs from the field
	 * order.
	 */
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
		
		final ImageMetadata metadata = (ImageMetadata) other;
		
		if (this.width != metadata.width)
			return false;
		
		if (this.height != metadata.height)
			return false;
		
		if (!Objects.equals(this.mimeType, metadata.mimeType))
			return false;
		
		if (this.orientation != metadata.orientation)
			return false;
		
		if (this.statSize != metadata.statSize)
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		int hash = Integer.hashCode(this.width);
		hash = 31 * hash + Integer.hashCode(this.height);
		hash = 31 * hash + this.mimeType.hashCode();
		hash = 31 * hash + Integer.hashCode(this.orientation);
		hash = 31 * hash + Long.hashCode(this.statSize);
		return hash;
	}
	
	@Override
	public final String toString()
	{
		return "PLsGalleryImageInfo(width=" + this.width + ", height=" + this.height + ", mimeType=" + this.mimeType + ", orientation=" + this.orientation + ", statSize=" + this.statSize + ")";
	}
}
