package app.ui;

/**
 * Immutable value pair; equality and hash use both fields, so two infos match only when image
 * count and first image id are equal.
 */
public final class AlbumInfo
{
	public final int numberOfImages;
	public final long firstImageId;
	
	public AlbumInfo(final int numberOfImages, final long firstImageId)
	{
		this.numberOfImages = numberOfImages;
		this.firstImageId = firstImageId;
	}
	
	@Override
	public final boolean equals(final Object other)
	{
		if (this == other)
			return true;
		
		if (!(other instanceof AlbumInfo))
			return false;
		
		final AlbumInfo o = (AlbumInfo) other;
		
		if (this.numberOfImages != o.numberOfImages)
			return false;
		
		if (this.firstImageId != o.firstImageId)
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		// Standard 31-multiplier combination; swapping the two fields changes the hash, so keep
		// this order.
		int hc = Integer.hashCode(this.numberOfImages);
		hc = 31 * hc + Long.hashCode(this.firstImageId);
		return hc;
	}
	
	@Override
	public final String toString()
	{
		return "AlbumInfo(numberOfImages=" + this.numberOfImages + ", firstImageId=" + this.firstImageId + ")";
	}
}
