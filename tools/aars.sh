#!/bin/bash
# Unpacks the AAR dependencies (Maven can't put them on a class path) into the class output
# folders and runs aapt over the app's and the AARs' resources to make R and resources.ap_.
set -e
target="$1"; basedir="$2"
main=$(tr ':' '\n' < "$target/aars-main.txt" | sort -u)
test=$(tr ':' '\n' < "$target/aars-test.txt" | sort -u)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(); pkgs=(android.support.compat android.support.coordinatorlayout android.support.design android.support.transition android.support.v7.appcompat android.support.v7.cardview android.support.v7.recyclerview com.bumptech.glide)
for aar in $test; do
  [ -n "$aar" ] || continue
  d="$target/aars/$(basename "$aar" .aar)-$(cksum <<< "$aar" | cut -d" " -f1)"
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
  if grep -qxF "$aar" <<< "$main"; then out="$target/classes"; else out="$target/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1; done
  if grep -qxF "$aar" <<< "$main" && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M "$basedir/src/main/AndroidManifest.xml" -S "$basedir/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
