#!/usr/bin/env bash
# Stands in for the Android Gradle plugin's resource step, run by Maven in generate-sources.
#   1. Puts every AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#      target/classes (main-scope AARs) or target/test-classes (test-scope AARs, e.g. androidx.test:monitor).
#   2. Runs Debian's aapt (v1) over src/main/res + every main-scope AAR's res/, linked against
#      Android 10's framework-res.apk, to write
#        - R.java for the app package and for every AAR's package (--extra-packages)
#        - target/resources.ap_ : the compiled resources Robolectric loads (android_resource_apk)
# The AAR files themselves are copied by maven-dependency-plugin (copy-dependencies, type aar,
# transitive included) into target/aars/ (compile+runtime scope) and target/aars-test/ (test scope);
# this script unzips each into target/aar/<name>/ resp. target/aar-test/<name>/.
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
APP_PACKAGE=${3:?app package}
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}

cd "$BASEDIR"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unpack_aars() { # $1 = dir of .aar files, $2 = dir to unpack into (one subdir per AAR)
  local src=$1 dst=$2 f n
  rm -rf "$dst"; mkdir -p "$dst"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$dst/$n" 2>/dev/null || true
    [ -f "$dst/$n/AndroidManifest.xml" ] || { echo "not an AAR: $f" >&2; exit 1; }
  done
}

# AARs built by AAPT2-era tooling use two value forms aapt v1 rejects; rewrite them in the copies:
#  - <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr format="..." name="android:x"/>   -> <attr name="android:x"/>     ("Attribute android:x has already been defined")
normalize_res() { # $1 = dir of unpacked AARs
  local f
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
  # aapt v1 rejects a layout's forward reference "@id/x" to an id that is only declared
  # (with @+id) further down; AAPT2 accepts it. Declare every id up front, from the AAR's R.txt.
  local d
  for d in "$1"/*/; do
    [ -d "${d}res" ] && [ -f "${d}R.txt" ] || continue
    mkdir -p "${d}res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      awk '$1=="int" && $2=="id" {printf "  <item type=\"id\" name=\"%s\"/>\n", $3}' "${d}R.txt"
      echo '</resources>'; } > "${d}res/values/aapt1-ids.xml"
  done
}

extract_classes() { # $1 = dir of unpacked AARs, $2 = class output dir
  local aars=$1 out=$2 d j
  mkdir -p "$out"
  [ -d "$aars" ] || return 0
  for d in "$aars"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$out"
    done
  done
  # drop what is meaningless or clashes once jars share one directory (manifests, signatures,
  # multi-release and module descriptors); META-INF/services and *.kotlin_module stay
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/META-INF/versions" "$out/module-info.class"
  rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
}

unpack_aars "$TARGET/aars" "$TARGET/aar"
unpack_aars "$TARGET/aars-test" "$TARGET/aar-test"
normalize_res "$TARGET/aar"
extract_classes "$TARGET/aar" "$TARGET/classes"
extract_classes "$TARGET/aar-test" "$TARGET/test-classes"

# ---- aapt ----
RES_ARGS=()
if [ -d src/main/res ]; then
  RES_ARGS+=(-S src/main/res)
  # the same forward-"@id/" issue for the app's own layouts: declare every "@+id/x" they use
  GENRES="$TARGET/generated-res/values"; mkdir -p "$GENRES"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res || true; } | sed 's#@+id/##' | sort -u \
      | awk '{printf "  <item type=\"id\" name=\"%s\"/>\n", $1}'
    echo '</resources>'; } > "$GENRES/aapt1-ids.xml"
  RES_ARGS+=(-S "$TARGET/generated-res")
fi
PKGS=()
for d in "$TARGET"/aar/*/; do
  [ -d "${d}res" ] && RES_ARGS+=(-S "${d}res")
  if [ -f "${d}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

GEN="$TARGET/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)


aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
