#!/bin/bash
# Dagger's compiler (kapt) writes every factory and members injector it would use. The first commit
# already holds some of them under the same names; those copies stay and the generated twin goes.
gen=target/generated-sources/kapt/compile
[ -d "$gen" ] || exit 0
cd "$gen" && find . -name '*.java' | while read -r f; do
  f=${f#./}
  [ -f "../../../../src/main/java/$f" ] && rm -f "$f"
done
exit 0
