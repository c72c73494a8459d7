/* FeatherActivity's native passes (library `eraser`). Each reads the first array (pixels,
 * 0xAARRGGBB, row-major, stride width) and writes every element of the second; the alpha is the
 * cut-out's mask (opaque = alpha above 0). Neighbours outside the image are ignored. */
#include <jni.h>

#define ALPHA(p) (((unsigned int) (p)) >> 24)

typedef void (*feather_pass)(const jint *src, jint *dst, int width, int height);

/* Clears one-pixel-wide parts of the mask: specks, lines and spikes. */
static void remove_spike(const jint *src, jint *dst, int width, int height)
{
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int i = y * width + x;
            int thin = 0;
            if (ALPHA(src[i]) != 0) {
                int bg_left = x > 0 && ALPHA(src[i - 1]) == 0;
                int bg_right = x < width - 1 && ALPHA(src[i + 1]) == 0;
                int bg_up = y > 0 && ALPHA(src[i - width]) == 0;
                int bg_down = y < height - 1 && ALPHA(src[i + width]) == 0;
                thin = (bg_left && bg_right) || (bg_up && bg_down);
            }
            dst[i] = thin ? 0 : src[i];
        }
    }
}

/* Erodes the mask by one pixel: clears every opaque pixel next to a transparent one. */
static void clip_1px(const jint *src, jint *dst, int width, int height)
{
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int i = y * width + x;
            int edge = 0;
            if (ALPHA(src[i]) != 0) {
                edge = (x > 0 && ALPHA(src[i - 1]) == 0)
                    || (x < width - 1 && ALPHA(src[i + 1]) == 0)
                    || (y > 0 && ALPHA(src[i - width]) == 0)
                    || (y < height - 1 && ALPHA(src[i + width]) == 0);
            }
            dst[i] = edge ? 0 : src[i];
        }
    }
}

/* Feathers the edge: each opaque pixel's alpha becomes at most the rounded mean alpha of its
 * 3x3 window, so the inside keeps its alpha and the rim fades; transparent pixels stay 0. */
static void smooth(const jint *src, jint *dst, int width, int height)
{
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int i = y * width + x;
            unsigned int a = ALPHA(src[i]);
            if (a == 0) {
                dst[i] = 0;
                continue;
            }
            unsigned int sum = 0, cells = 0;
            for (int yy = y - 1; yy <= y + 1; yy++) {
                if (yy < 0 || yy >= height) {
                    continue;
                }
                for (int xx = x - 1; xx <= x + 1; xx++) {
                    if (xx < 0 || xx >= width) {
                        continue;
                    }
                    sum += ALPHA(src[yy * width + xx]);
                    cells++;
                }
            }
            unsigned int mean = (sum + cells / 2) / cells;
            if (mean < a) {
                a = mean;
            }
            dst[i] = (jint) ((a << 24) | ((unsigned int) src[i] & 0x00FFFFFFu));
        }
    }
}

static void run_pass(JNIEnv *env, jintArray pixels, jintArray binData, jint width, jint height,
        feather_pass pass)
{
    if (pixels == NULL || binData == NULL || width <= 0 || height <= 0) {
        return;
    }
    jlong n = (jlong) width * height;
    if ((*env)->GetArrayLength(env, pixels) < n || (*env)->GetArrayLength(env, binData) < n) {
        return;
    }
    jint *src = (*env)->GetPrimitiveArrayCritical(env, pixels, NULL);
    if (src == NULL) {
        return;
    }
    jint *dst = (*env)->GetPrimitiveArrayCritical(env, binData, NULL);
    if (dst != NULL) {
        pass(src, dst, width, height);
        (*env)->ReleasePrimitiveArrayCritical(env, binData, dst, 0);
    }
    (*env)->ReleasePrimitiveArrayCritical(env, pixels, src, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_nativeRemoveSpike(
        JNIEnv *env, jobject thiz, jintArray pixels, jintArray binData, jint width, jint height)
{
    (void) thiz;
    run_pass(env, pixels, binData, width, height, remove_spike);
}

JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_nativeClip1Px(
        JNIEnv *env, jobject thiz, jintArray pixels, jintArray binData, jint width, jint height)
{
    (void) thiz;
    run_pass(env, pixels, binData, width, height, clip_1px);
}

JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_nativeSmooth(
        JNIEnv *env, jobject thiz, jintArray pixels, jintArray binData, jint width, jint height)
{
    (void) thiz;
    run_pass(env, pixels, binData, width, height, smooth);
}
