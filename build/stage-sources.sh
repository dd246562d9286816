#!/usr/bin/env bash
# Stages the sources that the build compiles (run by exec-maven-plugin in generate-sources):
# src/main/java less the paths listed in build/excluded/*.txt (one file an area; one path a line, relative to
# src/main/java; a folder stands for all below it; `#` starts a comment).
set -euo pipefail
base=$1     # ${project.basedir}
out=$2      # the folder kotlinc and javac read
rm -rf "$out"
mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$base"/build/excluded/*.txt | (cd "$out" && xargs -r rm -rf --)
# stand-ins that the app's own code calls (a device, an SDK's native part, a service that can't be had) build with it
# (copied after the exclusions, so a stand-in takes the place of an excluded copy of its class)
[ -d "$base/stubs/app" ] && cp -r "$base/stubs/app/." "$out/"
echo "stage-sources: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) source files in the build"
