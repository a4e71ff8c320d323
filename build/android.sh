#!/usr/bin/env bash
# Android's part of the Maven build (there is no Gradle here): unpacks the AARs that Maven copied
# to target/aars, puts their classes on the class path, and runs Debian's aapt over the app's and
# the libraries' resources to make target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
stamp=$T/android.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml build -newer $stamp)" ]; then
  exit 0
fi
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes
res=() packages=()
unpack() { # aar, classes folder
  local d=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do unpack "$a" $T/test-classes; done
python3 build/aapt1.py $T/aar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
# The libraries' code reads its own R classes, which an app build makes: each extends the app's.
app=$T/generated-sources/r/com/velvovio/ecommerceapp/R.java
sed -i 's/public static final class/public static class/' $app
# android:lStar (API 31) was dropped from the styleable for aapt; core's code still names it.
sed -i 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' $app
kinds=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $app)
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = com.velvovio.ecommerceapp ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends com.velvovio.ecommerceapp.R.$k {}"; done
    echo "}"; } > "$f"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velvovio.ecommerceapp
PROPS
touch $stamp
