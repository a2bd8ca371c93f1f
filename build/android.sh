#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources):
# unzips the AARs, compiles and links the resources with aapt2 against Debian's framework-res.apk,
# pins every linked app resource id to its value in the committed R.java, writes the libraries' R classes,
# puts the libraries' classes on the class paths and writes Robolectric's test_config.properties.
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=$BASE/src/main/java/com/ralvilor/ecargo/R.java
GEN=$T/generated-sources/r
mkdir -p "$T/aar" "$T/res-compiled" "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

# 1. Unzip each AAR once; its classes go to the main (or, for test-only ones, the test) class path.
packages=()
libzips=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    dest=$T/classes
    case "$name" in monitor-*) dest=$T/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'; fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip=$T/res-compiled/$name.zip
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    libzips+=("$zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 2. The app's resources.
aapt2 compile --dir "$BASE/src/main/res" -o "$T/app-res.zip"

# 3. Stable ids: every field of the committed R.java that is linked keeps its value (style names use dots).
awk '/static final class/ {type=$5} /public static int/ {
       name=$4; val=$6; sub(/;/, "", val);
       if (type == "style") gsub(/_/, ".", name);
       printf "com.ralvilor.ecargo:%s/%s = 0x%08x\n", type, name, val }' "$APP_R" > "$T/stable-ids.txt"

# 4. Link.
rm -rf "$GEN"; mkdir -p "$GEN"
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  -o "$T/resources.ap_" --java "$GEN" --auto-add-overlay --stable-ids "$T/stable-ids.txt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${libzips[@]}" -R "$T/app-res.zip"

# 5. The committed R.java is the app's R: each linked resource that it names must keep its value.
#    Its fields for resources that nothing uses, absent from src/main/res, are not linked nor required.
values() { awk 'function dec(h,  i, n) { n = 0; h = tolower(substr(h, 3));
         for (i = 1; i <= length(h); i++) n = n * 16 + index("0123456789abcdef", substr(h, i, 1)) - 1; return n }
       /static final class/ {type=$5} /public static (final )?int [A-Za-z0-9_]+ ?=/ {
       match($0, /int [A-Za-z0-9_]+ ?= ?[0-9a-fA-Fx]+/); split(substr($0, RSTART + 4, RLENGTH - 4), kv, / ?= ?/);
       v=kv[2]; if (v ~ /^0x/) v=dec(v); print type "/" kv[1] " " v }' "$1" | sort; }
values "$APP_R" > "$T/r-committed.txt"
values "$GEN/com/ralvilor/ecargo/R.java" > "$T/r-linked.txt"
drift=$(join -o 0,1.2,2.2 "$T/r-committed.txt" "$T/r-linked.txt" | awk '$2 != $3')
if [ -n "$drift" ]; then
  echo "Resource ids differ from the committed R.java (name committed linked):" >&2
  echo "$drift" >&2
  exit 1
fi
rm "$GEN/com/ralvilor/ecargo/R.java"

# 6. Robolectric reads the linked resources and the manifest from here.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.ralvilor.ecargo
PROPS

