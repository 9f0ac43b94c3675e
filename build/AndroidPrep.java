import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin (java AndroidPrep.java ...), in generate-sources.
 * Args: basedir, build dir, AARs of main scope, AARs of all scopes (path lists from dependency:build-classpath).
 *  1. unpacks each AAR into target/aar/NAME; copies the classes of its classes.jar and libs/*.jar
 *     into target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
 *  2. runs aapt over src/main/res plus every main AAR's res/: R.java for RES_PACKAGE and, via
 *     --extra-packages, for each AAR whose R.txt is not empty -> target/generated-sources/r;
 *     resources apk -> target/resources.ap_;
 *  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
 */
public class AndroidPrep {
  /** The package of the app's R class; the manifest's package stays com.telrotia.jinwanlicai. */
  static final String RES_PACKAGE = "com.telrotia.jinwanlicai.huawei";

  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]).toAbsolutePath(), target = Paths.get(a[1]).toAbsolutePath();
    List<String> mainAars = split(a[2]), allAars = split(a[3]);
    String aapt = System.getProperty("aapt", "aapt");
    String frameworkRes = System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", rDir.toString(), "-F", apk.toString(),
        "-S", base.resolve("src/main/res").toString(),
        "--custom-package", RES_PACKAGE));
    if (Files.isDirectory(base.resolve("src/main/assets"))) {
      cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
    }
    StringJoiner extraPackages = new StringJoiner(":");
    List<Path> inputs = new ArrayList<>(List.of(manifest, base.resolve("src/main/res"), base.resolve("src/main/assets")));
    for (String f : allAars) {
      boolean main = mainAars.contains(f);
      Path aar = Paths.get(f);
      // unique per artifact: two AARs may share a file name (android.arch.core:runtime, android.arch.lifecycle:runtime)
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "")
          + "-" + Integer.toHexString(aar.toAbsolutePath().toString().hashCode());
      Path dir = target.resolve("aar").resolve(name);
      Path out = target.resolve(main ? "classes" : "test-classes");
      Path stamp = out.resolve("META-INF/aar-stamps/" + name);
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        unzip(aar, dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
          }
        }
        for (Path jar : jars) unzip(jar, out);
        Files.createDirectories(stamp.getParent());
        Files.write(stamp, new byte[0]);
      }
      if (!main) continue;
      if (Files.isDirectory(dir.resolve("res"))) {
        cmd.addAll(List.of("-S", dir.resolve("res").toString()));
        inputs.add(dir.resolve("res"));
      }
      Path rTxt = dir.resolve("R.txt");
      if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) extraPackages.add(m.group(1));
      }
    }
    if (extraPackages.length() > 0) cmd.addAll(List.of("--extra-packages", extraPackages.toString()));

    // skip aapt when its command line is unchanged and no input is newer than the apk, so that
    // R.java keeps its timestamp and the compiler plugin does not recompile everything each run
    Path cmdFile = target.resolve("aapt-command.txt");
    String cmdLine = String.join("\n", cmd);
    boolean upToDate = Files.exists(apk) && Files.isDirectory(rDir) && Files.exists(cmdFile)
        && Files.readString(cmdFile).equals(cmdLine)
        && newest(inputs.toArray(new Path[0]))
            <= Files.getLastModifiedTime(apk).toMillis();
    if (!upToDate) {
      deleteTree(rDir);
      Files.createDirectories(rDir);
      Process p = new ProcessBuilder(cmd).inheritIO().start();
      if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
      Files.writeString(cmdFile, cmdLine);
    }

    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "# written by build/AndroidPrep.java\n"
        + "android_merged_manifest=" + manifest.toUri() + "\n"
        + "android_resource_apk=" + apk.toUri() + "\n"
        + "android_custom_package=" + RES_PACKAGE + "\n");
  }

  static long newest(Path... roots) throws IOException {
    long newest = 0;
    for (Path root : roots) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : (Iterable<Path>) s::iterator) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
      }
    }
    return newest;
  }

  static List<String> split(String s) {
    List<String> l = new ArrayList<>();
    for (String x : s.split(java.io.File.pathSeparator)) if (x.endsWith(".aar")) l.add(x);
    return l;
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        if (e.isDirectory()) { Files.createDirectories(p); continue; }
        Files.createDirectories(p.getParent());
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
}
