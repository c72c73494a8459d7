/*
 * Immutable value pairing an album's image count with the id of its first image, with equality and
 * hashing over both fields so equal pairs can key hash collections.
 */
package app.ui;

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
		
		final AlbumInfo info = (AlbumInfo) other;
		
		if (this.numberOfImages != info.numberOfImages)
			return false;
		
		if (this.firstImageId != info.firstImageId)
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		int hash = Integer.hashCode(this.numberOfImages);
		// Standard 31-multiplier combine, e.g. a count of 2 with id 5 hashes to 31*2+5 = 67.
		hash = 31 * hash + Long.hashCode(this.firstImageId);
		return hash;
	}
	
	@Override
	public final String toString()
	{
		return "AlbumInfo(numberOfImages=" + this.numberOfImages + ", firstImageId=" + this.firstImageId + ")";
	}
}
