#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) on 127.0.0.1; it prints its seed and every OTP it "sends".
#   bash tools/run-backend.sh [port]     (default 8080)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/test.classpath -Dmdep.excludeTypes=aar
exec java -cp "target/test-classes:$(cat target/test.classpath)" backend.BackendServer "${1:-8080}"
