/*
 * Shows the bitmap being edited, centred in the view and scaled and shifted by scale, offsetX and
 * offsetY, with an optional faded original under it and a mode-dependent cursor on top.
 * fitImageToView turns the view size from onSizeChanged and the current bitmap into a fitted
 * on-view image size and a maxScale. The mapping, drawing and cursor-radius methods all use that
 * fitted size times scale, plus the offsets. handleTouchEvent changes the offsets and scale
 * through drags and pinches, and on lift animates them back into range. onSaveInstanceState and
 * onRestoreInstanceState keep scale and offsets.
 */
package com.ixdator.android.eraser;

import util.MathUtils;

import errors.UnmatchedModeException;

import animation.ViewAnimatorListener;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import eraser.AnimationUpdateListener;
import eraser.EraserMode;
import app.eraser.actions.EraserSavedState;

/**
 * Image view that displays the image being edited together with a cursor
 * that depends on the current mode.
 * User can also do these:
 *    * pinch and move image
 */
public final class EraserImageView extends View {

    /**
     * Has no initializer, so as a static final it has to be assigned exactly once in the static
     * block below.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Original bitmap, optionally drawn under the current one
     */
    public Bitmap originalBitmap;

    /**
     * Currently drawn bitmap
     */
    public Bitmap currentBitmap;

    /**
     * Paint for drawing currentBitmap
     */
    public final Paint bitmapPaint;

    /**
     * Paint for drawing originalBitmap
     */
    public final Paint originalPaint;

    /**
     * Value to calculate px from dip
     */
    public final float density;

    /**
     * Current scale level. Updates when user pinches
     */
    public float scale;

    /**
     * Maximum scale value for the current image view
     */
    public float maxScale = 10f;

    /**
     * Current image rect as view coordinates (after scale and translation applied)
     */
    public final RectF imageRect;

    /**
     * viewWidth and viewHeight come only from onSizeChanged. bitmapWidth and bitmapHeight are
     * copied by fitImageToView, and only once both a bitmap and a positive view size exist; until
     * then they stay 0.
     */
    public float viewWidth, viewHeight;
    public float bitmapWidth, bitmapHeight;

    /**
     * Image size on view
     */
    public float imageWidthOnView, imageHeightOnView;

    /**
     * Image offset (for translations)
     */
    public float offsetX, offsetY;

    /**
     * Touch state
     */
    public float lastTouchX, lastTouchY;
    /**
     * A lastSpan of 0 means there is no usable previous two-finger distance. Pinch scaling runs
     * only when both the previous span and the current span are positive.
     */
    public float lastCentroidX, lastCentroidY, lastSpan;
    /**
     * Pointer count of the previously handled event. Up and cancel reset it to 0, so a one-finger
     * drag moves the image only when the event before it also had one finger.
     */
    public int lastPointerCount;

    /**
     * Current mode; selects the cursor that is drawn
     */
    public EraserMode mode;

    /**
     * To know whether to draw original bitmap (under the current)
     */
    public boolean showOriginal;

    /**
     * Paints for drawing the cursor
     */
    public final Paint cursorPaint, cursorFillPaint, cursorStrokePaint, magicRingPaint;

    /**
     * Finger-follow point in view pixels. The drawn cursor sits cursorOffsetDip * density above
     * it, and onSizeChanged starts it so that this cursor is at the view centre. smoothedX and
     * smoothedY below are boxed so that null can mean no previous sample.
     */
    public float targetX, targetY;

    /**
     * To smooth out trembling of the finger, remember previous values
     */
    public Float smoothedX, smoothedY;

    /**
     * All three values are in dip and are multiplied by density wherever they are turned into view
     * pixels.
     */
    public float cursorOffsetDip;
    public float cursorRadiusDip;
    public float magicRadiusDip;

