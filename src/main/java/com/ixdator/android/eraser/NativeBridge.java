/*
 * Wraps the eraser native library behind one shared instance whose native methods hand a byte
 * array, an int array, a width and a height to native code.
 */
package com.ixdator.android.eraser;

public final class NativeBridge {
    public static final NativeBridge INSTANCE = new NativeBridge();

    static {
        // Class initialization loads the library before any native call can run; if the library is
        // missing, an UnsatisfiedLinkError is thrown.
        System.loadLibrary("eraser");
    }

    public final native void nativeBitmapBytesToPixels(
            byte[] bytes,
            int[] pixels,
            int width,
            int height
    );

    public final native void nativeMarkerBitmapBytesToPixels(
            byte[] bytes,
            int[] pixels,
            int width,
            int height
    );

    public final native void nativePixelsToBitmapBytes(
            int[] pixels,
            byte[] bytes,
            int width,
            int height
    );

    public final native void nativePixelsToMarkerBitmapBytes(
            int[] pixels,
            byte[] bytes,
            int width,
            int height
    );
}
