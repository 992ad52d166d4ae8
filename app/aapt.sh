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
# This aapt has no navigation resource type: the graphs of res/navigation are linked as xml
# resources (NavInflater reads them as XML either way) and the app's R gets a navigation class
# holding their ids.
navres="$OUT/navigation-res"
rm -rf "$navres"
if [ -d "$ROOT/src/main/res/navigation" ]; then
  mkdir -p "$navres/xml"
  cp "$ROOT/src/main/res/navigation/"*.xml "$navres/xml/"
  resdirs+=(-S "$navres")
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:<dir>navigation' \
  -M "$ROOT/src/main/AndroidManifest.xml" "${resdirs[@]}" -A "$ROOT/src/main/assets" \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$packages"
if [ -d "$navres/xml" ]; then
  appr="$OUT/generated-sources/r/ar/com/lanvolor/alvavio_deliveries_x/R.java"
  navclass="    public static final class navigation {"
  for f in "$navres/xml/"*.xml; do
    n=$(basename "$f" .xml)
    v=$(sed -n '/public static final class xml {/,/^    }/s/.* int '"$n"'=\(0x[0-9a-f]*\);/\1/p' "$appr")
    navclass="$navclass
        public static final int $n=$v;"
  done
  navclass="$navclass
    }"
  # Insert before R's closing brace (the file's last line).
  { sed '$d' "$appr"; printf '%s\n}\n' "$navclass"; } > "$appr.tmp" && mv "$appr.tmp" "$appr"
fi
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=ar.com.lanvolor.alvavio_deliveries_x
PROPS
