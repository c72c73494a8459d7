/*
 * One click listener shared by several buttons, its behaviour picked at construction by kind. Kind
 * 0 asks for the media-reading permissions, kind 1 shows the limited-access dialog, and any other
 * kind closes the acknowledgements screen with a fade. The held activity must be of the type its
 * kind casts to, or the click throws ClassCastException.
 */
package app.ui;

import android.view.View;

import com.ixdator.android.eraser.AlbumListActivity;
import com.ixdator.android.eraser.PLsAcknowledgementsActivity;
import com.ixdator.android.eraser.R;

import app.eraser.actions.DialogClickListener;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class ClickActions implements View.OnClickListener
{
	public final AppCompatActivity activity;
	/**
	 * Selects the branch in onClick; every value other than 0 and 1 falls to the default.
	 */
	public final int kind;
	
	public ClickActions(final AppCompatActivity activity, final int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View view)
	{
		final AppCompatActivity target = this.activity;
		
		switch (this.kind)
		{
			case 0:
			{
				final AlbumListActivity activity = (AlbumListActivity) target;
				
				String[] permissions = new String[2];
				permissions[0] = "android.permission.READ_MEDIA_IMAGES";
				permissions[1] = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
				
				// The outcome arrives through the callback tied to permissionLauncher, not through
				// this method.
				activity.permissionLauncher.launch(permissions);
				
				return;
			}
			case 1:
			{
				final AlbumListActivity activity = (AlbumListActivity) target;
				
				String title = activity.getString(R.string.show_limited_access_dialog_title);
				
				String message = activity.getString(R.string.show_limited_access_dialog_message);
				
				String positiveButtonText = activity.getString(R.string.show_limited_access_dialog_positive_button_text);
				
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				builder.setMessage(message);
				// Kind 1 of DialogClickListener handles the single positive button; the dialog has
				// no other buttons.
				DialogClickListener clickListener = new DialogClickListener(activity, 1);
				builder.setPositiveButton(positiveButtonText, clickListener);
				
				builder.create().show();
				
				return;
			}
			default:
			{
				final PLsAcknowledgementsActivity activity = (PLsAcknowledgementsActivity) target;
				
				activity.finish();
				// Called after finish so the closing screen fades instead of using the default
				// transition.
				activity.overridePendingTransition(
					R.anim.plslibrary_fade_in_activity, 
					R.anim.plslibrary_fade_out_activity);
				
				return;
			}
		}
	}
}
