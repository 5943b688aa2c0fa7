#!/bin/sh
# Makes the stand-in server's key and certificate (stubs/server/keystore.p12) and the trust store
# the JVM is given (stubs/server/truststore.p12). The certificate names every host in
# stubs/server/hosts and is valid from 2000 for 100 years, whatever the clock of the machine that
# made it. Password of both stores: changeit.
set -e
cd "$(dirname "$0")"
SAN="dns:localhost,ip:127.0.0.1"
for h in $(grep -v '^#' hosts | cut -d' ' -f2- | tr ' ' '\n' | grep -v '^localhost$' | sort -u); do
  SAN="$SAN,dns:$h"
done
rm -f keystore.p12 truststore.p12 stubserver.crt
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -startdate "2000/01/01 00:00:00" -validity 36500 \
  -dname "CN=stand-in server, O=local test" -ext "SAN=$SAN" \
  -keystore keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stubserver -keystore keystore.p12 -storepass changeit -rfc -file stubserver.crt
keytool -importcert -noprompt -alias stubserver -file stubserver.crt \
  -keystore truststore.p12 -storetype PKCS12 -storepass changeit
