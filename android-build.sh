#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to target/aar
# (main ones into target/classes, test ones into target/test-classes), runs Debian's aapt on the app's and
# the libraries' resources to make R and the resource apk, and tells Robolectric where that apk is.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  dir=$t/aar-x/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue   # the test copy of a main AAR
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  case $aar in "$t"/aar/main/*) out=$t/classes ;; *) out=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.evvodor.www.mobilelegendguideandbuild
EOF
