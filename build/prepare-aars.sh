#!/usr/bin/env bash
# Puts the AARs' classes on Maven's class paths and writes their R classes with Debian's aapt.
# Arguments: target dir, framework-res.apk, the main AARs, the test AARs (each list space-separated).
set -euo pipefail
target=$1 framework=$2 main_aars=$3 test_aars=$4
app=$(cd "$target/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes"

unpack() { # aar, classes dir
  local dir="$target/aar/$(basename "$1" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class'
  done
  echo "$dir"
}

res_args=() packages=()
for aar in $main_aars; do
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] || continue
  # aapt v1 knows neither <id name="x"/> nor android:lStar (API 31).
  find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; /android:lStar/d' {} +
  res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $test_aars; do unpack "$aar" "$target/test-classes" > /dev/null; done

gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$app/src/main/res" "${res_args[@]}" -F "$target/resources.ap_" -J "$gen" --extra-packages "$extra:com.cyvano.app"
# The checked-in R.java stays the app's R.
rm -rf "$gen/com/cyvano/app"
# androidx.core reads ColorStateListItem_android_lStar: point it at the lStar index that aapt kept.
find "$gen" -name R.java -exec sed -i -E \
  's#(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#' {} +
