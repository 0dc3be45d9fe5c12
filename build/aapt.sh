#!/bin/sh
# Links src/main/res (app first, so it wins) with every unpacked AAR's res/ against Debian's framework-res.apk,
# writes R.java for the app package and every package the code or the AARs name, and the resource apk Robolectric reads.
# Usage: aapt.sh <root> <aar dir> <R out dir> <apk out>
set -e
root=$1; aars=$2; rdir=$3; apk=$4
mkdir -p "$rdir"
pkgs="com.sellaza.base:com.quararen.gift:com.quararen.living:com.quararen.c2cmsg:com.fenrinor.asbroom:com.qizhou.im:com.qizhou.update:com.sparrow.tv.live:com.hipi.vm"
set -- -S "$root/src/main/res"
for d in "$aars"/*/; do
  name=$(basename "$d")
  [ "$name" = support-compat ] && continue   # ARouter needs only its classes; its res clash with AndroidX
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
exec aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "$@" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$rdir" -F "$apk"
