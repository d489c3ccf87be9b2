#!/usr/bin/env bash
# Android resource + AAR step for a Maven build (called by exec-maven-plugin in generate-sources).
#
#   android-res.sh <basedir> <buildDirectory>
#
# Inputs written earlier in the same phase by maven-dependency-plugin:build-classpath:
#   <build>/android/aar-main.txt   AAR files of scopes compile+runtime, in Maven's resolution order
#   <build>/android/aar-test.txt   AAR files of all scopes (test-only ones = test minus main)
# Outputs:
#   <build>/android/aar/<name>/    each AAR unpacked
#   <build>/classes/               classes.jar (+ libs/*.jar) of every main AAR, so javac and surefire see them
#   <build>/test-classes/          classes of test-only AARs (androidx.test:monitor, ...)
#   <build>/generated-sources/aapt R.java for the app package and every AAR package (--extra-packages)
#   <build>/android/resources.ap_  compiled resources apk (resources.arsc + binary xml + manifest)
#   <build>/test-classes/com/android/tools/test_config.properties   read by Robolectric (binary resources)
set -euo pipefail

BASE=$(cd "$1" && pwd)
BUILD=$2
mkdir -p "$BUILD"
BUILD=$(cd "$BUILD" && pwd)
ANDROID="$BUILD/android"
AAR_DIR="$ANDROID/aar"
GEN="$BUILD/generated-sources/aapt"
CLASSES="$BUILD/classes"
TEST_CLASSES="$BUILD/test-classes"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found; run tools/setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing; run tools/setup.sh" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found; run tools/setup.sh" >&2; exit 1; }

mkdir -p "$AAR_DIR" "$GEN" "$CLASSES" "$TEST_CLASSES"

# classpath files are ':'-separated; an empty file means no AARs
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$ANDROID/aar-main.txt")
mapfile -t ALL_AARS < <(read_list "$ANDROID/aar-test.txt")

unpack() { # $1 = aar file -> prints unpack dir
  local aar=$1 name dir
  name=$(basename "$aar" .aar)
  dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# AAR values written by newer Android Gradle plugins use two things aapt (v1) rejects:
#   <id name="x"/>                                   -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> in a declare-styleable (re-declaring a framework
#   attribute's format)                             -> <attr name="android:alpha"/>
stage_aar_res() { # $1 = unpacked aar dir -> prints a res dir that aapt accepts
  local dir=$1 staged="$1/res-aapt"
  if [ ! -f "$dir/.res-staged" ] || [ "$dir/.unpacked" -nt "$dir/.res-staged" ]; then
    rm -rf "$staged"; cp -R "$dir/res" "$staged"
    find "$staged" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"( )?/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"( )?/>#<attr name="\1"/>#g'
    declare_ids "$staged"
    touch "$dir/.res-staged"
  fi
  echo "$staged"
}

# aapt (v1) rejects a forward reference '@id/x' that comes before '@+id/x' (aapt2 allows it, and
# AAR layouts and modern app layouts use it). Declare every id used in the dir's XML files in a
# values file, except those the dir's values already declare.
declare_ids() { # $1 = res dir (a staged copy; modified in place)
  local res=$1 used declared
  used=$(grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$res" --include='*.xml' | sed -E 's#@\+?id/##' | sort -u || true)
  declared=$(grep -rhoE '<item[^>]*type="id"[^>]*>|<item[^>]*name="[^"]*"[^>]*type="id"' "$res"/values* 2>/dev/null \
               | sed -nE 's#.*name="([^"]*)".*#\1#p' | sort -u || true)
  local missing
  missing=$(comm -23 <(echo "$used") <(echo "$declared") | sed '/^$/d')
  [ -n "$missing" ] || return 0
  mkdir -p "$res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    echo "$missing" | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'; } > "$res/values/zz-aapt-ids.xml"
}

extract_classes() { # $1 = unpacked aar dir, $2 = destination class dir
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$dest"
  done
}

# aapt (v1) does not know the 'navigation' resource type. Stage a copy of the app's res/ in which
# res/navigation*/X.xml become res/xml*/X.xml and '@navigation/' references become '@xml/'; after
# aapt ran, an R.navigation class with the same ids is added to the app's R.java (see below).
STAGED_RES="$ANDROID/app-res"
rm -rf "$STAGED_RES"; mkdir -p "$STAGED_RES"
cp -R "$APP_RES"/. "$STAGED_RES"/
NAV_NAMES=()
for navdir in "$STAGED_RES"/navigation "$STAGED_RES"/navigation-*; do
  [ -d "$navdir" ] || continue
  xmldir="$STAGED_RES/xml${navdir#"$STAGED_RES"/navigation}"
  mkdir -p "$xmldir"
  for f in "$navdir"/*.xml; do
    [ -f "$f" ] || continue
    name=$(basename "$f" .xml)
    if [ -e "$xmldir/$name.xml" ]; then echo "android-res.sh: res/navigation and res/xml both have $name.xml" >&2; exit 1; fi
    mv "$f" "$xmldir/"
    NAV_NAMES+=("$name")
  done
  rmdir "$navdir"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$STAGED_RES" --include='*.xml' | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

declare_ids "$STAGED_RES"

RES_ARGS=(-S "$STAGED_RES")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
PKGS=()
declare -A IS_MAIN=()
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

STAMP="$ANDROID/classes.stamp"
NEED_CLASSES=1
if [ -f "$STAMP" ] && [ -f "$CLASSES/.aar-classes" ] && cat "$ANDROID/aar-main.txt" "$ANDROID/aar-test.txt" | cmp -s - "$STAMP"; then
  NEED_CLASSES=0
fi

for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN["$aar"]=1
  dir=$(unpack "$aar")
  if [ "$NEED_CLASSES" = 1 ]; then extract_classes "$dir" "$CLASSES"; fi
  if [ -d "$dir/res" ]; then RES_ARGS+=(-S "$(stage_aar_res "$dir")"); fi
  if [ -d "$dir/assets" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
for aar in "${ALL_AARS[@]}"; do
  if [ -n "${IS_MAIN[$aar]:-}" ]; then continue; fi
  dir=$(unpack "$aar")
  if [ "$NEED_CLASSES" = 1 ]; then extract_classes "$dir" "$TEST_CLASSES"; fi
done
if [ "$NEED_CLASSES" = 1 ]; then
  cat "$ANDROID/aar-main.txt" "$ANDROID/aar-test.txt" > "$STAMP"
  touch "$CLASSES/.aar-classes"
fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
APK="$ANDROID/resources.ap_"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$APK"

# R.navigation for code that uses R.navigation.<graph> (same ids as R.xml.<graph>)
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  python_free_nav=$(for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
      id=$(sed -n '/public static final class xml {/,/^    }/p' "$APP_R" | sed -n "s/.*public static final int $n=\(0x[0-9a-f]*\);.*/\1/p")
      echo "        public static final int $n=$id;"
    done)
  # insert before the last closing brace of R.java
  head -n -1 "$APP_R" > "$APP_R.tmp"
  { cat "$APP_R.tmp"; echo "    public static final class navigation {"; echo "$python_free_nav"; echo "    }"; echo "}"; } > "$APP_R"
  rm "$APP_R.tmp"
fi

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: ${#MAIN_AARS[@]} AARs, R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | grep -c . || true) library packages, resources in $APK" > "$ANDROID/android-res.log"
