// Prepares an Android module for a Maven + Robolectric build without Gradle or the Android SDK.
//
//  1. Unpacks every AAR named in the list files written by maven-dependency-plugin:build-classpath:
//     - classes.jar (and libs/*.jar) are extracted into target/classes (main AARs) or
//       target/test-classes (AARs that only the tests use, e.g. androidx.test:monitor), because
//       Maven never puts an .aar on a class path but always puts those two folders there;
//     - res/, assets/, AndroidManifest.xml, R.txt go to <out>/aar/<name>/.
//  2. Rewrites aapt2-only syntax in the AARs' res so that aapt (v1, Debian) accepts it:
//     <id name=".."/>, <macro>, <dimen>30%</dimen>, inline <aapt:attr>, <attr name="android:x" format=".."/> in styleables,
//     android: attributes newer than the framework-res.apk aapt links against, and @id/x used before
//     (or without) a @+id/x; folders qualified -vNN above that framework's API level are skipped.
//  3. Runs aapt once over app res + all AAR res (app first = highest priority, then each library
//     before the libraries it depends on), writing <out>/app.ap_ (for Robolectric's binary resources)
//     and <out>/R.txt; with publicFromR= it runs a second time with a generated public.xml.
//     Class files that still name support-library classes are rewritten to the androidx names.
//  4. Writes compact R.java files from R.txt: the app package's (all symbols, unless dropAppR=true) and
//     one per AAR package that has resources (the symbols of that AAR's R.txt, with the app's values).
//  Classes extracted by an earlier run are deleted first (lists in <out>/extracted-*.txt), so a removed
//  or upgraded AAR leaves no stale classes behind. Nothing is redone while no input changed.
//
// Usage: java scripts/AndroidPrep.java key=value ...   (run from the project base directory)
//   aapt=/usr/bin/aapt framework=/usr/share/android-framework-res/framework-res.apk frameworkApi=29
//   manifest=src/main/AndroidManifest.xml res=src/main/res[,more] assets=src/main/assets
//   aars=target/android/aars-main.txt testAars=target/android/aars-test.txt
//   classes=target/classes testClasses=target/test-classes gen=target/generated-sources/r out=target/android
//   dropAppR=false  (true: write no R.java for the app package, for projects that keep a hand-made R)
//   publicFromR=dir-or-file[,..]  (optional: R*.java files with fixed ids, e.g. 0x7f080005 or 2131230725;
//       each (type, name, id) is pinned with <public/> so that aapt assigns exactly those ids; ids that no
//       resource declares are declared; other missing resources are reported and skipped; aapt v1 needs
//       attr to be type 0x7f01, so pins that would move attr, or put another type at 0x7f01, are skipped)
//   extraR=pkg:type/name[,..]  (optional: an R class for a package that has no AAR here, with app resource values)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static final String TOOL_VERSION = "15";
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  static Map<String, String> opt = new LinkedHashMap<>();

  static String o(String k, String def) { return opt.getOrDefault(k, def); }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path out = Paths.get(o("out", "target/android"));
    Path classes = Paths.get(o("classes", "target/classes"));
    Path testClasses = Paths.get(o("testClasses", "target/test-classes"));
    Path gen = Paths.get(o("gen", "target/generated-sources/r"));
    Path manifest = Paths.get(o("manifest", "src/main/AndroidManifest.xml"));
    List<Path> appRes = splitPaths(o("res", "src/main/res"));
    List<Path> appAssets = splitPaths(o("assets", "src/main/assets"));
    List<Path> mainAars = readList(Paths.get(o("aars", "target/android/aars-main.txt")));
    List<Path> allTestAars = readList(Paths.get(o("testAars", "target/android/aars-test.txt")));
    List<Path> testOnlyAars = new ArrayList<>(allTestAars);
    testOnlyAars.removeAll(mainAars);

    // ---- up-to-date check: skip everything when no input changed since the last run ----
    String stamp = stamp(manifest, appRes, appAssets, mainAars, testOnlyAars);
    Path stampFile = out.resolve("prep.stamp");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(out.resolve("app.ap_")) && Files.isDirectory(gen)
        && Files.exists(classes.resolve(".aar-classes.stamp"))
        && Files.exists(testClasses.resolve(".aar-classes.stamp"))) {
      System.out.println("[android-prep] up to date");
      return;
    }
    long t0 = System.currentTimeMillis();
    deleteTree(out.resolve("aar"));
    deleteTree(out.resolve("aar-test"));
    deleteTree(out.resolve("compat-res"));
    deleteTree(out.resolve("assets"));
    deleteTree(gen);
    Files.createDirectories(out);

    // ---- 1. unpack ----
    List<Aar> aars = new ArrayList<>();
    List<String> extractedMain = new ArrayList<>(), extractedTest = new ArrayList<>();
    deleteListed(out.resolve("extracted-main.txt"), classes);
    deleteListed(out.resolve("extracted-test.txt"), testClasses);
    for (Path p : mainAars) aars.add(unpack(p, out.resolve("aar"), classes, extractedMain));
    for (Path p : testOnlyAars) unpack(p, out.resolve("aar-test"), testClasses, extractedTest);
    Files.write(out.resolve("extracted-main.txt"), extractedMain);
    Files.write(out.resolve("extracted-test.txt"), extractedTest);
    Files.writeString(classes.resolve(".aar-classes.stamp"), stamp);
    Files.createDirectories(testClasses);
    Files.writeString(testClasses.resolve(".aar-classes.stamp"), stamp);

    // ---- 2. sanitize AAR res for aapt v1 ----
    Set<String> fwAttrs = frameworkAttrs(out);
    Map<String, String> macros = new HashMap<>();
    Set<String> compatAttrs = new TreeSet<>();
    for (Aar a : aars) if (a.res != null) collectMacros(a.res, macros);
    for (Aar a : aars) if (a.res != null) sanitize(a.res, fwAttrs, macros, compatAttrs);
    // aapt v1 rejects @id/x when x is only declared later (as @+id/x) in another file or further down
    // the same file; aapt2 accepts it. Declare every id used anywhere once, in a generated values file.
    Set<String> ids = new TreeSet<>();
    for (Path r : appRes) if (Files.isDirectory(r)) collectIds(r, ids);
    for (Aar a : aars) if (a.res != null) collectIds(a.res, ids);
    List<Path> resDirs = new ArrayList<>();
    for (Path r : appRes) if (Files.isDirectory(r)) resDirs.add(r);
    for (Aar a : order(aars)) if (a.res != null) resDirs.add(a.res);
    {
      Path v = out.resolve("compat-res/values");
      Files.createDirectories(v);
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String n : ids) sb.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
      sb.append("</resources>\n");
      Files.writeString(v.resolve("compat_ids.xml"), sb.toString());
    }
    if (!compatAttrs.isEmpty()) {
      // android:xxx attrs that the framework-res.apk does not know are renamed android_xxx (same R field
      // name, e.g. R.styleable.ColorStateListItem_android_lStar) and defined here once.
      Path v = out.resolve("compat-res/values");
      Files.createDirectories(v);
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String n : compatAttrs)
        sb.append("  <attr name=\"android_").append(n).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
      sb.append("</resources>\n");
      Files.writeString(v.resolve("compat_attrs.xml"), sb.toString());
    }
    resDirs.add(out.resolve("compat-res"));

    // ---- assets: app assets + AAR assets merged into one folder (app wins) ----
    Path assets = out.resolve("assets");
    boolean anyAssets = false;
    List<Path> assetSources = new ArrayList<>(appAssets);
    for (Aar a : order(aars)) if (a.assets != null) assetSources.add(a.assets);
    for (Path src : assetSources) {
      if (!Files.isDirectory(src)) continue;
      anyAssets = true;
      try (Stream<Path> s = Files.walk(src)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          Path dst = assets.resolve(src.relativize(f).toString());
          if (!Files.exists(dst)) { Files.createDirectories(dst.getParent()); Files.copy(f, dst); }
        }
      }
    }

    // ---- 3. aapt ----
    // aapt writes R.java for the app package only (its --extra-packages would write a full, javadoc-laden
    // copy per library: 80 MB and +8 s here); R.txt is then turned into compact R.java files below.
    Path aaptGen = out.resolve("aapt-gen");
    deleteTree(aaptGen);
    Files.createDirectories(aaptGen);
    List<String> cmd = new ArrayList<>(List.of(o("aapt", "/usr/bin/aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        // folders qualified -v30 and up may name framework resources that framework-res.apk (API 29) lacks
        "--max-res-version", o("frameworkApi", "29"),
        "-M", manifest.toString(),
        "-I", o("framework", "/usr/share/android-framework-res/framework-res.apk"),
        "-J", aaptGen.toString(),
        "--output-text-symbols", out.toString(),
        "-F", out.resolve("app.ap_").toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (anyAssets) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    runAapt(cmd, out);
    List<String[]> pins = new ArrayList<>();
    if (!o("publicFromR", "").isEmpty()) {
      // pass 1 (above) tells which resources exist; pass 2 pins the given ids with public.xml
      pins = readFixedIds(splitPaths(o("publicFromR", "")));
      // R field names have '_' where resource names have '.', e.g. style AlertDialog.AppCompat
      Map<String, String> defined = new HashMap<>(); // "type field_name" -> resource name
      Process dump = new ProcessBuilder(o("aapt", "/usr/bin/aapt"), "dump", "resources", out.resolve("app.ap_").toString())
          .redirectErrorStream(true).start();
      Pattern spec = Pattern.compile("spec resource 0x7f[0-9a-f]{6} [^:]+:(\\w+)/(\\S+):");
      try (BufferedReader br = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
        for (String line; (line = br.readLine()) != null; ) {
          Matcher m = spec.matcher(line);
          if (m.find()) defined.put(m.group(1) + " " + m.group(2).replace('.', '_'), m.group(2));
        }
      }
      dump.waitFor();
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      List<String> skipped = new ArrayList<>();
      List<String> firstType = new ArrayList<>(); // aapt v1 aborts ("First type is not attr!") otherwise
      List<String[]> kept = new ArrayList<>();
      for (String[] pin : pins) {
        String key = pin[0] + " " + pin[1];
        boolean typeOne = Long.decode(pin[2]) >>> 16 == 0x7f01;
        if (typeOne != pin[0].equals("attr")) { firstType.add(key + "=" + pin[2]); continue; }
        String resName = defined.get(key);
        if (resName == null) {
          if (pin[0].equals("id")) { sb.append("  <item type=\"id\" name=\"").append(pin[1]).append("\"/>\n"); resName = pin[1]; }
          else { skipped.add(key); continue; }
        }
        sb.append("  <public type=\"").append(pin[0]).append("\" name=\"").append(resName).append("\" id=\"").append(pin[2]).append("\"/>\n");
        kept.add(pin);
      }
      sb.append("</resources>\n");
      Files.writeString(out.resolve("compat-res/values/public.xml"), sb.toString());
      if (!firstType.isEmpty())
        System.out.println("[android-prep] " + firstType.size() + " fixed ids not pinned: aapt v1 keeps type 0x7f01 for attr only, e.g. "
            + firstType.subList(0, Math.min(4, firstType.size())));
      if (!skipped.isEmpty())
        System.out.println("[android-prep] " + skipped.size() + " fixed ids name no resource and are not pinned, e.g. "
            + skipped.subList(0, Math.min(8, skipped.size())));
      runAapt(cmd, out);
      pins = kept;
    }
    // ---- 4. R.java for the app package (all symbols) and for each AAR package (its own R.txt symbols) ----
    Map<String, String> values = new LinkedHashMap<>(); // "type name" -> value text
    Map<String, String> kinds = new HashMap<>();         // "type name" -> int | int[]
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length < 4) continue;
      values.put(f[1] + " " + f[2], f[3]);
      kinds.put(f[1] + " " + f[2], f[0]);
    }
    int wrong = 0;
    for (String[] pin : pins) {
      String v = values.get(pin[0] + " " + pin[1]);
      if (v == null || !Long.decode(v).equals(Long.decode(pin[2]))) {
        if (wrong++ < 10) System.err.println("[android-prep] " + pin[0] + "/" + pin[1] + " is " + v + ", want " + pin[2]);
      }
    }
    if (wrong > 0) { System.err.println("[android-prep] " + wrong + " fixed ids not honoured"); System.exit(2); }
    if (!pins.isEmpty()) System.out.println("[android-prep] " + pins.size() + " fixed ids pinned and checked");
    String appPkg = manifestPackage(manifest);
    Files.createDirectories(gen);
    if (!Boolean.parseBoolean(o("dropAppR", "false"))) writeR(gen, appPkg, new ArrayList<>(values.keySet()), values, kinds);
    Map<String, LinkedHashSet<String>> libSymbols = new TreeMap<>();
    for (Aar a : aars) {
      if (!a.hasSymbols || a.pkg == null || a.pkg.equals(appPkg)) continue;
      LinkedHashSet<String> keys = libSymbols.computeIfAbsent(a.pkg, k -> new LinkedHashSet<>());
      for (String line : Files.readAllLines(a.dir.resolve("R.txt"))) {
        String[] f = line.split(" ", 4);
        if (f.length >= 3) keys.add(f[1] + " " + f[2]);
      }
    }
    // extraR=pkg:type/name,...  an R for a package whose AAR is not here, holding app resources
    for (String spec : o("extraR", "").split(";")) {
      if (!spec.contains(":")) continue;
      LinkedHashSet<String> keys = libSymbols.computeIfAbsent(spec.substring(0, spec.indexOf(':')), k -> new LinkedHashSet<>());
      for (String r : spec.substring(spec.indexOf(':') + 1).split(",")) keys.add(r.trim().replace('/', ' '));
    }
    int missing = 0;
    for (Map.Entry<String, LinkedHashSet<String>> e : libSymbols.entrySet()) {
      for (String k : e.getValue()) if (!values.containsKey(k)) missing++;
      writeR(gen, e.getKey(), new ArrayList<>(e.getValue()), values, kinds);
    }
    if (missing > 0)
      System.out.println("[android-prep] " + missing + " library R symbols have no resource after the aapt v1 fixes; written as 0 / {}");
    Files.writeString(stampFile, stamp);
    System.out.printf("[android-prep] %d AARs (+%d test-only), %d res dirs, aapt ok, %d ms%n",
        aars.size(), testOnlyAars.size(), resDirs.size(), System.currentTimeMillis() - t0);
  }

  static void runAapt(List<String> cmd, Path out) throws Exception {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) {
      System.err.println(log);
      System.err.println("[android-prep] aapt failed (" + rc + "); command in " + out.resolve("aapt-command.txt"));
      System.exit(rc);
    }
  }

  // (type, name, "0x7f......") from hand-made R files: nested classes (R.java: class id { ... }) or
  // top-level classes named R$id; values in hex or decimal; int[] styleables are skipped.
  static List<String[]> readFixedIds(List<Path> roots) throws IOException {
    List<Path> files = new ArrayList<>();
    for (Path r : roots) {
      if (Files.isDirectory(r)) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".java")).sorted().forEach(files::add); }
      else if (Files.exists(r)) files.add(r);
    }
    Pattern tok = Pattern.compile("class\\s+([\\w$]+)|\\bint\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
    Map<String, String[]> result = new LinkedHashMap<>();
    for (Path f : files) {
      String src = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
      Matcher m = tok.matcher(src);
      String type = null;
      while (m.find()) {
        if (m.group(1) != null) {
          String c = m.group(1);
          type = c.contains("$") ? c.substring(c.lastIndexOf('$') + 1) : (c.equals("R") ? null : c);
        } else if (type != null && !type.equals("styleable")) {
          long v = Long.decode(m.group(3));
          if ((v >>> 24) != 0x7f) continue;
          result.put(type + " " + m.group(2), new String[] {type, m.group(2), String.format("0x%08x", v)});
        }
      }
    }
    return new ArrayList<>(result.values());
  }

  static void writeR(Path gen, String pkg, List<String> keys, Map<String, String> values, Map<String, String> kinds) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String k : keys) byType.computeIfAbsent(k.substring(0, k.indexOf(' ')), t -> new ArrayList<>()).add(k);
    StringBuilder sb = new StringBuilder("/* Generated by scripts/AndroidPrep.java from aapt's R.txt. */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (String k : t.getValue()) {
        String name = k.substring(k.indexOf(' ') + 1);
        String v = values.get(k);
        boolean array = "int[]".equals(kinds.get(k)) || (v == null && t.getKey().equals("styleable") && !name.contains("_"));
        if (v == null) v = array ? "{ }" : "0";
        sb.append("    public static final ").append(array ? "int[] " : "int ").append(name).append(" = ").append(v).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
  }

  // ------------------------------------------------------------------------------------------
  static class Aar {
    String name, pkg;
    Path dir, res, assets;
    boolean hasSymbols;
    Set<String> deps = new HashSet<>(); // artifactIds from the .pom next to the .aar
    String artifactId;
  }

  static void deleteListed(Path list, Path dir) throws IOException {
    if (!Files.exists(list)) return;
    for (String n : Files.readAllLines(list)) if (!n.isEmpty()) Files.deleteIfExists(dir.resolve(n));
  }

  static Aar unpack(Path aarFile, Path root, Path classesDir, List<String> extracted) throws IOException {
    Aar a = new Aar();
    a.name = aarFile.getFileName().toString().replaceFirst("\\.aar$", "");
    a.dir = root.resolve(a.name);
    Files.createDirectories(a.dir);
    Files.createDirectories(classesDir);
    try (ZipFile z = new ZipFile(aarFile.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { extractJar(in, classesDir, extracted); }
        } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path dst = a.dir.resolve(n);
          Files.createDirectories(dst.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    if (Files.isDirectory(a.dir.resolve("res"))) a.res = a.dir.resolve("res");
    if (Files.isDirectory(a.dir.resolve("assets"))) a.assets = a.dir.resolve("assets");
    Path m = a.dir.resolve("AndroidManifest.xml");
    if (Files.exists(m)) a.pkg = manifestPackage(m);
    Path rtxt = a.dir.resolve("R.txt");
    a.hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
    // dependency order from the POM beside the AAR in the local repository
    Path pom = aarFile.resolveSibling(a.name + ".pom");
    a.artifactId = aarFile.getParent().getParent().getFileName().toString();
    if (Files.exists(pom)) {
      Matcher mm = Pattern.compile("<dependency>.*?<artifactId>\\s*([^<\\s]+)\\s*</artifactId>", Pattern.DOTALL)
          .matcher(Files.readString(pom).replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", ""));
      while (mm.find()) a.deps.add(mm.group(1));
    }
    return a;
  }

  static void extractJar(InputStream jarStream, Path dest, List<String> extracted) throws IOException {
    ZipInputStream zin = new ZipInputStream(jarStream);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
          || n.startsWith("META-INF/versions/") || n.equals("module-info.class")) continue;
      Path dst = dest.resolve(n).normalize();
      if (!dst.startsWith(dest)) continue;
      Files.createDirectories(dst.getParent());
      byte[] data = zin.readAllBytes();
      if (n.endsWith(".class")) data = jetify(data);
      Files.write(dst, data);
      extracted.add(n);
    }
  }

  // Support-library names still used by some AARs (SmartRefreshLayout), mapped to their androidx classes.
  static final String[][] JETIFY = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  // Rewrites the UTF-8 constants of a class file that name support-library classes (what Jetifier does).
  static byte[] jetify(byte[] c) throws IOException {
    if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(c.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          String v = in.readUTF();
          for (String[] m : JETIFY) v = v.replace(m[0], m[1]);
          out.writeUTF(v);
          break;
        }
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }

  // libraries that others depend on come later (lower priority), like Gradle's resource merge order
  static List<Aar> order(List<Aar> aars) {
    List<Aar> sorted = new ArrayList<>(aars);
    sorted.sort(Comparator.comparing(x -> x.name));
    List<Aar> result = new ArrayList<>();
    Set<Aar> done = new HashSet<>();
    Map<String, Aar> byId = new HashMap<>();
    for (Aar a : sorted) byId.put(a.artifactId, a);
    // Kahn: emit a library only when every library depending on it was emitted
    Map<Aar, Integer> dependents = new HashMap<>();
    for (Aar a : sorted) dependents.put(a, 0);
    for (Aar a : sorted) for (String d : a.deps) { Aar b = byId.get(d); if (b != null && b != a) dependents.merge(b, 1, Integer::sum); }
    Deque<Aar> ready = new ArrayDeque<>();
    for (Aar a : sorted) if (dependents.get(a) == 0) ready.add(a);
    while (!ready.isEmpty()) {
      Aar a = ready.poll();
      result.add(a); done.add(a);
      for (String d : a.deps) {
        Aar b = byId.get(d);
        if (b != null && b != a && dependents.merge(b, -1, Integer::sum) == 0) ready.add(b);
      }
    }
    for (Aar a : sorted) if (!done.contains(a)) result.add(a); // cycles, if any
    return result;
  }

  // ------------------------------------------------------------------------------------------
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, MACRO.matcher(s).replaceAll(""));
    }
  }

  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)\\bname=\"android:(\\w+)\"([^>]*?)(/?)>");
  static final Pattern ANDROID_ATTR_BODY = Pattern.compile("<attr name=\"android:(\\w+)\">.*?</attr>", Pattern.DOTALL);
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern ID_REF = Pattern.compile("@\\+?id/(\\w+)");
  static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>");
  static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"\\s*>.*?</item>", Pattern.DOTALL);
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

  static void sanitize(Path res, Set<String> fwAttrs, Map<String, String> macros, Set<String> compatAttrs) throws Exception {
    for (Path f : xmlFiles(res)) {
      String s = Files.readString(f);
      String orig = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
        // <dimen name="x">30%</dimen>: aapt v1 allows fractions only as <item type="dimen" format="fraction">
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <attr name="android:x" format=".."/> or with <enum>/<flag> children is a redefinition for aapt v1
        s = replace(s, ANDROID_ATTR_TAG, m -> "<attr name=\"android:" + m.group(2) + "\"" + m.group(4) + ">");
        s = ANDROID_ATTR_BODY.matcher(s).replaceAll("<attr name=\"android:$1\"/>");
        s = replace(s, STYLEABLE_ANDROID_ATTR, m -> {
          if (fwAttrs.contains(m.group(1))) return m.group();
          compatAttrs.add(m.group(1));
          return "<attr name=\"android_" + m.group(1) + "\"/>";
        });
        s = replace(s, ITEM_ANDROID, m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
      } else {
        s = replace(s, XML_ANDROID_ATTR, m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
      }
      s = replace(s, MACRO_REF, m -> macros.getOrDefault(m.group(1), m.group()));
      if (!s.equals(orig)) Files.writeString(f, s);
      if (!values && s.contains(AAPT_NS) && s.contains("aapt:attr")) extractInlineAaptAttrs(f);
    }
  }

  static void collectIds(Path res, Set<String> ids) throws IOException {
    for (Path f : xmlFiles(res)) {
      Matcher m = ID_REF.matcher(Files.readString(f));
      while (m.find()) ids.add(m.group(1));
    }
  }

  interface Repl { String apply(Matcher m); }

  static String replace(String s, Pattern p, Repl r) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  // <aapt:attr name="android:drawable"><vector .../></aapt:attr>  ->  separate file name__N.xml in the
  // same folder, referenced from the parent as android:drawable="@type/name__N" (what aapt2 does).
  static void extractInlineAaptAttrs(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    Element root = doc.getDocumentElement();
    String base = f.getFileName().toString().replaceFirst("\\.xml$", "");
    String type = f.getParent().getFileName().toString().replaceFirst("-.*$", "");
    NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> attrs = new ArrayList<>();
    for (int i = 0; i < nl.getLength(); i++) attrs.add((Element) nl.item(i));
    Collections.reverse(attrs); // innermost first
    int n = 0;
    for (Element attr : attrs) {
      Element child = null;
      for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling())
        if (c.getNodeType() == Node.ELEMENT_NODE) { child = (Element) c; break; }
      if (child == null) continue;
      String resName = base + "__" + (n++);
      Document nd = dbf.newDocumentBuilder().newDocument();
      Element nroot = (Element) nd.importNode(child, true);
      nd.appendChild(nroot);
      NamedNodeMap ra = root.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr x = (Attr) ra.item(i);
        if (x.getName().startsWith("xmlns") && !AAPT_NS.equals(x.getValue()))
          nroot.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getName(), x.getValue());
      }
      write(nd, f.resolveSibling(resName + ".xml"));
      Element parent = (Element) attr.getParentNode();
      String qn = attr.getAttribute("name");
      int colon = qn.indexOf(':');
      String ns = colon > 0 ? parent.lookupNamespaceURI(qn.substring(0, colon)) : null;
      if (colon > 0 && ns == null) ns = ANDROID_NS;
      parent.setAttributeNS(ns, qn, "@" + type + "/" + resName);
      parent.removeChild(attr);
    }
    write(doc, f);
  }

  static void write(Document d, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream os = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }

  // ------------------------------------------------------------------------------------------
  static Set<String> frameworkAttrs(Path out) throws Exception {
    Path cache = out.resolve("framework-attrs.txt");
    if (!Files.exists(cache)) {
      Process p = new ProcessBuilder(o("aapt", "/usr/bin/aapt"), "dump", "resources",
          o("framework", "/usr/share/android-framework-res/framework-res.apk")).redirectErrorStream(true).start();
      Set<String> names = new TreeSet<>();
      Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
      try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String line; (line = br.readLine()) != null; ) { Matcher m = sp.matcher(line); if (m.find()) names.add(m.group(1)); }
      }
      if (p.waitFor() != 0 || names.isEmpty()) throw new IOException("aapt dump resources of the framework failed");
      Files.write(cache, names);
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  static String manifestPackage(Path m) throws IOException {
    Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return mm.find() ? mm.group(1) : null;
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().collect(Collectors.toList());
    }
  }

  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return new ArrayList<>();
    return Arrays.stream(Files.readString(f).split("[" + File.pathSeparator + "\\n\\r]+"))
        .map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get).collect(Collectors.toList());
  }

  static List<Path> splitPaths(String s) {
    return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get).collect(Collectors.toList());
  }

  static String stamp(Path manifest, List<Path> res, List<Path> assets, List<Path> aars, List<Path> testAars) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    StringBuilder sb = new StringBuilder(TOOL_VERSION).append(opt);
    List<Path> files = new ArrayList<>();
    files.add(manifest);
    for (Path r : res) if (Files.isDirectory(r)) try (Stream<Path> s = Files.walk(r)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    for (Path r : assets) if (Files.isDirectory(r)) try (Stream<Path> s = Files.walk(r)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    for (Path r : splitPaths(o("publicFromR", ""))) {
      if (Files.isDirectory(r)) try (Stream<Path> s = Files.walk(r)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
      else files.add(r);
    }
    files.addAll(aars);
    sb.append("|test:");
    files.addAll(testAars);
    for (Path p : files) {
      sb.append(p).append(':');
      if (Files.exists(p)) sb.append(Files.size(p)).append(':').append(Files.getLastModifiedTime(p).toMillis());
      sb.append('\n');
    }
    byte[] h = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
    StringBuilder hex = new StringBuilder();
    for (byte b : h) hex.append(String.format("%02x", b));
    return hex.toString();
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
