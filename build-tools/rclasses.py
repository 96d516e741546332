#!/usr/bin/env python3
"""Writes the R classes from the app's R.java that aapt made (all resources, final ids):
the app's R and each bundled SDK package's R without comments, and each AAR's R with just the symbols of its R.txt
(a support-library AAR's fields pointed at the new names of its resources in renames.txt: <type> <field> <new field>).
Usage: rclasses.py <r source dir> <app package> <aars dir> <renames.txt> <sdk package>..."""
import os, re, sys

out, app, aars, sdks = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[5:]
renames = {}
for line in open(sys.argv[4], encoding='utf-8'):
    kind, field, new = line.split()
    renames[kind, field] = new
app_file = os.path.join(out, *app.split('.'), 'R.java')
text = re.sub(r'/\*.*?\*/', '', open(app_file, encoding='utf-8').read(), flags=re.S)
symbols = {}  # type -> name -> declaration line
current = None
pending = ''
for line in text.splitlines():
    if pending:  # an array initializer that spans lines
        pending += ' ' + line.strip()
        if pending.endswith(';'):
            current[re.match(r'public static final int\[\] (\w+)', pending).group(1)] = pending
            pending = ''
        continue
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        current = symbols.setdefault(m.group(1), {})
        continue
    m = re.match(r'\s*public static final (int\[\]|int) (\w+)\s*=', line)
    if m and current is not None:
        if line.rstrip().endswith(';'):
            current[m.group(2)] = line.strip()
        else:
            pending = line.strip()

def write(package, wanted, renamed={}):
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(wanted):
        names = [(n, renamed.get((kind, n), n)) for n in sorted(wanted[kind])]
        names = [(n, new) for n, new in names if new in symbols.get(kind, {})]
        if not names:
            continue
        lines.append(f'    public static final class {kind} {{')
        lines += ['        ' + re.sub(rf'\b{new}(?=\s*=)', n, symbols[kind][new], 1) for n, new in names]
        lines.append('    }')
    lines.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(lines) + '\n')

library = {}
for name in sorted(os.listdir(aars)):
    rtxt = os.path.join(aars, name, 'R.txt')
    manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m or m.group(1) == app:
        continue
    wanted = library.setdefault((m.group(1), name.startswith('com.android.support.')), {})
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            wanted.setdefault(parts[1], set()).add(parts[2])
for (package, from_support), wanted in library.items():
    write(package, wanted, renames if from_support else {})
for package in sdks + [app]:
    write(package, {k: set(v) for k, v in symbols.items()})
