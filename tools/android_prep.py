#!/usr/bin/env python3
"""Prepare an Android app module for a plain Maven + Robolectric build.

Called by maven-antrun-plugin in the generate-sources phase, after
maven-dependency-plugin has copied the AAR files to
  <build>/aar-files/main/*.aar  (compile/runtime scope)
  <build>/aar-files/test/*.aar  (test scope, e.g. androidx.test:monitor from Robolectric)

It
 1. unpacks every AAR into <build>/aars/<name>/,
 2. extracts each AAR's classes.jar (and libs/*.jar) into target/classes
    (main AARs) or target/test-classes (test AARs), so javac and surefire see them,
 3. runs aapt over src/main/res + every AAR's res/ to produce
    <build>/android/resources.ap_ (binary resources + binary manifest) and R.java for
    the app package and, via --extra-packages, for the package (read from its
    AndroidManifest.xml) of every AAR whose R.txt is not empty,
 4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
"""
import os, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

def unzip(zip_path, dest, skip_manifest=False):
    with zipfile.ZipFile(zip_path) as z:
        for info in z.infolist():
            if skip_manifest and info.filename.upper() == "META-INF/MANIFEST.MF":
                continue
            z.extract(info, dest)


def manifest_package(manifest):
    return ET.parse(manifest).getroot().get("package")


def main():
    basedir, builddir, framework_res = sys.argv[1], sys.argv[2], sys.argv[3]
    # further arguments: more packages that get an R class of their own (--extra-packages)
    aapt = os.environ.get("AAPT", "aapt")
    classes = os.path.join(builddir, "classes")
    test_classes = os.path.join(builddir, "test-classes")
    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(basedir, "src", "main", "res")
    app_assets = os.path.join(basedir, "src", "main", "assets")
    app_package = manifest_package(manifest)

    aars_root = os.path.join(builddir, "aars")
    shutil.rmtree(aars_root, ignore_errors=True)
    res_dirs, asset_dirs, packages = [], [], list(sys.argv[4:])
    for scope, out in (("main", classes), ("test", test_classes)):
        src = os.path.join(builddir, "aar-files", scope)
        if not os.path.isdir(src):
            continue
        for f in sorted(os.listdir(src)):
            if not f.endswith(".aar"):
                continue
            d = os.path.join(aars_root, scope, f[:-4])
            unzip(os.path.join(src, f), d)
            jars = [os.path.join(d, "classes.jar")]
            libs = os.path.join(d, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for j in jars:
                if os.path.isfile(j):
                    unzip(j, out, skip_manifest=True)
            if scope != "main":
                continue  # test AARs: classes only, their resources are not part of the app
            res = os.path.join(d, "res")
            if os.path.isdir(res) and os.listdir(res):
                res_dirs.append(res)
            assets = os.path.join(d, "assets")
            if os.path.isdir(assets) and os.listdir(assets):
                asset_dirs.append(assets)
            # An R class is needed only for libraries whose R.txt lists symbols
            # (an empty or missing R.txt means the library's code has no R to refer to).
            r_txt = os.path.join(d, "R.txt")
            if not (os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0):
                continue
            pkg = manifest_package(os.path.join(d, "AndroidManifest.xml"))
            if pkg and pkg != app_package and pkg not in packages:
                packages.append(pkg)

    gen = os.path.join(builddir, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    out_dir = os.path.join(builddir, "android")
    os.makedirs(out_dir, exist_ok=True)
    ap = os.path.join(out_dir, "resources.ap_")

    cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay",
           "-M", manifest, "-I", framework_res, "-J", gen, "-F", ap]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    # aapt: with several -S, the left-most directory wins on duplicates (app first)
    for r in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        cmd += ["-S", r]
    for a in ([app_assets] if os.path.isdir(app_assets) else []) + asset_dirs:
        cmd += ["-A", a]
    with open(os.path.join(out_dir, "aapt-command.txt"), "w") as fh:
        fh.write(" ".join(cmd) + "\n")
    if not os.path.isfile(framework_res):
        sys.exit("android_prep: %s not found; run: apt-get install aapt android-framework-res" % framework_res)
    try:
        subprocess.run(cmd, check=True)
    except FileNotFoundError:
        sys.exit("android_prep: '%s' not found; run: apt-get install aapt android-framework-res" % aapt)

    props_dir = os.path.join(builddir, "generated-test-resources", "android", "com", "android", "tools")
    os.makedirs(props_dir, exist_ok=True)
    with open(os.path.join(props_dir, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % os.path.abspath(manifest))
        fh.write("android_resource_apk=%s\n" % os.path.abspath(ap))
        fh.write("android_custom_package=%s\n" % app_package)


if __name__ == "__main__":
    main()
