/* EraserActivity's native passes: the auto (flood) erase and the magic (colour brush) erase.
 * Pixels are non-premultiplied 0xAARRGGBB ints, row-major, stride = width. Both passes work in
 * place on `pixels`, keep no state between calls, and return whether any pixel changed. */
#include <jni.h>
#include <stdlib.h>

/* Largest difference over the three colour channels. */
static int colour_distance(jint a, jint b)
{
    int dr = abs(((a >> 16) & 0xff) - ((b >> 16) & 0xff));
    int dg = abs(((a >> 8) & 0xff) - ((b >> 8) & 0xff));
    int db = abs((a & 0xff) - (b & 0xff));
    int d = dr > dg ? dr : dg;
    return d > db ? d : db;
}

/* Erases the 4-connected region around the target whose colours lie within the tolerance of the
 * target's colour. The tolerance grows with the level: 0 takes the exact colour only, 50 takes a
 * channel difference of up to 100. Transparent pixels are never entered, so they bound the region. */
JNIEXPORT jboolean JNICALL
Java_com_ixdator_android_eraser_EraserActivity_nativeAuto(JNIEnv *env, jobject thiz, jintArray pixelArray,
        jint width, jint height, jint targetX, jint targetY, jint threshold)
{
    (void) thiz;
    if (pixelArray == NULL || width < 1 || height < 1) return JNI_FALSE;
    if (targetX < 0 || targetY < 0 || targetX >= width || targetY >= height) return JNI_FALSE;
    long long count = (long long) width * height;
    if ((*env)->GetArrayLength(env, pixelArray) < count) return JNI_FALSE;

    int level = threshold < 0 ? 0 : (threshold > 50 ? 50 : threshold);
    int tolerance = level * 2;

    jint *pixels = (*env)->GetIntArrayElements(env, pixelArray, NULL);
    if (pixels == NULL) return JNI_FALSE;
    jint seed = pixels[(long long) targetY * width + targetX];
    if (((seed >> 24) & 0xff) == 0) {
        (*env)->ReleaseIntArrayElements(env, pixelArray, pixels, JNI_ABORT);
        return JNI_FALSE;
    }

    unsigned char *seen = calloc((size_t) count, 1);
    int *stack = malloc((size_t) count * sizeof(int));
    if (seen == NULL || stack == NULL) {
        free(seen);
        free(stack);
        (*env)->ReleaseIntArrayElements(env, pixelArray, pixels, JNI_ABORT);
        return JNI_FALSE;
    }

    /* Each pixel is pushed at most once: it is marked when pushed. */
    long long top = 0;
    int start = targetY * width + targetX;
    stack[top++] = start;
    seen[start] = 1;
    int changed = 0;
    while (top > 0) {
        int i = stack[--top];
        pixels[i] = 0;
        changed = 1;
        int x = i % width;
        int y = i / width;
        int next[4] = { x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1,
                        y > 0 ? i - width : -1, y < height - 1 ? i + width : -1 };
        for (int k = 0; k < 4; k++) {
            int n = next[k];
            if (n < 0 || seen[n]) continue;
            jint p = pixels[n];
            if (((p >> 24) & 0xff) == 0) continue;
            if (colour_distance(p, seed) > tolerance) continue;
            seen[n] = 1;
            stack[top++] = n;
        }
    }
    free(seen);
    free(stack);
    (*env)->ReleaseIntArrayElements(env, pixelArray, pixels, changed ? 0 : JNI_ABORT);
    return changed ? JNI_TRUE : JNI_FALSE;
}

/* A brush that takes colours close to the one under it. The reference colour is the mean of the
 * original pixels in the inner disc (a fifth of the radius) around the target; every pixel inside
 * the radius whose original colour lies within a fixed tolerance of it is erased. Judging on the
 * original keeps already erased or repaired pixels at their true colour. */
#define MAGIC_TOLERANCE 40

JNIEXPORT jboolean JNICALL
Java_com_ixdator_android_eraser_EraserActivity_nativeMagic(JNIEnv *env, jobject thiz, jintArray originalArray,
        jintArray pixelArray, jint width, jint height, jint targetX, jint targetY, jint radius)
{
    (void) thiz;
    if (originalArray == NULL || pixelArray == NULL || width < 1 || height < 1 || radius < 0) return JNI_FALSE;
    if (targetX < 0 || targetY < 0 || targetX >= width || targetY >= height) return JNI_FALSE;
    long long count = (long long) width * height;
    if ((*env)->GetArrayLength(env, originalArray) < count || (*env)->GetArrayLength(env, pixelArray) < count) {
        return JNI_FALSE;
    }

    jint *original = (*env)->GetIntArrayElements(env, originalArray, NULL);
    if (original == NULL) return JNI_FALSE;
    jint *pixels = (*env)->GetIntArrayElements(env, pixelArray, NULL);
    if (pixels == NULL) {
        (*env)->ReleaseIntArrayElements(env, originalArray, original, JNI_ABORT);
        return JNI_FALSE;
    }

    int inner = radius / 5 < 1 ? 1 : radius / 5;
    long long sumR = 0, sumG = 0, sumB = 0, samples = 0;
    for (int y = targetY - inner; y <= targetY + inner; y++) {
        if (y < 0 || y >= height) continue;
        for (int x = targetX - inner; x <= targetX + inner; x++) {
            if (x < 0 || x >= width) continue;
            int dx = x - targetX, dy = y - targetY;
            if (dx * dx + dy * dy > inner * inner) continue;
            jint p = original[y * width + x];
            if (((p >> 24) & 0xff) == 0) continue;
            sumR += (p >> 16) & 0xff;
            sumG += (p >> 8) & 0xff;
            sumB += p & 0xff;
            samples++;
        }
    }

    int changed = 0;
    if (samples > 0) {
        jint reference = (jint) (((sumR / samples) << 16) | ((sumG / samples) << 8) | (sumB / samples));
        long long r2 = (long long) radius * radius;
        for (int y = 0; y < height; y++) {
            int dy = y - targetY;
            for (int x = 0; x < width; x++) {
                int dx = x - targetX;
                if ((long long) dx * dx + (long long) dy * dy > r2) continue;
                int i = y * width + x;
                if (((pixels[i] >> 24) & 0xff) == 0) continue;
                if (colour_distance(original[i], reference) > MAGIC_TOLERANCE) continue;
                pixels[i] = 0;
                changed = 1;
            }
        }
    }
    (*env)->ReleaseIntArrayElements(env, originalArray, original, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixelArray, pixels, changed ? 0 : JNI_ABORT);
    return changed ? JNI_TRUE : JNI_FALSE;
}
