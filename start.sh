#!/bin/bash
# Starts the app: the backend stand-in from stubs/ and the app under Robolectric from its launcher
# (src/test/java/.../StartApp.java). An optional argument is the stand-in's port (default: a free one).
set -e
cd "$(dirname "$0")"
mvn -B -q --no-transfer-progress test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.port="${1:-0}" -DtrimStackTrace=false -Dsurefire.useFile=false
