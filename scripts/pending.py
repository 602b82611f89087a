#!/usr/bin/env python3
"""Recomputes pending.txt, the list of source files left out of the build.

Starts from an empty list, compiles, adds every file that the compile reports an error in, and compiles again
until the rest builds. Usage (from the checkout's root): python3 scripts/pending.py [--keep] [extra maven args]
--keep starts from the present list instead of an empty one (quicker, but then no file leaves the list).
The rounds run without kapt (quicker); then files whose only errors were classes that Dagger generates are tried
again with kapt, and the list is confirmed by a build with kapt.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILT = os.path.join(ROOT, 'target', 'src') + os.sep
ERROR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?\d+)')
GENERATED = re.compile(r"Unresolved reference '?Dagger\w+|cannot find symbol.*Dagger|symbol: +\w+ Dagger")
NO_KAPT = ['-Dkapt.phase=none']


def compile_once(mvn_args):
    out = subprocess.run(['mvn', '-B', 'compile'] + mvn_args, cwd=ROOT, stdout=subprocess.PIPE,
                         stderr=subprocess.STDOUT, text=True).stdout
    bad, only_generated = set(), {}
    for line in out.splitlines():
        m = ERROR.match(line)
        if m and m.group(1).startswith(BUILT):
            f = m.group(1)[len(BUILT):]
            bad.add(f)
            only_generated[f] = only_generated.get(f, True) and bool(GENERATED.search(line))
    compile_once.generated = {f for f, g in only_generated.items() if g}
    return 'BUILD SUCCESS' in out, bad, out


def main():
    path = os.path.join(ROOT, 'pending.txt')
    args = sys.argv[1:]
    keep = '--keep' in args
    if keep:
        args.remove('--keep')
    pending = set(open(path).read().split()) if keep else set()
    retried = False
    shutil.rmtree(os.path.join(ROOT, 'target', 'generated-sources', 'kapt'), ignore_errors=True)
    generated, final = set(), False
    while True:
        with open(path, 'w') as f:
            f.write(''.join(p + '\n' for p in sorted(pending)))
        ok, bad, out = compile_once(args + ([] if final else NO_KAPT))
        generated |= compile_once.generated - pending
        print(f'{len(pending)} pending, {len(bad)} more with errors', flush=True)
        if ok and final:
            return 0
        if ok:  # converged without kapt: try again with kapt, the files that only missed Dagger's classes back in
            final, pending = True, pending - generated
            continue
        if not bad - pending:
            if not retried:  # a failure that names no file: try once more before giving up
                retried = True
                continue
            print('\n'.join(out.splitlines()[-40:]))
            return 1
        pending |= bad


if __name__ == '__main__':
    sys.exit(main())
