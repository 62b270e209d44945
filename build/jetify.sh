#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) as: jetify.sh <target-dir> <jetifier class path> <jar>...
# Libraries built against the old support library are rewritten to AndroidX (build/Jetify.java):
# the AARs named below in <target-dir>/aars/main (before build/android-res.sh unpacks them) and the
# given jars, whose rewritten classes go into <target-dir>/classes, ahead of the originals on the class path.
set -euo pipefail
TARGET=$1; CP=$2; shift 2
OUT=$TARGET/jetified; mkdir -p "$OUT" "$TARGET/classes"
args=()
for aar in "$TARGET"/aars/main/com.trello.rxlifecycle-components.aar "$TARGET"/aars/main/com.facebook.android.*.aar \
           "$TARGET"/aars/main/io.supercharge.shimmerlayout.aar; do
  [ -f "$aar" ] && args+=("$aar" "$OUT/$(basename "$aar")")
done
for jar in "$@"; do args+=("$jar" "$OUT/$(basename "$jar")"); done
[ ${#args[@]} -eq 0 ] && exit 0
java -cp "$CP" "$(dirname "$0")/Jetify.java" "${args[@]}"
for ((i = 0; i < ${#args[@]}; i += 2)); do
  src=${args[i]}; dst=${args[i+1]}
  case "$src" in
    *.aar) cp "$dst" "$src" ;;
    *.jar) (cd "$TARGET/classes" && unzip -q -o "$dst" -x 'META-INF/*') ;;
  esac
done
echo "[jetify] $(( ${#args[@]} / 2 )) libraries rewritten to AndroidX"
