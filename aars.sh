#!/usr/bin/env bash
# The AARs' classes into target/classes; R for the app and each AAR's package, and the resource
# apk that Robolectric reads, from Debian's aapt.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res=(-S ../src/main/res) pkgs=
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  # androidx core's res clashes with support-compat's; its classes alone are needed
  [ ! -d "$d/res" ] || [ "$d" = aar/core-1.0.0 ] || res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk --extra-packages "${pkgs#:}"
