#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar-files,
# puts their classes on the class path (target/classes, target/test-classes for test AARs), and links
# the app's and the AARs' resources with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.example.commonutils:com.norvalia:com.selbetix.ubercms_bc_sdk:com.solritra.dmrcmnmoneytransfer:com.solritra.nppmoneytransfer:com.example.dmrservice:in.torvenor.sdk.gateway:com.cashfree.pg.ui:com.fingpay.microatmsdk"
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
packages="$APP_PACKAGES"
resdirs=()
for kind in aar-files aar-test-files; do
  [ -d "$T/$kind" ] || continue
  out="$T/classes"; [ "$kind" = aar-test-files ] && out="$T/test-classes"
  for f in "$T/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d="$T/aar/$(basename "$f" .aar)"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$out" || [ $? -eq 1 ]; }  # 1: warnings only (an empty jar)
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    [ "$kind" = aar-test-files ] && continue
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither aapt2's <id name=".."/> shorthand nor forward @id references.
      # Nor an android: attribute given a format a second time, nor several non-positional %s in a string.
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<string name="([^"]*)">([^<%]*%s[^<]*%s)#<string name="\1" formatted="false">\2#g' {} +
      resdirs+=(-S "$d/res")
    fi
  done
done
# Every id an AAR layout names, declared up front (aapt v1 rejects forward @id/ references).
mkdir -p "$T/aar-ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  if [ ${#resdirs[@]} -gt 0 ]; then
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' $(printf '%s\n' "${resdirs[@]}" | grep -v '^-S$') 2>/dev/null | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  fi
  echo '</resources>'; } > "$T/aar-ids/values/aar_ids.xml"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
[ -d "$T/stub-server/assets" ] && assets+=(-A "$T/stub-server/assets")  # made by stubs/server/make-cert.sh
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$T/aar-ids" "${resdirs[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
# aapt v1 wants attr as type 0x01; the app pins anim there (see res/values/public.xml): swap types 1 and 2.
python3 build/swap_types.py 1 2 "$T/resources.ap_" $(find "$T/generated-sources/r" -name R.java)
