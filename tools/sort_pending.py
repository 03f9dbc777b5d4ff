#!/usr/bin/env python3
"""Sort first-commit files into src/main/java (compiles) and src/pending/java (does not yet).
Usage: sort.py ROOT [--dry] [--only-main] [--all]   (three runs at a time machine-wide: it waits for a free slot)
Outputs: /tmp/sort-out-<basename ROOT>-{javac,kotlinc}-last.txt (last failing compile), -javac-round1/2.txt and -kotlinc-round1.txt (errors over everything), -promoted.txt, -demoted.txt
Compiles every .kt/.java of src/main/java + src/pending/java (+ stubs/) with kotlinc then javac, drops each file
named in an error plus every file that names a dropped class, repeats until both compile, then git-mv's files.
--only-main: start from what is in src/main/java only (no promotion from pending): quicker check.
--all: at the end, also compile every .java with javac against the widest Kotlin set that compiled (the first kotlinc round that passed): -javac-all.txt.
Needs: app/target/generated-sources/r (mvn -pl app generate-sources); the classpath is read from app/target/cp.txt,
made on the first run with Maven (android-libs must be installed: mvn -q install -DskipTests -pl android-libs,android-test-libs)."""
import os, re, subprocess, sys, shutil, collections, time
ROOT = os.path.abspath(sys.argv[1]); DRY = '--dry' in sys.argv; ONLY_MAIN = '--only-main' in sys.argv; ALL = '--all' in sys.argv
M2 = os.path.expanduser('~/.m2/repository')
MAIN, PEND = 'src/main/java', 'src/pending/java'
CPF = os.path.join(ROOT, 'app/target/cp.txt')
if not os.path.exists(CPF):
    subprocess.run(['mvn', '-B', '-q', '-pl', 'app', 'dependency:build-classpath', '-Dmdep.includeScope=test',
                    '-Dmdep.outputFile=' + CPF + '.all'], cwd=ROOT, check=True)
    test_only = re.compile(r'robolectric/(?!android-all)|android-test-libs|junit|hamcrest|sqlite4java|icu4j|bcprov|conscrypt|snakeyaml|testparameter|/asm/|auto-value|javax.annotation-api')
    open(CPF, 'w').write(':'.join(x for x in open(CPF + '.all').read().strip().split(':') if not x.endswith('.aar') and not test_only.search(x)))
CP = open(CPF).read().strip()
GEN_R = os.path.join(ROOT, 'app/target/generated-sources/r')
OUT = '/tmp/sort-out-' + os.path.basename(ROOT)
import fcntl
print('waiting for a compile slot...', flush=True)
while True:
    for _i in range(3):
        _lock = open('/tmp/sort.lock.%d' % _i, 'w')
        try: fcntl.flock(_lock, fcntl.LOCK_EX | fcntl.LOCK_NB); break
        except OSError: _lock.close(); _lock = None
    if _lock: break
    time.sleep(5)
KC = ':'.join(M2 + '/' + p for p in [
    'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.3.21/kotlin-compiler-embeddable-2.3.21.jar',
    'org/jetbrains/kotlin/kotlin-stdlib/2.3.21/kotlin-stdlib-2.3.21.jar',
    'org/jetbrains/kotlin/kotlin-script-runtime/2.3.21/kotlin-script-runtime-2.3.21.jar',
    'org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.3.21/kotlin-daemon-embeddable-2.3.21.jar',
    'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
    'org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar'])

def walk(base):
    out = []
    for d, _, fs in os.walk(os.path.join(ROOT, base)):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                out.append(os.path.relpath(os.path.join(d, f), os.path.join(ROOT, base)))
    return out
loc = {}
for r in walk(PEND): loc[r] = PEND
for r in walk(MAIN): loc[r] = MAIN
stubs = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(ROOT, 'stubs')) for f in fs if f.endswith(('.java', '.kt'))]
jstubs = [s for s in stubs if s.endswith(".java")]   # stubs in Kotlin reach javac as classes, from kotlinc
gen = [os.path.join(d, f) for d, _, fs in os.walk(GEN_R) for f in fs if f.endswith('.java')]
def path(r): return os.path.join(ROOT, loc[r], r)

