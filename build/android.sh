#!/bin/bash
# Run by Maven (antrun) before kotlinc: does the Android build steps that Maven has no plugin for.
# Fetches the AARs of build/aars.list and unpacks their classes, makes R with aapt and the AIDL
# interface with aidl, compiles both into target/classes and tells Robolectric where the app is.
# Needs CP (compile class path), MVN (maven home) and REPO (local repository) in its environment.
set -e
T=$PWD/target G=$PWD/target/gen
if [ ! -e $T/aar/done ]; then
  mkdir -p $T/aar
  item='<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>aar</type>'
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>
<version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId>
<version>3.8.1</version><configuration><artifactItems>'
    sed -E -e "s#^(.+):(.+):(.+):test\$#$item<outputDirectory>test</outputDirectory></artifactItem>#" \
      -e "s#^([^:<]+):([^:]+):([^:]+)\$#$item<outputDirectory>main</outputDirectory></artifactItem>#" build/aars.list
    echo '<artifactItem><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compose-compiler-plugin</artifactId>
<version>2.0.21</version><outputDirectory>.</outputDirectory><destFileName>compose-plugin.jar</destFileName>
</artifactItem></artifactItems></configuration></plugin></plugins></build></project>'
  } > $T/aar/pom.xml
  "$MVN/bin/mvn" -q -B -f $T/aar/pom.xml dependency:copy -Dmaven.repo.local="$REPO"
  for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
    d=${a%.aar} out=$T/classes
    [[ $a == */test/* ]] && out=$T/test-classes
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*.MF'; done
  done
  # aapt 1 reads neither <id name=> nor the android:lStar attribute of newer framework versions
  sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' $T/aar/*/*/res/values*/*.xml
  touch $T/aar/done
fi
rm -rf $G && mkdir -p $G
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/*/*/AndroidManifest.xml | sort -u | tr '\n' ':')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
  $(for r in $T/aar/*/*/res; do echo "-S $r"; done) -J $G -F $T/resources.ap_ \
  --extra-packages com.talvovia.operator:${packages%:}
aidl --lang=java -Isrc/main/aidl -o$G $(find src/main/aidl -name '*.aidl')
javac -nowarn --release 17 -cp "$CP" -d $T/classes $(find $G -name '*.java')
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ com.talvovia.operator \
  > $T/test-classes/com/android/tools/test_config.properties
