/*
 * Carries out one deferred step for the crop, eraser, feather and save screens, with kind choosing
 * the step and target and payload as its operands. Two steps chain on to a second instance. Case
 * 16 writes the feathered bitmap to the gallery and posts case 18 with the resulting Uri to the
 * Handler it was given. Case 23 decodes a saved image and posts case 22 with the bitmap, or null.
 * The UI steps hide a progress indicator before running their follow-up, and they throw when the
 * activity's view binding is unset. Case 16 shares rating state with case 22 through
 * SharedPreferences: case 16 counts successful saves or marks the prompt denied, and case 22 reads
 * those keys.
 */
package app.dispatch;

import logging.ErrorReporter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ProgressBar;

import databinding.ActivityCropBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.EraserActivity;
import com.ixdator.android.eraser.FeatherActivity;
import com.ixdator.android.eraser.R;
import com.ixdator.android.eraser.SaveActivity;
import com.ixdator.android.plslibrary.PLsApplication;

import app.eraser.actions.CacheClearTask;
import app.eraser.actions.EraserInitTask;
import app.eraser.actions.EraserResultCallback;
import app.eraser.actions.SaveActionTask;
import app.ui.BitmapFileCache;
import app.ui.CountingOutputStream;
import app.ui.MediaChangeObserver;
import app.ui.NoOpClickListener;
import app.ui.RatingButtonListener;
import app.ui.RatingCancelListener;
import app.ui.RatingPositiveListener;
import app.ui.Subscription;

import analytics.AnalyticsProvider;
import databinding.ActivityEraserBinding;
import databinding.FeatherActivityBinding;
import databinding.SaveActivityBinding;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import progress.ProgressCallback;
import views.ViewUtils;

