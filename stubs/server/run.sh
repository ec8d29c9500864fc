#!/bin/sh
# Starts the backend stand-in (dcserver.Server) on 127.0.0.1, port $1 or 8765.
# Compiles stubs/server/java with the Gson jar from the local Maven repository; run from anywhere.
set -e
cd "$(dirname "$0")/../.."
GSON=$(ls "$HOME"/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar)
OUT="${TMPDIR:-/tmp}/dcserver-classes"
mkdir -p "$OUT"
javac -nowarn -source 8 -target 8 -encoding UTF-8 -cp "$GSON" -d "$OUT" $(find stubs/server/java -name '*.java')
exec java -Ddcserver.seed=stubs/server/seed.json -cp "$OUT:$GSON" dcserver.Server "$@"
