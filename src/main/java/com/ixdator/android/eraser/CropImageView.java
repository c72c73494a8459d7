/*
 * A View that shows a bitmap fitted inside padded view bounds and lets the user pick a crop
 * rectangle by dragging four edge handles or the whole frame. setBitmap and onSizeChanged both
 * call resetCropRect. That method letterboxes the bitmap into imageRect and sets cropRect either
 * to the whole image or to a fractional rect stored earlier by setRelativeRectFtoRestore. onTouch
 * snapshots cropRect on touch-down and then rewrites it on each move, clamped to imageRect and to
 * minCropSize. onDraw paints the image, the border and lazily built arrow bitmaps.
 * getRelativeRectFtoCrop converts cropRect back into 0–1 fractions of imageRect, the same form the
 * restore path consumes.
 */
package com.ixdator.android.eraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import crop.CropHandle;

import util.ExclusionRects;

/**
 * The view registers itself as its own touch listener, so all touch handling goes through onTouch.
 */
@SuppressLint("ClickableViewAccessibility")
public final class CropImageView extends View implements View.OnTouchListener {
    /**
     * Sizes below are given in dp and scaled to pixels; with density 3 this gives padding 132 px,
     * handleRadius 36, hitRadius 72 and minCropSize 264.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final float padding = 44f * density;
    public final float handleRadius = 12f * density;
    public final float hitRadius = 24f * density;
    public final float minCropSize = 88f * density;

    public Bitmap bitmap;
    /**
     * Stays zero until the first onSizeChanged, and resetCropRect does nothing while either
     * dimension is zero.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * View-space area where the bitmap is drawn with its aspect ratio kept; all crop clamping is
     * measured against it.
     */
    public final RectF imageRect = new RectF();
    public final Paint bitmapPaint = new Paint();
    /**
     * Current selection in view coordinates; the touch handlers keep it within imageRect and at
     * least minCropSize wide and tall.
     */
    public final RectF cropRect = new RectF();
    public final Paint borderPaint = new Paint();
    /**
     * Built on the first draw; the pressed variants use cyan and are drawn while any handle,
     * including Inside, is active.
     */
    public Bitmap horizontalHandle;
    public Bitmap horizontalHandlePressed;
    public Bitmap verticalHandle;
    public Bitmap verticalHandlePressed;
    /**
     * Copy of cropRect taken at touch-down, so each move is computed as start plus total finger
     * offset rather than by accumulating per-event deltas.
     */
    public final RectF dragStartRect = new RectF();
    public CropHandle activeHandle = CropHandle.None;

    // Reused on every draw for the gesture exclusion rects.
    public final Rect leftExclusionRect;
    public final Rect rightExclusionRect;

    public CropImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        setFocusable(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setOnTouchListener(this);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.MAGENTA);
        borderPaint.setStyle(Paint.Style.STROKE);

