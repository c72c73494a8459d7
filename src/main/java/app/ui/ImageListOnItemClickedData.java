package app.ui;

import android.net.Uri;

import java.util.Objects;

/**
 * Value carrying the tapped image and whether the list is in pick mode.
 */
public final class ImageListOnItemClickedData
{
	public final Uri imageUri;
	public final boolean isPickMode;
	
	public ImageListOnItemClickedData(
		Uri imageUri,
		boolean isPickMode)
	{
		this.imageUri = imageUri;
		this.isPickMode = isPickMode;
	}
	
	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
			return true;
		
		if (!(other instanceof ImageListOnItemClickedData))
			return false;
		
		final ImageListOnItemClickedData o = (ImageListOnItemClickedData) other;
		
		// Null-tolerant here, but hashCode dereferences imageUri, so a null uri makes hashing
		// throw.
		if (!Objects.equals(this.imageUri, o.imageUri))
			return false;
		
		if (this.isPickMode != o.isPickMode)
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		// Throws on a null imageUri even though equals accepts one.
		int hc = this.imageUri.hashCode();
		hc = 31 * hc + Boolean.hashCode(this.isPickMode);
		return hc;
	}
	
	@Override
	public final String toString()
	{
		return "ImageListOnItemClickedData(imageUri=" + this.imageUri + ", isPickMode=" + this.isPickMode + ")";
	}
}
