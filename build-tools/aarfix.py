#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ in place into the form that Debian's aapt (v1) reads:
<id name=x/> -> <item type="id" name=x/>; no format on android: attrs and no repeated attr in a
declare-styleable; a forward "@id/x" in a layout -> "@+id/x"."""
import os, re, sys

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