    /**
     * Calculate bitmapWidth, bitmapHeight, imageWidthOnView, imageHeightOnView, and maxScale
     */
    public final void fitImageToView() {

        Bitmap bitmap = currentBitmap;

        // setCurrentBitmap may run before layout while the view size is still 0. onSizeChanged
        // calls this again once the size is known.
        if (bitmap != null && viewWidth > 0 && viewHeight > 0) {

            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();

            // A 20 dip margin is reserved on each side. Example: a 1080 px wide view at density 3
            // leaves availableWidth = 1080 - 120 = 960.
            final float availableWidth = viewWidth - 20f * density * 2f;
            // A 20 dip margin is kept on the top and bottom as well as on the left and right.
            final float availableHeight = viewHeight - 20f * density * 2f;

            // Fits by aspect ratio. Example: available 960x1800 (ratio 0.53) and a 2000x1000
            // bitmap (ratio 2) take the width branch, giving 960x480 on the view.
            final float availableRatio = (float) availableWidth / availableHeight;
            final float ratio = bitmapWidth / bitmapHeight;

            if (ratio > availableRatio) {
                imageWidthOnView = availableWidth;
                imageHeightOnView = bitmapHeight * availableWidth / bitmapWidth;
                // At maxScale one image pixel covers scale*imageWidthOnView/bitmapWidth =
                // 5*density view pixels, which is 5 dip, unless the clamp applies. Example:
                // 5*2000*3/960 = 31.25 is clamped to 30.
                maxScale = MathUtils.clamp(5f * bitmapWidth * density / availableWidth, 10f, 30f);
            } else {
                imageWidthOnView = bitmapWidth * availableHeight / bitmapHeight;
                imageHeightOnView = availableHeight;
                maxScale = MathUtils.clamp(5f * bitmapHeight * density / availableHeight, 10f, 30f);
            }
        }
    }

    /**
     * Map single point from view coordinates to image coordinates
     */
    public final float mapViewXToImage(final float x) {
        if (currentBitmap != null) {
            // Left edge of the drawn image, the same value onDraw uses for rect.left. Example:
            // view 1080, offsetX 0, width 960, scale 1 gives an edge of 60, so x = 540 maps to
            // 2000*480/960 = 1000, the image centre.
            final float viewOffsetX = viewWidth / 2f + offsetX - (imageWidthOnView * scale / 2f);
            return bitmapWidth * (x - viewOffsetX) / (imageWidthOnView * scale);
        }
        // With no bitmap every view point maps to 0.
        return 0f;
    }

    /**
     * Map single point from view coordinates to image coordinates
     */
    public final float mapViewYToImage(final float y) {
        if (currentBitmap != null) {
            // view / image translation offset
            final float viewOffsetY = viewHeight / 2f + offsetY - (imageHeightOnView * scale / 2f);
            // Same proportion as the X mapping: the distance from the top edge over the scaled
            // height, times the bitmap height.
            return bitmapHeight * (y - viewOffsetY) / (imageHeightOnView * scale);
        }
        return 0f;
    }

    // CURSOR: SIZE

    // The magic cursor radius is limited to 10 ... 100 image pixels

    private float getOnePixelOnView() {
        // View pixels per image pixel. The width alone is enough because the fit keeps the aspect
        // ratio. Example: 1 * 960 / 2000 = 0.48. This divides by zero while bitmapWidth is still
        // 0.
        return scale * imageWidthOnView / bitmapWidth;
    }

    /**
     * Eraser cursor radius in view coordinates, at least half an image pixel
     */
    private float getCursorRadiusOnViewCompensated() {
        // Example: 10 dip at density 3 gives 30 px. The half-pixel floor matters only when zoomed
        // in; at scale 30 one pixel is 14.4 px, so the radius never drops below 7.2.
        final float targetRadius = density * cursorRadiusDip;
        final float minRadius = getOnePixelOnView() / 2f;
        if (targetRadius < minRadius) {
            return minRadius;
        }
        return targetRadius;
    }

    public final float getCursorRadiusOnImageCompensated() {
        // Same radius in image pixels, with a floor of 0.3. Example: 30 / 0.48 = 62.5 pixels.
        final float targetRadius = density * cursorRadiusDip / getOnePixelOnView();
        final float minRadius = 0.3f;
        if (targetRadius < minRadius) {
            return minRadius;
        }
        return targetRadius;
    }

