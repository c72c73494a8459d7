#!/usr/bin/env bash
# Unpacks the AndroidX AARs, runs Debian's aapt on the app's and the AARs' resources (R.java and
# resources.ap_ for Robolectric), and builds the native library `eraser` with gcc.
# Called by Maven in generate-sources with the build directory.
set -euo pipefail
B=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/native"

for a in "$B"/aars/*.aar; do
    d="$B/aar/$(basename "$a" .aar)"
    [ -d "$d" ] && continue
    unzip -q -o "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -q -o "$d/classes.jar" -d "$B/classes" -x 'META-INF/*'
    fi
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    fi
done

res_args=(-S src/main/res)
packages=()
for d in "$B"/aar/*/; do
    [ -d "$d/res" ] || continue
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" \
    -J "$B/generated-sources/r" --extra-packages "$extra" \
    -F "$B/resources.ap_"

JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$B/native/liberaser.so" src/main/c/*.c
