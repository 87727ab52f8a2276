#!/usr/bin/env python3
"""The Android part of the Maven build (generate-sources), run from the project's root:

1. unpack each AAR that Maven copied to target/aars and explode its jars into target/classes
   (test-scope AARs into target/test-classes);
2. aapt: the app's R (com.dorlevia.rpgdiceroller), the resource APK Robolectric loads
   (target/resources.ap_) and, for each AAR, an R class in its package with the symbols of its own
   R.txt; all compiled with javac into target/classes.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = sys.argv[1]
R_PACKAGE = 'com.dorlevia.rpgdiceroller'


def explode(jar, into):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            # Kotlin finds top-level functions through META-INF/*.kotlin_module.
            if entry.endswith('.kotlin_module') or entry.endswith('.class') and not entry.startswith('META-INF/'):
                z.extract(entry, into)


def unpack(scope, classes, skip=()):
    folder = os.path.join(TARGET, 'aars', scope)
    unpacked = []
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith('.aar') or name in skip:
            continue
        out = os.path.join(TARGET, 'aar', name[:-4])
        marker = os.path.join(out, '.exploded')
        if not os.path.exists(marker):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libs = os.path.join(out, 'libs')
            jars += [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
            for jar in jars:
                if os.path.exists(jar):
                    explode(jar, classes)
            open(marker, 'w').close()
        unpacked.append(name)
    return unpacked


# --- aapt v1 can't read some aapt2-era resources: rewrite the unpacked copies -----------------

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def fix_resources(res_dirs):
    macros = {}
    for res in res_dirs:
        for folder, _, files in os.walk(res):
            for name in files:
                if name.endswith('.xml'):
                    for key, value in MACRO.findall(open(os.path.join(folder, name), encoding='utf-8').read()):
                        macros[key] = value.strip()
    for res in res_dirs:
        for qualified in os.listdir(res):
            m = re.search(r'-v(\d+)$', qualified)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(res, qualified))
        for folder, _, files in os.walk(res):
            for name in files:
                if name.endswith('.xml'):
                    fix_file(os.path.join(folder, name), macros, os.path.basename(folder))


def fix_file(path, macros, folder):
    text = open(path, encoding='utf-8').read()
    new = MACRO.sub('', text)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                 r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if folder.startswith('values'):
        new = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', new)
        new = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', new)
        new = new.replace('<attr name="android:lStar"', '<attr name="android_lStar" format="float"')
        new = re.sub(r'<declare-styleable name="[^"]+">.*?</declare-styleable>', dedupe_styleable, new, flags=re.S)
    else:
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def dedupe_styleable(match):
    seen = set()
    def keep(attr):
        name = attr.group(1)
        if name in seen:
            return ''
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, match.group(0), flags=re.S)


# --- R classes ---------------------------------------------------------------------------------

def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, wanted, values, out):
    by_type = {}
    for kind, name in wanted:
        key = (kind, name.replace('android:', 'android_'))
        if key in values:
            by_type.setdefault(kind, []).append((key[1], values[key]))
    lines = ['package %s;' % package, 'public final class R {']
    for kind in sorted(by_type):
        lines.append('  public static final class %s {' % kind)
        for name, (jtype, value) in by_type[kind]:
            lines.append('    public static %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')
    return path


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def resources(aars):
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    inputs = [manifest, os.path.join(ROOT, 'build', 'android.py')] + aars
    for tree in (app_res, assets):
        for folder, _, files in os.walk(tree):
            inputs += [os.path.join(folder, f) for f in files]
    digest = hashlib.sha1()
    for path in sorted(inputs):
        digest.update(path.encode())
        if os.path.exists(path):
            digest.update(str(os.path.getmtime(path)).encode())
    stamp = os.path.join(TARGET, 'resources.stamp')
    classes = os.path.join(TARGET, 'classes')
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest() \
            and os.path.exists(os.path.join(classes, *R_PACKAGE.split('.'), 'R.class')):
        return
    libraries = []
    merged = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(merged, ignore_errors=True)
    for name in aars:
        out = os.path.join(TARGET, 'aar', name[:-4])
        res, rtxt = os.path.join(out, 'res'), os.path.join(out, 'R.txt')
        copy = None
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(merged, name[:-4])
            shutil.copytree(res, copy)
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            libraries.append((package_of(os.path.join(out, 'AndroidManifest.xml')), rtxt))
        if copy:
            libraries.append((None, copy))
    res_dirs = [d for p, d in libraries if p is None]
    fix_resources(res_dirs)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    symbols = os.path.join(TARGET, 'r-symbols')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-J', gen, '--custom-package', R_PACKAGE,
               '--output-text-symbols', symbols, '-F', os.path.join(TARGET, 'resources.ap_')]
    for res in [app_res] + res_dirs:
        command += ['-S', res]
    if os.path.isdir(assets):
        command += ['-A', assets]
    subprocess.run(command, check=True)
    values = {k: (v[0], v[1]) for k, v in read_symbols(os.path.join(symbols, 'R.txt')).items()}
    sources = []
    for folder, _, files in os.walk(gen):
        sources += [os.path.join(folder, f) for f in files if f.endswith('.java')]
    done = {R_PACKAGE}
    for package, rtxt in libraries:
        if package is None or package in done:
            continue
        done.add(package)
        sources.append(write_r(package, read_symbols(rtxt).keys(), values, gen))
    subprocess.run(['javac', '-nowarn', '-d', classes, '--release', '17'] + sources, check=True)
    open(stamp, 'w').write(digest.hexdigest())


def main():
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    main_aars = unpack('main', classes)
    unpack('test', os.path.join(TARGET, 'test-classes'), skip=set(main_aars))
    resources(main_aars)


if __name__ == '__main__':
    main()
