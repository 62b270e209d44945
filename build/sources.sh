#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) as: sources.sh <basedir> <target-dir>
# Lays the sources the build compiles into <target-dir>/app-src: src/main/java less the first-commit
# files named in build/not-built.txt (one path a line, relative to src/main/java; '#' starts a comment).
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$2/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
n=0
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  rm -f "$OUT/$path"; n=$((n + 1))
done < "$BASE/build/not-built.txt"
echo "[sources] $(find "$OUT" -type f | wc -l) files to compile; $n first-commit files not built yet (build/not-built.txt)"
