#!/usr/bin/env python3
"""Recomputes build/not-compiling.txt: compiles the app, leaves out the first-commit files that fail, and repeats
until the build compiles. With --all it starts from an empty list (every file in), else from the present list.
Run from the project's root: python3 build/fixpoint.py [--all] [--offline]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'not-compiling.txt')
SRC = os.path.join(ROOT, 'src', 'main', 'java')


def class_index():
    index = {}
    for d, _, files in os.walk(SRC):
        for f in files:
            path = os.path.join(d, f)
            rel = os.path.relpath(path, SRC)
            text = open(path, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            for name in re.findall(r'\b(?:class|interface|object|enum)\s+(\w+)', text):
                index.setdefault(pkg + '.' + name, rel)
    return index


def main():
    # Ant reads '$$' in the list as '$', so a '$' of a file name is written there as '?'
    excluded = set() if '--all' in sys.argv else {l.strip().replace('?', '$') for l in open(LIST) if l.strip()}
    index = class_index()
    cmd = ['mvn', '-q', '-B', 'compile', '-pl', 'app', '-am'] + (['-o'] if '--offline' in sys.argv else [])
    while True:
        with open(LIST, 'w') as f:
            f.write(''.join(p.replace('$', '?') + '\n' for p in sorted(excluded)))
        out = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True).stdout
        if 'BUILD FAILURE' not in out and '[ERROR]' not in out:
            print('compiles; %d files left out' % len(excluded))
            return 0
        bad = set(re.findall(r'src-main/([^\s:]+\.(?:kt|java))', out))
        for cls in re.findall(r'^\[ERROR\]\s+class ([\w.$]+), unresolved supertypes', out, re.M):
            if cls in index:
                bad.add(index[cls])
        bad -= excluded
        if not bad:
            sys.stdout.write(out[-6000:])
            print('fails outside the first-commit files (stubs/, R or the build): see above')
            return 1
        print('leaving out %d more' % len(bad), flush=True)
        excluded |= bad


if __name__ == '__main__':
    sys.exit(main())
