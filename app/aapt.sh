#!/bin/bash
# Links the app's resources with those of the Android libraries (Debian's aapt against the framework of
# Android 10): writes R.java for the app, its UI libraries and every library package (one set of ids),
# the linked resources Robolectric runs on, and the test configuration that points Robolectric at them.
# Arguments: the project root, the unpacked AARs, the build directory.
set -e
ROOT=$1; AARS=$2; OUT=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools" "$ROOT/src/main/assets"
resdirs=(-S "$ROOT/src/main/res")
packages=com.alvavio.mobile.android.commonui:ar.com.alvavio.custom_ui:com.scanlibrary
for d in "$AARS"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # The first commit holds androidx.lifecycle.runtime.R itself.
  [ -n "$package" ] && [ "$package" != androidx.lifecycle.runtime ] && packages=$packages:$package
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${resdirs[@]}" -A "$ROOT/src/main/assets" \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$packages"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=ar.com.lanvolor.alvavio_deliveries_x
PROPS
