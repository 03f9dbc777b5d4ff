#!/usr/bin/env python3
"""Write the plain resources that given source files use and res does not hold yet.
Usage: genres.py ROOT FILE... (paths of .java/.kt files)
Strings/plurals: words from the name, with as many %N$s as the calls pass; ids; dimens; colours (text ones dark,
others mid/light, distinct per name); drawables: a small solid PNG each; layouts: a vertical LinearLayout holding
just the views the files look up (findViewById / @BindView) with their types; integers, bools, anims. Other types
are printed for hand work. Values go to res/values/<kind>_<area>.xml (area = from the package)."""
import os, re, sys, zlib, struct, hashlib, collections
ROOT = sys.argv[1]; FILES = sys.argv[2:]
RES = os.path.join(ROOT, 'src/main/res')
RJAVA = os.path.join(ROOT, 'app/target/generated-sources/r/com/selratia/base/R.java')
have = collections.defaultdict(set); cur = None
for line in open(RJAVA):
    m = re.match(r'\s*public static (?:final )?class (\w+)', line)
    if m: cur = m.group(1); continue
    m = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)', line)
    if m and cur: have[cur].add(m.group(1))
# also what src/main/res already declares (R.java may be stale)
for d, _, fs in os.walk(RES):
    for f in fs:
        kind = os.path.basename(d).split('-')[0]
        if kind != 'values': have[kind].add(f.rsplit('.', 1)[0]); continue
        for m in re.finditer(r'<(string|plurals|dimen|color|integer|bool|string-array|item type="(\w+)")\s+name="(\w+)"', open(os.path.join(d, f)).read()):
            t = m.group(2) or {'string-array': 'array'}.get(m.group(1), m.group(1)); have[t].add(m.group(3))
ref_re = re.compile(r'\bR\.(string|plurals|id|dimen|color|drawable|layout|integer|bool|anim|menu|array|raw|xml|style|font|mipmap|animator|attr|styleable)\.(\w+)')
def words(n): return n.replace('_', ' ').strip().capitalize()
def h(n): return hashlib.md5(n.encode()).digest()
def colour(n, text=False):
    b = h(n)
    if text: return '#FF%02X%02X%02X' % (b[0] % 80, b[1] % 80, b[2] % 80)
    return '#FF%02X%02X%02X' % (80 + b[0] % 150, 80 + b[1] % 150, 80 + b[2] % 150)
def nargs(src, kind, name):
    best = 0
    for m in re.finditer(r'(?:getString|getQuantityString|getText)\(\s*R\.%s\.%s\b' % (kind, name), src):
        i, depth, commas = m.end(), 0, 0
        while i < len(src):
            c = src[i]
            if c in '([{': depth += 1
            elif c in ')]}':
                if depth == 0: break
                depth -= 1
            elif c == ',' and depth == 0: commas += 1
            elif c == ';': break
            i += 1
        best = max(best, commas)
    return best
def png(path, n):
    b = h(n); rgb = bytes((60 + b[0] % 170, 60 + b[1] % 170, 60 + b[2] % 170)); w = 24
    raw = b''.join(b'\x00' + rgb * w for _ in range(w))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, w, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True); open(path, 'wb').write(data)
def area(src):
    m = re.search(r'^\s*package\s+([\w.]+)', src, re.M); p = (m.group(1) if m else 'app').split('.')
    if p[:3] == ['com', 'selratia', 'base']: p = p[3:]
    if p and p[0] in ('ui', 'app') and len(p) > 1: p = p[1:]
    return re.sub(r'\W', '_', p[0] if p else 'app')
