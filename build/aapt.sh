#!/bin/bash
# Compiles res with Debian's aapt: links the app's res with every unpacked AAR's res,
# writes R.java for com.evvarel.android and for each AAR package that has resources, and a resources apk.
# The manifest's package becomes the flavour's application id ($3); R stays in com.evvarel.android.
# Also puts each AAR's classes.jar (and libs/*.jar) onto the class path by extracting it into
# target/classes (main AARs) or target/test-classes (test-only AARs).
set -euo pipefail
basedir=$1; target=$2; app_pkg=$3
aar=$target/aar; aar_test=$target/aar-test
gen=$target/generated-sources/r
rm -rf "$gen" "$aar" "$aar_test"; mkdir -p "$gen" "$aar" "$aar_test" "$target/classes" "$target/test-classes"
# maven-dependency-plugin has no 'aar' unarchiver: copy-dependencies put the .aar files here
for f in "$target"/aar-files/main/*.aar; do [ -f "$f" ] || continue; n=$(basename "$f" .aar); mkdir -p "$aar/$n"; (cd "$aar/$n" && jar xf "$f"); done
for f in "$target"/aar-files/test/*.aar; do [ -f "$f" ] || continue; n=$(basename "$f" .aar); mkdir -p "$aar_test/$n"; (cd "$aar_test/$n" && jar xf "$f"); done

extract() { # dir dest
  local d=$1 dest=$2
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  rm -rf "$dest/META-INF/MANIFEST.MF"
}

# aapt (v1) rejects the <id name="x"/> shorthand that newer AARs use in values files
grep -rlE '<id name=' "$aar"/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'

res_args=(); pkgs=()
for d in $(ls -d "$aar"/*/ 2>/dev/null | sort); do
  d=${d%/}
  extract "$d" "$target/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != com.evvarel.android ] && pkgs+=("$p")
  fi
done
for d in $(ls -d "$aar_test"/*/ 2>/dev/null | sort); do extract "${d%/}" "$target/test-classes"; done

sed -E "s/package=\"[^\"]*\"/package=\"$app_pkg\"/" "$basedir/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/AndroidManifest.xml" --custom-package com.evvarel.android \
  -S "$basedir/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$target/resources.ap_"
