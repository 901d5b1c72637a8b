#!/bin/bash
# Build step (exec-maven-plugin, generate-sources): puts the AARs' classes where javac and kotlinc
# see them and makes R with Debian's aapt from src/main/res and every AAR's res.
# $1 = the build folder (${project.build.directory}).
set -euo pipefail
out="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/assets" "$out/aar-x"
resargs=()
pkgs=()
unpack() { # aar, class folder
  local aar="$1" dest="$2" name x
  name="$(basename "$aar" .aar)"
  x="$out/aar-x/$name"
  if [ ! -f "$x/.done" ] || [ "$aar" -nt "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    if [ -f "$x/res/values/values.xml" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$x/res/values/values.xml"
    fi
    touch "$x/.done"
  fi
  if [ -f "$x/classes.jar" ]; then unzip -q -o "$x/classes.jar" -d "$dest"; fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    resargs+=(-S "$x/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$out"/aar/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/aar-test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$out/test-classes"; done
extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I "$fw" -F "$out/resources.ap_"
