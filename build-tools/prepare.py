#!/usr/bin/env python3
"""Build step run by the pom (initialize): unpacks the AARs, puts their classes into target/classes,
makes R and the resource APK with aapt, writes Robolectric's test_config.properties and the source copy kapt reads."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2])
aars = os.path.join(target, "aars")
cache = os.path.join(target, "aar-classes")
framework = "/usr/share/android-framework-res/framework-res.apk"
APP_ID = "com.hmjy41319.hmjy"


def support_library_users(files):
    """The AARs whose own classes still name the old support library: they need the jetifier."""
    users = []
    for aar in files:
        with zipfile.ZipFile(aar) as z:
            if "classes.jar" in z.namelist():
                with zipfile.ZipFile(z.open("classes.jar")) as classes:
                    if any(not n.startswith(("androidx/", "android/support/")) and b"android/support/" in classes.read(n)
                           for n in classes.namelist() if n.endswith(".class")):
                        users.append(aar)
    return users


def unpack(classpath):
    packages, res_dirs = ["com.torlavia.banner"], []
    files = sorted(glob.glob(os.path.join(target, "aar-files", "*.aar")))
    if not os.path.isdir(aars):
        jetified = os.path.join(target, "aar-jetified")
        os.makedirs(jetified, exist_ok=True)
        pairs = []
        for aar in support_library_users(files):
            pairs += [aar, os.path.join(jetified, os.path.basename(aar))]
        if pairs:
            subprocess.run(["java", "-cp", classpath, os.path.join(base, "build-tools", "Jetify.java")] + pairs, check=True)
            files = [os.path.join(jetified, os.path.basename(f)) if f in pairs else f for f in files]
    for aar in files:
        out = os.path.join(aars, os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
            fix_res(os.path.join(out, "res"))
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            if package not in packages:
                packages.append(package)
    return packages, res_dirs


def fix_res(res):
    """aapt 1 reads aapt2-era syntax only after these rewrites, which keep the meaning."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="dimension" (name="android:translation[XYZ]")', r'<attr \1', new)
        new = re.sub(r'(<attr name="android:translation[XYZ]") format="dimension"', r'\1', new)
        if "/layout" in path or "/drawable" in path:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def merge_classes():
    if not os.path.isdir(cache):
        tmp = cache + ".tmp"
        shutil.rmtree(tmp, ignore_errors=True)
        for out in sorted(glob.glob(os.path.join(aars, "*"))):
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(tmp, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")
                                          or n.startswith("META-INF/services/")])
        os.rename(tmp, cache)
    classes = os.path.join(target, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    subprocess.run(["cp", "-al", cache, classes], check=True)


def aapt(packages, res_dirs):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", framework,
           "-S", os.path.join(base, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "--rename-manifest-package", APP_ID,
            "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


def merged_manifest():
    """The manifest as Gradle would merge it: the app id as package, class names in full."""
    text = open(os.path.join(base, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    text = re.sub(r'(android:(?:name|targetActivity)=")\.', r'\1com.lorratec.study.', text)
    text = text.replace('package="com.lorratec.study"', 'package="%s"' % APP_ID)
    open(os.path.join(target, "AndroidManifest.xml"), "w", encoding="utf-8").write(text)


def test_config():
    d = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(target, "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.lorratec.study\n")


def sources(excluded):
    """main-src: the sources the build compiles (less the pom's exclusion list); kapt-src: the same without the
    committed processor outputs but HMApplication_HiltComponents, so that kapt writes only what is missing."""
    src = os.path.join(base, "src/main/java")
    for dst in ("main-src", "kapt-src"):
        shutil.rmtree(os.path.join(target, dst), ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src)
            if any(fnmatch.fnmatch(rel, pattern) for pattern in excluded):
                continue
            committed_output = name.endswith(".java") and name != "BuildConfig.java" \
                and "/databinding/" not in path and name != "HMApplication_HiltComponents.java"
            for dst in ("main-src",) if committed_output else ("main-src", "kapt-src"):
                os.makedirs(os.path.join(target, dst, os.path.dirname(rel)), exist_ok=True)
                os.link(path, os.path.join(target, dst, rel))


def dedupe():
    """After kapt: the committed copy of a processor output wins over kapt's."""
    for gen in glob.glob(os.path.join(target, "generated-sources", "kapt", "*")):
        for root, _, files in os.walk(gen):
            for name in files:
                rel = os.path.relpath(os.path.join(root, name), gen)
                if os.path.exists(os.path.join(target, "main-src", rel)):
                    os.remove(os.path.join(root, name))


if __name__ == "__main__":
    if sys.argv[3:4] == ["dedupe"]:
        dedupe()
    else:
        packages, res_dirs = unpack(sys.argv[3])
        merge_classes()
        aapt(packages, res_dirs)
        merged_manifest()
        test_config()
        sources(sys.argv[4:])