# --- textual index: who names which file ---
strip_re = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', re.S)
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
word_re = re.compile(r'\b[A-Za-z_]\w*\b')
fqn_re = re.compile(r'\b(?:[a-z_]\w*\.)+[A-Z]\w*')
text, pkg_of, decl = {}, {}, collections.defaultdict(set)   # decl: fqn -> files
by_pkg = collections.defaultdict(set); simple_in_pkg = collections.defaultdict(lambda: collections.defaultdict(set))
for r in loc:
    s = strip_re.sub(' ', open(path(r), encoding='utf-8', errors='replace').read())
    text[r] = s
    m = pkg_re.search(s); p = m.group(1) if m else ''
    pkg_of[r] = p; by_pkg[p].add(r)
    stem = os.path.basename(r).rsplit('.', 1)[0].split('.')[0]   # X.2.java -> X
    names = {stem}
    if r.endswith('.kt'):   # top-level classes/objects/interfaces and typealiases in kotlin files
        names |= set(re.findall(r'^(?:[a-z ]*\s)?(?:class|object|interface|typealias)\s+(\w+)', s, re.M))
        names.add(stem + 'Kt')
    for n in names:
        decl[(p + '.' + n) if p else n].add(r); simple_in_pkg[p][n].add(r)
deps = {}
for r, s in text.items():
    d = set(); p = pkg_of[r]
    for m in imp_re.finditer(s):
        name, star = m.group(1), m.group(2)
        if star:
            d |= by_pkg.get(name, set())
            continue
        parts = name.split('.')
        for i in range(len(parts), 0, -1):   # a.b.C.D -> try a.b.C.D, a.b.C
            f = decl.get('.'.join(parts[:i]))
            if f: d |= f; break
        else:
            q = '.'.join(parts[:-1])   # kotlin top-level function import: depend on the package's .kt files
            if parts[-1][:1].islower() and q in by_pkg: d |= {x for x in by_pkg[q] if x.endswith('.kt')}
    words = set(word_re.findall(s))
    for n, fs in simple_in_pkg[p].items():
        if n in words: d |= fs
    for m in fqn_re.finditer(s):
        f = decl.get(m.group(0))
        if f: d |= f
    d.discard(r); deps[r] = d
rdeps = collections.defaultdict(set)
for r, d in deps.items():
    for x in d: rdeps[x].add(r)

def closure(failed, active):
    todo, seen = list(failed), set(failed)
    while todo:
        x = todo.pop()
        for y in rdeps[x]:
            if y in active and y not in seen: seen.add(y); todo.append(y)
    return seen

abs2rel = {}
def run(cmd, tag):
    t = time.time()
    p = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    print('  %s: %.0fs rc=%d' % (tag, time.time() - t, p.returncode), flush=True)
    return p.returncode, p.stdout + p.stderr

def errfiles(outtxt, rx):
    bad, other = set(), []
    for m in re.finditer(rx, outtxt, re.M):
        f = os.path.realpath(os.path.join(ROOT, m.group(1))); r = abs2rel.get(f)
        if r: bad.add(r)
        else: other.append(m.group(0))
    return bad, other

