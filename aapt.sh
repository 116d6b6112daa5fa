#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support-library AARs that Maven copied
# to target/aar, puts their classes on the class path and makes R and target/resources.ap_
# (resources, manifest and assets) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=()
for aar in $t/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  out=$t/classes
  case $aar in */androidx.test.*) out=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $t/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
  -S src/main/res "${res[@]}"
