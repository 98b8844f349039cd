#!/usr/bin/env python3
"""Rewrites the compiler's exclude list in pom.xml: every main source file that does not compile yet.
Run from the project dir: python3 build/excludes.py [buildDir]. It compiles, excludes the files with
errors, and repeats until the rest compiles. The list is meant only to shrink."""
import re, subprocess, sys
build = sys.argv[1] if len(sys.argv) > 1 else '/tmp/build-excludes'
pom = open('pom.xml').read()
def write(ex):
    body = ''.join('            <exclude>%s</exclude>\n' % e for e in sorted(ex))
    new = re.sub(r'(<excludes>\n)(.*?)(          </excludes>)', lambda m: m.group(1) + body + m.group(3), open('pom.xml').read(), count=1, flags=re.S)
    open('pom.xml', 'w').write(new)
ex = set()
while True:
    write(ex)
    r = subprocess.run(['mvn', '-B', '-q', '-o', '-DbuildDir=' + build, 'compile'], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    bad = set(m.group(1) for m in re.finditer(r'/src/main/java/(\S+\.java):\[', r.stdout))
    if r.returncode == 0:
        break
    if not bad - ex:
        print(r.stdout[-3000:]); sys.exit('errors outside src/main/java')
    ex |= bad
print('%d files excluded' % len(ex))
