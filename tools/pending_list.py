#!/usr/bin/env python3
"""Print README's list of the files in src/pending/java, each with what keeps it out.
Usage: pending_list.py ROOT   (reads the errors of the last `sort_pending.py ROOT --dry --all`)"""
import collections, os, re, subprocess, sys
ROOT = os.path.abspath(sys.argv[1]); OUT = '/tmp/sort-out-' + os.path.basename(ROOT)
PEND = os.path.join(ROOT, 'src/pending/java')
first = subprocess.run(['git', '-C', ROOT, 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
firstfiles = set(subprocess.run(['git', '-C', ROOT, 'ls-tree', '-r', '--name-only', first], capture_output=True, text=True).stdout.split())
count, names = collections.Counter(), collections.defaultdict(collections.Counter)
for fn, rx in (('-kotlinc-round1.txt', r"^(?:e: )?(?:file://)?(?:\S*?)src/pending/java/(\S+?\.kt):\d+:\d+: error: (.*)"),
               ('-javac-all.txt', r"^(?:\S*?)src/pending/java/(\S+?\.java):\d+: error: (.*)(?:\n.*\n.*\n\s+symbol:\s+(.*))?")):
    if not os.path.exists(OUT + fn): continue
    for m in re.finditer(rx, open(OUT + fn).read(), re.M):
        f = m.group(1); count[f] += 1
        sym = m.group(3) if m.lastindex and m.lastindex >= 3 and m.group(3) else None
        if sym: names[f]['needs ' + sym] += 1
        else:
            u = re.match(r"unresolved reference '(\w+)'", m.group(2)) or re.match(r"package (\S+) does not exist", m.group(2))
            names[f][('needs ' + u.group(1)) if u else 'type errors'] += 1
for d, _, fs in sorted(os.walk(PEND)):
    for f in sorted(fs):
        r = os.path.relpath(os.path.join(d, f), PEND)
        written = '' if ('src/main/java/' + r) in firstfiles or ('src/pending/java/' + r) in firstfiles else ' (written for the pending files)'
        if count[r]:
            why = '; '.join(n for n, _ in names[r].most_common(2)) + ' (%d errors)' % count[r]
        else:
            why = 'no error of its own; uses classes that are still pending'
        print('- `%s`%s: %s' % (r, written, why))
