#!/usr/bin/env python3
"""Runs Debian's aapt over the app's resources and the unpacked AARs' resources.

Writes the R classes (the manifest's package, the app's other R packages and every library package whose AAR has
resources) into target/src, and the resource apk that Robolectric loads into target/resources.ap_.
Debian's aapt is older than the AARs: their resources are copied into target/aar-res first, with the newer forms
written in the old ones (<id> as <item type="id">, <macro> values put in place of @macro/ references, an attribute
that a declare-styleable lists twice kept once, @id/ references as @+id/, a percent dimen as a fraction item, and
framework attributes that API 29 lacks left out; where a styleable has an attribute of the same name of
its own, R gives its index under the framework name too), and folders for API levels past the
framework's left out.
Usage: aapt.py BASEDIR AAR_DIR TARGET_DIR FRAMEWORK_RES_APK APP_R_PACKAGES(colon separated)
"""
import os, re, shutil, subprocess, sys

base, aars, target, framework, app_packages = sys.argv[1:6]
packages = [p for p in app_packages.split(':') if p]
staged = os.path.join(target, 'aar-res')
shutil.rmtree(staged, ignore_errors=True)
FRAMEWORK_ATTRS = set(re.findall(r'android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout))
MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')


def styleable_once(match):
    seen = set()
    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return attr.group(0)
    return re.sub(r'\s*<attr name="[^"]+"\s*/>', keep, match.group(0))


def dropped_attrs(text):
    """(styleable, attribute) of each framework attribute that a declare-styleable lists and API 29 lacks."""
    for name, body in re.findall(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', text, re.S):
        for attr in re.findall(r'<attr name="android:(\w+)"', body):
            if attr not in FRAMEWORK_ATTRS:
                yield name, attr


def old_forms(text, macros):
    text = MACRO.sub('', text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in FRAMEWORK_ATTRS else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: m.group(0) if m.group(1) in FRAMEWORK_ATTRS else '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable_once, text, flags=re.S)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for _ in range(3):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


res_dirs, dropped = [], set()
for name in sorted(os.listdir(aars)):
    res = os.path.join(aars, name, 'res')
    manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    if not (os.path.isdir(res) and os.listdir(res) and os.path.isfile(manifest)):
        continue
    packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))
    macros = {}
    for folder, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(folder).startswith('values'):
                macros.update(MACRO.findall(open(os.path.join(folder, f), encoding='utf-8').read()))
    copy = os.path.join(staged, name)
    # Debian's framework-res is API 29: folders for later API levels name attributes that it lacks.
    shutil.copytree(res, copy, ignore=lambda d, names: [n for n in names if re.search(r'-v(\d+)$', n)
                                                         and int(re.search(r'-v(\d+)$', n).group(1)) > 29])
    for folder, _, files in os.walk(copy):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(folder, f)
                text = open(p, encoding='utf-8').read()
                dropped.update(dropped_attrs(text))
                new = old_forms(text, macros)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
    res_dirs.append(copy)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(base, 'src/main/res')]
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['-J', os.path.join(target, 'src'), '-F', os.path.join(target, 'resources.ap_'),
        '--extra-packages', ':'.join(sorted(set(packages)))]
status = subprocess.call(cmd)
# Library code reads such an attribute's index (ColorStateListItem_android_lStar); where the styleable has an
# attribute of the same name of its own (lStar), the R classes give that index under the framework name too.
for folder, _, files in os.walk(os.path.join(target, 'src')):
    if 'R.java' in files:
        path = os.path.join(folder, 'R.java')
        text = original = open(path).read()
        for styleable, attr in dropped:
            own = re.search(r'public static final int %s_%s = (\d+);' % (styleable, attr), text)
            if own and '%s_android_%s ' % (styleable, attr) not in text:
                text = text.replace(own.group(0), own.group(0) + '\n        public static final int %s_android_%s = %s;'
                                    % (styleable, attr, own.group(1)))
        if text != original:
            open(path, 'w').write(text)
sys.exit(status)
