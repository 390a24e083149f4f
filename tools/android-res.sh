#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and surefire see them,
# runs Debian's aapt over the app's and the libraries' res/, and writes Robolectric's
# test_config.properties.  Called by exec-maven-plugin in generate-sources.
# usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_PKG=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars; CLASSES=$TARGET/classes; TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/aapt
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$GEN"

unpack() { # <aar file> <dir to put its classes in>
  local aar=$1 classes_dir=$2 name dir
  name=$(basename "$aar" .aar); dir=$AARS/$name
  mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$classes_dir" && jar xf "$dir/classes.jar")
  if [ -d "$dir/libs" ]; then for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$classes_dir" && jar xf "$j"); done; fi
  rm -rf "$classes_dir/META-INF/MANIFEST.MF"
  return 0
}

RES_ARGS=(); PKGS=()
shopt -s nullglob
for aar in "$TARGET"/aar-files/*.aar; do
  unpack "$(readlink -f "$aar")" "$CLASSES"
  dir=$AARS/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
for aar in "$TARGET"/test-aar-files/*.aar; do unpack "$(readlink -f "$aar")" "$TEST_CLASSES"; done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$TARGET/resources.ap_"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
P
echo "android-res: $(ls "$TARGET"/aar-files/*.aar | wc -l) AARs, R for $APP_PKG and ${#PKGS[@]} library packages"
