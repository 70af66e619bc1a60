#!/usr/bin/env bash
# Makes R (for the app and for each library with resources) and the resource apk that
# Robolectric loads, from src/main/res and the libraries' res/ folders.
# Arguments: <src/main> <unpacked AARs> <framework-res.apk> <build directory>
set -e
main=$1; aars=$2; framework=$3; out=$4
libs=(); packages=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  libs+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${libs[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_resources=$main/res
android_merged_assets=$main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.garlero.mydoc
PROPS
