#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AndroidX AARs that Maven copied
# into target/aar, puts their classes on the class paths and compiles the app's resources together
# with the libraries' ones using Debian's aapt. The app's own R.java is committed and is not written.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/test-classes/com/android/tools

res=(-S src/main/res)
paquetes=()
for aar in $t/aar/test/*.aar; do
  nombre=$(basename "$aar" .aar)
  dir=$t/aar/unpacked/$nombre
  rm -rf "$dir" && mkdir -p "$dir" && unzip -oq "$aar" -d "$dir"
  if [ -f "$t/aar/main/$nombre.aar" ]; then destino=$t/classes; else destino=$t/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -oq "$jar" -d "$destino"; fi
  done
  if [ "$destino" = $t/classes ] && [ -d "$dir/res" ]; then
    # aapt v1 does not know the aapt2 shorthand <id name=".."/>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
    paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${paquetes[@]}" | grep -vx androidx.appcompat | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $framework \
  -J $t/generated-sources/r --custom-package androidx.appcompat --extra-packages "$extra" \
  -F $t/resources.ap_

# Robolectric finds the compiled resources through this file on the test class path.
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.seldazo.chistesadultos
PROPS
