#!/bin/sh
# Run by the build: links the app's res with every AAR's res in one aapt call (R for the app and for
# each AAR package) and unpacks the AARs' classes into target/classes, where javac and the tests find them.
set -e
cd target
mkdir -p gen classes
res= pkgs=
for a in aar/*.aar; do
    d=aar/$(basename "$a" .aar)
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
