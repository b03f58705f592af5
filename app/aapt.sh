#!/usr/bin/env bash
# Makes the R classes (for the app's own R packages and every AAR package with resources) and the
# resources apk that Robolectric reads. Args: manifest, app res dir, unzipped AARs dir, R output dir,
# apk path. The assets beside the res dir go into the apk too.
set -euo pipefail
manifest=$1 res=$2 aars=$3 out=$4 apk=$5
# R packages the sources import R from (the manifest's package gets its R as well)
packages=(com.calbelor.core ru.cyvatix.base com.calbelor.ui com.calbelor.ui.view com.calbelor.feature.profile
  ru.cyvatix.core com.ixdelia.navigation com.ixdelia.maps com.ixdelia.utils)
resargs=(-S "$res")
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
rm -rf "$out" && mkdir -p "$out"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${resargs[@]}" \
  -A "$(dirname "$res")/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$apk" \
  --extra-packages "$extra"
