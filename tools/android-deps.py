#!/usr/bin/env python3
"""Flatten Android (Google Maven) dependencies the way Gradle would, for a Maven build.

Maven cannot consume AndroidX POMs as published: they name AARs without <type>aar</type>,
pin atomic groups with hard ranges ([1.7.0]) that collide, and Maven picks the *nearest*
version where Gradle picks the *highest*.  This script walks the POMs itself (highest version
wins, ranges [x] read as x), and prints a flat, fully pinned <dependency> list (each with a
wildcard exclusion) to paste between the ANDROID-DEPS markers of pom.xml.

usage: tools/android-deps.py deps.txt > flat.xml   (deps.txt: "scope g:a:v" per line)
       tools/android-deps.py --write deps.txt pom.xml   (rewrites the marked block in place)
POMs are fetched with Maven itself (mvn dependency:get), so only Maven Central is needed.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            # alpha < beta < rc < release
            rank = {"alpha": 0, "beta": 0, "rc": 0, "dev": 0}.get(re.sub(r"\d+", "", p.lower()), 1)
            out.append((rank, 0, p))
    return out

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(gavs):
    """Download POMs (no transitive resolution) in one Maven run; fall back one by one."""
    gavs = sorted(set(gavs))
    if not gavs: return
    with tempfile.TemporaryDirectory() as d:
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
            f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
            for g, a, v in gavs)
        open(os.path.join(d, "pom.xml"), "w").write(
            '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            '<groupId>x</groupId><artifactId>x</artifactId><version>1</version>'
            f"<dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-B", "-q", "dependency:resolve"], cwd=d, capture_output=True, text=True)
    if r.returncode != 0:
        for g, a, v in gavs:
            if not os.path.exists(pom_path(g, a, v)):
                subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                               cwd="/", capture_output=True, text=True)

def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

ROOT_VERSIONS = {}

def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for p in pe: props[p.tag.replace(NS, "")] = (p.text or "").strip()
    def interp(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    managed = {}
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            if text(d, "scope") == "import": continue
            managed[(interp(text(d, "groupId")), interp(text(d, "artifactId")))] = interp(text(d, "version"))
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds.findall(NS + "dependency"):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version")) or managed.get((dg, da))
            if not dv or "${" in dv:
                # a version left to an imported BOM: take the one the top-level list gives
                dv = ROOT_VERSIONS.get((dg, da))
            if not dv or "${" in dv:
                raise SystemExit(f"cannot read version of {dg}:{da} in {g}:{a}:{v}")
            m = re.fullmatch(r"\[([^,\]]+)(,\s*\1)?\]", dv) or re.fullmatch(r"\[([^,\]]+),[^\]]*\)", dv)
            if m: dv = m.group(1)
            deps.append((dg, da, dv, scope))
    packaging = text(root, "packaging") or "jar"
    return packaging, deps, managed

def main():
    args = sys.argv[1:]
    write = args and args[0] == "--write"
    if write: args = args[1:]
    roots = []
    for line in open(args[0]):
        line = line.split("#")[0].strip()
        if not line: continue
        scope, gav = line.split()
        g, a, v = gav.split(":")
        roots.append((scope, g, a, v))
    ROOT_VERSIONS.update({(g, a): v.rstrip("!") for s, g, a, v in roots})
    forced = {(g, a): v for s, g, a, v in roots if v.endswith("!")}
    roots = [(s, g, a, v.rstrip("!")) for s, g, a, v in roots]
    selected = {}
    for it in range(60):
        scope_of, order, missing, changed, constraints = {}, [], [], False, []
        def want(g, a, v):
            nonlocal changed
            if (g, a) in forced: v = forced[(g, a)].rstrip("!")
            cur = selected.get((g, a))
            if cur is None or vkey(v) > vkey(cur):
                selected[(g, a)] = v; changed = True
        for s, g, a, v in roots: want(g, a, v)
        # Walk main roots first, so anything they reach is 'compile'; test-only nodes stay 'test'.
        for phase in ("compile", "test"):
            stack = [(g, a) for s, g, a, v in roots if s == phase]
            while stack:
                g, a = stack.pop()
                if (g, a) in scope_of: continue
                scope_of[(g, a)] = phase; order.append((g, a))
                v = selected[(g, a)]
                if not os.path.exists(pom_path(g, a, v)):
                    missing.append((g, a, v)); continue
                pk, deps, managed = read_pom(g, a, v)
                for dg, da, dv, _ in deps:
                    want(dg, da, dv); stack.append((dg, da))
                # Gradle publishes its version constraints (atomic groups such as all of
                # androidx.lifecycle) as <dependencyManagement>: honour them for modules in the graph.
                constraints.extend((cg, ca, cv) for (cg, ca), cv in managed.items() if cv and "${" not in cv)
        for cg, ca, cv in constraints:
            m = re.fullmatch(r"\[([^,\]]+)\]", cv)
            # X-android / X-jvm are the platform halves of a Kotlin-multiplatform module X: a
            # constraint on X binds them too (Gradle learns this from .module files).
            for alias in (ca, ca + "-android", ca + "-jvm"):
                if (cg, alias) in scope_of: want(cg, alias, m.group(1) if m else cv)
        if missing:
            fetch(missing)
            still = [m for m in missing if not os.path.exists(pom_path(*m))]
            if still: raise SystemExit(f"not served: {still}")
            continue
        if not changed: break
    rows = []
    for g, a in sorted(order, key=lambda k: (scope_of[k] != "compile", k)):
        v = selected[(g, a)]
        packaging, deps, _ = read_pom(g, a, v)
        redirect = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in deps)
        if redirect or packaging == "pom":
            continue  # KMP root or BOM-like: only its dependencies matter
        typ = "aar" if packaging == "aar" else "jar"
        sc = "" if scope_of[(g, a)] == "compile" else "<scope>test</scope>"
        ty = "" if typ == "jar" else "<type>aar</type>"
        rows.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}{sc}"
                    f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    block = "\n".join(rows)
    if write:
        pom = open(args[1]).read()
        new, n = re.subn(r"(<!-- ANDROID-DEPS BEGIN[^\n]*\n).*?([ \t]*<!-- ANDROID-DEPS END)", lambda m: m.group(1) + block + "\n" + m.group(2), pom, flags=re.S)
        if n != 1: raise SystemExit("ANDROID-DEPS BEGIN/END markers not found in " + args[1])
        open(args[1], "w").write(new)
        print(f"{len(rows)} dependencies written to {args[1]}", file=sys.stderr)
    else:
        print(block)

main()