    private float getMagicRadiusOnView() {
        // Requested radius before any clamping. onDraw compares it with the clamped one to decide
        // whether to draw both rings.
        return density * magicRadiusDip;
    }

    private float getMagicRadiusOnViewCompensated() {
        // Limits the radius to 10 to 100 image pixels, expressed in view pixels. Example: at 0.48
        // px per pixel the range is 4.8 to 48, so a requested 60 px becomes 48.
        return MathUtils.clamp(getMagicRadiusOnView(), 10f * getOnePixelOnView(), 100f * getOnePixelOnView());
    }

    public final int getMagicRadiusOnImageCompensated() {
        final int minRadius = 10;
        final int maxRadius = 100;
        // Truncates toward zero before clamping. Example: 60 / 0.48 = 125 is returned as 100.
        int result = (int) (magicRadiusDip * density / getOnePixelOnView());
        if (result < minRadius) {
            return minRadius;
        }
        if (result > maxRadius) {
            return maxRadius;
        }
        return result;
    }

    public final void moveTarget(final float pointX, final float pointY) {
        if (smoothedX == null) {
            smoothedX = pointX;
        }
        if (smoothedY == null) {
            smoothedY = pointY;
        }
        // Exponential smoothing that gives the new point four fifths of the weight. Example:
        // previous 100 and point 200 give (100 + 800) / 5 = 180, which is stored as the next
        // previous value.
        final float k = 4f;
        targetX = (smoothedX + k * pointX) / (1f + k);
        targetY = (smoothedY + k * pointY) / (1f + k);
        smoothedX = targetX;
        smoothedY = targetY;
    }

    public final void setCurrentBitmap(final Bitmap value) {
        currentBitmap = value;
        // Refits so that the on-view size and maxScale follow the new bitmap. scale and the
        // offsets are left as they are.
        fitImageToView();
    }

    public final Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public final void setOriginalBitmap(final Bitmap value) {
        // No refit here. onDraw stretches the original into the same rect as the current bitmap.
        originalBitmap = value;
    }

    public final Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public final void setCursorOffsetDip(final float value) {
        // Moves targetY by the change so that the drawn cursor (targetY minus the offset) stays
        // put while the finger marker moves. Example: 0 to 50 dip at density 3 adds 150 px.
        targetY += density * (value - cursorOffsetDip);
        cursorOffsetDip = value;
    }

    public final float getCursorOffsetDip() {
        return cursorOffsetDip;
    }

    public final void setCursorRadiusDip(final float value) {
        cursorRadiusDip = value;
    }

    public final float getCursorRadiusDip() {
        return cursorRadiusDip;
    }

    public final void setMagicRadiusDip(final float value) {
        magicRadiusDip = value;
    }

    public final float getMagicRadiusDip() {
        return magicRadiusDip;
    }

    public final void setMode(final EraserMode value) {
        mode = value;
        // Ordinals 0 to 2 colour the cursor translucent red and ordinal 3 blue. Ordinals 4 and 5
        // keep the previous colour, and any other ordinal throws UnmatchedModeException. The fill
        // paint copies the result.
        switch (mode.ordinal()) {
            case 0:
            case 1:
            case 2:
                cursorPaint.setColor(Color.argb(150, 255, 0, 0));
                break;
            case 3:
                cursorPaint.setColor(Color.argb(150, 0, 0, 255));
                break;
            case 4:
            case 5:
                break;
            default:
                throw new UnmatchedModeException();
        }
        cursorFillPaint.setColor(cursorPaint.getColor());
        // ERASER_ZOOM gets a 6 dip stroke; every other mode gets 1 dip.
        switch (mode) {
            case ERASER_ZOOM:
                cursorPaint.setStrokeWidth(6f * density);
                break;
            default:
                cursorPaint.setStrokeWidth(1f * density);
        }
        // Only ordinal 3 turns on the faded original under the current bitmap. Ordinal 4 leaves
        // showOriginal as it was.
        switch (mode.ordinal()) {
            case 0:
            case 1:
            case 2:
                showOriginal = false;
                break;
            case 3:
                showOriginal = true;
                break;
            case 4:
                // keeps the current value
                break;
            case 5:
                showOriginal = false;
                break;
            default:
                throw new UnmatchedModeException();
        }
    }

