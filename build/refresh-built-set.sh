#!/usr/bin/env bash
# Regenerates build/built-sources.txt from a fresh ../shared/compile-status, then builds and
# tests; files that still fail to build (and what uses them) are dropped until the build passes.
# The app's start (build/start-roots.txt) is added with all it uses, unless that fails to build.
cd "$(dirname "$0")/.."
TREE=$(pwd); export TREE
mkdir -p target
# Classes left from earlier builds would stand in for sources that no longer compile.
rm -rf target/classes target/test-classes
export EXTRA_BAD=target/built-set.extra-bad
mvn -B -q generate-sources > target/built-set.gen.log 2>&1 || { tail -20 target/built-set.gen.log; exit 1; }
rm -f "$EXTRA_BAD"
../shared/compile-status > target/built-set.cs.txt 2>&1
roots=yes
for i in 1 2 3 4 5 6 7; do
  python3 build/built-set.py
  [ $roots = yes ] && sort -u build/built-sources.txt build/start-roots.txt -o build/built-sources.txt
  mvn -B test > target/built-set.mvn.log 2>&1 && { echo "build ok (start: $roots)"; exit 0; }
  if [ $roots = yes ] && ! grep -q 'Tests run:' target/built-set.mvn.log; then
    roots=no; echo "try $i: the start does not build yet"; continue
  fi
  n=$(grep -oE '(src/main/java|stubs)/[^:]+\.java' target/built-set.mvn.log | sort -u | tee -a "$EXTRA_BAD" | wc -l)
  echo "try $i: $n failing files"
  [ "$n" = 0 ] && { grep -E 'Tests run|FAIL' target/built-set.mvn.log | tail -20; exit 1; }
done
exit 1
