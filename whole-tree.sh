#!/usr/bin/env bash
# Compiles the whole of src/main/java, not only the files that app/pom.xml lists, and prints
# the compiler's errors per file, then a count per package; it never fails.
#   bash whole-tree.sh [path prefix]        only errors under src/main/java/<prefix> are printed
#   ONLY='com/garlero/mydoc/response/** com/garlero/mydoc/chat/**' bash whole-tree.sh
#                                           compiles only the files matching those globs
# javac runs after Kotlin, so the Java files' errors show once the Kotlin files compile.
# It builds in app/target-whole (WHOLE_TREE_DIR to change), so target/ is left alone.
shopt -s globstar nullglob
cd "$(dirname "$0")"
out=${WHOLE_TREE_DIR:-$PWD/app/target-whole}
rm -rf "$out/selected-src" "$out/classes"; mkdir -p "$out/selected-src"
(cd src/main/java && for f in ${ONLY:-**/*}; do [ -f "$f" ] && install -D -m 644 "$f" "$out/selected-src/$f"; done)
mvn -B compile -pl app -am -Dapp.build.dir="$out" -Dmaven.resources.skip=true > "$out.log" 2>&1
sed 's/\x1b\[[0-9;]*m//g' "$out.log" | sed -n 's#^\[ERROR\] \(e: \)\?\(file://\)\?'"$out"'/selected-src/##p' \
  | grep ': (\|java:\[' | grep "^${1:-}" | sort -u > "$out.errors"
cat "$out.errors"
echo "--- errors per package:"
sed 's#/[^/]*: .*##; s#/[^/]*java:\[.*##' "$out.errors" | sort | uniq -c | sort -rn
echo "--- $(wc -l < "$out.errors") errors in $(sed 's/: (.*//; s/:\[.*//' "$out.errors" | sort -u | wc -l) files (log: $out.log)"
grep -q "BUILD SUCCESS" "$out.log" && echo "--- it compiles"
exit 0
