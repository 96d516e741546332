#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res into target/aars), then makes
# R.java and resources.ap_ with Debian's aapt against Debian's framework-res.apk, and writes
# Robolectric's test_config.properties.  Usage: bash build-tools/aapt.sh <target dir> <R package>
set -euo pipefail
target=$1; pkg=$2
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
res_dirs=(); support_res=(); other_res=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    python3 "$top/build-tools/aarfix.py" "$dir/res" 2>/dev/null || true
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.classes" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/versions/*' 'module-info.class' >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    touch "$dir/.classes"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  case "$name" in com.android.support.*) support_res+=("$dir/res") ;; *) res_dirs+=(-S "$dir/res"); other_res+=("$dir/res") ;; esac
done
app_res=()
[ -d "$top/src/main/res" ] && app_res=(-S "$top/src/main/res")
# the support library's res beside androidx's: alike ones shared, differing ones under names of their own
rm -rf "$target/support-res"
python3 "$top/build-tools/aarfix.py" --support "$target/support-res/res" "${support_res[@]}" --with "$top/src/main/res" "${other_res[@]}"
res_dirs+=(-S "$target/support-res/res")
[ -d "$top/src/main/assets" ] && app_res+=(-A "$top/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -I "$framework" "${app_res[@]}" "${res_dirs[@]}" \
  --custom-package "$pkg" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# R of each AAR (its R.txt symbols) and of the bundled SDKs (all symbols), all with the app's ids
python3 "$top/build-tools/rclasses.py" "$target/generated-sources/r" "$pkg" "$target/aars" "$target/support-res/renames.txt" \
  jp.co.weltalin.gyao.foundation jp.co.weltalin.yconnect.sdk jp.co.weltalin.android.ads \
  jp.co.weltalin.android.forceupdate jp.co.weltalin.android.yrequiredcondition jp.co.weltalin.android.voice.ui \
  com.brightcove.player jp.co.weltalin.android.yas.useractionlogger androidx.mediarouter
conf="$target/generated-test-resources/robo/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
