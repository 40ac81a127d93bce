#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes onto the class path), then has
# Debian's aapt make R for the app and each library with resources, and the resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    out="$target/classes"
    if [[ "$aar" == */aars/test/* ]]; then
        out="$target/test-classes"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qqo "$jar" -d "$out" -x 'META-INF/*'
        fi
    done
    if [[ "$aar" == */aars/main/* ]] && { [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; }; then
        if [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
        fi
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -m -J "$target/generated-sources/r" -F "$target/resources.ap_"
