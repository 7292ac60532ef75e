#!/bin/sh
# Called by Maven (antrun, generate-sources): unpacks the AAR dependencies, builds the
# database asset from its SQL source and links all resources with Debian's aapt2 into
# target/resources.ap_, the resource package that Robolectric loads, and target/generated-sources/r.
# $1: the main AARs, $2: the test AARs (each a space-separated list of paths).
set -eu
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/flat $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/flat $T/assets/databases $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

unpack() { # unpacks AAR $1 and its classes into folder $2
    d=$T/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
}
for aar in $1; do unpack "$aar" $T/classes; done
for aar in $2; do unpack "$aar" $T/test-classes; done

packages=""
links=""
for d in $T/aar/*; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        name=$(basename "$d")
        aapt2 compile --dir "$d/res" -o $T/flat/"$name".zip
        links="$links -R $T/flat/$name.zip"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
    fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip

cp -r src/main/assets/. $T/assets/
sqlite3 $T/assets/databases/general_knowledge < src/main/sql/general_knowledge.sql

aapt2 link --auto-add-overlay -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    $links -R $T/flat/app.zip -A $T/assets --java $T/generated-sources/r \
    --extra-packages "${packages#:}" -o $T/resources.ap_
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
