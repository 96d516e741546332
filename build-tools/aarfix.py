#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ in place into the form that Debian's aapt (v1) reads:
<id name=x/> -> <item type="id" name=x/>; no format on android: attrs and no repeated attr in a
declare-styleable; a forward "@id/x" in a layout -> "@+id/x".
With --support <out> <support res>... --with <other res>...: writes into <out> the support-library AARs'
resources beside the others (androidx's and the app's): what the others lack as it is, what they hold alike left
to them, and what they hold otherwise (or what refers to such) under "support_" + its name; renames.txt beside <out>
lists those as R fields: <type> <field> <new field>."""
import os, re, sys
import xml.etree.ElementTree as ET

def fix_values(text):
    text = re.sub(r'<id\s+name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id\s+name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', text)
    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr\b)', m.group(0)):
            n = re.match(r'<attr\b[^>]*name="([^"]+)"', line)
            if n:
                if n.group(1) in seen and re.match(r'<attr\b[^>]*/>', line):
                    line = re.sub(r'^<attr\b[^>]*/>', '', line)
                seen.add(n.group(1))
                if n.group(1).startswith('android:'):
                    line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line)
            out.append(line)
        return ''.join(out)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)

def fix_layout(text):
    return text.replace('"@id/', '"@+id/')

REF = re.compile(r'@(\+?)(anim|animator|array|bool|color|dimen|drawable|font|integer|interpolator|layout|mipmap|plurals'
                 r'|raw|string|style|transition|xml)/([A-Za-z0-9_.]+)')
ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')

def entries(dirs):
    """(type, name) -> {config: ('v', element) | ('f', path)}; attrs defined anywhere -> {name: element}"""
    res, attrs = {}, {}
    for d in dirs:
        for sub in sorted(os.listdir(d)):
            kind, _, cfg = sub.partition('-')
            for f in sorted(os.listdir(os.path.join(d, sub))):
                path = os.path.join(d, sub, f)
                if kind != 'values':
                    res.setdefault((kind, f.split('.')[0]), {})[cfg] = ('f', path)
                    continue
                for el in ET.parse(path).getroot():
                    kind = {'item': el.get('type'), 'string-array': 'array', 'integer-array': 'array',
                            'declare-styleable': 'styleable'}.get(el.tag, el.tag)
                    if kind == 'attr' or kind == 'styleable':
                        for a in ([el] if kind == 'attr' else el.findall('attr')):
                            if (a.get('format') or len(a)) and ':' not in a.get('name'):
                                attrs[a.get('name')] = a
                    if kind not in ('attr', 'eat-comment', 'skip', 'public', 'java-symbol'):
                        res.setdefault((kind, el.get('name')), {})[cfg] = ('v', el)
                kind = 'values'
    return res, attrs

def style_parent(el, styles):
    parent = el.get('parent')
    if parent is None:
        implicit = el.get('name').rpartition('.')[0]
        parent = implicit if ('style', implicit) in styles else ''
    return re.sub(r'^@style/', '', parent)

def content(key, entry, renamed, styles):
    """the entry's text, its references to renamed resources pointed at the new names"""
    def ref(m):
        new = renamed.get((m.group(2), m.group(3)))
        return f'@{m.group(1)}{m.group(2)}/{new}' if new else m.group(0)
    kind, value = entry
    if kind == 'f':
        data = open(value, 'rb').read()
        if not value.endswith('.xml'):
            return data
        return REF.sub(ref, data.decode('utf-8')).encode('utf-8')
    el = ET.fromstring(ET.tostring(value))
    el.tail = None
    if key[0] == 'style':
        parent = style_parent(el, styles)
        el.set('parent', renamed.get(('style', parent), parent))
    el.set('name', renamed.get(key, key[1]))
    if key[0] == 'styleable':
        el[:] = [ET.Element('attr', name=a.get('name')) for a in el.findall('attr')]
    return REF.sub(ref, ET.tostring(el, encoding='unicode')).encode('utf-8')

def support(out, dirs, others):
    mine, my_attrs = entries(dirs)
    theirs, their_attrs = entries(others)
    styles = set(mine) | set(theirs)
    renamed, changed = {}, True
    while changed:
        changed = False
        for key, configs in mine.items():
            if key in theirs and key not in renamed and {c: content(key, e, renamed, styles) for c, e in configs.items()} != \
                    {c: content(key, e, {}, styles) for c, e in theirs[key].items()}:
                renamed[key] = 'support_' + key[1]
                changed = True
    values = {}
    for key, configs in mine.items():
        if key in theirs and key not in renamed:
            continue
        for cfg, entry in configs.items():
            text = content(key, entry, renamed, styles)
            if entry[0] == 'v':
                values.setdefault(cfg, []).append(text.decode('utf-8'))
                continue
            folder = os.path.join(out, os.path.basename(os.path.dirname(entry[1])))
            os.makedirs(folder, exist_ok=True)
            with open(os.path.join(folder, renamed.get(key, key[1]) + entry[1][len(os.path.dirname(entry[1])) + 1 + len(key[1]):]), 'wb') as fh:
                fh.write(text)
    attrs = [ET.tostring(a, encoding='unicode') for n, a in sorted(my_attrs.items()) if n not in their_attrs]
    values.setdefault('', []).extend(re.sub(r'\s*xmlns:\w+="[^"]*"', '', a) for a in attrs)
    for cfg, items in values.items():
        folder = os.path.join(out, 'values' + ('-' + cfg if cfg else ''))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'support.xml'), 'w', encoding='utf-8') as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources xmlns:xliff="urn:oasis:names:tc:xliff:document:1.2">\n'
                     + '\n'.join(items) + '\n</resources>\n')
    with open(os.path.join(os.path.dirname(out), 'renames.txt'), 'w', encoding='utf-8') as fh:
        for (kind, name), new in sorted(renamed.items()):
            fh.write(f'{kind} {name.replace(".", "_")} {new.replace(".", "_")}\n')
            if kind == 'styleable':
                for a in next(iter(mine[(kind, name)].values()))[1].findall('attr'):
                    field = a.get('name').replace(':', '_').replace('.', '_')
                    fh.write(f'styleable {name}_{field} {new}_{field}\n')

if sys.argv[1:2] == ['--support']:
    split = sys.argv.index('--with')
    support(sys.argv[2], sys.argv[3:split], sys.argv[split + 1:])
    sys.exit()
for res in sys.argv[1:]:
    for root, _, files in os.walk(res):
        kind = os.path.basename(root)
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(root, name)
            with open(path, encoding='utf-8') as fh:
                text = fh.read()
            new = fix_values(text) if kind.startswith('values') else fix_layout(text)
            if new != text:
                with open(path, 'w', encoding='utf-8') as fh:
                    fh.write(new)
