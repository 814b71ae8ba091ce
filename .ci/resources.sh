#!/usr/bin/env bash
# Unzips the AndroidX AARs into the class folders and makes R and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res
S_ARGS=() PKGS=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-res/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    S_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $T/test-aars/*.aar; do
  dir=$T/aar-res/test-$(basename "$aar" .aar); mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S_ARGS[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
