"""Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and runs
aapt once over the app's resources and theirs, making R and target/app.ap_.
Usage, from the project's root (Maven's generate-sources phase): python3 build/aapt.py <framework-res.apk>"""
import glob, os, re, shutil, subprocess, sys, zipfile

framework = sys.argv[1]
target = 'target'
unpacked = os.path.join(target, 'aar')
shutil.rmtree(unpacked, ignore_errors=True)

res_dirs, packages, used_ids = [], [], set()
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*', '*.aar'))):
    scope = os.path.basename(os.path.dirname(aar))
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    classes = os.path.join(target, 'test-classes' if scope == 'test' else 'classes')
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(out, 'res')
    if scope == 'test' or not os.path.isdir(res):
        continue
    for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(values, encoding='utf-8') as f:
            text = f.read()
        # aapt 1 takes ids only as items
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        # an android: attribute re-declared inside declare-styleable must not give its format again
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
        with open(values, 'w', encoding='utf-8') as f:
            f.write(text)
    for xml in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(xml, encoding='utf-8') as f:
            used_ids.update(re.findall(r'@id/([A-Za-z0-9_.]+)', f.read()))
    res_dirs.append(res)
    rtxt = os.path.join(out, 'R.txt')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

# material's layouts use @id/x before any @+id/x: declare every id the AARs use
ids_dir = os.path.join(unpacked, 'ids', 'values')
os.makedirs(ids_dir)
with open(os.path.join(ids_dir, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(used_ids)) + '</resources>\n')

r_dir = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-I', framework,
       '-S', 'src/main/res']
for res in res_dirs + [os.path.dirname(ids_dir)]:
    cmd += ['-S', res]
cmd += ['-J', r_dir, '--extra-packages', ':'.join(sorted(set(packages))), '-F', os.path.join(target, 'app.ap_')]
sys.exit(subprocess.call(cmd))
