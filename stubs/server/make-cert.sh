#!/bin/bash
# Stand-in backend (stubs/server): makes the run setting that sends the app's *.example hosts to the
# stand-in server on this machine (the real backend can't be had), without changing any app line:
#   target/stub-server/hosts          for -Djdk.net.hosts.file: every *.example host the code names -> 127.0.0.1
#   target/stub-server/server.p12     the server's key and certificate (subject alt names: those hosts)
#   target/stub-server/truststore.p12 for -Djavax.net.ssl.trustStore: the JDK's CA certificates + that certificate
#   target/stub-server/assets/fingpay_public_production.cer  the app's asset (build/resources.sh packs it): that
#                                     certificate, whose key wraps the CMS module's request keys (the stand-in unwraps them)
# Run by Maven in generate-test-resources: make-cert.sh <project dir> <java.home>. Passwords: changeit.
set -euo pipefail
base=${1:-.}
javahome=${2:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}
out="$base/target/stub-server"
keytool="$javahome/bin/keytool"
[ -x "$keytool" ] || keytool=keytool
mkdir -p "$out"

# ... and the KYC gateway's web hosts (https://app.torvenor.in, https://ext.torvenor.in), its pages being the stand-in's too.
hosts=$( { grep -rhoE '[A-Za-z0-9][A-Za-z0-9.-]*\.example\b' "$base/src/main/java" "$base/stubs" 2>/dev/null; \
  grep -rhoE 'https://[a-z]+\.torvenor\.in' "$base/src/main/java" | cut -c9-; } \
  | grep -vE '^(com|org|androidx|android|net|io|in)\.' | tr 'A-Z' 'a-z' | sort -u)

{
  echo "# made by stubs/server/make-cert.sh: the app's hosts -> the stand-in server on this machine"
  echo "127.0.0.1 localhost"
  name=$(hostname 2>/dev/null || true)
  [ -n "$name" ] && [ "$name" != localhost ] && echo "127.0.0.1 $name"
  for h in $hosts; do echo "127.0.0.1 $h"; done
} > "$out/hosts.new"

if [ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && [ -f "$out/assets/fingpay_public_production.cer" ] && [ -f "$out/hosts" ] && cmp -s "$out/hosts" "$out/hosts.new"; then
  rm "$out/hosts.new"
  exit 0
fi
mv "$out/hosts.new" "$out/hosts"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.cer"

san="dns:localhost"
for h in $hosts; do san="$san,dns:$h"; done
"$keytool" -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-server" \
  -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
"$keytool" -exportcert -alias stubserver -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer" >/dev/null 2>&1
if [ -f "$javahome/lib/security/cacerts" ]; then
  "$keytool" -importkeystore -srckeystore "$javahome/lib/security/cacerts" -srcstorepass changeit \
    -destkeystore "$out/truststore.p12" -deststoretype PKCS12 -deststorepass changeit -noprompt >/dev/null 2>&1 || true
fi
"$keytool" -importcert -alias stubserver -file "$out/server.cer" -keystore "$out/truststore.p12" -storetype PKCS12 \
  -storepass changeit -noprompt >/dev/null 2>&1
mkdir -p "$out/assets"
cp "$out/server.cer" "$out/assets/fingpay_public_production.cer"
echo "[stub-server] certificate for $(echo $hosts | wc -w) hosts in $out"
