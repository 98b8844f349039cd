#!/usr/bin/env python3
"""Android build step run by Maven in generate-sources (see pom.xml).

Maven has no unarchiver for AARs, and Debian's aapt 1 is the only resource linker here.
This script:
  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
     target/test-classes), so that javac and the tests see them;
  2. copies each AAR's res/ into target/aar-res, rewriting the few forms aapt 1 cannot read;
  3. runs aapt on src/main/res with the libraries' res, which writes the app's R (final ids),
     R.txt and the resource apk that Robolectric loads;
  4. writes one R class per library package, holding the ids of the app's R.txt for the names
     that library's R.txt lists.

Arguments: <project dir> <target dir> <framework-res.apk>
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target, framework = sys.argv[1:4]
gen = os.path.join(target, 'generated-sources', 'r')
resdir = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


main_aars = read_list('aars-main.txt')
test_aars = [a for a in read_list('aars-test.txt') if a not in main_aars]


def unpack_classes(aar, dest):
    stamp = os.path.join(target, 'aar-stamps', os.path.basename(aar) + '.' + os.path.basename(dest))
    if os.path.exists(stamp) and os.path.exists(dest):
        return
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for jar in jars:
            with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                for n in j.namelist():
                    if n.endswith('.class') and not n.startswith('META-INF/'):
                        j.extract(n, dest)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, 'w').close()


API_MAX = 29
QUAL_V = re.compile(r'-v(\d+)$')


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')

    def styleable(m):
        return re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"',
                      re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0)))
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def copy_res(aar, name):
    """Copies the AAR's res (within API 29) to target/aar-res/<name>/res; returns the package, R.txt."""
    out = os.path.join(resdir, name)
    if os.path.exists(out):
        shutil.rmtree(out)
    os.makedirs(out)
    package, rtxt = None, ''
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'AndroidManifest.xml':
                m = re.search(r'package="([^"]+)"', z.read(n).decode('utf-8'))
                package = m.group(1) if m else None
            elif n == 'R.txt':
                rtxt = z.read(n).decode('utf-8')
            elif n.startswith('res/') and not n.endswith('/'):
                parts = n.split('/')
                if len(parts) != 3:
                    continue
                folder = parts[1]
                v = QUAL_V.search(folder)
                if v and int(v.group(1)) > API_MAX:
                    continue
                data = z.read(n)
                if n.endswith('.xml'):
                    text = data.decode('utf-8')
                    if folder.startswith('values'):
                        text = rewrite_values(text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode('utf-8')
                dest = os.path.join(out, n)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                open(dest, 'wb').write(data)
    has_res = os.path.isdir(os.path.join(out, 'res'))
    return package, rtxt, (os.path.join(out, 'res') if has_res else None)


for aar in main_aars:
    unpack_classes(aar, classes)
for aar in test_aars:
    unpack_classes(aar, test_classes)

libraries = []  # (package, R.txt, res dir)
for aar in main_aars:
    name = os.path.splitext(os.path.basename(aar))[0]
    libraries.append(copy_res(aar, name))

# aapt: the app's res first, so it wins over the libraries'
if os.path.exists(gen):
    shutil.rmtree(gen)
os.makedirs(gen)
symbols = os.path.join(target, 'r-symbols')
os.makedirs(symbols, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(base, 'src/main/res')]
for _, _, res in libraries:
    if res:
        cmd += ['-S', res]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', framework, '-J', gen, '--custom-package', 'com.dalvovel',
        '--output-text-symbols', symbols, '-F', os.path.join(target, 'resources.ap_')]
result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
if result.returncode != 0:
    print(result.stdout)
    sys.exit('aapt failed')

# The app's ids by (type, name)
app = {}
for line in open(os.path.join(symbols, 'R.txt')):
    parts = line.split(None, 3)
    if len(parts) == 4:
        app[(parts[1], parts[2])] = (parts[0], parts[3].strip())

# One R class per library package, with the app's values for that library's names
by_package = {}
for package, rtxt, _ in libraries:
    if not package or not rtxt or package == 'com.dalvovel':
        continue
    entries = by_package.setdefault(package, {})
    for line in rtxt.splitlines():
        parts = line.split(None, 3)
        if len(parts) != 4:
            continue
        kind, rtype, name, value = parts
        if (rtype, name) in app:
            kind, value = app[(rtype, name)]
        entries.setdefault(rtype, {})[name] = (kind, value.strip())

for package, types in by_package.items():
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(types):
        lines.append('  public static final class %s {' % rtype)
        for name, (kind, value) in sorted(types[rtype].items()):
            lines.append('    public static %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')
print('android.py: %d libraries, %d R packages' % (len(libraries), len(by_package)))
