#!/usr/bin/env bash
# Run by Maven from target/: puts each AAR's classes on the class path, then makes R and the
# resource apk with Debian's aapt from the app's res and every AAR's res.
set -e
base=$(cd .. && pwd)
res=() packages=()
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  if [[ $d == aar/monitor-* ]]; then unzip -qo "$d/classes.jar" -d test-classes -x 'META-INF/*'; continue; fi
  unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f classes/module-info.class test-classes/module-info.class
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.cyvorio.freefirewallpapers
END
