#!/usr/bin/env python3
"""Developer tool (not part of the build or the tests): finds the first-commit .java/.kt files that compile now (fixpoint: drop files with errors, retry),
and rewrites the pom's compile-set exclude list (antrun fileset) to the rest.
Run from a checkout after `mvn -B -q -ntp test-compile` (so target/generated-sources/r and target/classes exist).
Usage: compileset.py [--write | --report]
  --write : rewrite the pom's list
  --report: one kotlinc run and one javac run over every file (nothing excluded); errors in target/errs.txt
Files listed in build/pending.txt (new files that wait for first-commit classes) count like first-commit files.
"""
import os, re, subprocess, sys, tempfile, shutil
FIRST = '3cdca3bb50b5aebaa8ced96afc35a6edd9682df0'
subprocess.run(['mvn','-B','-q','-ntp','dependency:build-classpath','-Dmdep.outputFile=target/cp.txt','-Dmdep.includeScope=compile'],check=True,stdout=subprocess.DEVNULL)
cp = open('target/cp.txt').read().strip()
os.makedirs('target/kotlinc', exist_ok=True)
open('target/kotlinc/pom.xml','w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    '<groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
    '<artifactId>kotlin-compiler-embeddable</artifactId><version>'+re.search(r'<kotlin.version>(.*?)</kotlin.version>',open('pom.xml').read()).group(1)+
    '</version></dependency></dependencies></project>')
subprocess.run(['mvn','-B','-q','-ntp','-f','target/kotlinc/pom.xml','dependency:build-classpath','-Dmdep.outputFile=cp.txt'],check=True,stdout=subprocess.DEVNULL)
KCP = open('target/kotlinc/cp.txt').read().strip()
def git(*a): return subprocess.run(['git',*a],capture_output=True,text=True).stdout.split()
src = lambda f: f.endswith('.java') or f.endswith('.kt')
first = [f for f in git('ls-tree','-r','--name-only',FIRST,'src/main/java') if src(f) and os.path.exists(f)]
if os.path.exists('build/pending.txt'):
    first += [l.strip() for l in open('build/pending.txt') if src(l.strip()) and os.path.exists(l.strip())]
fs = set(first)
added = [f for f in git('ls-files','src/main/java','stubs/java')+git('ls-files','-o','--exclude-standard','src/main/java','stubs/java') if src(f) and f not in fs and os.path.exists(f)]
rsrc = [os.path.join(d,f) for d,_,fl in os.walk('target/generated-sources/r') for f in fl if f.endswith('.java')]
# target/classes holds the AARs' classes and, after a Maven build, this project's own: drop the latter
# (and the R classes) so that a stale class can't stand in for a source that no longer compiles.
import glob
for f in first+added+rsrc:
    rel = f.split('/java/',1)[1] if '/java/' in f else f.split('generated-sources/r/',1)[1]
    base = os.path.join('target/classes', rel.rsplit('.',1)[0])
    for c in glob.glob(base+'.class')+glob.glob(base+'$*.class')+glob.glob(base+'Kt.class'):
        os.remove(c)
rout = 'target/r-classes'
if not os.path.isdir(rout):
    os.makedirs(rout)
    subprocess.run(['javac','-nowarn','-proc:none','-d',rout,'-cp',cp,*rsrc],check=True)
jpat = re.compile(r'^((?:src/main/java|stubs/java)/[^:]+\.java):\d+: error')
kpat = re.compile(r'^((?:src/main/java|stubs/java)/[^:]+\.(?:kt|java)):\d+:\d+: error')
report = '--report' in sys.argv
cur = set(first)
kout = tempfile.mkdtemp(); jout = tempfile.mkdtemp()

def kotlinc(files):
    kts = [f for f in files if f.endswith('.kt')]
    shutil.rmtree(kout); os.makedirs(kout)
    if not kts: return set(), ''
    javas = [f for f in files if f.endswith('.java')]
    args = ['java','-Xmx6g','-cp',KCP,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-nowarn','-no-stdlib','-no-reflect','-jvm-target','17',
            '-cp','target/classes:'+rout+':'+cp,'-d',kout,*sorted(kts),*sorted(javas),*rsrc]
    r = subprocess.run(args,capture_output=True,text=True)
    return {m.group(1) for l in r.stderr.splitlines() if (m:=kpat.match(l))}, r.stderr

def javac(files):
    shutil.rmtree(jout); os.makedirs(jout)
    javas = [f for f in files if f.endswith('.java')]
    args = ['javac','-J-Xmx6g','-proc:none','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-d',jout,
            '-cp','target/classes:'+rout+':'+kout+':'+cp, *sorted(javas)]
    r = subprocess.run(args,capture_output=True,text=True)
    return {m.group(1) for l in r.stderr.splitlines() if (m:=jpat.match(l))}, r.stderr

def stray_check(bad, err):
    stray = bad - cur
    if stray:
        print('added files that fail (fix them or list them in build/pending.txt):'); print('\n'.join(sorted(stray)))
        print('\n'.join(l for l in err.splitlines() if any(l.startswith(f) for f in stray))[:6000]); sys.exit(1)

if report:
    kb, kerr = kotlinc(list(cur)+added)
    jb, jerr = javac(list(cur)+added)
    open('target/errs.txt','w').write(kerr+jerr)
    print('kotlin errors:', kerr.count(': error'), 'java errors:', jerr.count(': error'), '-> target/errs.txt')
    sys.exit(0)
while True:
    while True:
        kb, kerr = kotlinc(list(cur)+added)
        stray_check(kb, kerr)
        print(len(cur),'files: kotlinc,',len(kb),'with errors')
        if not kb: break
        cur -= kb
    jb, jerr = javac(list(cur)+added)
    stray_check(jb, jerr)
    print(len(cur),'files: javac,',len(jb),'with errors')
    if not jb: break
    cur -= jb
excl = sorted(set(first)-cur)
print('compiling:',len(cur),'excluded:',len(excl))
if '--write' in sys.argv:
    pom = open('pom.xml').read()
    x = "\n".join(f'                    <exclude name="{e[len("src/main/java/"):]}"/>' for e in excl)
    pom = re.sub(r'(<fileset dir="\$\{project.basedir\}/src/main/java">\n).*?(\n\s*</fileset>)', lambda m: m.group(1)+x+m.group(2), pom, flags=re.S)
    open('pom.xml','w').write(pom)
