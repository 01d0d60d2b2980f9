#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt: unpacks each AAR that Maven copied to target/aars,
# puts its classes in target/classes, and writes R.java and the resource package for Robolectric.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
mkdir -p target/aar target/classes target/generated-sources/r
res_dirs=()
packages=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    --extra-packages "$extra" -I "$framework_res" -J target/generated-sources/r -F target/app.ap_
