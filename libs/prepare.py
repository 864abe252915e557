#!/usr/bin/env python3
"""Puts the Android libraries on Maven's class paths and links the resources (run by libs/pom.xml).

1. Unpacks each AAR's classes (main AARs into target/classes, test-only ones into target/test-classes).
2. Copies each library's res/ and rewrites what Debian's aapt (v1, API 29 framework) rejects.
3. Stages the app's res/ (navigation graphs become xml resources named by a navigation item).
4. Runs aapt once for the app and every library package, compiles the R classes with javac and writes
   Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

LIBS = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(LIBS)
T = os.path.join(LIBS, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.cyrezo.indihomesmart'
APP_R_PACKAGES = ['com.cyrezo.indihomesmart.common', 'com.cyrezo.tuya', 'com.cyrezo.icode']
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')

def read_list(name):
    text = open(os.path.join(T, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for n in jars:
            tmp = os.path.join(T, 'tmpjar.jar')
            with open(tmp, 'wb') as f:
                f.write(z.read(n))
            with zipfile.ZipFile(tmp) as j:
                for m in j.namelist():
                    if m.endswith('/') or m.startswith('META-INF/versions/') or m == 'module-info.class':
                        continue
                    if not (m.endswith('.class') or m.startswith('META-INF/') or '.' in os.path.basename(m)):
                        continue
                    out = os.path.join(dest, m)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(j.read(m))
            os.remove(tmp)


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z0-9_]+):', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


V_RE = re.compile(r'-v(\d+)(?=$|-)')


def fix_values(text, attrs, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # android: attrs restated with a format, or unknown to the API 29 framework
    text = re.sub(r'(<attr\s+name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[A-Za-z0-9_]+")', r'<attr \1', text)
    def attr_ref(m):
        name = m.group(1)
        if name == 'lStar':
            return '<attr name="android_lStar" format="float"/>'
        return m.group(0) if name in attrs else ''
    text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', attr_ref, text)
    text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*>.*?</attr>', attr_ref, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text, flags=re.S)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    return fix_refs(text, attrs, macros)


def fix_refs(text, attrs, macros):
    for _ in range(3):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    text = re.sub(r'\?android:attr/([A-Za-z0-9_]+)',
                  lambda m: m.group(0) if m.group(1) in attrs else '@null', text)
    return text


def stage_library_res(aar, dest, attrs):
    """Copies the AAR's res/ into dest with the rewrites aapt v1 needs; returns its R package or None."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        pkg = None
        if 'AndroidManifest.xml' in names:
            m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8', 'replace'))
            pkg = m and m.group(1)
        has_r = 'R.txt' in names and z.read('R.txt').strip()
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return pkg if has_r else None, False
        macros = {}
        for n in res:
            if n.startswith('res/values') and n.endswith('.xml'):
                for mm in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', z.read(n).decode('utf-8'), re.S):
                    macros[mm.group(1)] = mm.group(2).strip()
        for n in res:
            folder = n.split('/')[1]
            v = V_RE.search(folder)
            if v and int(v.group(1)) > 29:
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = fix_values(text, attrs, macros) if folder.startswith('values') else fix_refs(text, attrs, macros)
                if 'material' in (pkg or ''):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            out = os.path.join(dest, n[4:])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
        return (pkg if has_r else None), True


def stage_app_res(dest):
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(APP_RES, dest)
    nav = os.path.join(dest, 'navigation')
    if os.path.isdir(nav):
        items = []
        os.makedirs(os.path.join(dest, 'xml'), exist_ok=True)
        for f in sorted(os.listdir(nav)):
            name = f[:-4]
            shutil.move(os.path.join(nav, f), os.path.join(dest, 'xml', 'navgraph_' + f))
            items.append(f'    <item type="navigation" name="{name}">@xml/navgraph_{name}</item>')
        os.rmdir(nav)
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values', 'navigation_items.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(items) + '\n</resources>\n')
    for path in glob.glob(os.path.join(dest, '**', '*.xml'), recursive=True):
        text = open(path).read()
        fixed = text.replace('@navigation/', '@xml/navgraph_') if '/xml/navgraph_' in path or '/layout' in path else text
        # aapt v1 rejects an @id/ that comes before the @+id/ declaring it
        fixed = fixed.replace('"@id/', '"@+id/') if '/values' not in path else fixed
        if fixed != text:
            open(path, 'w').write(fixed)


def main():
    os.makedirs(T, exist_ok=True)
    main_aars = read_list('aar-main.txt')
    test_aars = [a for a in read_list('aar-test.txt') if a not in main_aars]
    stamp = os.path.join(T, 'unpacked.stamp')
    key = hashlib.sha1('\n'.join(main_aars + ['--'] + test_aars + [open(__file__).read()]).encode()).hexdigest()
    attrs = framework_attrs()
    libres = os.path.join(T, 'libres')
    if not os.path.exists(stamp) or open(stamp).read() != key:
        shutil.rmtree(libres, ignore_errors=True)
        for a in main_aars:
            unpack_classes(a, os.path.join(T, 'classes'))
        for a in test_aars:
            unpack_classes(a, os.path.join(T, 'test-classes'))
        packages, dirs = [], []
        for i, a in enumerate(main_aars):
            d = os.path.join(libres, '%03d' % i)
            pkg, has_res = stage_library_res(a, d, attrs)
            if pkg:
                packages.append(pkg)
            if has_res:
                dirs.append(d)
        open(os.path.join(T, 'libres.txt'), 'w').write('\n'.join(dirs))
        open(os.path.join(T, 'libpackages.txt'), 'w').write('\n'.join(dict.fromkeys(packages)))
        open(stamp, 'w').write(key)
    dirs = [d for d in open(os.path.join(T, 'libres.txt')).read().split('\n') if d]
    packages = [p for p in open(os.path.join(T, 'libpackages.txt')).read().split('\n') if p and p != APP_PACKAGE]
    appres = os.path.join(T, 'appres')
    stage_app_res(appres)
    gen = os.path.join(T, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK, '-S', appres]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--extra-packages', ':'.join(packages + APP_R_PACKAGES), '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')
    sources = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(T, 'classes')] + sources,
                       capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('javac of R failed')
    man_dir = os.path.join(T, 'manifest')
    os.makedirs(man_dir, exist_ok=True)
    shutil.copy(MANIFEST, os.path.join(man_dir, 'AndroidManifest.xml'))
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(man_dir, 'AndroidManifest.xml'), os.path.join(T, 'resources.ap_'), APP_PACKAGE))


if __name__ == '__main__':
    main()
