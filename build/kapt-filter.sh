#!/bin/bash
# Dagger's compiler (kapt) writes every factory and members injector it would use. Where the
# sources the app compiles from (target/kapt-src) already hold one under the same name, that copy
# stays and the generated twin goes.
gen=target/generated-sources/kapt/compile
[ -d "$gen" ] || exit 0
cd "$gen" && find . -name '*.java' | while read -r f; do
  f=${f#./}
  [ -f "../../../kapt-src/$f" ] && rm -f "$f"
done
exit 0
