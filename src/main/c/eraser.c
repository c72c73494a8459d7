/* Native library `eraser`: the pixel passes of EraserActivity and FeatherActivity (JNI). */
#include <jni.h>
