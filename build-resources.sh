#!/usr/bin/env bash
# Run by Maven in process-sources: puts the classes of the AARs that copy-dependencies left in
# target/aar into target/classes, and has aapt make R (app and AARs) and the resource apk that
# Robolectric reads.
set -e
cd target
mkdir -p aar-x r test-classes/com/android/tools
S=(-S ../src/main/res) P=()
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
  if [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && S+=(-S "$d/res")
    P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/../src/main/AndroidManifest.xml" \
  "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
