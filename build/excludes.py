#!/usr/bin/env python3
"""Rewrites the compiler's exclude list in pom.xml: every main source file that does not compile yet.
Run from the project dir: python3 build/excludes.py [buildDir]. It compiles, excludes the files with
errors and every file that reaches one of them (javac compiles an excluded file that an included one
uses), and repeats until the rest compiles. The list is meant only to shrink."""
import glob, os, re, subprocess, sys
build = sys.argv[1] if len(sys.argv) > 1 else '/tmp/build-excludes'
root = 'src/main/java/'
files = {f[len(root):]: open(f).read() for f in glob.glob(root + '**/*.java', recursive=True)}
names = {rel: os.path.basename(rel)[:-5] for rel in files}
uses = {rel: {o for o in files if o != rel and re.search(r'\b%s\b' % names[o], text)} for rel, text in files.items()}

def write(ex):
    body = ''.join('            <exclude>%s</exclude>\n' % e for e in sorted(ex))
    text = re.sub(r'(<excludes>\n)(.*?)(          </excludes>)', lambda m: m.group(1) + body + m.group(3),
                  open('pom.xml').read(), count=1, flags=re.S)
    open('pom.xml', 'w').write(text)

ex = set()
while True:
    write(ex)
    r = subprocess.run(['mvn', '-B', '-q', '-o', '-DbuildDir=' + build, 'compile'],
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode == 0:
        break
    bad = set(m.group(1) for m in re.finditer(r'/src/main/java/(\S+\.java):\[', r.stdout))
    if not bad:
        print(r.stdout[-3000:])
        sys.exit('errors outside src/main/java')
    grow = set(bad)
    while True:
        more = {f for f in files if f not in grow and uses[f] & grow}
        if not more:
            break
        grow |= more
    if grow <= ex:
        print(r.stdout[-3000:])
        sys.exit('no progress')
    ex |= grow
print('%d files excluded' % len(ex))
