#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes where javac and the tests
# find them, and runs Debian's aapt over the app's and the AARs' resources: R into
# target/generated-sources/r, the resource table into target/android/resources.ap_, and
# Robolectric's test_config.properties beside it.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r" "$t/android/com/android/tools"

unpack() { # aar-dir, class-dir
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        d=$t/aar/$(basename "$a" .aar)
        if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
            rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
        fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && unzip -q -o "$j" -d "$2"
        done
        echo "$d"
    done
}
unpack "$t/test-aars" "$t/test-aar-classes" >/dev/null
res=() pkgs=()
for d in $(unpack "$t/aars" "$t/classes"); do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
# Resources that the stand-ins in stubs/ bring under the app's own R.
[ -d stubs/res ] && res=(-S stubs/res "${res[@]}")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/android/resources.ap_" --extra-packages "$extra"
cat > "$t/android/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=com.garnetro.bt
P
