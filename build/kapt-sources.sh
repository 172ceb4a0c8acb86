#!/bin/bash
# The app compiles from a copy of src/main/java without the first commit's Dagger outputs
# (X_…Factory, X_MembersInjector beside their X). They are an older Dagger's code (provideInstance/
# proxy… methods); Dagger's compiler here writes them again with the methods its component calls,
# and javac takes one class of a name. build/kapt-filter.sh drops the other generated twins.
out=target/kapt-src
rm -rf "$out" && mkdir -p "$out" && cp -al src/main/java/. "$out/"
cd "$out" && find . \( -name '*_*Factory.java' -o -name '*_MembersInjector.java' \) | while read -r f; do
  base=$(basename "$f" .java); owner=${base%%_*}; dir=$(dirname "$f")
  if [ -f "$dir/$owner.java" ] || [ -f "$dir/$owner.kt" ]; then rm -f "$f"; fi
done
exit 0
