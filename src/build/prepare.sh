#!/usr/bin/env bash
# Build step run by exec-maven-plugin (generate-sources): puts the AARs' classes on the class
# paths and runs Debian's aapt once per app under src/main/apps, giving each app its R, its
# resource APK and the test_config.properties that points Robolectric at that APK.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/generated-sources/r" "$T/apps"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# main-scope AARs go to target/classes, test-only ones to target/test-classes
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$T/test-classes
    [ -f "$T/aar/main/$name.aar" ] && dest=$T/classes
    mkdir -p "$T/aar/x/$name"
    (cd "$T/aar/x/$name" && jar xf "$aar")
    if [ -f "$T/aar/x/$name/classes.jar" ]; then
        (cd "$dest" && jar xf "$T/aar/x/$name/classes.jar")
    fi
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

for manifest in src/main/apps/*/AndroidManifest.xml; do
    app=$(basename "$(dirname "$manifest")")
    out=$T/apps/$app
    mkdir -p "$out/gen" "$out/classes/com/android/tools"
    aapt package -f -m --auto-add-overlay -M "$manifest" \
        -S "src/main/apps/$app/res" -S src/main/res -S "$T/aar/x/appcompat-v7/res" \
        -A src/main/assets -I "$FRAMEWORK" \
        --extra-packages android.support.v7.appcompat -J "$out/gen" -F "$out/resources.ap_"
    mkdir -p "$T/generated-sources/r/net/solriro/$app"
    mv "$out/gen/net/solriro/$app/R.java" "$T/generated-sources/r/net/solriro/$app/"
    # the library's R, with this app's ids, only on this app's test class path
    javac -nowarn -d "$out/classes" "$out/gen/android/support/v7/appcompat/R.java"
    echo "android_resource_apk=$out/resources.ap_" > "$out/classes/com/android/tools/test_config.properties"
done
