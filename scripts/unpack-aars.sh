#!/bin/sh
# Maven puts no AAR on a class path. This unpacks each AAR that maven-dependency-plugin copied to
# target/aar/{main,test}: its classes.jar and libs/*.jar go into target/classes or
# target/test-classes. Then Debian's aapt compiles the app's resources with those of the AARs into
# target/resources.ap_ (read by Robolectric) and writes the matching R classes to
# target/generated-sources/aapt.
set -e
t=target
app=com.girly.wallpapers.lockscreen
framework=/usr/share/android-framework-res/framework-res.apk
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar-x/$kind/$(basename "$aar" .aar)
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
    for jar in "$d"/libs/*.jar; do
      [ ! -e "$jar" ] || unzip -qo "$jar" -d $out
    done
  done
  rm -f $out/META-INF/MANIFEST.MF $out/module-info.class
done

# app.ads holds the ad layouts' R; every library with resources needs its own R package too.
packages=app.ads
libres=""
for d in $t/aar-x/main/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  libres="$libres -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p $t/generated-sources/aapt
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
  -S src/main/res $libres --custom-package $app --extra-packages "$packages" \
  -J $t/generated-sources/aapt -F $t/resources.ap_
