#!/bin/sh
# Unpacks each AAR's classes onto the class path and makes R and the resource package with aapt.
# Usage: sh build-res.sh <target dir> <framework-res.apk>
set -e
out=$1
framework=$2
rm -rf "$out/aar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res="-S res"
packages=""
for aar in "$out"/aar-deps/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  unzip -qo "$aar" -d "$dir"
  case "$name" in
    androidx.test.*) classes="$out/test-classes" ;;
    *) classes="$out/classes" ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case "$package" in
    # androidx repeats the support library's resources: only its classes are used (by utilcode).
    androidx.*) continue ;;
  esac
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    # The data binding library's R is kept in the source tree.
    [ "$package" = com.android.databinding.library ] || packages="$packages:$package"
  fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M AndroidManifest.xml $res \
  --extra-packages "${packages#:}" -I "$framework" -F "$out/app.ap_"
