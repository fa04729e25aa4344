#!/usr/bin/env bash
# Links src/main/res with the res/ of every unpacked AAR through Debian's aapt: R classes for the
# app and each AAR package, and the resource package that Robolectric loads. Puts each AAR's
# classes.jar where javac and the tests find them (the class output folder).
# Args: <folder of .aar files> <R source dir> <resource package out> <class output dir> <framework-res.apk>
#       <test class output dir> (for the AARs in <folder>/test, which only the tests use)
set -euo pipefail
aars=$1 gen=$2 apk=$3 classes=$4 framework=$5 testclasses=$6
base=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$gen" "$classes" "$testclasses"
for aar in "$aars"/test/*.aar; do
    [ -f "$aar" ] && unzip -qo "$aar" classes.jar -d "$aars/test/$(basename "$aar" .aar)" && unzip -qo "$aars/test/$(basename "$aar" .aar)/classes.jar" -d "$testclasses"
done
res=() pkgs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar) dir="$aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$classes"; done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    # constraintlayout's values collide in this aapt; the app builds its constraints in code
    [ "$name" = constraintlayout ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # this aapt rejects <id name="x"/> in values
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    "${assets[@]}" --auto-add-overlay --extra-packages "$extra" -I "$framework" -F "$apk"
