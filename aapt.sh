#!/usr/bin/env bash
# Called by pom.xml. "main": unpacks the AARs that Maven copied to target/aars/main, puts their
# classes into target/classes, compiles the app's and the libraries' resources with Debian's aapt
# into R.java and target/resources.ap_, and writes Robolectric's test_config.properties.
# "test": puts the classes of the test-only AARs into target/aars/test-classes.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

if [ "$1" = test ]; then
    mkdir -p "$aars/test-classes" "$aars/tmp"
    for aar in "$aars"/test/*.aar; do
        [ -e "$aars/main/$(basename "$aar")" ] && continue
        unzip -qo "$aar" classes.jar -d "$aars/tmp" && unzip -qo "$aars/tmp/classes.jar" -d "$aars/test-classes"
    done
    exit 0
fi

resources=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$aars"/main/*.aar; do
    dir=$aars/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Debian's aapt reads neither <id name="x"/> nor a format on an android: attribute.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name="([^"]*)"/<item type="id" name="\1"/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
        resources+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.lfranken.lexikaapp
EOF