active = {r for r in loc if loc[r] == MAIN} if ONLY_MAIN else set(loc)
# Files that README keeps out (decompiled library copies, uncalled classes): not compiled, so that a file that only
# shares a name with one of them is not dropped with it.
KEPT_OUT = os.path.join(ROOT, 'tools/kept_out.txt')
if os.path.exists(KEPT_OUT): active -= {l.strip() for l in open(KEPT_OUT) if l.strip() and not l.startswith('#')}
rounds = 0
shutil.rmtree(OUT + '-kbest', ignore_errors=True)
while True:
    rounds += 1
    abs2rel.clear(); abs2rel.update({os.path.realpath(path(r)): r for r in loc})
    kts = sorted(r for r in active if r.endswith('.kt')); javas = sorted(r for r in active if r.endswith('.java'))
    print('round %d: %d kt, %d java' % (rounds, len(kts), len(javas)), flush=True)
    shutil.rmtree(OUT, ignore_errors=True); os.makedirs(OUT + '/k'); os.makedirs(OUT + '/j')
    if kts:
        with open(OUT + '/kargs', 'w') as f:
            f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xsuppress-version-warnings', '-Xnullability-annotations=@android.annotation:warn',
                               '-cp', CP + ':' + M2 + '/org/jetbrains/kotlin/kotlin-stdlib/2.3.21/kotlin-stdlib-2.3.21.jar', '-d', OUT + '/k']
                              + [path(r) for r in kts + javas] + stubs + gen))
        rc, out = run(['java', '-Xmx12g', '-Xss8m', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + OUT + '/kargs'], 'kotlinc')
        bad, other = errfiles(out, r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):\d+:\d+:? error')
        if rc != 0:
            open(OUT + '-kotlinc-last.txt', 'w').write(out)
            if rounds == 1: open(OUT + '-kotlinc-round1.txt', 'w').write(out)
            if not bad:
                print(out[-3000:]); sys.exit('kotlinc failed without a file to blame')
            drop = closure(bad, active)
            print('  kotlin errors in %d files, dropping %d' % (len(bad), len(drop)), flush=True)
            active -= drop; continue
        if not os.path.exists(OUT + '-kbest/.done'):  # the widest Kotlin set that compiled, for javac (all)
            shutil.rmtree(OUT + '-kbest', ignore_errors=True); shutil.copytree(OUT + '/k', OUT + '-kbest'); open(OUT + '-kbest/.done', 'w').close()
    with open(OUT + '/jargs', 'w') as f:
        f.write('\n'.join(['-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8',
                           '-implicit:none', '-cp', OUT + '/k:' + CP, '-d', OUT + '/j', '--release', '17']
                          + [path(r) for r in javas] + jstubs + gen))
    rc, out = run(['javac', '-J-Xmx12g', '-J-Xss8m', '@' + OUT + '/jargs'], 'javac')
    if rc == 0: break
    bad, other = errfiles(out, r'^([^:\s]+\.java):\d+: error')
    if not bad:
        print(out[-3000:]); sys.exit('javac failed without a file to blame (stubs or R?)')
    drop = closure(bad, active)
    print('  java errors in %d files, dropping %d' % (len(bad), len(drop)), flush=True)
    open(OUT + '-javac-last.txt', 'w').write(out)
    if rounds == 1 or not os.path.exists(OUT + '-javac-first.txt') or rounds <= 2: open(OUT + '-javac-round%d.txt' % rounds, 'w').write(out)
    active -= drop

moved_in = sorted(r for r in active if loc[r] == PEND); moved_out = sorted(r for r in loc if r not in active and loc[r] == MAIN)
print('in build: %d of %d; promote %d, demote %d' % (len(active), len(loc), len(moved_in), len(moved_out)))
if ALL:
    os.makedirs(OUT + '/jall', exist_ok=True)
    with open(OUT + '/jargs-all', 'w') as f:
        f.write('\n'.join(['-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8',
                           '-implicit:none', '-cp', OUT + '-kbest:' + CP, '-d', OUT + '/jall', '--release', '17']
                          + [path(r) for r in sorted(loc) if r.endswith('.java')] + jstubs + gen))
    rc, out = run(['javac', '-J-Xmx12g', '-J-Xss8m', '@' + OUT + '/jargs-all'], 'javac (all)')
    open(OUT + '-javac-all.txt', 'w').write(out)
open(OUT + '-promoted.txt', 'w').write('\n'.join(moved_in)); open(OUT + '-demoted.txt', 'w').write('\n'.join(moved_out))
if DRY: sys.exit(0)
tracked = set(subprocess.run(['git', '-C', ROOT, 'ls-files', MAIN, PEND], capture_output=True, text=True).stdout.split())
def gmv(r, a, b):
    if os.path.join(a, r) not in tracked:   # a new file that does not compile: parked outside the repo, never in pending
        dst = os.path.join(ROOT, 'target/parked', r); os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.move(os.path.join(ROOT, a, r), dst); print('parked new file', r); return
    dst = os.path.join(ROOT, b, r); os.makedirs(os.path.dirname(dst), exist_ok=True)
    subprocess.run(['git', '-C', ROOT, 'mv', os.path.join(a, r), os.path.join(b, r)], check=True)
for r in moved_in: gmv(r, PEND, MAIN)
for r in moved_out: gmv(r, MAIN, PEND)
