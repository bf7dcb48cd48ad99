#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root, after
# dependency:copy-dependencies has copied every AAR to target/aar-files/<scope>/<artifactId>.aar.
# Needs the Debian packages aapt, android-framework-res and unzip.
#  1. unpacks each AAR to target/aar/<artifactId>/ (and patches two AAPT2-only constructs that aapt 1 rejects)
#  2. extracts each AAR's classes.jar into target/classes (test-scope AARs: target/test-classes),
#     because Maven never puts an AAR on a class path
#  3. runs aapt once: R.java for the app and every library package -> target/generated-sources/r,
#     and the resource APK (resources.arsc + manifest + assets) -> target/resources.ap_ for Robolectric
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29) framework resources
T=target
GEN="$T/generated-sources/r"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes"

res_args=()
pkgs=()
for scope_dir in "$T"/aar-files/*/; do
  scope=$(basename "$scope_dir")
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # (a) <id name="x"/> is AAPT2 shorthand; aapt 1 says "Found tag id where item is expected".
        # (b) android:lStar is an API 31 attribute, unknown to the API 29 framework-res.apk:
        #     "In <declare-styleable> ColorStateListItem, unable to find attribute android:lStar".
        #     A local attr named android_lStar keeps the field R.styleable.ColorStateListItem_android_lStar
        #     that androidx.core's classes read.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
      fi
      touch "$dir/.unpacked"
    fi
    if [ "$scope" = test ]; then dest="$T/test-classes"; else dest="$T/classes"; fi
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null
    fi
    if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

set -x
aapt package -f -m \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK" \
  --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" \
  -F "$T/resources.ap_"
