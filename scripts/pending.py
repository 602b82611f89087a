#!/usr/bin/env python3
"""Recomputes pending.txt, the list of source files left out of the build.

Starts from an empty list, compiles, adds every file that the compile reports an error in, and compiles again
until the rest builds. Usage (from the checkout's root): python3 scripts/pending.py [--keep] [extra maven args]
--keep starts from the present list instead of an empty one (quicker, but then no file leaves the list).
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILT = os.path.join(ROOT, 'target', 'src') + os.sep
ERROR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?\d+)')


def compile_once(mvn_args):
    out = subprocess.run(['mvn', '-B', 'compile'] + mvn_args, cwd=ROOT, stdout=subprocess.PIPE,
                         stderr=subprocess.STDOUT, text=True).stdout
    bad = set()
    for line in out.splitlines():
        m = ERROR.match(line)
        if m and m.group(1).startswith(BUILT):
            bad.add(m.group(1)[len(BUILT):])
    return 'BUILD SUCCESS' in out, bad, out


def main():
    path = os.path.join(ROOT, 'pending.txt')
    args = sys.argv[1:]
    keep = '--keep' in args
    if keep:
        args.remove('--keep')
    pending = set(open(path).read().split()) if keep else set()
    retried = False
    while True:
        with open(path, 'w') as f:
            f.write(''.join(p + '\n' for p in sorted(pending)))
        ok, bad, out = compile_once(args)
        print(f'{len(pending)} pending, {len(bad)} more with errors', flush=True)
        if ok:
            return 0
        if not bad - pending:
            if not retried:  # a failure that names no file: try once more before giving up
                retried = True
                continue
            print('\n'.join(out.splitlines()[-40:]))
            return 1
        pending |= bad


if __name__ == '__main__':
    sys.exit(main())
