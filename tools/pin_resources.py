#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml.

ids.xml declares every R.id name that the Java sources name, and each pinned one; public.xml pins each resource that
src/main/res defines, and whose name stands in the first commit's R tables (com.velvono.common.R,
com.polites.android.R, com.sohu.changyan.R), to the number those tables give, so that the numbers
the code holds stay right. Run from the project's root after adding or removing a resource.
"""
import os, re

JAVA = 'src/main/java'
RES = 'src/main/res'
TABLES = ['com/velvono/common/R.java', 'com/polites/android/R.java', 'com/sohu/changyan/R.java']


def tables():
    known = {}
    for t in TABLES:
        s = open(os.path.join(JAVA, t), encoding='utf-8').read()
        for m in re.finditer(r'class\s+(\w+)\s*\{([^{}]*(?:\{[^{}]*\}[^{}]*)*)\}', s):
            for v in re.finditer(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', m.group(2)):
                known.setdefault((m.group(1), v.group(1)), int(v.group(2), 0))
    return known


def used_ids():
    ids = set()
    for dp, _, fn in os.walk(JAVA):
        for f in fn:
            if f.endswith('.java') and f != 'R.java':
                ids.update(re.findall(r'\bR\.id\.(\w+)', open(os.path.join(dp, f), encoding='utf-8').read()))
    return ids


def defined():
    out = set()
    for dp, _, fn in os.walk(RES):
        kind = os.path.basename(dp).split('-')[0]
        for f in fn:
            p = os.path.join(dp, f)
            if kind == 'values':
                if f == 'public.xml':
                    continue
                s = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<(string|color|dimen|style|array|string-array|integer-array|bool|integer|drawable|item)\b([^>]*)>', s):
                    name = re.search(r'name="([^"]+)"', m.group(2))
                    if not name:
                        continue
                    t = m.group(1)
                    if t == 'item':
                        t = re.search(r'type="(\w+)"', m.group(2))
                        if not t:
                            continue
                        t = t.group(1)
                    t = {'string-array': 'array', 'integer-array': 'array'}.get(t, t)
                    out.add((t, name.group(1)))
            else:
                out.add((kind, f.split('.')[0]))
                if kind == 'layout':
                    out.update(('id', i) for i in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()))
    return out


def main():
    known = tables()
    have = defined()
    # aapt takes an id that only a layout's @+id names as undefined for public.xml: declare it too.
    ids = sorted(used_ids() | {n for t, n in have if t == 'id' and (t, n) in known})
    with open(os.path.join(RES, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('    <item type="id" name="%s"/>\n' % i for i in ids)
        f.write('</resources>\n')
    have |= {('id', i) for i in ids}
    pins = sorted((v, t, n) for (t, n), v in known.items() if (t, n) in have and t != 'styleable')
    with open(os.path.join(RES, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v) for v, t, n in pins)
        f.write('</resources>\n')


if __name__ == '__main__':
    main()
