"""Build step: makes an AAR's compiled-for-aapt2 resources readable by Debian's aapt (API 29 framework).

- <macro> resources are put in place of each @macro/name;
- the short <id name=".."/> form becomes <item type="id" .../>;
- the API 31 attribute android:lStar becomes a local attribute android_lStar (so R keeps its
  styleable index), and formats on android: attributes go;
- percentages in <dimen> become fraction items;
- folders for API 30 and later go;
- every @id/name the resources use is declared, as aapt2 would.
"""
import os, re, shutil, sys

res = sys.argv[1]
for folder in os.listdir(res):
    m = re.search(r'-v(\d+)$', folder)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, folder))

files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
text = {p: open(p, encoding='utf-8').read() for p in files}

macros = {}
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
for p, body in text.items():
    macros.update(macro.findall(body))
    text[p] = macro.sub('', body)
for _ in range(5):
    for name, value in macros.items():
        macros[name] = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), value)

ids = set()
for p, body in text.items():
    body = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], body)
    body = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', body)
    body = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', body)
    body = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', body)
    body = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', body)
    body = re.sub(r' android:lStar="[^"]*"', '', body)
    body = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', body)
    body = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', body)
    ids.update(re.findall(r'"@id/([\w.]+)"', body))
    text[p] = body
for p, body in text.items():
    open(p, 'w', encoding='utf-8').write(body)

os.makedirs(os.path.join(res, 'values'), exist_ok=True)
with open(os.path.join(res, 'values', 'aapt_ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    f.write('</resources>\n')
