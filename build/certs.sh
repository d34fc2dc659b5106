#!/bin/bash
# Makes the stand-in server's certificate on this machine (once): target/standin/server.p12 holds the key,
# target/standin/trust.p12 the certificate that runs and tests trust (-Djavax.net.ssl.trustStore).
set -e
cd "$(dirname "$0")/.."
D=target/standin
[ -f $D/trust.p12 ] && exit 0
mkdir -p $D
SAN=$(grep -v '^#' stubs/server/hosts | tr -s ' \t' '\n' | grep -v '^127\.0\.0\.1$' | grep . | sed 's/^/dns:/' | paste -sd, -)
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in-server \
  -ext "SAN=$SAN,ip:127.0.0.1" -keystore $D/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore $D/server.p12 -storepass changeit -file $D/server.cer
keytool -importcert -noprompt -alias server -file $D/server.cer -keystore $D/trust.p12 -storetype PKCS12 -storepass changeit
