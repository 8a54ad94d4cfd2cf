#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path,
# makes R and the resource APK with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aar="$target/aar"
unpack() { # $1: folder of .aar files, $2: classes folder
    mkdir -p "$2"
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        d="$aar/x/$(basename "$f" .aar)"
        if [ ! -d "$d" ]; then
            mkdir -p "$d" && (cd "$d" && jar xf "$f")
        fi
        (cd "$2" && jar xf "$d/classes.jar")
        for j in "$d"/libs/*.jar; do [ -e "$j" ] && (cd "$2" && jar xf "$j"); done
        rm -rf "$2/META-INF"
    done
}
unpack "$aar/main" "$target/classes"
unpack "$aar/test" "$aar/test-classes"
res=(-S "$base/src/main/res")
pkgs=()
for d in "$aar"/x/*; do
    case "$(basename "$d")" in *androidx.test*) continue;; esac
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
gen="$target/generated-sources/r"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
cfg="$target/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.android.daqsoft.healthpassportdoctor
CFG
