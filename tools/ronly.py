#!/usr/bin/env python3
"""Print the files whose only javac errors are missing R fields. Usage: ronly.py ERRFILE..."""
import re, sys, collections
per = collections.defaultdict(list)
for p in sys.argv[1:]:
    out = open(p, errors='replace').read()
    for b in re.split(r'(?m)^(?=[^\s].*?\.java:\d+: error:)', out):
        m = re.match(r'([^\s:]+\.java):\d+: error: (.*)', b)
        if m: per[m.group(1)].append(b)
def isR(b): return bool(re.search(r'location: class (string|id|layout|drawable|dimen|color|plurals|menu|array|style|integer|bool|raw|xml|anim|font|mipmap)\b', b))
for f, bs in per.items():
    if all(isR(b) for b in bs): print(f)
