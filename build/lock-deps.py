#!/usr/bin/env python3
"""Flatten the app's Android/KMP dependency graph into pom.xml.

Why: Maven cannot resolve androidx/KMP graphs by itself. Their POMs (written by
Gradle) often name an AAR-only artifact without <type>aar</type> (Maven then
looks for a .jar that does not exist), pin exact ranges such as [1.7.8], and
rely on Gradle's "highest version wins" where Maven would pick the nearest.

What: reads build/android-deps.txt, walks the POMs (downloaded with
`mvn dependency:get`), keeps the highest version of each groupId:artifactId,
takes the type from each POM's <packaging> (aar or jar) and rewrites the block
between the LOCKED-DEPENDENCIES markers in pom.xml with one dependency per
line, each with a wildcard exclusion, so Maven resolves exactly that list.

Run it again after changing build/android-deps.txt:  python3 build/lock-deps.py
"""
import json, os, re, subprocess, sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}


def pom_file(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def download(coords, ext="pom"):
    missing = sorted({c for c in coords if not os.path.exists(pom_file(*c)[:-3] + ext)})
    def get(c):
        subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                        f"-Dartifact={c[0]}:{c[1]}:{c[2]}:{ext}"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    with ThreadPoolExecutor(4) as ex:
        list(ex.map(get, missing))


def vkey(v):
    """Rough Maven/Gradle version ordering: numbers numerically, release > qualifiers."""
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0.5, "rc": 0.8}.get(re.sub(r"\d+$", "", p.lower()), 0.9)
            out.append((1, rank, p))
    return out + [(1.5, 0, "")]


def text(el, tag):
    e = el.find(f"m:{tag}", NS)
    return e.text.strip() if e is not None and e.text else None


_models = {}


