#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
# opens each AAR dependency, puts its classes on the class path (target/classes),
# compiles the app's and the AARs' resources with Debian's aapt into the R classes and
# target/resources.ap_, writes BuildConfig, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE_URL="${1:-https://prod.mobileapi.example/api/v3/pico/}"
T=target
APP_PACKAGE=com.avantiwestcoast
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
mkdir -p $T/aar-x $T/classes "$GEN" $T/test-classes/com/android/tools

stamp=$T/aar-x/.stamp
listing="$(ls -l $T/aar $T/aar-test 2>/dev/null | md5sum)"
if [ ! -f $stamp ] || [ "$(cat $stamp)" != "$listing" ]; then
  rm -rf $T/aar-x; mkdir -p $T/aar-x
  for a in $T/aar/*.aar; do
    n=$(basename "$a" .aar); d=$T/aar-x/$n
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    [ -d "$d/res" ] && python3 build/fix_res.py "$d/res"
  done
  mkdir -p $T/test-classes
  for a in $T/aar-test/*.aar; do
    [ -f "$a" ] && unzip -qo "$a" classes.jar -d $T/aar-x/test && unzip -qo $T/aar-x/test/classes.jar -d $T/test-classes
  done
  echo "$listing" > $stamp
fi

RES=(); PKGS=()
for d in $T/aar-x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The app's own module R packages that the code imports.
PKGS+=(com.selridex.gallania app.gallania gallania seatmap myaccount ui res palette login.flow login theme)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" "${ASSETS[@]}" -I $FRAMEWORK \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$GEN" -F $T/resources.ap_

for p in $APP_PACKAGE build; do
  mkdir -p "$GEN/${p//.//}"
  cat > "$GEN/${p//.//}/BuildConfig.java" <<JAVA
package $p;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "${APP_PACKAGE##*.}";
  public static final int VERSION_CODE = 44900;
  public static final String VERSION_NAME = "4.49.0";
  /** The app's server; the system property app.base.url points a run on this machine elsewhere. */
  public static final String BASE_URL = System.getProperty("app.base.url", "$BASE_URL");
}
JAVA
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS
