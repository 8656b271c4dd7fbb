#!/usr/bin/env bash
# Unpacks the project's AARs and runs Debian's aapt (v1) once over the app and all of them.
#   - each AAR's classes.jar (and libs/*.jar) is unzipped into the main output folder
#     (target/classes), so javac, kotlinc and surefire all see the AndroidX classes;
#   - R.java for the app package and, via --extra-packages, for every library package;
#   - a resource APK (resources.ap_) that Robolectric loads at test time.
# Arguments:
#   1 file written by dependency:build-classpath (the AAR files, ':'-separated, in Maven's order)
#   2 output folder (gets aar/, r/, resources.ap_, R.txt)
#   3 folder to unzip the AARs' classes into (target/classes)
#   4 app AndroidManifest.xml    5 app res/ folder    6 app package
#   7 framework-res.apk for -I (default: Debian's android-framework-res, API 29)
#   8 app assets/ folder (optional; packed into resources.ap_, where Robolectric reads assets)
set -euo pipefail
list=$1 out=$2 classes=$3 manifest=$4 app_res=$5 app_pkg=$6
framework=${7:-/usr/share/android-framework-res/framework-res.apk} assets=${8:-}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

IFS=':' read -r -a aars < "$list" || true
mkdir -p "$out" "$classes"
# Unpack only when the AAR list changed since the last run (a clean build always unpacks).
if ! cmp -s "$list" "$out/aar/.unpacked" || [ ! -f "$classes/.aar-classes" ]; then
  rm -rf "$out/aar" && mkdir -p "$out/aar"
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    d=$out/aar/$(basename "$aar" .aar)
    [ ! -e "$d" ] || { echo "two AARs unpack to $d" >&2; exit 1; }
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
  done
  # aapt v1 wants an id to exist before "@id/x" points at it (aapt2 doesn't care; material 1.3+):
  # "@+id/x" declares it if needed and otherwise means the same.
  find "$out/aar" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  # aapt v1 knows no <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+): spell it out.
  find "$out/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # aapt v1 rejects a format on an android: attribute inside <declare-styleable>
  # ("Attribute android:alpha has already been defined"; constraintlayout 2.x does this);
  # aapt2 ignores it, so dropping it changes nothing.
  find "$out/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
  cp "$list" "$out/aar/.unpacked" && touch "$classes/.aar-classes"
fi

res_args=(-S "$app_res")
pkgs=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$out/aar/$(basename "$aar" .aar)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    uses_r=yes
  elif [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\$")" != 0 ]; then
    uses_r=yes          # no res/ of its own, but its code reads its R class
  else
    uses_r=no           # an R class for it would only cost compile time
  fi
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [ $uses_r = yes ]; then pkgs+=("$p"); fi
done
extra=$( ( [ ${#pkgs[@]} -gt 0 ] && printf '%s\n' "${pkgs[@]}" ) | sort -u | paste -sd: -)

asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi

rm -rf "$out/r" && mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$out/r" --output-text-symbols "$out" \
  -F "$out/resources.ap_"