def model(g, a, v):
    """Returns (packaging, props, managed{(g,a):v}, deps[]) with parent inheritance."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    f = pom_file(g, a, v)
    if not os.path.exists(f):
        download([key])
    if not os.path.exists(f):
        return None  # not in the repository (e.g. a version superseded later)
    root = ET.parse(f).getroot()
    props, managed = {}, {}
    par = root.find("m:parent", NS)
    if par is not None:
        _, pprops, pmanaged, _ = model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        props.update(pprops)
        managed.update(pmanaged)
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v})
    pe = root.find("m:properties", NS)
    if pe is not None:
        for p in pe:
            props[p.tag.split("}")[1]] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dm = root.find("m:dependencyManagement/m:dependencies", NS)
    if dm is not None:
        for d in dm.findall("m:dependency", NS):
            if text(d, "scope") == "import":
                continue
            managed[(sub(text(d, "groupId")), sub(text(d, "artifactId")))] = sub(text(d, "version"))
    deps = []
    ds = root.find("m:dependencies", NS)
    if ds is not None:
        for d in ds.findall("m:dependency", NS):
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version")) or managed.get((dg, da))
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true" or not dv:
                continue
            dv = re.sub(r"^[\[(]([^,\])]+).*$", r"\1", dv)  # [1.2.3] or [1.2,2) -> 1.2.3 / 1.2
            excl = {(text(e, "groupId"), text(e, "artifactId"))
                    for e in d.findall("m:exclusions/m:exclusion", NS)}
            deps.append((dg, da, dv, excl))
    packaging = text(root, "packaging") or "jar"
    _models[key] = (packaging, props, managed, deps)
    return _models[key]


_redirects = {}
REDIRECTED = set()


def redirect(g, a, v):
    """A Kotlin Multiplatform root module (e.g. io.insert-koin:koin-core) has only metadata;
    its Gradle module metadata (.module) says which module holds the Android or JVM variant
    ("available-at", e.g. koin-core-jvm). Returns that module, or None."""
    key = (g, a, v)
    if key not in _redirects:
        _redirects[key] = None
        f = pom_file(g, a, v)
        if os.path.exists(f) and "published-with-gradle-metadata" in open(f).read():
            mf = f[:-3] + "module"
            if not os.path.exists(mf):
                download([key], "module")
            if os.path.exists(mf):
                best = None
                for var in json.load(open(mf)).get("variants", []):
                    attrs = var.get("attributes", {})
                    rank = {"androidJvm": 0, "jvm": 1}.get(attrs.get("org.jetbrains.kotlin.platform.type"))
                    if rank is None or attrs.get("org.gradle.usage") not in ("java-runtime", "java-api"):
                        continue
                    if best is None or rank < best[0]:
                        best = (rank, var)
                if best and "available-at" in best[1]:
                    at = best[1]["available-at"]
                    _redirects[key] = (at["group"], at["module"], at["version"])
    return _redirects[key]


def excluded(g, a, excl):
    return any((eg in ("*", g)) and (ea in ("*", a)) for eg, ea in excl)


def resolve(roots, already=None):
    """Highest version wins; re-walk a module when its version goes up."""
    chosen = dict(already or {})   # (g,a) -> version
    queue = [(g, a, v, frozenset()) for g, a, v in roots]
    for g, a, v, _ in queue:
        chosen[(g, a)] = v if (g, a) not in chosen else max(chosen[(g, a)], v, key=vkey)
    seen = set()
    while queue:
        download([(g, a, chosen[(g, a)]) for g, a, _, _ in queue])
        nxt = []
        for g, a, _, excl in queue:
            v = chosen[(g, a)]
            if (g, a, v, excl) in seen:
                continue
            seen.add((g, a, v, excl))
            m = model(g, a, v)
            if m is None:
                continue
            r = redirect(g, a, v)
            if r is not None:   # KMP root: follow it to its Android/JVM module instead
                REDIRECTED.add((g, a))
                if model(*r) is None:   # no Android/JVM variant published in the repository: skip
                    continue
                old = chosen.get(r[:2])
                if old is None or vkey(r[2]) > vkey(old):
                    chosen[r[:2]] = r[2]
                nxt.append((r[0], r[1], r[2], excl))
                continue
            for dg, da, dv, dexcl in m[3]:
                if excluded(dg, da, excl):
                    continue
                old = chosen.get((dg, da))
                if old is None or vkey(dv) > vkey(old):
                    chosen[(dg, da)] = dv
                nxt.append((dg, da, dv, excl | frozenset(dexcl)))
        queue = nxt
    return chosen


def align(roots, already=None):
    """androidx libraries of one group are released together and Gradle metadata keeps
    them aligned (constraints that POMs lack): move every androidx artifact up to the
    highest version seen in its group when that version exists, until nothing changes."""
    extra = []
    while True:
        chosen = resolve(roots + extra, already)
        top = {}
        for (g, a), v in chosen.items():
            if g.startswith("androidx.") and vkey(v) > vkey(top.get(g, "0")):
                top[g] = v
        bumps = [(g, a, top[g]) for (g, a), v in chosen.items()
                 if g in top and v != top[g] and model(g, a, top[g]) is not None]
        bumps = [b for b in bumps if b not in extra]
        if not bumps:
            return chosen
        extra += bumps


def main():
    roots = {"compile": [], "test": [], "leave": []}
    for line in open(os.path.join(ROOT, "build", "android-deps.txt")):
        line = line.split("#")[0].strip()
        if line:
            scope, coord = line.split()
            roots[scope].append(tuple(coord.split(":")))
    main_deps = align(roots["compile"])
    all_deps = align(roots["test"], main_deps)
    lines = []
    leave = {(c[0], c[1]) for c in roots["leave"]}
    for (g, a), v in sorted(all_deps.items()):
        if (g, a) in REDIRECTED or (g, a) in leave:
            continue
        m = model(g, a, v)
        if m is None:
            sys.exit(f"POM not found for the selected version {g}:{a}:{v}")
        packaging = m[0]
        typ = "aar" if packaging == "aar" else "jar"
        classifier = ""
        mf = pom_file(g, a, v)[:-3] + "module"   # some POMs omit <packaging>aar; the module file names the file
        if typ == "jar" and os.path.exists(mf):
            f = re.search(r'"url": "' + re.escape(f"{a}-{v}") + r'(-[\w]+)?\.aar"', open(mf).read())
            if f:
                typ = "aar"
                classifier = f"<classifier>{f.group(1)[1:]}</classifier>" if f.group(1) else ""
        scope = "" if (g, a) in main_deps else "<scope>test</scope>"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     f"<type>{typ}</type>{classifier}{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    begin, end = "<!-- BEGIN LOCKED-DEPENDENCIES", "<!-- END LOCKED-DEPENDENCIES -->"
    i, j = pom.index(begin), pom.index(end)
    i = pom.index("\n", i) + 1
    pom = pom[:i] + "\n".join(lines) + "\n    " + pom[j:]
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(f"{len(lines)} dependencies locked into pom.xml")


if __name__ == "__main__":
    main()
