#!/usr/bin/env python3
"""Compute a flat dependency list for Google AAR artifacts, whose Maven POMs
are unreliable (AAR deps declared without <type>aar</type>, strict [x] ranges).
Gradle semantics: highest version wins. Downloads POMs with Maven itself.
Usage: aar_closure.py g:a:v [g:a:v ...]  -> prints <dependency> XML for android-libs/pom.xml
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser(os.environ.get('M2REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
GOOGLE = ('androidx.', 'com.google.android.material', 'com.google.dagger:hilt-android',)
def is_google(g, a): return g.startswith(('androidx.', 'com.google.android.gms', 'com.google.firebase', 'com.google.android.datatransport', 'com.google.android.libraries')) or g in ('com.google.android.material', 'com.google.dagger')
def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in need)
    d = os.path.join(os.path.dirname(os.path.abspath(__file__)), '.fetch'); os.makedirs(d, exist_ok=True)
    open(f'{d}/pom.xml', 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', f'{d}/pom.xml', 'dependency:resolve', f'-Dmaven.repo.local={M2}'], check=True, stdout=sys.stderr)
def vkey(v): return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)]
def clean(v): return v.strip('[]()').split(',')[0]
def parse(g, a, v):
    r = ET.parse(pom_path(g, a, v)).getroot()
    pk = r.findtext(f'{NS}packaging') or 'jar'
    out = []
    dm = {}
    for d in r.iter(f'{NS}dependency'):
        if d.findtext(f'{NS}version'): dm.setdefault((d.findtext(f'{NS}groupId'), d.findtext(f'{NS}artifactId')), d.findtext(f'{NS}version'))
    deps = r.find(f'{NS}dependencies')
    for d in (deps if deps is not None else []):
        sc = d.findtext(f'{NS}scope') or 'compile'
        if sc not in ('compile', 'runtime') or d.findtext(f'{NS}optional') == 'true': continue
        dg, da = d.findtext(f'{NS}groupId'), d.findtext(f'{NS}artifactId')
        dv = d.findtext(f'{NS}version') or dm.get((dg, da))
        if dv is None:
            print(f'WARN no version for {dg}:{da} in {g}:{a}:{v}', file=sys.stderr); continue
        out.append((dg, da, clean(dv.replace('${project.version}', v))))
    return pk, out
best = {}
for c in sys.argv[1:]:
    g, a, v = c.split(':'); best[(g, a)] = v
pins = dict(best)  # roots are pinned (like strict versions)
done = set(); info = {}
# Gradle-module-metadata constraints keep these families on one version; emulate that.
ALIGNED = ('androidx.lifecycle', 'androidx.savedstate', 'androidx.activity', 'androidx.room', 'androidx.sqlite',
           'androidx.tracing', 'androidx.work', 'androidx.fragment', 'androidx.emoji2', 'androidx.navigationevent')
def family(g, a):
    if g in ALIGNED: return g
    if g == 'androidx.core' and a in ('core', 'core-ktx'): return 'androidx.core'
    if g == 'org.jetbrains.kotlinx' and a.startswith('kotlinx-coroutines'): return 'coroutines'
    if g == 'org.jetbrains.kotlinx' and a.startswith('kotlinx-serialization'): return 'serialization'
    if g == 'org.jetbrains.kotlin' and a.startswith('kotlin-stdlib'): return 'kotlin'
    return None
def align():
    fam = {}
    for (g, a), v in best.items():
        f = family(g, a)
        if f and (f not in fam or vkey(v) > vkey(fam[f])): fam[f] = v
    for (g, a) in list(best):
        f = family(g, a)
        if f: best[(g, a)] = fam[f]
while True:
    align()
    todo = [(g, a, v) for (g, a), v in best.items() if is_google(g, a) and (g, a, v) not in done]
    if not todo: break
    fetch(todo)
    for g, a, v in todo:
        done.add((g, a, v)); pk, ds = parse(g, a, v); info[(g, a)] = pk
        for dg, da, dv in ds:
            if (dg, da) in pins: continue
            if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]): best[(dg, da)] = dv
align()
# packaging for non-expanded google artifacts already recorded; third-party = jar, transitive left to Maven
for (g, a), v in sorted(best.items()):
    if is_google(g, a):
        pk = info[(g, a)]
        t = '' if pk in ('jar', 'bundle') else f'<type>{pk}</type>'
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    else:
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