        leftExclusionRect = new Rect();
        rightExclusionRect = new Rect();
    }

    /**
     * If the view has no size yet, the reset does nothing and the later onSizeChanged positions
     * the crop.
     */
    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        invalidate();
    }

    /**
     * The rect is held until the next resetCropRect that has both a bitmap and a size, and is
     * applied there once.
     */
    public final void setRelativeRectFtoRestore(final RectF relativeRect) {
        pendingRelativeRect = relativeRect;
    }

    public RectF pendingRelativeRect;

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Needs a bitmap and a positive view size; otherwise imageRect and cropRect keep their
     * previous values.
     */
    public final void resetCropRect() {
        if (bitmap == null) return;
        if (viewWidth <= 0) return;
        if (viewHeight <= 0) return;

        final var bitmapWidth = (float) bitmap.getWidth();
        final var bitmapHeight = (float) bitmap.getHeight();
        final var width = viewWidth - padding * 2f;
        final var height = viewHeight - padding * 2f;
        var displayWidth = width;
        var displayHeight = height;
        // The side whose aspect ratio limits the fit keeps the full padded length. For example,
        // 800x600 of usable space and a 1600x900 bitmap (1.78 > 1.33) give a display of 800x450,
        // centred in the view.
        if (bitmapWidth / bitmapHeight > width / height) {
            displayHeight = width * bitmapHeight / bitmapWidth;
        } else {
            displayWidth = height * bitmapWidth / bitmapHeight;
        }
        imageRect.set(
                (float) (viewWidth / 2.0 - displayWidth / 2.0),
                (float) (viewHeight / 2.0 - displayHeight / 2.0),
                (float) (viewWidth / 2.0 + displayWidth / 2.0),
                (float) (viewHeight / 2.0 + displayHeight / 2.0));
        // Fractions map linearly onto imageRect, so left 0.25 on an image 800 px wide starting at
        // x 100 gives x 300.
        final var relativeRect = pendingRelativeRect;
        if (relativeRect != null) {
            cropRect.set(
                    imageRect.left + imageRect.width() * relativeRect.left,
                    imageRect.top + imageRect.height() * relativeRect.top,
                    imageRect.left + imageRect.width() * relativeRect.right,
                    imageRect.top + imageRect.height() * relativeRect.bottom);
            // Cleared so a later reset, for instance after a resize, falls back to the full image.
            pendingRelativeRect = null;
            return;
        }
        // With nothing to restore, the crop starts as the whole displayed image.
        cropRect.set(imageRect);
    }

    /**
     * Draws a left-right double arrow on a 6-by-6 grid of cells of size w inside a square bitmap
     * of side 2 * handleRadius; with handleRadius 36 the bitmap is 72 px and w is 12. The shape is
     * filled with the given colour, then outlined in white at a stroke width of one dp.
     */
    public final Bitmap createHorizontalHandle(final int color) {
        final var size = (int) handleRadius * 2;
        final var w = handleRadius * 2 / 6;
        final var bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final var canvas = new Canvas(bitmap);
        final var path = new Path();
        path.moveTo(0f, 3 * w);
        path.lineTo(2 * w, w);
        path.lineTo(2 * w, 2 * w);
        path.lineTo(4 * w, 2 * w);
        path.lineTo(4 * w, w);
        path.lineTo(6 * w, 3 * w);
        path.lineTo(4 * w, w * 5);
        path.lineTo(4 * w, 4 * w);
        path.lineTo(2 * w, 4 * w);
        path.lineTo(2 * w, w * 5);
        path.lineTo(0f, 3 * w);
        path.close();
        final var fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        canvas.drawPath(path, fillPaint);
        final var strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(density);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, strokePaint);
        return bitmap;
    }

    /**
     * Same arrow as the horizontal handle, with x and y swapped so it points up and down.
     */
    public final Bitmap createVerticalHandle(final int color) {
        final var size = (int) handleRadius * 2;
        final var w = handleRadius * 2 / 6;
        final var bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final var canvas = new Canvas(bitmap);
        final var path = new Path();
        path.moveTo(3 * w, 0f);
        path.lineTo(w, 2 * w);
        path.lineTo(2 * w, 2 * w);
        path.lineTo(2 * w, 4 * w);
        path.lineTo(w, 4 * w);
        path.lineTo(3 * w, 6 * w);
        path.lineTo(w * 5, 4 * w);
        path.lineTo(4 * w, 4 * w);
        path.lineTo(4 * w, 2 * w);
        path.lineTo(w * 5, 2 * w);
        path.lineTo(3 * w, 0f);
        path.close();
        final var fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        canvas.drawPath(path, fillPaint);
        final var strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(density);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, strokePaint);
        return bitmap;
    }

    /**
     * Inverse of the restore mapping. It returns null while imageRect is empty, which is the case
     * before the first sized reset with a bitmap. The result is clamped to 0–1, so cropRect left
     * 300 on an image starting at 100 and 800 wide gives 0.25.
     */
    public final RectF getRelativeRectFtoCrop() {
        final var width = imageRect.width();
        final var height = imageRect.height();
        final var leftOffset = imageRect.left;
        final var topOffset = imageRect.top;
        if (width == 0 || height == 0) return null;
        final var relativeRectF = new RectF(
                (cropRect.left - leftOffset) / width,
                (cropRect.top - topOffset) / height,
                (cropRect.right - leftOffset) / width,
                (cropRect.bottom - topOffset) / height);
        relativeRectF.left = Math.max(0f, relativeRectF.left);
        relativeRectF.top = Math.max(0f, relativeRectF.top);
        relativeRectF.right = Math.min(1f, relativeRectF.right);
        relativeRectF.bottom = Math.min(1f, relativeRectF.bottom);
        relativeRectF.toString();
        return relativeRectF;
    }

    /**
     * Nothing is drawn, and no exclusion rects are set, until a bitmap is present.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        if (bitmap != null) {
            // Keep system back gestures away from the left and right crop handles.
            leftExclusionRect.set(
                    (int) (cropRect.left - 1.5f * imageRect.left),
                    (int) (cropRect.centerY() - 1.5f * hitRadius),
                    (int) (cropRect.left),
                    (int) (cropRect.centerY() + 1.5f * hitRadius));
            rightExclusionRect.set(
                    (int) (cropRect.right),
                    (int) (cropRect.centerY() - 1.5f * hitRadius),
                    (int) (cropRect.right + 1.5f * imageRect.left),
                    (int) (cropRect.centerY() + 1.5f * hitRadius));
            final var exclusionRects = new Rect[] {
                    leftExclusionRect,
                    rightExclusionRect};
            setSystemGestureExclusionRects(ExclusionRects.toList(exclusionRects));

            // The bitmap is scaled into imageRect, so the crop coordinates are in the same space
            // as the drawn image.
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
            canvas.drawRect(cropRect, borderPaint);
            if (horizontalHandle == null) horizontalHandle = createHorizontalHandle(Color.MAGENTA);
            if (horizontalHandlePressed == null)
                horizontalHandlePressed = createHorizontalHandle(Color.CYAN);
            if (verticalHandle == null) verticalHandle = createVerticalHandle(Color.MAGENTA);
            if (verticalHandlePressed == null)
                verticalHandlePressed = createVerticalHandle(Color.CYAN);
            // A single pressed flag covers all four handles, so touching any handle or the
            // interior highlights every arrow.
            final var horizontal = activeHandle == CropHandle.None
                    ? horizontalHandle
                    : horizontalHandlePressed;
            final var vertical = activeHandle == CropHandle.None
                    ? verticalHandle
                    : verticalHandlePressed;
            // Each arrow bitmap is offset by handleRadius so its centre sits on the midpoint of
            // its crop edge, matching the hit zones in onTouch.
            canvas.drawBitmap(
                    horizontal,
                    cropRect.left - handleRadius,
                    (cropRect.top + cropRect.bottom) / 2f - handleRadius,
                    null);
            canvas.drawBitmap(
                    horizontal,
                    cropRect.right - handleRadius,
                    (cropRect.top + cropRect.bottom) / 2f - handleRadius,
                    null);
            canvas.drawBitmap(
                    vertical,
                    (cropRect.left + cropRect.right) / 2f - handleRadius,
                    cropRect.top - handleRadius,
                    null);
            canvas.drawBitmap(
                    vertical,
                    (cropRect.left + cropRect.right) / 2f - handleRadius,
                    cropRect.bottom - handleRadius,
                    null);
        }
    }

    /**
     * Each size change recomputes imageRect and, unless a relative rect is pending, resets the
     * crop to the full image.
     */
    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        viewWidth = w;
        viewHeight = h;
        resetCropRect();
        invalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Without a bitmap the event is not consumed.
        if (bitmap == null) return false;
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            // Hit zones are squares of side 2 * hitRadius around each edge midpoint, tested in the
            // order left, top, right, bottom, then the interior. The first match wins, so where
            // zones overlap on a small crop the earlier handle is chosen.
            case MotionEvent.ACTION_DOWN: {
                activeHandle = CropHandle.None;
                if (x > cropRect.left - hitRadius
                        && x < cropRect.left + hitRadius
                        && y > (cropRect.top + cropRect.bottom) / 2.0
                                - hitRadius
                        && y < (cropRect.top + cropRect.bottom) / 2.0
                                + hitRadius) {
                    activeHandle = CropHandle.Left;
                } else if (x
                                > (cropRect.left + cropRect.right) / 2.0
                                        - hitRadius
                        && x
                                < (cropRect.left + cropRect.right) / 2.0
                                        + hitRadius
                        && y > cropRect.top - hitRadius
                        && y < cropRect.top + hitRadius) {
                    activeHandle = CropHandle.Top;
                } else if (x > cropRect.right - hitRadius
                        && x < cropRect.right + hitRadius
                        && y > (cropRect.top + cropRect.bottom) / 2.0
                                - hitRadius
                        && y < (cropRect.top + cropRect.bottom) / 2.0
                                + hitRadius) {
                    activeHandle = CropHandle.Right;
                } else if (x
                                > (cropRect.left + cropRect.right) / 2.0
                                        - hitRadius
                        && x
                                < (cropRect.left + cropRect.right) / 2.0
                                        + hitRadius
                        && y > cropRect.bottom - hitRadius
                        && y < cropRect.bottom + hitRadius) {
                    activeHandle = CropHandle.Bottom;
                } else if (x > cropRect.left
                        && x < cropRect.right
                        && y > cropRect.top
                        && y < cropRect.bottom) {
                    activeHandle = CropHandle.Inside;
                }
                // A touch outside every zone is not consumed and leaves the border colour
                // unchanged.
                if (activeHandle == CropHandle.None) return false;
                borderPaint.setColor(Color.CYAN);
                invalidate();
                touchDownX = x;
                touchDownY = y;
                // Snapshots the rect so every move is measured from the state at touch-down.
                dragStartRect.set(cropRect);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                switch (activeHandle) {
                    case Left: {
                        // The new edge is the start edge plus the finger offset, first kept inside
                        // the image and then kept minCropSize from the opposite edge. Because the
                        // second clamp runs last, the minimum size wins over the image bound. For
                        // example, start 100 to 700, minCropSize 264 and a drag of +400 gives 500,
                        // which is capped to 436.
                        cropRect.left =
                                Math.max(
                                        dragStartRect.left + x - touchDownX, imageRect.left);
                        cropRect.left =
                                Math.min(cropRect.left, dragStartRect.right - minCropSize);
                        break;
                    }
                    case Top: {
                        cropRect.top =
                                Math.max(dragStartRect.top + y - touchDownY, imageRect.top);
                        cropRect.top = Math.min(
                                cropRect.top,
                                dragStartRect.bottom - minCropSize);
                        break;
                    }
                    case Right: {
                        // Mirrors the Left case: the edge is capped at imageRect.right, then held
                        // at least minCropSize right of the start left.
                        cropRect.right =
                                Math.min(
                                        dragStartRect.right + x - touchDownX, imageRect.right);
                        cropRect.right =
                                Math.max(cropRect.right, dragStartRect.left + minCropSize);
                        break;
                    }
                    case Bottom: {
                        cropRect.bottom =
                                Math.min(dragStartRect.bottom + y - touchDownY, imageRect.bottom);
                        cropRect.bottom =
                                Math.max(cropRect.bottom, dragStartRect.top + minCropSize);
                        break;
                    }
                    // Translates the rect while keeping its start size, with x and y handled
                    // independently. If moving would push an edge past the image, the rect is
                    // pinned flush against that edge. For example, start left 120, image left 100
                    // and dx -50 give left 100, with the width unchanged.
                    case Inside: {
                        if (dragStartRect.left + x - touchDownX < imageRect.left) {
                            cropRect.left = imageRect.left;
                            cropRect.right = imageRect.left
                                    + dragStartRect.right
                                    - dragStartRect.left;
                        } else if (dragStartRect.right + x - touchDownX > imageRect.right) {
                            cropRect.left = imageRect.right
                                    - dragStartRect.right
                                    + dragStartRect.left;
                            cropRect.right = imageRect.right;
                        } else {
                            cropRect.left = dragStartRect.left + x - touchDownX;
                            cropRect.right = dragStartRect.right + x - touchDownX;
                        }
                        if (dragStartRect.top + y - touchDownY < imageRect.top) {
                            cropRect.top = imageRect.top;
                            cropRect.bottom = imageRect.top
                                    + dragStartRect.bottom
                                    - dragStartRect.top;
                        } else if (dragStartRect.bottom + y - touchDownY > imageRect.bottom) {
                            cropRect.top = imageRect.bottom
                                    - dragStartRect.bottom
                                    + dragStartRect.top;
                            cropRect.bottom = imageRect.bottom;
                        } else {
                            cropRect.top = dragStartRect.top + y - touchDownY;
                            cropRect.bottom = dragStartRect.bottom + y - touchDownY;
                        }
                        break;
                    }
                    // A move with no active handle leaves cropRect as it is but still redraws.
                    case None: {
                        break;
                    }
                }
                invalidate();
                return true;
            }
            // Ends the drag and restores the normal border colour. Any other action falls through
            // to return false and leaves activeHandle and the border as they are.
            case MotionEvent.ACTION_UP: {
                activeHandle = CropHandle.None;
                borderPaint.setColor(Color.MAGENTA);
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Finger position at touch-down; move offsets are taken relative to these values together with
     * dragStartRect.
     */
    public float touchDownX;

    public float touchDownY;
}
