#!/usr/bin/env bash
# Run by Maven before compiling (pom.xml). Unpacks the AARs that Maven copied into target/aars and
# target/test-aars, puts their classes on the class paths, and has Debian's aapt compile the app's
# and the AARs' resources into R classes and target/resources.ap_, which Robolectric loads through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=tzzc.ddff.bochhd
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  case $aar in
    $t/test-aars/*) unzip -qo "$dir/classes.jar" -d $t/test-classes ;;
    *) unzip -qo "$dir/classes.jar" -d $t/classes
       packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
       if [ -d "$dir/res" ]; then
         # aapt v1 rejects <id name=".."/>; the <item> form means the same.
         find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
         res+=(-S "$dir/res")
       fi ;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$packages"
cat > $t/test-classes/com/android/tools/test_config.properties <<CONFIG
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=app.pet.main
CONFIG
