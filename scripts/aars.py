#!/usr/bin/env python3
"""Makes the AARs that maven-dependency-plugin copied into target/aar-files usable by the build.

Maven puts no AAR on a class path. For each AAR this unpacks classes.jar, libs/*.jar, res/ and the manifest into
target/aar/NAME (aapt.py reads the resources there), and expands the classes of classes.jar and libs/*.jar into
target/classes, which the Kotlin and Java compilers and the tests have on their class path; the test-only AARs
(androidx.test.*) go into target/test-classes instead.
Usage: aars.py TARGET_DIR
"""
import io, os, sys, zipfile

target = sys.argv[1]
files = os.path.join(target, 'aar-files')
for aar in sorted(os.listdir(files)):
    name = aar[:-len('.aar')]
    out = os.path.join(target, 'aar', name)
    marker = os.path.join(out, '.done')
    if os.path.exists(marker):
        continue
    classes = os.path.join(target, 'test-classes' if name.startswith('androidx.test.') else 'classes')
    with zipfile.ZipFile(os.path.join(files, aar)) as z:
        for entry in z.namelist():
            if entry == 'AndroidManifest.xml' or entry.startswith('res/') or entry == 'classes.jar' or (
                    entry.startswith('libs/') and entry.endswith('.jar')):
                z.extract(entry, out)
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    jar.extractall(classes, [e for e in jar.namelist() if not e.startswith('META-INF/MANIFEST')])
    open(marker, 'w').close()
