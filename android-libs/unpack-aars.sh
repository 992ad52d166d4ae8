#!/bin/bash
# Unpacks each AAR copied to aar-files/ (run in target/; one already unpacked is kept): aars/<name>/ holds its files; the classes of
# its classes.jar and libs/*.jar go into classes/. Its res/ is made readable for Debian's aapt (Android
# 10): an <id> element in values becomes <item type="id">; a format given to an android: attribute
# (a redefinition to that aapt) is dropped; the ids a layout names with @+id are declared in values too,
# since that aapt does not resolve an @id that comes before its @+id in the same file.
set -e
mkdir -p aars classes
for f in aar-files/*.aar; do
  d=aars/$(basename "$f" .aar)
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' '*module-info.class' 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    grep -rlE '<id( |/|>)' "$d/res" --include='*.xml' 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"( )?/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g'
    grep -rl 'format="[^"]*" name="android:' "$d/res/values" 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" --include='*.xml' 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#')
    if [ -n "$ids" ]; then
      mkdir -p "$d/res/values"
      { echo '<resources>'; echo "$ids"; echo '</resources>'; } > "$d/res/values/layout_ids.xml"
    fi
  fi
done
