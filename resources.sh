#!/bin/sh
# Compiles src/main/res with Debian's aapt2 into target/resources.apk, giving each resource the id
# that R.java holds, and puts the classes of androidx.test:monitor's AAR where the tests find them.
# Run by mvn (exec-maven-plugin) with the local Maven repository's folder as $1 and android-all's version as $2.
set -e
mkdir -p target/res
awk '/static final class/ { type = $5 }
     /public static int/ { split($4, f, /[=;]/); if (type == "style") gsub("_", ".", f[1])
                           print "io.github.norbezo.poolnode:" type "/" f[1] " = " f[2] }' \
    src/main/java/io/github/norbezo/poolnode/R.java > target/stable-ids.txt
aapt2 compile --dir src/main/res -o target/res/compiled.zip
aapt2 link -o target/resources.apk --manifest src/main/AndroidManifest.xml \
    -I "$1/org/robolectric/android-all/$2/android-all-$2.jar" \
    --stable-ids target/stable-ids.txt target/res/compiled.zip
cd target/res && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
