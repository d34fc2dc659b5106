#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes, as in an APK;
# androidx.test ones into target/test-libs) and runs aapt over the app's and the AARs' resources,
# making R into target/generated-sources/r and the resource table into target/resources.ap_.
set -e
T=target

mkdir -p $T/aar-x $T/classes $T/test-libs $T/generated-sources/r $T/test-classes/com/android/tools src/main/assets
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aar-x/$n
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  out=$T/classes
  case "$n" in androidx.test.*) out=$T/test-libs ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --auto-add-overlay --extra-packages "$EXTRA" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
# aapt refuses the assets' non-ASCII file names (fonts/*.ttf), so jar adds assets/ to the package
jar uf $T/resources.ap_ -C src/main assets
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.ixrelin.xbsc
P
