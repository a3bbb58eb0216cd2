#!/usr/bin/env python3
"""The Android steps of the Maven build, run by exec-maven-plugin at generate-sources.

1. Links every file of src/main/java that left-out.txt does not name into target/src-main,
   the source root that Kotlin and javac compile.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar (and
   libs/*.jar) into target/classes, res into target/lib-res/<aar>, rewritten into the forms
   that Debian's aapt (v1) reads.
3. Runs aapt over the app's res and the libraries' res against Debian's framework-res.apk:
   R classes for the app and every library package in target/generated-sources/r, and the
   resource archive that Robolectric loads, target/app.ap_.
4. Puts android:lStar (API 31, unknown to aapt v1) back into the styleables that named it.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(TOP, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647


def link_sources():
    src = os.path.join(TOP, 'src', 'main', 'java')
    out = os.path.join(TARGET, 'src-main')
    left_out = set()
    for line in open(os.path.join(TOP, 'left-out.txt')):
        line = line.split('#')[0].strip()
        if line:
            left_out.add(line.split()[0])
    missing = [p for p in left_out if not os.path.exists(os.path.join(TOP, p))]
    if missing:
        sys.exit('left-out.txt names files that do not exist: ' + ', '.join(sorted(missing)))
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, TOP)
            if rel in left_out:
                continue
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
            count += 1
    print(f'android.py: {count} source files in the build, {len(left_out)} left out')


def version_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros, lstar_styleables):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<id\b', '<item type="id"', text)
    text = re.sub(r'</id>', '</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]*)">(-?[\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen = set()
        lines = []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*name="([^"]*)"[^>]*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1) == 'android:lStar':
                    lstar_styleables.add(m.group(1))
                    continue
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<declare-styleable name="([^"]*)"[^>]*>.*?</declare-styleable>', styleable, text,
                  flags=re.S)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    return expand_macros(text, macros)


def expand_macros(text, macros):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def unpack_aars():
    aars = os.path.join(TARGET, 'aars')
    classes = os.path.join(TARGET, 'classes')
    lib_res = os.path.join(TARGET, 'lib-res')
    os.makedirs(classes, exist_ok=True)
    libs = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(aars, name)
        base = name[:-4]
        res_dir = os.path.join(lib_res, base)
        stamp = os.path.join(lib_res, base + '.stamp')
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in z.namelist())
            libs.append((package, res_dir if has_res else None, base))
            if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
                continue
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for c in jar.namelist():
                            if not c.endswith('/') and (not c.startswith('META-INF/') or c.endswith('.kotlin_module')):
                                jar.extract(c, classes)
            shutil.rmtree(res_dir, ignore_errors=True)
            if os.path.exists(os.path.join(lib_res, base + '.rewritten')):
                os.remove(os.path.join(lib_res, base + '.rewritten'))
            for entry in z.namelist():
                if entry.startswith('res/') and not entry.endswith('/'):
                    z.extract(entry, os.path.join(lib_res, base + '.tmp'))
        tmp = os.path.join(lib_res, base + '.tmp', 'res')
        if os.path.isdir(tmp):
            shutil.move(tmp, res_dir)
        shutil.rmtree(os.path.join(lib_res, base + '.tmp'), ignore_errors=True)
        open(stamp, 'w').close()
    return libs


def rewrite_lib_res(libs):
    """Rewrites each library's res in place for aapt v1; returns the styleables that named lStar."""
    lstar = set()
    macros = {}
    for _, res_dir, _ in libs:
        if not res_dir:
            continue
        for root, _, files in os.walk(res_dir):
            for f in files:
                if f.endswith('.xml') and '/values' in root:
                    text = open(os.path.join(root, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
    record = os.path.join(TARGET, 'lib-res', 'lstar.txt')
    for _, res_dir, base in libs:
        if not res_dir:
            continue
        done = os.path.join(TARGET, 'lib-res', base + '.rewritten')
        if os.path.exists(done):
            lstar.update(open(done).read().split())
            continue
        found = set()
        ids = set()
        for folder in os.listdir(res_dir):
            path = os.path.join(res_dir, folder)
            if version_of(folder) >= 30:
                shutil.rmtree(path)
                continue
            for f in os.listdir(path):
                fp = os.path.join(path, f)
                if not f.endswith('.xml'):
                    continue
                text = open(fp, encoding='utf-8').read()
                if folder.startswith('values'):
                    new = rewrite_values(text, macros, found)
                else:
                    new = expand_macros(text, macros)
                    ids.update(re.findall(r'"@id/([\w.]+)"', new))
                    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
                if new != text:
                    open(fp, 'w', encoding='utf-8').write(new)
        if ids:
            os.makedirs(os.path.join(res_dir, 'values'), exist_ok=True)
            with open(os.path.join(res_dir, 'values', 'aapt-ids.xml'), 'w') as out:
                out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
                for i in sorted(ids):
                    out.write(f'  <item type="id" name="{i}"/>\n')
                out.write('</resources>\n')
        open(done, 'w').write('\n'.join(sorted(found)))
        lstar.update(found)
    return lstar


def run_aapt(libs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(TOP, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'app.ap_')]
    assets = os.path.join(TOP, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-S', os.path.join(TOP, 'src', 'main', 'res')]
    packages = []
    for package, res_dir, _ in libs:
        if res_dir:
            cmd += ['-S', res_dir]
        if package not in packages and package != 'com.solvevia.toolbox':
            packages.append(package)
    cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-20000:])
    return gen


def put_back_lstar(gen, styleables):
    for root, _, files in os.walk(gen):
        for f in files:
            if f != 'R.java':
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            for name in styleables:
                text = add_lstar(text, name)
            open(path, 'w', encoding='utf-8').write(text)


def add_lstar(text, name):
    m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(name), text)
    if not m:
        return text
    values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    if LSTAR in values:
        return text
    values = sorted(values + [LSTAR])
    at = values.index(LSTAR)

    def shift(f):
        index = int(f.group(2))
        return f.group(1) + str(index + 1 if index >= at else index) + ';'
    array = 'public static final int[] %s = {\n            %s\n        };' % (
        name, ', '.join('0x%08x' % v for v in values))
    text = text[:m.start()] + array + text[m.end():]
    text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % re.escape(name), shift, text)
    return text.replace(array, 'public static final int %s_android_lStar = %d;\n        %s'
                        % (name, at, array), 1)


def main():
    link_sources()
    libs = unpack_aars()
    lstar = rewrite_lib_res(libs)
    gen = run_aapt(libs)
    put_back_lstar(gen, lstar)


if __name__ == '__main__':
    main()
