#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run by Maven in generate-sources.

1. Unpacks the classes of each AAR (copied by maven-dependency-plugin into target/aar) into
   target/classes (test-scope AARs into target/test-classes).
2. Rewrites a copy of each library's res/ so that Debian's aapt (version 1) reads it.
3. Runs aapt over the manifest, src/main/res, the libraries' res and src/main/assets: the
   resources apk Robolectric loads (target/resources.ap_) and com.realsil.bbpro.R.
4. Writes each library's R class with its own symbols and the app's values.
5. Links every source of src/main/java but those named in build/excluded.txt into
   target/build-src, the source root the compilers read.
6. Builds the JNI stand-in of stubs/native with the machine's gcc into target/native.

usage: prepare.py PROJECT_DIR
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.realsil.bbpro'
MAX_API = 29  # framework-res.apk of Debian is API 29


def unpack_classes(aar, dest):
    """Unpacks the AAR's classes into dest once; returns the paths written (kept in its stamp)."""
    stamp = os.path.join(TARGET, 'aar-stamps', os.path.basename(aar) + '.' + os.path.basename(dest))
    if os.path.exists(stamp):
        with open(stamp) as f:
            return f.read().split('\n')
    written = []
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                jar_path = os.path.join(TARGET, 'aar-tmp.jar')
                with open(jar_path, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar_path) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/'):
                            continue
                        if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                            continue
                        out = os.path.join(dest, entry)
                        written.append(entry)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(jar.read(entry))
                os.remove(jar_path)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    with open(stamp, 'w') as f:
        f.write('\n'.join(written))
    return written


def remove_stale_classes(folder, keep):
    """Deletes the project's classes of an earlier build, so a source left out can't be found."""
    for root, _, files in os.walk(folder):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, folder) not in keep:
                os.remove(path)


def version_of(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<item\s+name="android:lStar"\s*>[^<]*</item>', '', text)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def copy_library_res(aar, dest, macros):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if not name.startswith('res/') or name.endswith('/'):
                continue
            folder = name.split('/')[1]
            if version_of(folder) > MAX_API:
                continue
            data = z.read(name)
            if name.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                else:
                    text = replace_macros(text, macros).replace('"@id/', '"@+id/')
                    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                data = text.encode('utf-8')
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)


def collect_macros(aars):
    macros = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith('res/values') and name.endswith('.xml'):
                    text = z.read(name).decode('utf-8')
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def library_package(aar):
    with zipfile.ZipFile(aar) as z:
        if 'AndroidManifest.xml' not in z.namelist():
            return None
        m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
        return m.group(1) if m else None


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, names, app_symbols, out_root):
    by_type = {}
    for rtype, name in sorted(names):
        key = (rtype, name)
        if key not in app_symbols and name.endswith('_android_lStar'):
            key = (rtype, name.replace('_android_lStar', '_lStar'))
        if key not in app_symbols:
            continue
        kind, value = app_symbols[key]
        by_type.setdefault(rtype, []).append((kind, name, value))
    lines = [f'package {package};', '', 'public final class R {']
    for rtype, fields in sorted(by_type.items()):
        lines.append(f'  public static final class {rtype} {{')
        for kind, name, value in fields:
            if kind == 'int[]':
                value = '{ ' + value.strip('{} ') + ' }' if value.strip('{} ') else '{ }'
            lines.append(f'    public static {kind} {name} = {value};')
        lines.append('  }')
    lines.append('}')
    out = os.path.join(out_root, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def resources():
    main_aars = sorted(glob.glob(os.path.join(TARGET, 'aar', 'main', '*.aar')))
    macros = collect_macros(main_aars)
    libres = os.path.join(TARGET, 'libres')
    shutil.rmtree(libres, ignore_errors=True)
    res_dirs, libraries = [], []
    for aar in main_aars:
        dest = os.path.join(libres, os.path.basename(aar)[:-4])
        copy_library_res(aar, dest, macros)
        if os.path.isdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
        package = library_package(aar)
        with zipfile.ZipFile(aar) as z:
            if package and 'R.txt' in z.namelist():
                libraries.append((package, z.read('R.txt').decode('utf-8')))
    gen = os.path.join(TARGET, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', TARGET,
            '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    app_symbols = read_symbols(os.path.join(TARGET, 'R.txt'))
    per_package = {}
    for package, text in libraries:
        if package == APP_PACKAGE:
            continue
        names = per_package.setdefault(package, set())
        for line in text.splitlines():
            parts = line.split(None, 3)
            if len(parts) == 4:
                names.add((parts[1], parts[2]))
    for package, names in per_package.items():
        write_library_r(package, names, app_symbols, gen)


def link_sources():
    src = os.path.join(BASE, 'src', 'main', 'java')
    dest = os.path.join(TARGET, 'build-src')
    excluded = set()
    listing = os.path.join(BASE, 'build', 'excluded.txt')
    if os.path.exists(listing):
        with open(listing) as f:
            for line in f:
                line = line.split('#', 1)[0].strip()
                if line:
                    excluded.add(line)
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src)
            if not name.endswith(('.java', '.kt')) or rel in excluded:
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(path, out)


def native():
    sources = sorted(glob.glob(os.path.join(BASE, 'stubs', 'native', '*.c')))
    if not sources:
        return
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    out = os.path.join(TARGET, 'native')
    os.makedirs(out, exist_ok=True)
    subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', os.path.join(java_home, 'include'),
                    '-I', os.path.join(java_home, 'include', 'linux'), '-o',
                    os.path.join(out, 'librtk-hearing-aid.so')] + sources + ['-lm'], check=True)


def main():
    library_classes = set()
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', 'all', '*.aar'))):
        in_main = os.path.exists(os.path.join(TARGET, 'aar', 'main', os.path.basename(aar)))
        written = unpack_classes(aar, os.path.join(TARGET, 'classes' if in_main else 'test-classes'))
        if in_main:
            library_classes.update(written)
    remove_stale_classes(os.path.join(TARGET, 'classes'), library_classes)
    resources()
    link_sources()
    native()


if __name__ == '__main__':
    main()
