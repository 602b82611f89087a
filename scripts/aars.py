#!/usr/bin/env python3
"""Makes the AARs that maven-dependency-plugin copied into target/aar-files usable by the build.

Maven puts no AAR on a class path. For each AAR this unpacks classes.jar, libs/*.jar, res/ and the manifest into
target/aar/NAME (aapt.py reads the resources there), and expands the classes of classes.jar and libs/*.jar into
target/aar-classes (the test-only AARs, androidx.test.*, into target/aar-test-classes). Kotlin reads every
META-INF/*.kotlin_module file of a class path root, whatever its name, so each is kept under its AAR's name, as two
AARs may name theirs alike. Then target/classes and target/test-classes are laid anew as hard-linked copies of
those, so that they hold the libraries' classes, which the compilers and the tests have on their class path, and
no class left from an earlier compile.
Usage: aars.py TARGET_DIR
"""
import io, os, shutil, sys, zipfile

target = sys.argv[1]
files = os.path.join(target, 'aar-files')
for aar in sorted(os.listdir(files)):
    name = aar[:-len('.aar')]
    out = os.path.join(target, 'aar', name)
    marker = os.path.join(out, '.done')
    if os.path.exists(marker):
        continue
    classes = os.path.join(target, 'aar-test-classes' if name.startswith('androidx.test.') else 'aar-classes')
    os.makedirs(os.path.join(classes, 'META-INF'), exist_ok=True)
    with zipfile.ZipFile(os.path.join(files, aar)) as z:
        for entry in z.namelist():
            if entry == 'AndroidManifest.xml' or entry.startswith('res/') or entry == 'classes.jar' or (
                    entry.startswith('libs/') and entry.endswith('.jar')):
                z.extract(entry, out)
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for e in jar.namelist():
                        if e.endswith('.kotlin_module'):
                            with open(os.path.join(classes, 'META-INF', name + '-' + os.path.basename(e)), 'wb') as f:
                                f.write(jar.read(e))
                        elif not e.startswith('META-INF/MANIFEST'):
                            jar.extract(e, classes)
    open(marker, 'w').close()
for libraries, built in (('aar-classes', 'classes'), ('aar-test-classes', 'test-classes')):
    shutil.rmtree(os.path.join(target, built), ignore_errors=True)
    shutil.copytree(os.path.join(target, libraries), os.path.join(target, built), copy_function=os.link)
