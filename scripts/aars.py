#!/usr/bin/env python3
"""Makes the AARs that maven-dependency-plugin copied into target/aar-files usable by the build.

Maven puts no AAR on a class path. For each AAR this unpacks classes.jar, libs/*.jar, res/ and the manifest into
target/aar/NAME (aapt.py reads the resources there), and expands the classes of classes.jar and libs/*.jar into
target/classes, which the Kotlin and Java compilers and the tests have on their class path; the test-only AARs
(androidx.test.*) go into target/test-classes instead. Kotlin reads every META-INF/*.kotlin_module file of a
class path root, whatever its name, so each is kept under its AAR's name, as two AARs may name theirs alike.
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
                    for e in jar.namelist():
                        if e.endswith('.kotlin_module'):  # two AARs may name theirs alike: keep both
                            with open(os.path.join(classes, 'META-INF', name + '-' + os.path.basename(e)), 'wb') as f:
                                f.write(jar.read(e))
                        elif not e.startswith('META-INF/MANIFEST'):
                            jar.extract(e, classes)
    open(marker, 'w').close()
