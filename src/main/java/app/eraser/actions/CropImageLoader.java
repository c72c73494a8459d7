/*
 * Holds three steps of the crop screen's image loading, chosen by mode, which share a Kotlin Ref
 * object with the caller. Mode 0 resolves a file path, either reusing the activity's copiedPath or
 * copying the picked content URI into app storage. It decodes that file within a pixel budget tied
 * to the screen size, applies the stored rotation and puts the bitmap in the shared ObjectRef.
 * Mode 1 reads that ref: it either shows the image and enables controls once the view is ready, or
 * shows the message text. Mode 2 reads a BooleanRef and either opens the eraser screen or shows
 * the activity's status text.
 */
package app.eraser.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;

import databinding.ActivityCropBinding;
import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.EraserActivity;
import com.ixdator.android.eraser.R;
import com.ixdator.android.plslibrary.PLsApplication;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;

import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.ImageFiles;
import util.DisplaySize;

public final class CropImageLoader implements Function0 {

    public final int mode;
    /**
     * An ObjectRef holding a Bitmap for modes 0 and 1, a BooleanRef for mode 2; each branch casts
     * it to the type it needs.
     */
    public final Serializable result;
    public final CropActivity activity;

    /**
     * Always builds a mode 0 loader, which fills the given ref.
     */
    public CropImageLoader(CropActivity activity, Ref.ObjectRef result) {
        this.mode = 0;
        this.activity = activity;
        this.result = result;
    }

    public CropImageLoader(Serializable result, CropActivity activity, int mode) {
        this.mode = mode;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // A path saved by an earlier successful load is reused instead of copying the URI
                // again.
                String path = activity.copiedPath;
                if (path == null) {
                    Uri uri = activity.imageUri;
                    if (uri != null) {
                        // Copy the picked image into app storage so it can be decoded by path
                        try {
                            Context context = PLsApplication.appContext;
                            Intrinsics.checkNotNull(context);
                            InputStream input = context.getContentResolver().openInputStream(uri);
                            // If the resolver returns no stream, path stays null and nothing is
                            // decoded.
                            if (input != null) {
                                try {
                                    // Mode 0 is MODE_PRIVATE, so each copy overwrites the previous
                                    // picked.imagecopy file.
                                    FileOutputStream output = context.openFileOutput("picked.imagecopy", 0);
                                    try {
                                        Intrinsics.checkNotNull(output);
                                        // Copies in 8 KB chunks until read returns -1 at the end
                                        // of the stream.
                                        byte[] buffer = new byte[8192];
                                        for (int count = input.read(buffer); count >= 0; count = input.read(buffer)) {
                                            output.write(buffer, 0, count);
                                        }
                                    } catch (Throwable error) {
                                        // On a copy failure the output is closed with the error
                                        // attached, and the error is rethrown to the outer
                                        // handlers.
                                        ViewUtils.closeQuietly(output, error);
                                        throw error;
                                    }
                                    output.close();
                                } catch (Throwable error) {
                                    ViewUtils.closeQuietly(input, error);
                                    throw error;
                                }
                                input.close();
                                path = context.getFileStreamPath("picked.imagecopy").getAbsolutePath();
                            }
                        } catch (Throwable error) {
                            // Any failure while opening or copying leaves path null, so the ref
                            // stays unset and mode 1 shows the message.
                            path = null;
                        }
                    }
                }

                if (path != null) {
                    int rotation = ImageFiles.readRotation(path);
                    Point size = DisplaySize.getRealSize(this.activity);
                    // The budget is the screen area plus 5%, capped at 3,686,400 pixels. A
                    // 1080x1920 screen gives 2,073,600 × 1.05 = 2,177,280, which is under the cap.
                    // A 1440x3040 screen gives about 4,596,480, which is held to the cap.
                    Bitmap bitmap = ImageFiles.decodeWithinPixels(Math.min((int) ((double) size.x * size.y * 1.05), 3686400), path);
                    if (bitmap != null) {
                        if (rotation != 0) {
                            Bitmap rotated = null;
                            try {
                                Matrix matrix = new Matrix();
                                matrix.setRotate(rotation);
                                // createBitmap with a rotation matrix sizes the result to the
                                // rotated bounds, so a quarter turn swaps width and height; the
                                // true flag filters the resampled pixels.
                                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            } catch (Throwable error) {
                            }
                            // If rotation fails, rotated is still null and the ref receives null,
                            // which mode 1 treats as a failed load.
                            bitmap = rotated;
                        }

                        ((Ref.ObjectRef) this.result).element = bitmap;
                        if (bitmap != null) {
                            // The path is remembered only when a bitmap was produced.
                            this.activity.copiedPath = path;
                        }
                    }
                }

                return Unit.INSTANCE;
            }

            case 1: {
                Ref.ObjectRef result = (Ref.ObjectRef) this.result;
                // Null means mode 0 found no path, or decoding or rotation failed.
                if (result.element == null) {
                    ActivityCropBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    // 8 is View.GONE and 0 is View.VISIBLE.
                    binding.imageView.setVisibility(8);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    binding.messageText.setVisibility(0);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    // Once the message text is ready, CropViewUpdater mode 0 applies the
                    // failed-load state.
                    ViewUtils.whenReady(binding.messageText, new CropViewUpdater(this.activity, 0));
                } else {
                    ActivityCropBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    binding.imageView.setVisibility(0);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    binding.messageText.setVisibility(8);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    Bitmap bitmap = (Bitmap) result.element;
                    binding.imageView.setBitmap(bitmap);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    binding.imageView.invalidate();
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    // Controls are enabled only after the image view is ready, through
                    // CropViewUpdater mode 1.
                    ViewUtils.whenReady(binding.imageView, new CropViewUpdater(this.activity, 1));
                }

                return Unit.INSTANCE;
            }
            default: {
                // The flag in the shared result decides between opening the eraser and showing the
                // status message.
                if (((Ref.BooleanRef) this.result).element) {
                    int eraserFlag = EraserActivity.INITIAL_FLAG;
                    // Opens the eraser with a right-in/left-out slide, the reverse of the pair
                    // used when going back.
                    this.activity.startActivity(new Intent(this.activity, EraserActivity.class));
                    this.activity.overridePendingTransition(R.anim.plslibrary_slide_in_right_activity, R.anim.plslibrary_slide_out_left_activity);
                } else {
                    this.activity.showStatusText();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
