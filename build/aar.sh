#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (it puts no AAR on a class path) and makes R with Debian's aapt.
# usage: aar.sh <build dir> <project dir>
set -euo pipefail
out=$1; base=$2
unpack() { # <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        ex="$out/aar-unpacked/$(basename "$aar" .aar)"
        mkdir -p "$ex" "$2"
        unzip -o -q "$aar" -d "$ex" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true
        for j in "$ex"/classes.jar "$ex"/libs/*.jar; do
            if [ -e "$j" ]; then unzip -o -q "$j" -d "$2" -x 'META-INF/*' > /dev/null || true; fi
        done
    done
}
unpack "$out/aar" "$out/classes"
unpack "$out/aar-test" "$out/test-classes"
args=(-S "$base/src/main/res"); pkgs=()
for aar in "$out"/aar/*.aar; do
    ex="$out/aar-unpacked/$(basename "$aar" .aar)"
    if [ -d "$ex/res" ] && [ -n "$(ls -A "$ex/res")" ]; then
        args+=(-S "$ex/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ex/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
    --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
