#!/usr/bin/env bash
# Stops the broker server stand-in that start.sh started (by the pid it wrote).
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="${STUB_RUN_DIR:-$DIR/run}"
if [ -f "$RUN/server.pid" ]; then
  PID="$(cat "$RUN/server.pid")"
  if kill -0 "$PID" 2>/dev/null && grep -q "server.js" "/proc/$PID/cmdline" 2>/dev/null; then
    kill "$PID"; for _ in $(seq 1 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
    echo "broker stand-in stopped (pid $PID)"
  fi
  rm -f "$RUN/server.pid"
fi
