#!/usr/bin/env bash
# The start (README): the backend stand-in on this machine, then the app under Robolectric as a phone runs it.
# usage: bash run.sh [--first-install] [SCRIPT]
#   --first-install: a fresh install, which opens on the guide (else the app has run here before: splash, then main)
#   SCRIPT: one step a line: tap KEY | tap X Y | type KEY TEXT | swipe | scroll [KEY] | back | wait MS | wait [MS] KEY | js METHOD ARGS |
#           allow PERMISSION... | calendar | network off|on | ...  (KEY: id name or text; X Y: dp on the saved PNG; README lists all)
# Prints the current activity and its visible texts after each step; screens go to target/screens/*.png.
set -euo pipefail
cd "$(dirname "$0")"
first=false
if [ "${1:-}" = "--first-install" ]; then first=true; shift; fi
bash stubs/server/start.sh
script="${1:+$(realpath "$1")}"
mvn -B -q test -Dtest=host.AppRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.jvm="$(cat stubs/server/run/jvm-flags.txt) -Dapp.firstInstall=$first -Dapp.script=${script} -Dapp.screens=$PWD/target/screens"
