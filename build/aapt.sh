#!/usr/bin/env bash
# Puts each unpacked AAR's classes on the class path and generates R (the app's and each library's)
# with Debian's aapt, plus the resource apk and test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes/com/android/tools $T/generated-sources/r $T/merged-assets $T/aars
res_args=(); packages=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  if [ ! "$d" -nt "$f" ]; then rm -rf "$d"; unzip -qo "$f" -d "$d"; fi
done
for aar in $T/aars/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d $T/classes; fi
  done
  if [ -d "$aar/assets" ]; then cp -r "$aar/assets/." $T/merged-assets/; fi
  if [ -d "$aar/res" ] || [ -s "$aar/R.txt" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages+=("$package")
    # androidx resources repeat the support library's under the same names: its R gets them from there
    if [ -d "$aar/res" ] && [[ $package != androidx.* ]]; then res_args+=(-S "$aar/res"); fi
  fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/merged-assets/; fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A $T/merged-assets --extra-packages "$extra" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/merged-assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dratemex.shopclientsba
PROPS
