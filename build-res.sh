#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin:copy has put the
# AARs into target/aar/. It
#  1. unzips each AAR, and its classes.jar (and libs/*.jar) into target/classes, so javac and the tests see them;
#  2. runs Debian's aapt over the app's res/ and every AAR's res/, writing R.java for the app, for each library
#     package and for the payment SDK's com.garlevel.mobilebank (final ids: ButterKnife code needs constants), and
#     the resource table;
#  3. writes target/test-classes/com/android/tools/test_config.properties, which is how Robolectric finds
#     that resource table (binary resource mode, its default).
set -e
T=target
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p $T/classes $T/generated-sources/r
for a in $T/aar/*.aar; do d=${a%.aar}; [ -d $d ] || unzip -qo $a -d $d; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
res=(); pk=()
for d in $T/aar/*/; do
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}"):com.garlevel.mobilebank
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=%s\n' "$PWD/$T/resources.ap_" "$app" > $T/test-classes/com/android/tools/test_config.properties
