#!/usr/bin/env bash
# Developer aid: runs `mvn test` with the given arguments in a private copy of the tree
# (/tmp/tc-NAME), on its own stand-in server ports, so that several people can test at once.
# Usage: build/test-copy.sh NAME [mvn args, e.g. -Dtest=LoginTest]
set -euo pipefail
name=$1; shift
base=$(cd "$(dirname "$0")/.." && pwd); copy=/tmp/tc-$name
mkdir -p "$copy"
rm -rf "$copy/src" "$copy/stubs" "$copy/build"
cp -a "$base/src" "$base/stubs" "$base/build" "$base/pom.xml" "$copy/"
port=$(( 20000 + $(echo "$name" | cksum | cut -d' ' -f1) % 20000 ))
cd "$copy" && mvn -B -q test -Dstub.http.port=$port -Dstub.chat.port=$((port + 1)) -Dsurefire.failIfNoSpecifiedTests=false "$@"
