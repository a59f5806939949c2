#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and runs
# Debian's aapt (Android 10) against framework-res (API 29) to make R.java (app package
# + every AAR package that has resources) and a binary resources apk for Robolectric.
# Called by maven-antrun-plugin in generate-sources; all inputs come as env vars.
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${APP_RES:?}" "${MAIN_AARS:?}" "${TEST_AARS:?}" "${CLASSES_DIR:?}" \
  "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}" "${WORK_DIR:?}" "${RES_APK:?}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # extract ZIP DIR [entries...]   (unzip if present, else the JDK's jar)
  local zip=$1 dir=$2; shift 2
  mkdir -p "$dir"
  if command -v unzip >/dev/null; then
    unzip -qo "$zip" "$@" -d "$dir" 2>/dev/null || [ $? -eq 11 ]   # 11: no entry matched
  else
    (cd "$dir" && jar xf "$zip" "$@")
  fi
}

rm -rf "$GEN_DIR" "$WORK_DIR"
mkdir -p "$GEN_DIR" "$WORK_DIR/aar" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# 1. unpack AARs; classes.jar and libs/*.jar contents go to the output class folders
unpack_aars() { # unpack_aars AAR_FOLDER CLASS_FOLDER
  local src=$1 classes=$2 aar name d
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d="$WORK_DIR/aar/$name"
    extract "$aar" "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      extract "$jar" "$classes"
    done
  done
  rm -rf "$classes/META-INF"
}
unpack_aars "$MAIN_AARS" "$CLASSES_DIR"
unpack_aars "$TEST_AARS" "$TEST_CLASSES_DIR"

# 2. gather library res folders (only main AARs) and their packages
res_args=()
pkgs=()
for aar in "$MAIN_AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  d="$WORK_DIR/aar/$name"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || { echo "no package in $d/AndroidManifest.xml" >&2; exit 1; }
  # aapt1 does not know three things that AGP's resource merger writes into AARs:
  #  <id name="x"/> (aapt1 wants <item type="id" name="x"/>) and a format on a
  #  declare-styleable's android: attribute (constraintlayout 2.0.x); and a layout's
  #  @id/x that points forward to an id declared later in the file (material 1.4).
  # And framework-res (API 29) has no android:lStar (API 31), which androidx.core >= 1.7
  # (appcompat >= 1.4) names in declare-styleable ColorStateListItem: a local attr
  # android_lStar keeps the same R field name (R.styleable.ColorStateListItem_android_lStar).
  find "$d/res" -name '*.xml' -path '*/values*' -exec perl -pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
      s{<attr\s+name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;' {} +
  find "$d/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  res_args+=(-S "$d/res")
  pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "android-resources: $(( ${#res_args[@]} / 2 )) library res folders; extra packages: $extra"

# 3. aapt: R.java for every package + the resources apk
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN_DIR" \
  -F "$RES_APK"
echo "android-resources: wrote $RES_APK and R.java under $GEN_DIR"
