#!/usr/bin/env bash
# Starts the stand-in for the broker's server (server.js, runs on this machine) in the background on
# 127.0.0.1:443 (STUB_HOST / STUB_PORT to change it; another loopback address such as 127.0.0.2 lets a second
# instance, with its own STUB_RUN_DIR, run beside the first on port 443). Idempotent: a server already answering is
# left running.
# Makes, in stubs/server/run/ (git-ignored):
#   server.p12 / server.pem   TLS key + certificate for every host name in data.json (hosts + domainNameList)
#   truststore.p12            trust store (PKCS12, password changeit) holding that certificate
#   hosts                     hosts file mapping those names (and localhost) to STUB_HOST
#   jvm-flags.txt             the JVM flags for the app run and the tests (one line; opens java.lang to Gson)
#   server.pid, server.log
# Stop it with stubs/server/stop.sh.
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="${STUB_RUN_DIR:-$DIR/run}"
PORT="${STUB_PORT:-443}"
HOST="${STUB_HOST:-127.0.0.1}"
PASS=changeit
mkdir -p "$RUN"
cd "$DIR"

# 1. dependencies (socket.io, snappyjs) into stubs/server/node_modules
if [ ! -f node_modules/socket.io/package.json ] || [ ! -f node_modules/snappyjs/package.json ]; then
  if [ -f package-lock.json ]; then npm ci --no-audit --no-fund --loglevel=error; else npm install --no-audit --no-fund --loglevel=error; fi
fi

# 2. host names, hosts file, certificate and trust store (made again when the names change)
NAMES="$(node -e '
  const d = require(process.argv[1]);
  const n = new Set([...d.hosts, ...d.appConfig.domainNameList.map(x => x.domainName)]);
  console.log([...n].join(" "));' "$DIR/data.json")"
printf '127.0.0.1 localhost\n%s %s\n::1 localhost\n' "$HOST" "$NAMES" > "$RUN/hosts"
if [ ! -f "$RUN/server.p12" ] || [ ! -f "$RUN/truststore.p12" ] || [ "$(cat "$RUN/names.txt" 2>/dev/null)" != "$HOST $NAMES" ]; then
  rm -f "$RUN/server.p12" "$RUN/server.pem" "$RUN/truststore.p12"
  SAN="ip:127.0.0.1,ip:$HOST,dns:localhost"
  for n in $NAMES; do SAN="$SAN,dns:$n"; done
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 825 \
    -dname "CN=${NAMES%% *}, O=Broker server stand-in" -ext "SAN=$SAN" -ext "EKU=serverAuth" \
    -keystore "$RUN/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" 2>/dev/null
  keytool -exportcert -rfc -alias server -keystore "$RUN/server.p12" -storepass "$PASS" -file "$RUN/server.pem" 2>/dev/null
  keytool -importcert -noprompt -alias broker-stand-in -file "$RUN/server.pem" \
    -keystore "$RUN/truststore.p12" -storetype PKCS12 -storepass "$PASS" 2>/dev/null
  printf '%s' "$HOST $NAMES" > "$RUN/names.txt"
fi
# --add-opens: Gson reads a Throwable's fields (the socket thread's error event), Robolectric a FileDescriptor's, as Android's runtime lets them
echo "-Djdk.net.hosts.file=$RUN/hosts -Djavax.net.ssl.trustStore=$RUN/truststore.p12 -Djavax.net.ssl.trustStorePassword=$PASS -Djavax.net.ssl.trustStoreType=PKCS12 --add-opens=java.base/java.lang=ALL-UNNAMED --add-opens=java.base/java.io=ALL-UNNAMED" > "$RUN/jvm-flags.txt"

# 3. start (unless already answering)
probe() {
  node -e '
    const https = require("https"), fs = require("fs");
    const req = https.get({ host: process.argv[3], port: +process.argv[1], path: "/check", servername: "relay.primary.example",
      ca: fs.readFileSync(process.argv[2]), timeout: 1000 }, r => process.exit(r.statusCode === 200 ? 0 : 1));
    req.on("error", () => process.exit(1)); req.on("timeout", () => process.exit(1));' "$PORT" "$RUN/server.pem" "$HOST"
}
if probe; then
  echo "broker stand-in already running on $HOST:$PORT"
else
  STUB_HOST="$HOST" STUB_PORT="$PORT" STUB_RUN_DIR="$RUN" nohup node "$DIR/server.js" >> "$RUN/server.log" 2>&1 < /dev/null &
  echo $! > "$RUN/server.pid"
  for _ in $(seq 1 100); do probe && break; sleep 0.2; done
  if ! probe; then echo "broker stand-in did not start; see $RUN/server.log" >&2; tail -20 "$RUN/server.log" >&2; exit 1; fi
  echo "broker stand-in started on $HOST:$PORT (pid $(cat "$RUN/server.pid"))"
fi
echo "JVM flags (also in $RUN/jvm-flags.txt):"
cat "$RUN/jvm-flags.txt"