    public final EraserMode getMode() {
        return mode;
    }

    public final float getTargetPointXonImage() {
        // X needs no correction because the cursor offset is purely vertical.
        return mapViewXToImage(targetX);
    }

    public final float getTargetPointYonImage() {
        // Subtracts the offset so that the image point returned is the one under the drawn cursor,
        // not the one under the finger.
        return mapViewYToImage(targetY - cursorOffsetDip * density);
    }

    // VISIBLE PART OF IMAGE

    /**
     * Return visible rect on the image
     */
    public final Rect getVisibleRectOnImage() {
        Rect result = null;
        Bitmap bitmap = currentBitmap;
        if (bitmap != null) {
            // Maps the four view edges into image pixels. The result is null when there is no
            // bitmap or when the image lies wholly outside the view.
            final float imageLeft = mapViewXToImage(0f);
            final float imageRight = mapViewXToImage(getWidth());
            final float imageTop = mapViewYToImage(0f);
            final float imageBottom = mapViewYToImage(getHeight());
            if (!(imageLeft >= bitmap.getWidth()) && !(imageRight <= 0f) && !(imageTop >= bitmap.getHeight()) && !(imageBottom <= 0f)) {
                // Floors the start and ceils the end, then clamps to the bitmap bounds. Example:
                // -3.2 becomes 0, and a right edge of 1500.4 becomes 1501, capped at the bitmap
                // width.
                result = new Rect(
                        (int) Math.max(0f, (float) Math.floor(imageLeft)),
                        (int) Math.max(0f, (float) Math.floor(imageTop)),
                        (int) Math.min(bitmap.getWidth(), (float) Math.ceil(imageRight)),
                        (int) Math.min(bitmap.getHeight(), (float) Math.ceil(imageBottom)));
            }
        }
        return result;
    }

    public EraserImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(Color.TRANSPARENT);
        setFocusable(true);
        // Renders the view through a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // scale starts at 1, which shows exactly the fitted size.
        density = metrics.density;
        scale = 1f;

        imageRect = new RectF();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        originalPaint = new Paint();
        originalPaint.setAntiAlias(true);
        originalPaint.setFilterBitmap(true);
        // 100 out of 255 alpha keeps the original faint under the current bitmap.
        originalPaint.setAlpha(100);

        // Assigned directly, so setMode's colour, stroke and showOriginal setup does not run here.
        // cursorPaint keeps Paint defaults until setMode is called.
        mode = EraserMode.ERASER_ZOOM;

