#!/usr/bin/env bash
# The app's start: runs the launcher activity under Robolectric (its host here) against a running
# backend stand-in, signs in and saves a screenshot of each screen it reaches (target/screenshots/).
#   bash tools/run-app.sh [-Dtemvo.api.baseUrl=http://127.0.0.1:8080/] [-Dlauncher.username=vendor]
#                         [-Dlauncher.password=vendor123] [-Dlauncher.tiles=0,6]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/test.classpath -Dmdep.excludeTypes=aar
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -Xmx2g \
    -Dtemvo.api.baseUrl=http://127.0.0.1:8080/ "$@" \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
    org.junit.runner.JUnitCore launcher.AppLauncher
