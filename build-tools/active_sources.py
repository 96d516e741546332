#!/usr/bin/env python3
"""Links every file under src/main/java that pending-sources.txt does not list into target/active-src,
so that kotlinc and javac see only the files that are in the build."""
import os, shutil, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(top, 'src', 'main', 'java')
out = os.path.join(top, 'target', 'active-src')
pending = set()
with open(os.path.join(top, 'pending-sources.txt')) as fh:
    for line in fh:
        line = line.strip()
        if line and not line.startswith('#'):
            pending.add(line)
shutil.rmtree(out, ignore_errors=True)
count = 0
for root, _, files in os.walk(src):
    for name in files:
        full = os.path.join(root, name)
        rel = os.path.relpath(full, top)
        if rel in pending:
            continue
        dest = os.path.join(out, os.path.relpath(full, src))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(full, dest)
        count += 1
print(f'active sources: {count}, pending: {len(pending)}')
