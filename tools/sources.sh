#!/usr/bin/env bash
# Gathers the sources that the build compiles: every .java/.kt file under the given roots
# (src/main/java and stubs/), less those named in the not-compiling list, as symlinks in one
# folder that both kotlinc and javac read.
# Arguments: 1 list (one path per line, relative to the project root; '#' starts a comment)
#            2 output folder   3.. source roots, relative to the project root
set -euo pipefail
list=$1 out=$2; shift 2
cd "$(dirname "$0")/.."
rm -rf "$out" && mkdir -p "$out"
skip=$(mktemp)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list" | sort -u > "$skip"
for root in "$@"; do
  [ -d "$root" ] || continue
  find "$root" \( -name '*.java' -o -name '*.kt' \) -type f | sort | comm -23 - "$skip" |
  while read -r f; do
    rel=${f#"$root"/}
    mkdir -p "$out/$(dirname "$rel")"
    ln -s "$PWD/$f" "$out/$rel"
  done
done
rm -f "$skip"
