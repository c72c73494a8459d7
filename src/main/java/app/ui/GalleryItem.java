/*
 * One row of the gallery list, describing either an image or an album through the same fields.
 * GalleryAdapter reads the names, count, id and date, and ThumbnailTask fills imageInfo once it
 * has read the file. Equality and hashing cover every field, including imageInfo, so an item's
 * hash changes when its metadata is filled in.
 */
package app.ui;

import java.util.Objects;

public final class GalleryItem
{
	/**
	 * Boxed, so it may be null; equals and hashCode handle null explicitly.
	 */
	public final Long albumId;
	public final String albumName;
	public final int numImagesInAlbum;
	public final long imageId;
	public final String imageName;
	public final long imageAddedDate;
	/**
	 * Starts null and is written by ThumbnailTask on a pool thread, then read on the main thread
	 * when the row binds again.
	 */
	public ImageMetadata imageInfo;
	
	public GalleryItem(
		final Long albumId,
		final String albumName,
		final int numImagesInAlbum,
		final long imageId,
		final String imageName,
		final long imageAddedDate,
		final int defaultsMask)
	{
		String shownName = imageName;
		long addedDate = imageAddedDate;
		
		// Bits of the mask select default values for omitted arguments.
		if ((defaultsMask & 0x10) != 0)
			shownName = "---";
		
		if ((defaultsMask & 0x20) != 0)
			addedDate = 0;
		
		// With mask 0x30 both defaults apply, giving name --- and date 0 whatever was passed; mask
		// 0 keeps both arguments.
		this.albumId = albumId;
		this.albumName = albumName;
		this.numImagesInAlbum = numImagesInAlbum;
		this.imageId = imageId;
		this.imageName = shownName;
		this.imageAddedDate = addedDate;
		this.imageInfo = null;
	}
	
	@Override
	public final boolean equals(final Object other)
	{
		if (this == other)
			return true;
		
		if (!(other instanceof GalleryItem))
			return false;
		
		final GalleryItem item = (GalleryItem) other;
		
		if (!Objects.equals(this.albumId, item.albumId))
			return false;
		
		if (!Objects.equals(this.albumName, item.albumName))
			return false;
		
		if (this.numImagesInAlbum != item.numImagesInAlbum)
			return false;
		
		if (this.imageId != item.imageId)
			return false;
		
		if (!Objects.equals(this.imageName, item.imageName))
			return false;
		
		if (this.imageAddedDate != item.imageAddedDate)
			return false;
		
		if (!Objects.equals(this.imageInfo, item.imageInfo))
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		int hash;
		
		final Long albumId = this.albumId;
		if (albumId == null)
			hash = 0;
		else
			hash = albumId.hashCode();
		
		final String albumName = this.albumName;
		
		hash = 31 * hash + ((albumName == null) ? 0 : albumName.hashCode());
		hash = 31 * hash + Integer.hashCode(this.numImagesInAlbum);
		hash = 31 * hash + Long.hashCode(this.imageId);
		// imageName is hashed without a null check, so hashing requires a non-null name.
		hash = 31 * hash + this.imageName.hashCode();
		hash = 31 * hash + Long.hashCode(this.imageAddedDate);
		
		final ImageMetadata imageInfo = this.imageInfo;
		
		hash = 31 * hash + ((imageInfo == null) ? 0 : imageInfo.hashCode());
		
		return hash;
	}
	
	@Override
	public final String toString()
	{
		return "PLsGalleryItem(albumId=" + this.albumId + ", albumName=" + this.albumName + ", numImagesInAlbum=" + this.numImagesInAlbum + ", imageId=" + this.imageId + ", imageName=" + this.imageName + ", imageAddedDate=" + this.imageAddedDate + ", imageInfo=" + this.imageInfo + ")";
	}
}