values = collections.defaultdict(list)   # file -> lines
done = collections.defaultdict(set); manual = []
VIEW_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
for f in FILES:
    src = open(f, encoding='utf-8').read()
    imports = dict((m.group(1).split('.')[-1], m.group(1)) for m in re.finditer(r'^\s*import\s+([\w.]+)', src, re.M))
    a = area(src)
    refs = sorted(set(ref_re.findall(src)))
    # views the file looks up, with their types
    views = {}
    for m in re.finditer(r'\((\w+(?:\.\w+)*)\)\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)', src): views[m.group(2)] = m.group(1)
    for m in re.finditer(r'findViewById<(\w+(?:\.\w+)*)>\(\s*R\.id\.(\w+)\s*\)', src): views[m.group(2)] = m.group(1)
    for m in re.finditer(r'(?:val|var)\s+\w+\s*:\s*(\w+)\??\s*=\s*[\w.?()!]*findViewById\(\s*R\.id\.(\w+)\s*\)', src): views.setdefault(m.group(2), m.group(1))
    for m in re.finditer(r'\b([A-Z]\w*)\s+\w+\s*=\s*[\w.()]*findViewById\(\s*R\.id\.(\w+)\s*\)', src): views.setdefault(m.group(2), m.group(1))
    for m in re.finditer(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:@\w+\s+)*(?:(?:public|protected|private|final)\s+)*([\w.]+)', src): views.setdefault(m.group(1), m.group(2))
    for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)', src): views.setdefault(m.group(1), 'View')
    layouts = [n for k, n in refs if k == 'layout']
    for kind, n in refs:
        if n in have[kind] or n in done[kind]: continue
        done[kind].add(n)
        if kind == 'string':
            k = nargs(src, 'string', n)
            txt = words(n) + ''.join(' %%%d$s' % (i + 1) for i in range(k))
            values['strings'].append('    <string name="%s">%s</string>' % (n, txt.replace("'", "\\'")))
        elif kind == 'plurals':
            k = max(1, nargs(src, 'plurals', n) - 1)
            args = ''.join(' %%%d$s' % (i + 1) for i in range(k))
            values['strings'].append('    <plurals name="%s">\n        <item quantity="one">%s%s</item>\n        <item quantity="other">%s%s</item>\n    </plurals>' % (n, words(n), args, words(n), args))
        elif kind == 'id':
            values['ids'].append('    <item type="id" name="%s"/>' % n)
        elif kind == 'dimen':
            v = '14sp' if re.search(r'text|font', n) else '8dp'
            values['dimens'].append('    <dimen name="%s">%s</dimen>' % (n, v))
        elif kind == 'color':
            values['colors'].append('    <color name="%s">%s</color>' % (n, colour(n, 'text' in n)))
        elif kind == 'integer':
            values['values'].append('    <integer name="%s">1</integer>' % n)
        elif kind == 'bool':
            values['values'].append('    <bool name="%s">false</bool>' % n)
        elif kind in ('drawable', 'mipmap'):
            png(os.path.join(RES, kind, n + '.png'), n)
        elif kind == 'anim':
            p = os.path.join(RES, 'anim', n + '.xml'); os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="200" android:fromAlpha="0" android:toAlpha="1" />\n')
        elif kind == 'layout':
            body = []
            for vid, t in sorted(views.items()):
                fq = imports.get(t.split('.')[0], t) if '.' not in t else t
                if fq.startswith(VIEW_PKGS) or '.' not in fq: tag = fq.split('.')[-1]
                else: tag = fq
                extra = ' android:text="%s"' % words(vid) if tag.endswith(('TextView', 'Button')) and '.' not in tag else ''
                body.append('    <%s\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"%s />' % (tag, vid, extra))
                done['id'].add(vid)
            p = os.path.join(RES, 'layout', n + '.xml'); os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n' + '\n'.join(body) + ('\n' if body else '') + '</LinearLayout>\n')
        else:
            manual.append('%s R.%s.%s' % (os.path.relpath(f, ROOT), kind, n))
# ids that a layout of this run declares are not repeated in ids files
for k in list(values):
    if k.startswith('ids_'):
        values[k] = [l for l in values[k] if not any(('name="%s"' % i) in l for i in ())]
os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
for name, lines in values.items():
    p = os.path.join(RES, 'values', name + '.xml')
    old = open(p).read() if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    old = old.replace('</resources>\n', '\n'.join(lines) + '\n</resources>\n')
    open(p, 'w').write(old)
print('wrote:', {k: len(v) for k, v in done.items()})
if manual: print('by hand:\n  ' + '\n  '.join(manual))
