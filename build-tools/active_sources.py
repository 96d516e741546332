#!/usr/bin/env python3
"""Links every file under src/main/java that pending-sources.txt does not list into target/active-src,
so that kotlinc and javac see only the files that are in the build; and removes the classes that earlier builds
compiled from src/main/java and stubs/ out of target/classes (the AARs' classes stay there), so that no class of
a file that has left the build lingers."""
import os, shutil, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(top, 'src', 'main', 'java')
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(top, 'target')
out = os.path.join(target, 'active-src')
pending = set()
# PENDING_EXTRA names a further list of the same form, kept out of this build only (a developer's private trial)
for listed in [os.path.join(top, 'pending-sources.txt')] + [p for p in [os.environ.get('PENDING_EXTRA')] if p]:
    with open(listed) as fh:
        for line in fh:
            line = line.strip()
            if line and not line.startswith('#'):
                pending.add(line)
classes = os.path.join(target, 'classes')
for name in os.listdir(src):
    shutil.rmtree(os.path.join(classes, name), ignore_errors=True)
stubs = os.path.join(top, 'stubs')
for root, _, files in os.walk(stubs):
    compiled = os.path.join(classes, os.path.relpath(root, stubs))
    stems = {os.path.splitext(f)[0] for f in files}
    if os.path.isdir(compiled):
        for f in os.listdir(compiled):
            stem = f[:-len('.class')].split('$')[0] if f.endswith('.class') else None
            if stem and (stem in stems or stem[:-2] in stems and stem.endswith('Kt')):
                os.remove(os.path.join(compiled, f))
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
