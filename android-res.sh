#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR dependency to target/aar/. It
#  1. unzips each AAR and puts the classes of its classes.jar (and libs/*.jar) into
#     target/classes, where javac and surefire see them (Maven puts no AAR on a class path);
#  2. links the app's and the libraries' resources with aapt against the API 29
#     framework-res, giving target/resources.ap_ and R.java for the app and for every
#     library package (target/generated-sources/r, added as a source root by build-helper);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where
#     the resources and the manifest are.
set -euo pipefail
T="${1:-target}"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/r" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() assets=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand, which newer AARs use
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
  fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  # an R class for the library's package, unless its R.txt says it has no resources at all
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"
if [ -d src/main/assets ]; then assets=(-A src/main/assets "${assets[@]}"); fi

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  -J "$T/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
# copy-dependencies copies the current AARs again next time: a changed version drops out
rm -f "$T"/aar/*.aar
# copy only changed R.java files, so that an unchanged build compiles incrementally
(cd "$T/r" && find . -name R.java) | while read -r f; do
  cmp -s "$T/r/$f" "$T/generated-sources/r/$f" || install -D -m 644 "$T/r/$f" "$T/generated-sources/r/$f"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
PROPS
