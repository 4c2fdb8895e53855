#!/usr/bin/env bash
# Unpacks every aar that Maven copied to TARGET/aars: its classes go into TARGET/classes, where
# javac and Robolectric see them; then Debian's aapt makes R.java (into GEN) for the app and each
# aar, and the resource apk that Robolectric loads.
set -euo pipefail
target=$1 gen=$2
project=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$target/classes" "$gen"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # this aapt rejects the <id name="x"/> shorthand
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$project/src/main/AndroidManifest.xml" \
  -S "$project/src/main/res" "${res_args[@]}" \
  -A "$project/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
