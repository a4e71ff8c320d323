"""Rewrites the unpacked libraries' res/ folders (argument: target/aar) into what Debian's aapt,
which is aapt v1 with framework API 29, accepts: aapt2-era forms are turned into their older
equivalents, and folders for API levels above 29 are dropped."""
import os, re, shutil, sys

root = sys.argv[1]
files = []
for dirpath, dirnames, filenames in os.walk(root):
    for d in list(dirnames):
        m = re.search(r"-v(\d+)$", d)
        if os.path.basename(dirpath) == "res" and m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(dirpath, d))
            dirnames.remove(d)
    if "/res/" in dirpath + "/":
        files += [os.path.join(dirpath, f) for f in filenames if f.endswith(".xml")]

texts = {f: open(f, encoding="utf-8").read() for f in files}
macros = {}
for f, t in texts.items():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[name] = value.strip()

for f, t in texts.items():
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
    for _ in range(3):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', new)
    new = re.sub(r'<item name="android:lStar"[^<]*</item>|\s*<attr name="android:lStar"\s*/>|android:lStar="[^"]*"', "", new)
    if "/layout" in f:
        new = new.replace('"@id/', '"@+id/')
    if new != t:
        open(f, "w", encoding="utf-8").write(new)
