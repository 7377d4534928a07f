#!/usr/bin/env bash
# The start: builds the app, starts the stand-in hospital server (stubs/server) as its own process on
# 127.0.0.1:${PORT:-8871}, then launches the app's launcher activity in Robolectric against it, prints what the
# screen shows and saves target/start.png.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8871}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java -cp "target/test-classes:$(cat target/classpath.txt)" hospital.HospitalServer "$PORT" > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -q -B surefire:test -Dtest=Start -Dhospital.server="http://127.0.0.1:$PORT/" -Dstart.png="$PWD/target/start.png"
