#!/usr/bin/env python3
"""Generic fix-ups so AAR res (written for aapt2 / newer compileSdk) compile with aapt v1
against API-29 framework-res. Edits the copies under target/aapt/res in place.
Usage: preprocess_res.py <dir containing one res dir per AAR> <file: public android attr names of framework-res>"""
import os, re, sys
root = sys.argv[1]
MAX_API = 29  # framework-res.apk from Debian's android-framework-res
FW_ATTRS = set(open(sys.argv[2]).read().split())

# 0. drop resource dirs qualified for an API level the framework (29) does not know (-v30 ... -v36):
#    they only exist to use newer framework attrs/colors (android:lStar, system_accent1_600, ...).
import shutil
for lib in os.listdir(root):
    for d in os.listdir(os.path.join(root, lib)):
        m = re.search(r'-v(\d+)(?:-|$)', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(root, lib, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
text = {p: open(p, encoding='utf-8').read() for p in files}

# 1. aapt2 <macro name="x">value</macro> (Material 3 tokens): inline every @macro/x reference, drop the macros.
macros = {}
for p, s in text.items():
    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', s, re.S):
        macros[m.group(1)] = m.group(2).strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros[m.group(1)], depth + 1), v) if depth < 10 else v
for p, s in text.items():
    s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'@macro/([\w.]+)', lambda m: expand(macros[m.group(1)]), s)
    # 2. aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    # 2b. aapt2 shorthand <font name="x">@font/y</font> in values -> <item type="font" ...>
    s = re.sub(r'<font\s+name="([^"]+)"\s*>(.*?)</font>', r'<item type="font" name="\1">\2</item>', s)
    # 3. a styleable may not (re)declare a format for a framework attr in aapt v1
    s = re.sub(r'(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', s)
    s = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', s)
    # 5. aapt2 accepts a fraction in <dimen> (Material 3: 30%); aapt v1 only as an explicit item format
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    # 4. aapt2 accepts @id/x before the @+id/x that declares it; aapt v1 does not
    if os.path.basename(os.path.dirname(p)).split('-')[0] in ('layout', 'menu', 'xml', 'navigation'):
        s = s.replace('"@id/', '"@+id/')
    text[p] = s
# 6. framework attrs newer than API 29 (android:lStar, ...) in base values:
#    - inside <declare-styleable>: replace by a local attr named android_X, so aapt v1 still emits the
#      R.styleable.<Styleable>_android_X index field that library bytecode links against
#      (the attr simply never matches at runtime);
#    - <item name="android:X"> in styles: dropped.
unknown = set()
def fix_styleable(m):
    def one(a):
        x = a.group(1)
        if x in FW_ATTRS: return a.group(0)
        unknown.add(x); return '<attr name="android_%s"/>' % x
    return re.sub(r'<attr\s+name="android:(\w+)"[^>]*/>', one, m.group(0))
for p, s in text.items():
    if '/values' not in p: continue
    s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, s, flags=re.S)
    s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>.*?</item>', lambda m: m.group(0) if m.group(1) in FW_ATTRS else '', s, flags=re.S)
    text[p] = s
if unknown:
    d = os.path.join(root, 'zz-newer-framework-attrs', 'values'); os.makedirs(d, exist_ok=True)
    p = os.path.join(d, 'attrs.xml')
    text[p] = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n' % x for x in sorted(unknown)) + '</resources>\n'
    print('preprocess_res: framework attrs newer than API %d mapped to local attrs: %s' % (MAX_API, ' '.join(sorted(unknown))))
for p, s in text.items():
    open(p, 'w', encoding='utf-8').write(s)
