package app.ui;

import java.util.Objects;

/**
 * One gallery row; imageInfo is the only mutable field, filled in lazily by a background thumbnail
 * task.
 */
public final class GalleryItem
{
	public final Long albumId;
	public final String albumName;
	public final int numImagesInAlbum;
	public final long imageId;
	public final String imageName;
	public final long imageAddedDate;
	public ImageMetadata imageInfo;
	
	public GalleryItem(
		final Long albumId,
		final String albumName,
		final int numImagesInAlbum,
		final long imageId,
		final String imageName,
		final long imageAddedDate,
		final int imageInfo)
	{
		String imageName_ = imageName;
		long imageAddedDate_ = imageAddedDate;
		
		// Bits of the mask select default values for omitted arguments.
		if ((imageInfo & 0x10) != 0)
			imageName_ = "---";
		
		// 0x20 forces the date to 0, 0x10 the name to "---"; other bits are ignored.
		if ((imageInfo & 0x20) != 0)
			imageAddedDate_ = 0;
		
		this.albumId = albumId;
		this.albumName = albumName;
		this.numImagesInAlbum = numImagesInAlbum;
		this.imageId = imageId;
		this.imageName = imageName_;
		this.imageAddedDate = imageAddedDate_;
		// Always starts empty so metadata loads on first bind.
		this.imageInfo = null;
	}
	
	@Override
	public final boolean equals(final Object other)
	{
		if (this == other)
			return true;
		
		if (!(other instanceof GalleryItem))
			return false;
		
		final GalleryItem o = (GalleryItem) other;
		
		if (!Objects.equals(this.albumId, o.albumId))
			return false;
		
		if (!Objects.equals(this.albumName, o.albumName))
			return false;
		
		if (this.numImagesInAlbum != o.numImagesInAlbum)
			return false;
		
		if (this.imageId != o.imageId)
			return false;
		
		if (!Objects.equals(this.imageName, o.imageName))
			return false;
		
		if (this.imageAddedDate != o.imageAddedDate)
			return false;
		
		// Equality and hash include the lazily set imageInfo, so an item changes identity once
		// metadata loads; avoid using it as a hash key before then.
		if (!Objects.equals(this.imageInfo, o.imageInfo))
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		int hc;
		
		final Long albumId = this.albumId;
		if (albumId == null)
			hc = 0;
		else
			hc = albumId.hashCode();
		
		final String albumName = this.albumName;
		
		hc = 31 * hc + ((albumName == null) ? 0 : albumName.hashCode());
		hc = 31 * hc + Integer.hashCode(this.numImagesInAlbum);
		hc = 31 * hc + Long.hashCode(this.imageId);
		// imageName is non-null here only if callers pass one or set bit 0x10.
		hc = 31 * hc + this.imageName.hashCode();
		hc = 31 * hc + Long.hashCode(this.imageAddedDate);
		
		final ImageMetadata imageInfo = this.imageInfo;
		
		hc = 31 * hc + ((imageInfo == null) ? 0 : imageInfo.hashCode());
		
		return hc;
	}
	
	@Override
	public final String toString()
	{
		return "PLsGalleryItem(albumId=" + this.albumId + ", albumName=" + this.albumName + ", numImagesInAlbum=" + this.numImagesInAlbum + ", imageId=" + this.imageId + ", imageName=" + this.imageName + ", imageAddedDate=" + this.imageAddedDate + ", imageInfo=" + this.imageInfo + ")";
	}
}
