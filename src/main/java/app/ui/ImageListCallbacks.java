/*
 * Kotlin function object for the image list screen, its behaviour picked by kind. Kind 0 ignores
 * its argument and closes the screen with a fade. Any other kind opens CropActivity on the clicked
 * image's Uri with a slide.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.ImageListActivity;
import com.ixdator.android.eraser.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ImageListCallbacks implements Function1
{
	public final int kind;
	public final ImageListActivity activity;
	
	public ImageListCallbacks(final ImageListActivity activity, final int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	public final Object invoke(final Object arg)
	{
		switch (this.kind)
		{
			case 0:
			{
				final Activity activity = this.activity;
				
				activity.getComponentName().getShortClassName();
				activity.finish();
				
				activity.overridePendingTransition(
					R.anim.plslibrary_fade_in_activity, 
					R.anim.plslibrary_fade_out_activity);
				
				return Unit.INSTANCE;
			}
			default:
			{
				// Throws ClassCastException if arg is not ImageListOnItemClickedData.
				final ImageListOnItemClickedData data = (ImageListOnItemClickedData) arg;
				
				final ImageListActivity activity = this.activity;
				
				try
				{
					Uri imageUri = data.imageUri;
				
					final Intent intent = new Intent(activity, CropActivity.class);
					intent.setData(imageUri);
				
					activity.startActivity(intent);
				
					activity.overridePendingTransition(
						R.anim.plslibrary_slide_in_right_activity, 
						R.anim.plslibrary_slide_out_left_activity);
				}
				catch (Throwable ignore)
				{
				}
				
				return Unit.INSTANCE;
			}
		}
	}
}
