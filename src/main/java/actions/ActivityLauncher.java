/*
 * Turns a tapped gallery row into a screen change. The caller fixes the kind and the target screen
 * class when it builds the launcher, and each invoke with a row's data starts that screen. Only
 * kind 1 acts; every kind returns Kotlin's unit value.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import app.ui.AlbumClickData;

import com.ixdator.android.eraser.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Opens a screen with the data of a tapped gallery row; kind 1 opens the image grid of an album.
 */
public final class ActivityLauncher implements Function1<Object, Object> {
    public final Activity activity;
    public final int kind;
    public final Class activityClass;

    public ActivityLauncher(Activity activity, int kind, Class activityClass) {
        this.activity = activity;
        this.kind = kind;
        this.activityClass = activityClass;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 1: {
                // For kind 1 the argument must be an AlbumClickData; any other type throws
                // ClassCastException here.
                AlbumClickData data = (AlbumClickData) arg;
                Intent intent = new Intent(this.activity, this.activityClass);
                intent.putExtra("AlbumId", data.albumId);
                intent.putExtra("AlbumName", data.albumName);
                this.activity.startActivity(intent);
                // Called right after startActivity so the new screen slides in from the right
                // while this one slides out to the left.
                this.activity.overridePendingTransition(R.anim.plslibrary_slide_in_right_activity, R.anim.plslibrary_slide_out_left_activity);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
