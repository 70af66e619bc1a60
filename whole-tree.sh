#!/usr/bin/env bash
# Compiles the whole of src/main/java, not only the packages that the build lists, and prints
# the compiler's errors per file, then a count per package; it never fails.
# Usage: bash whole-tree.sh [path prefix under src/main/java, e.g. com/garlero/mydoc/database]
# Kotlin's errors come first: javac runs, and reports the Java files' errors, once Kotlin passes.
cd "$(dirname "$0")"
out=${WHOLE_TREE_DIR:-$PWD/app/target-whole}
mvn -B -Pwhole-tree compile -pl app -am -Dapp.build.dir="$out" > "$out.log" 2>&1
sed -n 's#^\[ERROR\] \(e: \)\?\(file://\)\?'"$out"'/selected-src/##p' "$out.log" | sed 's/\x1b\[[0-9;]*m//g' \
  | grep ': (' | grep "^${1:-}" | sort -u > "$out.errors"
cat "$out.errors"
echo "--- errors per package:"
sed 's#/[^/]*: .*##' "$out.errors" | sort | uniq -c | sort -rn
echo "--- $(wc -l < "$out.errors") errors in $(cut -d: -f1 "$out.errors" | sort -u | wc -l) files (log: $out.log)"
grep -q "BUILD SUCCESS" "$out.log" && echo "--- the whole tree compiles"
exit 0
