#!/usr/bin/env python3
"""Stages the sources that the build compiles (run by app/pom.xml).

target/src/main: src/main/java and stubs/main/java, less every file named in excluded-sources.txt.
target/src/kapt: the Room package alone, so that kapt writes stubs for that package only.
"""
import os, shutil

APP = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(APP)
T = os.path.join(APP, 'target', 'src')
ROOTS = ['src/main/java', 'stubs/main/java']
ROOM = 'com/cyrezo/indihomesmart/common/data/source/local'


def excluded():
    out = set()
    for line in open(os.path.join(ROOT, 'excluded-sources.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            out.add(line)
    return out


def main():
    skip = excluded()
    shutil.rmtree(T, ignore_errors=True)
    for root in ROOTS:
        base = os.path.join(ROOT, root)
        for d, _, files in os.walk(base):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, ROOT)
                if any(rel.startswith('stubs/main/java/' + d) for d in os.environ.get('STUBS_SKIP', '').split(',') if d):
                    continue
                if rel in skip or not f.endswith(('.kt', '.java')):
                    continue
                inner = os.path.relpath(src, base)
                targets = [os.path.join(T, 'main', inner)]
                if inner.startswith(ROOM + '/') and not os.environ.get('NO_KAPT'):
                    targets.append(os.path.join(T, 'kapt', inner))
                for t in targets:
                    os.makedirs(os.path.dirname(t), exist_ok=True)
                    os.link(src, t)
    os.makedirs(os.path.join(T, 'kapt'), exist_ok=True)


if __name__ == '__main__':
    main()
