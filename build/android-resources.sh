#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources).
#   1. unpacks every AAR that Maven resolved (copied to target/aars by maven-dependency-plugin)
#   2. puts each AAR's classes.jar (and libs/*.jar) contents into target/classes, so that
#      kotlinc, javac and surefire see them like ordinary project classes
#   3. runs aapt once over app + library resources: R.java for the app package and for every
#      library package (--extra-packages), and a binary resource apk for Robolectric
#   4. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
# Needs Debian packages: aapt, android-framework-res, unzip.
set -euo pipefail
base=$1            # ${project.basedir}
target=$2          # ${project.build.directory}
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
out=$target/android

rm -rf "$unpacked" "$gen" "$out"
mkdir -p "$unpacked" "$gen" "$out" "$target/classes" "$target/test-classes/com/android/tools"

res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  # (2) classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/*.kotlin_module'
    # Kotlin finds a library's top-level functions through its META-INF/<name>.kotlin_module; several
    # AARs use the same name (library_release), so each is kept under its AAR's name.
    for km in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      unzip -q -o -p "$jar" "$km" > "$target/classes/META-INF/$(basename "$aar" .aar)-$(basename "$jar" .jar)-$(basename "$km")"
    done
  done
  # (3) resources + package whose R class the library code uses
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done

# androidx.core's ColorStateListItem styleable names android:lStar (API 31), unknown to the API 29
# framework-res.apk: drop that one attribute (only ColorStateListInflaterCompat reads it).
find "$unpacked" -path '*/res/values/values.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
# Debian's aapt (Android 10) does not know the <id name="x"/> shorthand used by recent AARs.
find "$unpacked" -path '*/res/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' {} +

# the project's own SDK packages whose code imports an R of its own
packages+=(com.drabelio.builder drabelio.ap.com.toolkit)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" \
  "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$gen" -F "$out/resources.ap_"

# (4) Robolectric configuration (binary resources mode)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
EOF
echo "android-resources: ${#packages[@]} library R packages, $(ls "$target"/aars/*.aar | wc -l) AARs"
