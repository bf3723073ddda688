#!/bin/bash
# Unpacks the AAR dependencies (Maven can't put them on a class path) into the class output
# folders and runs aapt over the app's and the AARs' resources to make R and resources.ap_.
set -e
T="$1"; B="$2"
main=$(tr ':' '\n' < "$T/aars-main.txt" | sort -u)
test=$(tr ':' '\n' < "$T/aars-test.txt" | sort -u)
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(); pkgs=(android.support.compat android.support.coordinatorlayout android.support.design android.support.transition android.support.v7.appcompat android.support.v7.cardview android.support.v7.recyclerview com.bumptech.glide)
for aar in $test; do
  [ -n "$aar" ] || continue
  d="$T/aars/$(basename "$aar" .aar)-$(cksum <<< "$aar" | cut -d" " -f1)"
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
  if grep -qxF "$aar" <<< "$main"; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1; done
  if grep -qxF "$aar" <<< "$main" && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