        cursorStrokePaint = new Paint();
        cursorStrokePaint.setAntiAlias(true);
        // A translucent white outline, drawn one density unit wider behind the coloured circles so
        // they stay visible on any image.
        cursorStrokePaint.setColor(Color.argb(150, 255, 255, 255));
        cursorStrokePaint.setStyle(Paint.Style.STROKE);
        cursorStrokePaint.setStrokeWidth(density * 1f);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.STROKE);

        cursorFillPaint = new Paint();
        cursorFillPaint.setAntiAlias(true);
        cursorFillPaint.setStyle(Paint.Style.FILL);

        magicRingPaint = new Paint();
        magicRingPaint.setAntiAlias(true);
        magicRingPaint.setColor(Color.argb(150, 80, 80, 80));
        magicRingPaint.setStyle(Paint.Style.STROKE);
        magicRingPaint.setStrokeWidth(density * 1f);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Centres the target so that the offset cursor appears at the view centre, then refits to
        // the new size.
        targetX = w / 2f;
        targetY = h / 2f + density * cursorOffsetDip;
        fitImageToView();
        invalidate();
    }

    /**
     * Draw the image(s) and the cursor of the current mode
     */
    @Override
    public final void onDraw(final Canvas canvas) {

        if (currentBitmap != null) {

            final RectF rect = imageRect;
            // The image rect is centred on the view centre plus the offsets and sized to the
            // fitted size times scale. This is the same geometry that mapViewXToImage and
            // mapViewYToImage invert.
            rect.set(
                    viewWidth / 2f + offsetX - imageWidthOnView * scale / 2f,
                    viewHeight / 2f + offsetY - imageHeightOnView * scale / 2f,
                    viewWidth / 2f + offsetX + imageWidthOnView * scale / 2f,
                    viewHeight / 2f + offsetY + imageHeightOnView * scale / 2f
            );

            // The original is drawn first so that the current bitmap covers it.
            if (showOriginal && originalBitmap != null) {
                canvas.drawBitmap(originalBitmap, null, rect, originalPaint);
            }

            if (currentBitmap != null) {
                canvas.drawBitmap(currentBitmap, null, rect, bitmapPaint);
            }

            // Ordinal 0 draws a fixed 35 dip circle with a crosshair made of 1 dip thick bars,
            // inset 3 dip from the ring. Ordinals 4 and 5 draw no cursor, and any other ordinal
            // throws UnmatchedModeException.
            switch (mode.ordinal()) {

                case 0:

                    final float x = targetX;
                    final float y = targetY - cursorOffsetDip * density;
                    final float r = 35f * density;

                    canvas.drawCircle(x, y, r, cursorPaint);
                    canvas.drawRect(x - r + 3f * density, y - density / 2f, x + r - 3f * density, y + density / 2f, cursorFillPaint);
                    canvas.drawRect(x - density / 2f, y - r + 3f * density, x + density / 2f, y + r - 3f * density, cursorFillPaint);

                    break;

                case 1:

                    float magicRadiusOnView = getMagicRadiusOnView();
                    float magicRadiusOnViewCompensated = getMagicRadiusOnViewCompensated();

                    // The ring shows the clamped radius that is actually applied.
                    canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, magicRadiusOnViewCompensated + density, cursorStrokePaint);
                    canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, magicRadiusOnViewCompensated, cursorPaint);

                    // When the clamp has moved the radius more than 2 dip from the request, a grey
                    // ring at the requested radius is drawn as well, so both sizes are visible.
                    if (Math.abs(magicRadiusOnViewCompensated - magicRadiusOnView) > 2 * density) {
                        canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, magicRadiusOnView + density, cursorStrokePaint);
                        canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, magicRadiusOnView, magicRingPaint);
                    }

                    // The centre dot is one fifth of the clamped radius.
                    canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, (1f + getMagicRadiusOnViewCompensated()) / 5f, cursorStrokePaint);
                    canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, getMagicRadiusOnViewCompensated() / 5f, cursorFillPaint);

                    break;

                case 2:
                case 3:

                    // Ordinals 2 and 3 share the eraser circle, whose radius never goes below half
                    // an image pixel.
                    float cursorRadiusOnView = getCursorRadiusOnViewCompensated();
                    canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, cursorRadiusOnView + density, cursorStrokePaint);
                    canvas.drawCircle(targetX, targetY - cursorOffsetDip * density, cursorRadiusOnView, cursorPaint);

                    break;

                case 4:
                case 5:

                    break;

                default:
                    throw new UnmatchedModeException();
            }

            // For ordinals that draw a cursor, a small dot also marks the finger point itself
            // whenever the cursor is offset from it.
            switch (mode.ordinal()) {
                case 4:
                case 5:
                   break;
                default:
                    if (cursorOffsetDip!=0) {
                        canvas.drawCircle(targetX, targetY, 6f * density, cursorStrokePaint);
                        canvas.drawCircle(targetX, targetY, 5.5f * density, cursorFillPaint);
                    }
            }
        }
    }

    // ON SAVE INSTANCE STATE, ON RESTORE INSTANCE STATE

    @Override
    public final Parcelable onSaveInstanceState() {
        // The view state is wrapped only when super returns a parcelable. Scale and offsets are
        // stored; the fitted sizes are recomputed on layout.
        Parcelable parcelable = super.onSaveInstanceState();
        if (parcelable != null) {
            EraserSavedState savedState = new EraserSavedState(parcelable);
            savedState.scale = scale;
            savedState.offsetX = offsetX;
            savedState.offsetY = offsetY;
            return savedState;
        }
        return null;
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        try {
            // Only an EraserSavedState restores scale and offsets. Any other state goes to super
            // unchanged.
            if (state!=null &&state instanceof EraserSavedState) {
                super.onRestoreInstanceState(((EraserSavedState)state).getSuperState());
                scale = ((EraserSavedState) state).scale;
                offsetX = ((EraserSavedState) state).offsetX;
                offsetY = ((EraserSavedState) state).offsetY;
            } else {
                super.onRestoreInstanceState(state);
            }
        } catch (final Throwable e) {
        }
    }

    // Handles pan and pinch gestures

    public final boolean handleTouchEvent(final MotionEvent event) {

        float eventX = event.getX(), eventY = event.getY();

        // getAction is compared directly. Pointer down and up events carry a pointer index in
        // their action value, so they match none of these branches and return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            final int pointerCount = event.getPointerCount();

            if (pointerCount == 1) {
                // Right after finger DOWN
                lastSpan = 0f;
                // A fresh single touch clears lastSpan, so a later second finger first records a
                // span before any scaling happens.
                lastTouchX = event.getX(0);
                lastTouchY = event.getY(0);
            } else {
                // More than one finger on DOWN
                lastCentroidX = (event.getX(0) + event.getX(1)) / 2f;
                // Only the first two pointers count: their midpoint and their distance.
                lastCentroidY = (event.getY(0) + event.getY(1)) / 2f;
                lastSpan = (float)Math.sqrt((float)Math.pow(event.getX(0) - event.getX(1), 2) + (float)Math.pow(event.getY(0) - event.getY(1), 2));
            }

            lastPointerCount = pointerCount;

            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float x, y;

            int pointerCount = event.getPointerCount();

            if (pointerCount == 1) {

                // 1 finger on screen
                // (maybe the 2nd finger was just lifted)

                lastSpan = 0f;

                x = event.getX(0);
                y = event.getY(0);

                // After a second finger lifts, the first move only re-anchors lastTouchX and
                // lastTouchY. Without this check the image would jump by the distance from the old
                // anchor.
                boolean wasOneFingerBefore = lastPointerCount == 1;

                if (wasOneFingerBefore) {

                    // Move only if 1 finger was on screen before

                    final float translateX = offsetX + x - lastTouchX;
                    // Adds the finger's movement since the previous event to the offset.
                    final float translateY = offsetY + y - lastTouchY;

                    offsetX = translateX;
                    offsetY = translateY;

                    invalidate();
                }

                lastTouchX = x;
                lastTouchY = y;

            } else {

                // 2 or more fingers

                x = (event.getX(0) + event.getX(1)) / 2f;
                // The centroid and distance of the first two pointers; any further pointers are
                // ignored.
                y = (event.getY(0) + event.getY(1)) / 2f;
                float span = (float)Math.sqrt((float)Math.pow(event.getX(0) - event.getX(1), 2) + (float)Math.pow(event.getY(0) - event.getY(1), 2));

                // Do NOT execute scaling if span is 0, meaning we had 1 finger before

                if (lastSpan > 0 && span > 0) {

                    // Scale

                    float scaleFactor = span / lastSpan;

                    // Example: span 300 over lastSpan 200 gives 1.5. This caps the result at
                    // maxScale only; the 0.8 lower bound is applied on lift.
                    if (scaleFactor * scale > maxScale) {
                        scaleFactor = maxScale / scale;
                    }

                    // Keeps the image point under the previous centroid fixed while scaling: its
                    // distance from the image centre times (factor - 1). Example: 100 px right of
                    // the centre at factor 1.5 shifts the offset by -50.
                    float deltaX = (lastCentroidX - getWidth()/2f - offsetX) * (scaleFactor - 1f);
                    float deltaY = (lastCentroidY - getHeight()/2f - offsetY) * (scaleFactor - 1f);

                    // Offset

                    final float translateX = x - lastCentroidX + offsetX - deltaX;
                    // Adds the centroid's own movement, so a two-finger gesture pans and zooms at
                    // once.
                    final float translateY = y - lastCentroidY + offsetY - deltaY;

                    offsetX = translateX;
                    offsetY = translateY;
                    scale *= scaleFactor;
                    invalidate();
                }

                // Stored even when no scaling ran, so the next move has a baseline.
                lastCentroidX = x;
                lastCentroidY = y;
                lastSpan = span;
            }

            lastPointerCount = pointerCount;

            return true;
        }

        // ACTION_UP, ACTION_CANCEL

        if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {

            // Reset
            final int pointerCount = event.getPointerCount();
            lastSpan = 0f;
            lastPointerCount = 0;

            // Snap back when zoomed out too far or moved away from the center

            float targetScale = 0.8f;
            float targetOffsetX = offsetX;
            float targetOffsetY = offsetY;

            // Snapping needs a bitmap. Below 0.8 the scale is raised to 0.8; otherwise it is kept.
            if (currentBitmap != null) {

                if (scale < 0.8f) {
                    targetScale = 0.8f;
                } else {
                    targetScale = scale;
                }

                // If the image's left edge lies right of the view centre, the offset is set so
                // that the edge sits on the centre, and the right edge is treated the same way.
                // The view centre therefore always ends up inside the image. Example: width 960 at
                // scale 1 gives an offsetX of 480.
                final float imageCenterX = viewWidth / 2f + offsetX;
                final float imageRight = imageCenterX + imageWidthOnView * targetScale / 2f;

                if (imageCenterX - imageWidthOnView * targetScale / 2f > viewWidth / 2f) {
                    targetOffsetX = imageWidthOnView * targetScale / 2f;
                } else if (imageRight < viewWidth / 2f) {
                    targetOffsetX = -imageWidthOnView * targetScale / 2f;
                } else {
                    targetOffsetX = offsetX;
                }

                final float imageCenterY = viewHeight / 2f + offsetY;
                final float imageBottom = imageCenterY + imageHeightOnView * targetScale / 2f;

                // The same rule as for X, using the top and bottom edges.
                if (imageCenterY - imageHeightOnView * targetScale / 2f > viewHeight / 2f) {
                    targetOffsetY = imageHeightOnView * targetScale / 2f;
                } else if (imageBottom < viewHeight / 2f) {
                    targetOffsetY = -imageHeightOnView * targetScale / 2f;
                } else {
                    targetOffsetY = offsetY;
                }

                // Animates only when the scale or an offset differs from its current value.
                if (targetScale != scale || targetOffsetX != offsetX || targetOffsetY != offsetY) {

                    // The view is disabled before the animation starts.
                    setEnabled(false);

                    // Each named value runs from its current value to its target over 50 ms and is
                    // handed to the two listeners added below.
                    PropertyValuesHolder scalePropertyValuesHolder = PropertyValuesHolder.ofFloat("scale", scale, targetScale);
                    PropertyValuesHolder offsetXPropertyValuesHolder = PropertyValuesHolder.ofFloat("offsetX", offsetX, targetOffsetX);
                    PropertyValuesHolder offsetYPropertyValuesHolder = PropertyValuesHolder.ofFloat("offsetY", offsetY, targetOffsetY);

                    ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(scalePropertyValuesHolder, offsetXPropertyValuesHolder, offsetYPropertyValuesHolder);
                    animator.setDuration(50);
                    animator.addUpdateListener(new AnimationUpdateListener(this, 1));
                    animator.addListener(new ViewAnimatorListener(2, this));
                    animator.start();
                }
            }
        }

        // DOWN and MOVE return true above. Up, cancel and any unmatched action end here with
        // false.
        return false;
    }
}
