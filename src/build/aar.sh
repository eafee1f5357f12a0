#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR listed in $1 (a class-path line) into the class
# folder $2; with $3 = res, compile the app's and the AARs' resources with aapt into R classes and
# target/resources.ap_, which Robolectric reads.
set -e
out=$2
mkdir -p "$out" target/aar
res=()
pkgs=()
IFS=: read -ra aars <<< "$(cat "$1")"
for aar in "${aars[@]}"; do
  d=target/aar/$(basename "$aar" .aar)
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  rm -rf "$out/META-INF"
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
if [ "$3" = res ]; then
  mkdir -p target/generated-sources/aapt
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J target/generated-sources/aapt --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
fi
