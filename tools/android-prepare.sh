#!/usr/bin/env bash
# Android build step for Maven (called by exec-maven-plugin at generate-sources).
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unpacking it into
#     target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor)
#  3. compiles src/main/res + every AAR's res/ with Debian's aapt into target/resources.ap_ and
#     writes R.java for the app package and for each AAR package (--extra-packages)
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: android-prepare.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES_APK [EXTRA_PACKAGES]
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FRAMEWORK=$4; APP_EXTRA=${5:-}
MANIFEST=$BASE/src/main/AndroidManifest.xml
STAMP=$OUT/android-prepare.stamp
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# up to date? (nothing under res/assets, the manifest, the pom or this script is newer than the stamp)
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$OUT/classes/android/support" ] \
   && [ -f "$OUT/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$MANIFEST" "$BASE/pom.xml" "$0" "$BASE/src/main/res" "$BASE/src/main/assets" \
                 "$OUT/aar-files" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-prepare: up to date"; exit 0
fi

unpack() { # unpack ZIP $1 into dir $2
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$OUT/aar" "$OUT/generated-sources/r" "$STAMP"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r"

RES_ARGS=()
PKGS=()
if [ -n "$APP_EXTRA" ]; then PKGS+=($(echo "$APP_EXTRA" | tr : ' ')); fi
for scope in main test; do
  if [ "$scope" = main ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for f in "$OUT/aar-files/$scope"/*.aar; do
    if [ ! -e "$f" ]; then continue; fi
    d=$OUT/aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d"
    unpack "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unpack "$j" "$dest"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
      # a library with a non-empty R.txt reads <its package>.R at run time: AARs ship no R class
      if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
      fi
    fi
  done
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_RES=()
if [ -d "$BASE/src/main/res" ]; then APP_RES=(-S "$BASE/src/main/res"); fi   # first -S wins over later ones
ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
CMD=(aapt package -f -m --auto-add-overlay
     -M "$MANIFEST"
     "${APP_RES[@]}" "${RES_ARGS[@]}"
     "${ASSETS[@]}"
     -I "$FRAMEWORK"
     -J "$OUT/generated-sources/r"
     --extra-packages "$EXTRA"
     -F "$OUT/resources.ap_")
echo "android-prepare: ${CMD[*]}"
"${CMD[@]}"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
touch "$STAMP"