import java.io.File;
import java.io.OutputStream;
import java.util.Objects;
import kotlin.jvm.internal.Ref;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and
 * {@code target} and {@code payload} are its two operands.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case run in run(); an unknown value does nothing.
     */
    public final int kind;
    /**
     * The object the chosen case acts on: an activity for most cases, a Handler for cases 19 and
     * 20, and a result callback for case 21.
     */
    public final Object target;
    /**
     * The second operand; its type depends on kind, for example a Function0, a Bitmap, a
     * Ref.BooleanRef, a Handler, a Uri or a CacheClearTask, and run() casts it without checking.
     */
    public final Object payload;

    /**
     * Takes target before kind, which differs from the field order, so callers must pass the
     * activity or handler first.
     */
    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case casts target and payload to the types it expects, so a kind paired with the
        // wrong operands fails with a ClassCastException when run.
        switch (this.kind) {
            // Crop step: setVisibility(8) is View.GONE, so the progress bar is removed from layout
            // before the payload action is invoked.
            case 12:
                CropActivity cropActivity = (CropActivity) this.target;
                Function0 action = (Function0) this.payload;
                ActivityCropBinding cropBinding = cropActivity.binding;
                if (cropBinding != null) {
                    ((ProgressBar) cropBinding.progressBar).setVisibility(8);
                    action.invoke();
                    return;
                }
                // Reached only when the crop binding is unset; the call throws, so the throw after
                // it is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            // Undo step on the eraser screen; payload is the restored bitmap, or null when there
            // was nothing to redraw.
            case 13:
                EraserActivity eraserActivity = (EraserActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                ActivityEraserBinding eraserActivityBinding = eraserActivity.binding;
                if (eraserActivityBinding != null) {
                    ProgressBar progressBar = eraserActivityBinding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    ViewUtils.hide(progressBar);
                    // A null bitmap skips the redraw and the stack move, but the controls are
                    // still re-enabled and the counts refreshed below.
                    if (bitmap != null) {
                        Canvas canvas = eraserActivity.drawCanvas;
                        Intrinsics.checkNotNull(canvas);
                        ViewUtils.drawBitmap(canvas, bitmap);
                        ActivityEraserBinding redrawBinding = eraserActivity.binding;
                        if (redrawBinding != null) {
                            redrawBinding.imageView.invalidate();
                            // Moves the head entry of undoStack to the head of redoStack, so
                            // undoStack must hold at least one entry whenever a bitmap arrives.
                            String topEntry = (String) eraserActivity.undoStack.get(0);
                            Intrinsics.checkNotNullExpressionValue(topEntry, "get(...)");
                            String entry = topEntry;
                            eraserActivity.redoStack.add(0, entry);
                            // Removal by value rather than by index, after the entry has been
                            // copied to redoStack.
                            eraserActivity.undoStack.remove(entry);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vb");
                            throw null;
                        }
                    }
                    // Runs on both the redraw and the null path, so the screen never stays locked
                    // after this step.
                    eraserActivity.setControlsClickable(true);
                    eraserActivity.updateUndoRedoCounts(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            // Re-level step: the same progress and controls reset as case 13, without a redraw,
            // and the payload flag decides whether re-levelling is armed again.
            case 14:
                EraserActivity relevelActivity = (EraserActivity) this.target;
                ActivityEraserBinding relevelBinding = relevelActivity.binding;
                if (relevelBinding != null) {
                    ProgressBar relevelProgressBar = relevelBinding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(relevelProgressBar, "progressBar");
                    ViewUtils.hide(relevelProgressBar);
                    relevelActivity.setControlsClickable(true);
                    relevelActivity.updateUndoRedoCounts(true);
                    // A changed re-level arms the next slider release to re-level again.
                    if (((Ref.BooleanRef) this.payload).element) {
                        relevelActivity.canRelevel = true;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            // Eraser start-up step: the progress bar is passed to ViewUtils.hide before the
            // EraserInitTask payload is invoked.
            case 15:
                EraserActivity loadingEraserActivity = (EraserActivity) this.target;
                ActivityEraserBinding loadingBinding = loadingEraserActivity.binding;
                if (loadingBinding != null) {
                    ViewUtils.hide(loadingBinding.progressBar);
                    ((EraserInitTask) this.payload).invoke();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            // Runs the save itself and hands the result to case 18 through the Handler in payload,
            // so this case must not touch views.
            case 16:
                Handler handler = (Handler) this.payload;
                FeatherActivity featherActivity = (FeatherActivity) this.target;
                Bitmap resultBitmap = featherActivity.resultBitmap;
                Intrinsics.checkNotNull(resultBitmap);
                // Start time for the feather_save_time event; the measured span also covers the
                // preference update below.
                long startTime = System.currentTimeMillis();
                String albumName = featherActivity.getString(R.string.album_name);
                Intrinsics.checkNotNullExpressionValue(albumName, "getString(...)");
                // Progress sink for the write; the 1 selects its behaviour inside
                // ProgressCallback.
                ProgressCallback progressCallback = new ProgressCallback(1, featherActivity);
                Uri uri = null;
                Uri insertedUri = null;
                OutputStream outputStream = null;
                try {
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                    // The file name comes from the current millisecond time, for example
                    // 1700000000000.png, so two saves in the same millisecond get the same display
                    // name.
                    String fileName = System.currentTimeMillis() + ".png";
                    // Places the image under the Pictures directory in a folder named after the
                    // album_name string, through the relative_path column.
                    String relativePath = Environment.DIRECTORY_PICTURES + File.separator + albumName;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", fileName);
                    contentValues.put("mime_type", "image/png");
                    contentValues.put("relative_path", relativePath);
                    Context context = PLsApplication.appContext;
                    Intrinsics.checkNotNull(context);
                    // Inserting the row first yields the Uri that the stream below writes to;
                    // insertedUri is kept separately so the catch block can delete the row.
                    insertedUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    Context streamContext = PLsApplication.appContext;
                    Intrinsics.checkNotNull(streamContext);
                    outputStream = streamContext.getContentResolver().openOutputStream(insertedUri);
                    Intrinsics.checkNotNull(outputStream);
                    CountingOutputStream countingOutputStream = new CountingOutputStream(outputStream);
                    // The listener gets half the bitmap's byte count as its total; for example a
                    // 4,000,000 byte bitmap gives 2,000,000.
                    countingOutputStream.listener = new Subscription(progressCallback, resultBitmap.getByteCount() / 2);
                    // Quality 100 has no effect for PNG, which is lossless; the bytes pass through
                    // the counting stream so progress is reported as they are written.
                    resultBitmap.compress(compressFormat, 100, countingOutputStream);
                    countingOutputStream.flush();
                    countingOutputStream.close();
                    // uri is set only after compress, flush and close have all succeeded, so any
                    // exception leaves it null.
                    uri = insertedUri;
                } catch (Throwable error) {
                    ErrorReporter.report("save_to_gallery", error);
                    // A failed save releases the stream and takes its half-written row back out of
                    // the gallery.
                    ViewUtils.closeQuietly(outputStream, error);
                    if (insertedUri != null) {
                        PLsApplication.appContext.getContentResolver().delete(insertedUri, null, null);
                    }
                }
                // A successful save adds one to the rating event count; case 22 shows the prompt
                // once this count reaches 4.
                if (uri != null) {
                    Context countContext = PLsApplication.appContext;
                    Intrinsics.checkNotNull(countContext);
                    SharedPreferences preferences = AppPreferences.get(countContext);
                    int eventCount = preferences.getInt("KEY_OF_RATING_EVENT_COUNT", 0) + 1;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("KEY_OF_RATING_EVENT_COUNT", eventCount);
                    editor.apply();
                } else {
                    Context deniedContext = PLsApplication.appContext;
                    Intrinsics.checkNotNull(deniedContext);
                    SharedPreferences.Editor deniedEditor = AppPreferences.get(deniedContext).edit();
                    deniedEditor.putBoolean("KEY_OF_RATING_IS_DENIED", true);
                    deniedEditor.apply();
                }
                Objects.toString(uri);
                try {
                    // The analytics call sits in its own try block, so a logging failure cannot
                    // stop the result from being posted below.
                    long elapsed = System.currentTimeMillis() - startTime;
                    FirebaseAnalytics firebaseAnalytics = AnalyticsProvider.get();
                    Bundle bundle = new Bundle();
                    bundle.putLong("process_time", elapsed);
                    firebaseAnalytics.logEvent("feather_save_time", bundle);
                } catch (Throwable ignored) {
                }
                // Posts the result back as case 18 with the same activity, whether uri holds the
                // saved image or null.
                DispatchRunnable dispatchRunnable = new DispatchRunnable((Object) featherActivity, 18, (Object) uri);
                handler.post(dispatchRunnable);
                return;
            // Feather screen step: the same pattern as case 12, with the progress view set to GONE
            // before the action runs.
            case 17:
                FeatherActivity stepFeatherActivity = (FeatherActivity) this.target;
                Function0 featherAction = (Function0) this.payload;
                FeatherActivityBinding featherActivityBinding = stepFeatherActivity.binding;
                if (featherActivityBinding != null) {
                    featherActivityBinding.progressView.setVisibility(8);
                    featherAction.invoke();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            // Result of case 16, run through the Handler; a destroyed activity skips everything,
            // including the dialog dismissal.
            case 18:
                FeatherActivity savedFeatherActivity = (FeatherActivity) this.target;
                if (!savedFeatherActivity.isDestroyed()) {
                    Uri savedUri = (Uri) this.payload;
                    // A non-null Uri opens SaveActivity on the saved image with a slide transition
                    // and stamps the media observer with the current time.
                    if (savedUri != null) {
                        Intent intent = new Intent(savedFeatherActivity, SaveActivity.class);
                        intent.setData(savedUri);
                        savedFeatherActivity.startActivity(intent);
                        savedFeatherActivity.overridePendingTransition(R.anim.plslibrary_slide_in_right_activity, R.anim.plslibrary_slide_out_left_activity);
                        MediaChangeObserver observer = MediaChangeObserver.LAUNCHER.getMediaObserver();
                        observer.lastChangeTime = System.currentTimeMillis();
                    } else {
                        // Failure path: the report text joins a fixed prefix with launchSource and
                        // is handed to the positive button's listener; the negative button uses a
                        // no-op listener.
                        String mailMessage = "feather_save_fail_" + savedFeatherActivity.launchSource;
                        Intrinsics.checkNotNullParameter(mailMessage, "mailMessage");
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(savedFeatherActivity);
                        dialogBuilder.setTitle(R.string.alert_error_dialog_title);
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setMessage(R.string.alert_error_dialog_message);
                        dialogBuilder.setPositiveButton(R.string.yes, new RatingPositiveListener(savedFeatherActivity, mailMessage));
                        NoOpClickListener noButtonListener = new NoOpClickListener();
                        dialogBuilder.setNegativeButton(R.string.no, noButtonListener);
                        dialogBuilder.create().show();
                        // Re-enabled only on failure, because on success the screen moves to
                        // SaveActivity.
                        savedFeatherActivity.setControlsClickable(true);
                    }
                    // Closes the activity's own dialog on both paths once the result is handled.
                    Dialog dialog = savedFeatherActivity.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            // Clears the cropped bitmap and the undo files, then posts callback 12 with the
            // payload task to the Handler in target.
            case 19:
                BitmapFileCache.deleteBitmap("cropped.bitmapbytes");
                BitmapFileCache.clearUndoFiles();
                CallbackRunnable cropCallback = new CallbackRunnable(12, (CacheClearTask) this.payload);
                ((Handler) this.target).post(cropCallback);
                return;
            // Broader clear than case 19: the erased, picked and cropped copies and the undo files
            // are all removed before callback 13 is posted.
            case 20:
                BitmapFileCache.deleteBitmap("erased.bitmapbytes");
                BitmapFileCache.deleteBitmap("picked.imagecopy");
                BitmapFileCache.deleteBitmap("cropped.bitmapbytes");
                BitmapFileCache.clearUndoFiles();
                CallbackRunnable mainCallback = new CallbackRunnable(13, (CacheClearTask) this.payload);
                ((Handler) this.target).post(mainCallback);
                return;
            // Forwards the payload bitmap, which may be null, to the callback held in target.
            case 21:
                ((EraserResultCallback) this.target).invoke((Bitmap) this.payload);
                return;
            // UI step that follows case 23; payload is the decoded image, or null when loading
            // failed.
            case 22:
                SaveActivity saveActivity = (SaveActivity) this.target;
                Bitmap savedBitmap = (Bitmap) this.payload;
                SaveActivityBinding saveActivityBinding = saveActivity.binding;
                if (saveActivityBinding != null) {
                    ProgressBar saveProgressBar = saveActivityBinding.progressBar;
                    ViewUtils.hide(saveProgressBar);
                    AlertDialog shownDialog = null;
                    // A null bitmap goes to the branch below that finishes the activity, so the
                    // rating prompt and preview apply only to a loaded image.
                    if (savedBitmap != null) {
                        SharedPreferences ratingPreferences = prefs.AppPreferences.get(saveActivity);
                        int ratingCount = ratingPreferences.getInt("KEY_OF_RATING_EVENT_COUNT", 0);
                        boolean isDone = ratingPreferences.getBoolean("KEY_OF_RATING_IS_DONE", false);
                        boolean isDenied = ratingPreferences.getBoolean("KEY_OF_RATING_IS_DENIED", false);
                        // The prompt needs all three conditions; for example count 4 with neither
                        // flag set shows it, while count 3, or any count with the denied flag set,
                        // does not.
                        if (ratingCount >= 4 && !isDone && !isDenied) {
                            SharedPreferences.Editor ratingEditor = ratingPreferences.edit();
                            AlertDialog.Builder ratingBuilder = new AlertDialog.Builder(saveActivity);
                            ratingBuilder.setTitle(R.string.rating_dialog_title_landscape);
                            ratingBuilder.setMessage(R.string.rating_dialog_message);
                            ratingBuilder.setPositiveButton(R.string.rating_dialog_positive_button, new RatingPositiveListener(ratingEditor, saveActivity));
                            // The negative and neutral buttons share the editor and differ only in
                            // the 0 or 1 passed to RatingButtonListener.
                            RatingButtonListener laterListener = new RatingButtonListener(ratingEditor, 0);
                            ratingBuilder.setNegativeButton(R.string.rating_dialog_negative_button, laterListener);
                            RatingButtonListener noListener = new RatingButtonListener(ratingEditor, 1);
                            ratingBuilder.setNeutralButton(R.string.rating_dialog_neutral_button, noListener);
                            ratingBuilder.setOnCancelListener(new RatingCancelListener(ratingEditor));
                            // Back press and outside touch cannot dismiss the dialog, so it ends
                            // only through one of its three buttons.
                            ratingBuilder.setCancelable(false);
                            AlertDialog createdDialog = ratingBuilder.create();
                            // Showing can still throw, for example when the window is gone;
                            // shownDialog then stays null.
                            if (!saveActivity.isDestroyed()) {
                                try {
                                    createdDialog.show();
                                    try {
                                        AnalyticsProvider.get().logEvent("rating_dialog_shown", (Bundle) null);
                                    } catch (Throwable ignored) {
                                    }
                                    shownDialog = createdDialog;
                                } catch (Throwable showError) {
                                    ErrorReporter.report("rating_dialog_error", showError);
                                }
                            }
                        }
                        // shownDialog is stored on every successful load, null whenever no
                        // prompt was shown.
                        saveActivity.ratingDialog = shownDialog;
                        // The preview gets the bitmap and is invalidated; SaveActionTask 1 then
                        // runs through ViewUtils.whenReady on the preview view.
                        SaveActivityBinding previewBinding = saveActivity.binding;
                        if (previewBinding != null) {
                            previewBinding.previewView.setCurrentBitmap(savedBitmap);
                            SaveActivityBinding invalidateBinding = saveActivity.binding;
                            if (invalidateBinding != null) {
                                invalidateBinding.previewView.invalidate();
                                SaveActivityBinding readyBinding = saveActivity.binding;
                                if (readyBinding != null) {
                                    ViewUtils.whenReady(readyBinding.previewView, new SaveActionTask(saveActivity, 1));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("vb");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("vb");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    } else if (Intrinsics.areEqual(saveActivity.launchMode, "new")) {
                        saveActivity.finish();
                        return;
                    } else {
                        saveActivity.finish();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
            // Background load for the save screen; the result always goes back to the UI thread as
            // case 22 through the Handler in payload.
            case 23:
                SaveActivity loadingSaveActivity = (SaveActivity) this.target;
                Handler mainHandler = (Handler) this.payload;
                Uri sourceUri = loadingSaveActivity.sourceUri;
                Bitmap loadedBitmap = null;
                // Decoding failures, including a null source URI, leave loadedBitmap null, which the UI
                // step treats as a failed save.
                if (sourceUri != null) {
                    try {
                        Context decodeContext = PLsApplication.appContext;
                        Intrinsics.checkNotNull(decodeContext);
                        // try-with-resources closes the input stream after decoding, including
                        // when decodeStream throws.
                        try (java.io.InputStream input = decodeContext.getContentResolver().openInputStream(sourceUri)) {
                            loadedBitmap = BitmapFactory.decodeStream(input);
                        }
                    } catch (Throwable decodeError) {
                        ErrorReporter.report("decode_file_from_uri", decodeError);
                        loadedBitmap = null;
                    }
                }
                // Logs save_done_ or save_fail_ joined with launchMode, so each launch mode gets
                // its own event names.
                if (loadedBitmap != null) {
                    String eventName = "save_done_" + loadingSaveActivity.launchMode;
                    int width = loadedBitmap.getWidth();
                    int height = loadedBitmap.getHeight();
                    Intrinsics.checkNotNullParameter(eventName, "msg");
                    // The pixel count is the product of width and height; for example 4000 by 3000
                    // gives 12,000,000.
                    int pixels = width * height;
                    try {
                        Bundle sizeBundle = new Bundle();
                        sizeBundle.putLong("image_width", (long) width);
                        sizeBundle.putLong("image_height", (long) height);
                        sizeBundle.putLong("image_pixels", (long) pixels);
                        AnalyticsProvider.get().logEvent(eventName, sizeBundle);
                    } catch (Throwable ignored) {
                    }
                } else {
                    String failEventName = "save_fail_" + loadingSaveActivity.launchMode;
                    Intrinsics.checkNotNullParameter(failEventName, "msg");
                    try {
                        AnalyticsProvider.get().logEvent(failEventName, (Bundle) null);
                    } catch (Throwable ignored) {
                    }
                }
                // Posts even when loadedBitmap is null, so case 22 always runs and finishes the
                // screen on a failed load.
                mainHandler.post(new DispatchRunnable(loadingSaveActivity, 22, loadedBitmap));
                return;
        }
    }
}
