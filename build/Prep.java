// Build step run by exec-maven-plugin in generate-sources: unpacks the AARs Maven resolved (their
// classes.jar and libs/*.jar into target/classes, test-only ones into target/test-classes), runs aapt
// to make R for the app, cn.com.talmenex, the stand-ins and every library package, and writes
// Robolectric's test_config.properties. Args: basedir targetDir compileAars testAars
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Steps run in a fixed order: each AAR is unpacked first, so its res folder and manifest package
 * are known before aapt runs. aapt must succeed before the properties file points Robolectric at
 * the resources.ap_ it writes.
 */
public class Prep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        // A missing third or fourth argument counts as an empty list.
        List<String> compile = split(args.length > 2 ? args[2] : ""), test = split(args.length > 3 ? args[3] : "");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aars = target.resolve("aars");
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Only AARs in the test list are visited. One that is also in the compile list counts as
        // main: its classes go to target/classes and its resources go to aapt.
        for (String aar : test) {
            boolean main = compile.contains(aar);
            Path dir = aars.resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            unzip(Paths.get(aar), dir);
            Path out = main ? classes : testClasses;
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, out);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path p : ds) unzip(p, out);
                }
            }
            // Test-only AARs stop here, so their resources and packages never reach aapt.
            if (!main) continue;
            Path res = dir.resolve("res");
            boolean hasRes = false;
            if (Files.isDirectory(res)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                    // A res folder counts only if it has at least one entry.
                    hasRes = ds.iterator().hasNext();
                }
            }
            Path rtxt = dir.resolve("R.txt");
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) resDirs.add(res);
            // A package is added when the AAR has resources or a non-empty R.txt. The
            // LinkedHashSet drops repeats and keeps first-seen order, and manifestPackage throws
            // if the manifest has no package attribute.
            if (hasRes || hasR) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        packages.add("cn.com.talmenex");
        Path stubRes = base.resolve("stubs/res");
        Path stubPkgs = base.resolve("stubs/res-packages.txt");
        if (Files.exists(stubPkgs)) {
            // One package per line; lines are trimmed and blank lines skipped.
            for (String l : Files.readAllLines(stubPkgs)) if (!l.trim().isEmpty()) packages.add(l.trim());
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // -J puts the R sources under generated-sources/r and -F writes the packaged resources to
        // resources.ap_. The -S folders follow in order: app res, then stubs/res, then each
        // library res in AAR order.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", apk.toString(), "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(stubRes)) { cmd.add("-S"); cmd.add(stubRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Packages are joined with ':', for example "a.b:c.d", and aapt writes an R class for
        // each.
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        // inheritIO sends aapt's output to the build log. A nonzero exit stops the build with an
        // exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path cfg = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        // Paths are made absolute so the test runner finds them from any working folder.
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toAbsolutePath().toString());
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_custom_package", "com.meltara.onefox");
        // A null comment still leaves Properties' timestamp line at the top of the file.
        try (OutputStream o = Files.newOutputStream(cfg)) { props.store(o, null); }
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        // Splits on the platform path separator (':' on Unix, ';' on Windows), trims each entry
        // and keeps only those ending in .aar. An empty argument gives an empty list.
        for (String x : s.split(File.pathSeparator)) if (x.trim().endsWith(".aar")) out.add(x.trim());
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the UTF-8 manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as "../x", is skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Files under META-INF/services/ are kept; other META-INF files, such as each
                // jar's MANIFEST.MF, are not copied.
                if (e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry's bytes from the zip stream.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
