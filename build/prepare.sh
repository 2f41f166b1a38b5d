#!/usr/bin/env bash
# Lays out what javac and Robolectric need from the Android side: the classes of the support
# library's AARs (into target/classes, and of the test AARs into target/test-classes), and R,
# made by Debian's aapt from src/main/res with framework-res.apk as the platform.
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r

unpack() { # $1: folder of AARs, $2: where their classes go
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    if [ ! -d "target/aar/$n" ] || [ "$a" -nt "target/aar/$n" ]; then
      rm -rf "target/aar/$n"
      mkdir -p "target/aar/$n"
      unzip -qo "$a" -d "target/aar/$n"
    fi
    if [ -f "target/aar/$n/classes.jar" ]; then
      unzip -qo "target/aar/$n/classes.jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]
    fi
  done
}
unpack target/aars target/classes
unpack target/test-aars target/test-classes

rv=target/aar/com.android.support.recyclerview-v7/res
gif=target/aar/pl.droidsonroids.gif.android-gif-drawable/res
aapt package -f -m --auto-add-overlay \
  -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$rv" -S "$gif" \
  --extra-packages android.support.v7.recyclerview:pl.droidsonroids.gif \
  -I "$framework_res" \
  -F target/resources.ap_
