/*
 * Value passed to the image list's click callback: the chosen image's content Uri and whether the
 * list is in pick mode, with equality over both.
 */
package app.ui;

import android.net.Uri;

import java.util.Objects;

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
		
		final ImageListOnItemClickedData data = (ImageListOnItemClickedData) other;
		
		if (!Objects.equals(this.imageUri, data.imageUri))
			return false;
		
		if (this.isPickMode != data.isPickMode)
			return false;
		
		return true;
	}
	
	@Override
	public final int hashCode()
	{
		// Hashes imageUri without a null check, so the Uri must be non-null here even though
		// equals accepts null.
		int hash = this.imageUri.hashCode();
		hash = 31 * hash + Boolean.hashCode(this.isPickMode);
		return hash;
	}
	
	@Override
	public final String toString()
	{
		return "ImageListOnItemClickedData(imageUri=" + this.imageUri + ", isPickMode=" + this.isPickMode + ")";
	}
}
