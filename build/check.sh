#!/usr/bin/env bash
# Developer aid: compiles the whole tree (src/main/java, stubs, fresh R from aapt) into a private
# temp folder, so that several people can check at once without touching target/.
# Needs one `mvn -B -q test-compile` (or generate-sources) first for target/aar and target/cp.txt.
# Usage: build/check.sh [grep-pattern-for-error-lines]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); t=$base/target
[ -f "$t/cp.txt" ] || (cd "$base" && mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null)
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
resargs=(); pkgs=()
for d in "$t"/aar/*/; do
  n=$(basename "$d")
  if [ -f "$t/aar-main/$n.aar" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$tmp/r" "$tmp/out"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$tmp/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" 2>&1 | grep -v "^caution" | head -40
find "$base/src/main/java" "$base/stubs" "$tmp/r" -name '*.java' ! -name '_$$Lambda$*' > "$tmp/files"
javac -nowarn -Xmaxerrs 20000 -encoding UTF-8 -source 8 -target 8 -Xlint:-options -proc:none -d "$tmp/out" \
  -cp "$t/classes:$(cat "$t/cp.txt")" @"$tmp/files" > "$tmp/log" 2>&1
echo "errors: $(grep -c ': error:' "$tmp/log")"
if [ $# -gt 0 ]; then grep -A2 ': error:' "$tmp/log" | grep -A2 -E "$1" | head -300; fi
