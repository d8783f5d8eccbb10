#!/usr/bin/env bash
# Unpacks the AAR libraries and makes R (for the app and each library R package) and the resource package with aapt.
set -euo pipefail
target=${1:-target}
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S src/main/res)
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$target/aar/$name"
  out="$target/classes"
  case "$name" in monitor|core|runner|rules|junit|ext-junit) out="$target/test-classes";; esac
  [ -f "$target/aar/$name/classes.jar" ] && unzip -q -o "$target/aar/$name/classes.jar" -x 'META-INF/*' -d "$out"
  [ -d "$target/aar/$name/res" ] && res+=(-S "$target/aar/$name/res")
done
packages=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition
packages+=:com.yalantis.ucrop:io.rong.imkit:ui.view:debug.tool:com.fenbelix.base:lsw.basic.core:lsw.veni.log
packages+=:lsw.app.buyer.basic:lsw.app.buyer.common:lsw.app.buyer.demand:lsw.app.buyer.platform:lsw.app.buyer.search
packages+=:lsw.app.buyer.shop:lsw.app.buyer.trade:lsw.app.buyer.user:lsw.app.buyer.user.area:org.apmem.tools.layouts
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" "${res[@]}" --extra-packages "$packages"
