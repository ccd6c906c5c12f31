#!/usr/bin/env bash
# Android resources without the Android SDK: unpacks the AARs that Maven resolved (their classes go
# into target/classes, the one folder on every class path), rewrites their resources for aapt v1,
# and runs Debian's aapt to make R.java and the resource apk that Robolectric reads.
# Usage: android-res.sh <basedir> <target> <R package>
set -euo pipefail
base=$1; target=$2; pkg=$3
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

unpack() { # zip, folder
    if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

stamp=$aars/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar-files" -newer "$stamp" -name '*.aar' | head -1)" ]; then
    rm -rf "$aars"; mkdir -p "$aars"
    for aar in "$target"/aar-files/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$aars/$name
        mkdir -p "$dir"
        unpack "$aar" "$dir"
        [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" "$target/classes"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack "$jar" "$target/classes"; done
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither aapt2's <id> tag nor formats on android: attributes, forward
            # @id references, fraction dimens or API-30+ resource folders.
            find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
                -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
                -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    done
    touch "$stamp"
fi

args=(); pkgs=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && [ -d "$dir/res" ] && pkgs+=("$p")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --custom-package "$pkg" \
    --extra-packages "$extra" -F "$target/app-resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=$pkg
PROPS
