#!/usr/bin/env python3
"""Writes build/built-sources.txt: the files of src/main/java that compile together, i.e. the
files without errors in target/compile-status.log (../shared/compile-status) whose source
dependencies (imports, same-package names, qualified names; over-approximated) are all such files.
Files named in $EXTRA_BAD (one path a line) count as failing too. Run compile-status first."""
import os, re, sys, collections
os.chdir(os.environ.get('TREE', '.'))
roots = ['src/main/java', 'stubs', 'target/generated-sources/r']
cls2file = {}
pkgfiles = collections.defaultdict(list)
files = []
for r in roots:
    for dp, dn, fn in os.walk(r):
        for f in fn:
            if f.endswith('.java'):
                p = os.path.join(dp, f)
                rel = os.path.relpath(p, r)[:-5]
                if '.' in os.path.basename(rel):  # A.2.java: not a compilable unit name
                    continue
                fq = rel.replace('/', '.')
                cls2file[fq] = p
                pkgfiles[fq.rsplit('.', 1)[0]].append((fq.rsplit('.', 1)[1], p))
                files.append(p)
err = set()
for l in open('target/compile-status.log', errors='replace'):
    m = re.match(r'(.+\.java):\d+: error:', l)
    if m:
        err.add(m.group(1))
word = re.compile(r'\b[A-Z][A-Za-z0-9_]*\b')
fqre = re.compile(r'\b((?:com|cn|io|org|net|kankan|pl)\.[a-z0-9_.]+\.[A-Z][A-Za-z0-9_]*)')
deps = {}
for p in files:
    src = open(p, errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', src, re.M)
    pkg = m.group(1) if m else ''
    d = set()
    words = set(word.findall(src))
    for name, q in pkgfiles.get(pkg, []):
        if name in words and q != p:
            d.add(q)
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?\s*;', src, re.M):
        n, star = imp
        if star:
            if n in pkgfiles:
                for name, q in pkgfiles[n]:
                    if name in words:
                        d.add(q)
            parts = n
            while parts:
                if parts in cls2file:
                    d.add(cls2file[parts]); break
                parts = parts.rsplit('.', 1)[0] if '.' in parts else ''
        else:
            parts = n
            while parts:
                if parts in cls2file:
                    d.add(cls2file[parts]); break
                parts = parts.rsplit('.', 1)[0] if '.' in parts else ''
    for fq in fqre.findall(src):
        parts = fq
        while parts:
            if parts in cls2file:
                d.add(cls2file[parts]); break
            parts = parts.rsplit('.', 1)[0] if '.' in parts else ''
    deps[p] = d
eb = os.environ.get('EXTRA_BAD', '/tmp/extra_bad.txt')
extra = set(l.strip() for l in open(eb)) if os.path.exists(eb) else set()
bad = set(p for p in files if p in err or p in extra)
# files whose package/class could not be mapped but have errors count as bad too
changed = True
rdeps = collections.defaultdict(set)
for p, d in deps.items():
    for q in d:
        rdeps[q].add(p)
stack = list(bad)
while stack:
    q = stack.pop()
    for p in rdeps[q]:
        if p not in bad:
            bad.add(p); stack.append(p)
good = sorted(p for p in files if p.startswith('src/main/java') and p not in bad)
open('build/built-sources.txt', 'w').write(''.join(g + '\n' for g in good))
print('good', len(good), 'of', len([f for f in files if f.startswith('src/main/java')]))
