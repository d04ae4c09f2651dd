/*
 * Prepares the Android inputs of a Maven build: main fingerprints its inputs and, when nothing
 * changed, only prunes target/classes and rewrites the test properties. Otherwise it wipes its
 * work directory and target/classes, unpacks the AARs onto the class paths, rewrites their
 * resources and manifests, runs aapt package once, writes one R class per library package and
 * checks the committed app R.java. Static fields carry the arguments and the shared state through
 * every step. frameworkAttrs, filled by loadFrameworkAttrs before any fix runs, decides which
 * android: attributes survive. placeholderAttrs collects the local attrs that fixValues invents
 * and main declares afterwards, and fixCounts tallies every rewrite for the final summary line.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin (java build/AndroidBuild.java ...) in generate-sources.
 *
 * 1. Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,all}; puts
 *    each AAR's classes.jar and libs/*.jar contents into target/classes (compile + runtime
 *    AARs) or target/test-classes (test-only AARs).
 * 2. Copies every AAR's res/ with the fixes aapt v1 needs (see fixValues / fixXml).
 * 3. Runs Debian's aapt v1 once over the app's res plus all library res, against
 *    framework-res.apk: writes the resource APK, R.txt, and R.java for every library package
 *    (--extra-packages). The app's own generated R.java is NOT compiled (the committed
 *    src/main/java/.../R.java is); it is checked against aapt's R.txt instead.
 * 4. Writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
 *
 * Args: baseDir buildDir appPackage aaptExecutable frameworkResApk maxApi
 */
public class AndroidBuild {
    /**
     * Set from the arguments in main; work is buildDir/android and holds every intermediate file,
     * the stamp, the merged manifest and the resource APK.
     */
    static Path base, build, work;
    static String appPackage, aapt, frameworkApk;
    static int maxApi;
    /**
     * Bare attribute names, without the android: prefix, that framework-res declares; if this set
     * were empty, every fix would drop all android: attributes, which is why loadFrameworkAttrs
     * fails below 1000 entries.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Fix description mapped to its number of occurrences; a TreeMap, so the summary prints the
     * descriptions sorted.
     */
    static final Map<String, Integer> fixCounts = new TreeMap<>();
    /**
     * Names such as android_foo that fixValues gave to styleable entries; the TreeSet yields one
     * declaration per name in a stable order.
     */
    static final Set<String> placeholderAttrs = new TreeSet<>();

    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(a[0]).toAbsolutePath();
        build = Paths.get(a[1]).toAbsolutePath();
        appPackage = a[2];
        aapt = a[3];
        frameworkApk = a[4];
        // Highest -vN resource qualifier that is kept; copyRes skips folders above it.
        maxApi = Integer.parseInt(a[5]);
        work = build.resolve("android");

        // An AAR counts as runtime only when a file of the same name also exists in aar/main, so
        // both folders must use identical file names.
        List<Path> mainAars = list(build.resolve("aar/main"), ".aar");
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> allAars = list(build.resolve("aar/all"), ".aar");

        // Skip all the work if the inputs did not change since the last run.
        String stamp = stampOf(allAars) + "|" + stampOf(listTree(base.resolve("src/main/res"))) + "|"
                + stampOf(List.of(base.resolve("src/main/AndroidManifest.xml"), base.resolve("build/AndroidBuild.java")))
                + "|" + String.join(" ", a);
        // The stamp hashes the size and modification time of every AAR, every app resource, the
        // manifest and this script, and appends the raw arguments, so changing maxApi alone also
        // forces a full run.
        Path stampFile = work.resolve("stamp");
        Path probe = work.resolve("probe-class");   // one extracted class: target/classes may have been cleaned alone
        // Up to date needs the same stamp, the resource APK and the recorded class file; the last
        // check catches target/classes being cleaned while target/android survived.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(work.resolve("resources.ap_"))
                && Files.exists(probe) && Files.exists(Paths.get(Files.readString(probe)))) {
            System.out.println("[AndroidBuild] up to date");
            // Even without a rebuild, the app classes of the previous compile are deleted so that
            // only the files listed in aar-classes.list remain.
            pruneClasses(build.resolve("classes"), work.resolve("aar-classes.list"));
            writeTestConfig();
            return;
        }
        // From here on everything is rebuilt from scratch, so library res copies, R classes or
        // probe files from an older run cannot linger.
        deleteTree(work);
        // target/classes holds the AAR classes AND the app's compiled classes. kapt must not see the
        // app's classes of a previous build (Hilt then finds its old hilt_aggregated_deps / component
        // on the class path and does not generate DaggerApp_HiltComponents_SingletonC again), so
        // target/classes is emptied here and, in up-to-date runs, pruned back to the AAR classes.
        deleteTree(build.resolve("classes"));
        Files.createDirectories(work);
        // Must run before unpacking, because copyRes and mergeManifests both consult
        // frameworkAttrs.
        loadFrameworkAttrs();

        // 1. unpack AARs, classes onto the class path
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        List<Lib> libs = new ArrayList<>();
        Set<String> extracted = new TreeSet<>();
        for (Path aar : allAars) {
            // For example, core-1.0.aar is unpacked to work/aar/core-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            // Here the whole AAR is kept, manifest included; only the class path extraction below
            // skips META-INF/MANIFEST.MF, since every jar would write that same path in the shared
            // destination.
            unzip(aar, dir, null);
            boolean main = mainNames.contains(aar.getFileName().toString());
            Path dest = main ? classes : testClasses;
            // Only runtime AARs record their extracted paths; test-only AARs go to test-classes,
            // which pruneClasses never touches.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), dest, "META-INF/MANIFEST.MF", main ? extracted : null);
            // Records the first .class file found under target/classes, once per full run, as the
            // probe the up-to-date check looks for.
            if (main && !Files.exists(work.resolve("probe-class"))) {
                try (Stream<Path> cs = Files.walk(dest)) {
                    cs.filter(f -> f.toString().endsWith(".class")).findFirst()
                      .ifPresent(f -> { try { Files.writeString(work.resolve("probe-class"), f.toString()); } catch (IOException e) { throw new UncheckedIOException(e); } });
                }
            }
            // Jars bundled in libs/ land in the same destination as classes.jar and are recorded
            // the same way.
            for (Path jar : list(dir.resolve("libs"), ".jar")) unzip(jar, dest, "META-INF/MANIFEST.MF", main ? extracted : null);
            Lib lib = new Lib();
            lib.name = name;
            lib.dir = dir;
            // null when the AAR has no manifest or its manifest has no package attribute; such a
            // library gets no R class and no qualification of relative component names.
            lib.pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            lib.main = main;
            // A res directory without any regular file counts as no resources, so no empty -S
            // directory reaches aapt.
            lib.hasRes = Files.isDirectory(dir.resolve("res")) && !listTree(dir.resolve("res")).isEmpty();
            if (Files.isDirectory(dir.resolve("assets"))) System.out.println("[AndroidBuild] note: assets in " + name + " are not packaged");
            libs.add(lib);
        }

        // Relative, slash-separated paths of every runtime file extracted above; pruneClasses
        // keeps exactly these in later up-to-date runs.
        Files.write(work.resolve("aar-classes.list"), extracted);

        // 2. copy + fix library resources for aapt v1
        List<Path> resDirs = new ArrayList<>();
        // The app's own res is always the first -S directory; the summary subtracts it when
        // counting library res directories.
        resDirs.add(base.resolve("src/main/res"));
        Set<String> extraPackages = new TreeSet<>();
        for (Lib lib : libs) {
            if (!lib.hasRes) continue;
            Path out = work.resolve("res").resolve(lib.name);
            copyRes(lib.dir.resolve("res"), out);
            resDirs.add(out);
            // A library whose package equals the app package adds nothing here, since its symbols
            // belong to the app's R.
            if (lib.pkg != null && !lib.pkg.equals(appPackage)) extraPackages.add(lib.pkg);
        }

        // placeholderAttrs is filled by fixValues inside copyRes, so this block must follow the
        // copy loop.
        if (!placeholderAttrs.isEmpty()) {
            Path ph = work.resolve("res/placeholder-attrs/values/placeholder-attrs.xml");
            Files.createDirectories(ph.getParent());
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // Each placeholder is declared once as a float attr; fixValues stripped the format
            // from the styleable entry, so this is its only definition.
            for (String n : placeholderAttrs) b.append("    <attr name=\"").append(n).append("\" format=\"float\" />\n");
            Files.writeString(ph, b.append("</resources>\n"));
            // The grandparent, work/res/placeholder-attrs, is the res root aapt expects, with
            // values/ below it.
            resDirs.add(ph.getParent().getParent());
        }

        // 2b. manifest merge (app manifest + <application> children / permissions of every runtime AAR)
        Path mergedManifest = mergeManifests(libs, mainNames);

        // 3. aapt
        Path genR = build.resolve("generated-sources/android-r");
        deleteTree(genR);
        Files.createDirectories(genR);
        Path assets = base.resolve("src/main/assets");
        // -m writes R.java under package directories in -J, --output-text-symbols puts R.txt into
        // work, -F is the packaged resource file, and -f overwrites existing output.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", mergedManifest.toString(),
                "-I", frameworkApk,
                "-J", genR.toString(),
                "--output-text-symbols", work.toString(),
                "-F", work.resolve("resources.ap_").toString()));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The exact command is saved so a failing run can be repeated by hand; the exception below
        // points at this file.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        long ta = System.currentTimeMillis();
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full output pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(work.resolve("aapt.log"), out);
        if (rc != 0) {
            System.out.println(out);
            throw new RuntimeException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));
        }
        long aaptMs = System.currentTimeMillis() - ta;

        // Library R classes: one per AAR package, with the symbols of the AAR's own R.txt and
        // the ids of the merged table (like AGP). aapt's --extra-packages would write the whole
        // table (~2.4 MB of source) for every one of them.
        Map<String, String> merged = readRTxt(work.resolve("R.txt"));
        // Both this map and a library's map use keys such as 'string title' with values such as
        // 'int=<id>'; only keys from the library's own R.txt are looked up here.
        Map<String, Map<String, String>> byPackage = new TreeMap<>();
        Set<String> missing = new TreeSet<>();
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            // Libraries without a package, sharing the app package, or shipping no R.txt get no R
            // class.
            if (lib.pkg == null || lib.pkg.equals(appPackage) || !Files.exists(rtxt)) continue;
            // AARs that declare the same package share one symbol map, so their symbols end up in
            // a single R class.
            Map<String, String> syms = byPackage.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            for (String key : readRTxt(rtxt).keySet()) {
                String v = merged.get(key);
                // A symbol missing from the merged table is listed in missing-symbols.txt and
                // counted by type, e.g. 'R.txt symbols absent from merged table: string'.
                if (v == null) {
                    if (missing.add(key + "   (R.txt of " + lib.name + ")")) count("R.txt symbols absent from merged table: " + key.split(" ")[0]);
                    continue;
                }
                // The library keeps its own field name and Java type, but the value comes from
                // aapt's merged table, so the class carries the ids of this build.
                syms.put(key, v);
            }
        }
        Files.write(work.resolve("missing-symbols.txt"), missing);
        // A package whose every symbol was missing would yield an empty R class, so it is dropped.
        byPackage.values().removeIf(Map::isEmpty);
        for (Map.Entry<String, Map<String, String>> e : byPackage.entrySet()) writeR(genR, e.getKey(), e.getValue());
        // From here extraPackages only feeds the count of R packages in the summary line.
        extraPackages = byPackage.keySet();

        // The app's R is the committed one: keep aapt's version aside and check the ids match.
        Path appR = genR.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // aapt always writes the app's R.java into genR; moving it out keeps it from being
        // compiled next to the committed one.
        Files.move(appR, work.resolve("app-R.java.generated"), StandardCopyOption.REPLACE_EXISTING);
        checkCommittedR(work.resolve("R.txt"));

        // The stamp is written only after every step succeeded, so a failed run is redone in full
        // next time.
        Files.writeString(stampFile, stamp);
        writeTestConfig();
        // resDirs.size() - 1 leaves out the app's own res, but the placeholder directory, when
        // present, is counted among the libraries with res.
        System.out.printf("[AndroidBuild] %d AARs (%d with res, %d R packages), aapt %d ms, fixes %s, total %d ms%n",
                libs.size(), resDirs.size() - 1, extraPackages.size(), aaptMs, fixCounts,
                System.currentTimeMillis() - t0);
    }

    /**
     * Per-AAR facts gathered in step 1; main is true for AARs listed in aar/main, whose classes go
     * to target/classes and whose manifests are merged.
     */
    static class Lib { String name, pkg; Path dir; boolean hasRes; boolean main; }

    // ---- manifest merge (a small subset of AGP's merger) ----
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    /**
     * Application children merged by tag and name; meta-data is listed so top-level application
     * meta-data is carried over, but fixManifestElement leaves its names unqualified.
     */
    static final Set<String> COMPONENT_TAGS = Set.of("activity", "activity-alias", "service", "receiver", "provider",
            "meta-data", "uses-library");

    /**
     * Writes target/android/AndroidManifest.xml: the app manifest plus, from every runtime AAR, its
     * permissions / uses-permissions and the children of its application element. Components with the
     * same android:name are merged (their meta-data children unioned, e.g. androidx.startup's
     * InitializationProvider, Firebase's ComponentDiscoveryService). ${applicationId} is replaced,
     * ".Relative" class names are qualified with the library package, tools: attributes are dropped,
     * an app element with tools:node="remove" removes the library element of the same name, and
     * android: attributes unknown to the framework-res API level are dropped (aapt v1).
     */
    static Path mergeManifests(List<Lib> libs, Set<String> mainNames) throws Exception {
        Document doc = parse(base.resolve("src/main/AndroidManifest.xml"));
        Element manifest = doc.getDocumentElement();
        // orElseThrow: the app manifest must contain an application element.
        Element app = children(manifest).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElseThrow();
        Set<String> removed = new HashSet<>();
        Map<String, Element> appComponents = new LinkedHashMap<>();
        for (Element c : children(app)) {
            // Keys are tag plus android:name, e.g. 'provider
            // androidx.startup.InitializationProvider'; elements without android:name all share
            // the key of their bare tag.
            String key = c.getTagName() + " " + c.getAttributeNS(ANDROID_NS, "name");
            // App elements marked tools:node="remove" leave the app manifest, and their keys veto
            // any library element with the same tag and name.
            if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) { removed.add(key); app.removeChild(c); continue; }
            appComponents.put(key, c);
        }
        Set<String> topKeys = new HashSet<>();
        // Seeds the keys of the app's top-level elements, so a permission the app already declares
        // is not added again.
        for (Element c : children(manifest)) topKeys.add(c.getTagName() + " " + c.getAttributeNS(ANDROID_NS, "name"));
        List<String> log = new ArrayList<>();
        for (Lib lib : libs) {
            // Test-only AARs contribute nothing to the merged manifest.
            if (!lib.main) continue;
            Path m = lib.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Document ld = parse(m);
            for (Element top : children(ld.getDocumentElement())) {
                String tag = top.getTagName();
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-permission-sdk-23")) {
                    // importNode copies the library element into the app document before it is
                    // fixed; the library document itself is left as parsed.
                    Element n = (Element) doc.importNode(top, true);
                    fixManifestElement(n, lib.pkg);
                    String key = tag + " " + n.getAttributeNS(ANDROID_NS, "name");
                    // topKeys.add returns false for a duplicate, so the first declaration of a
                    // permission wins; removal keys apply here too.
                    if (removed.contains(key) || !topKeys.add(key)) continue;
                    // Permissions go before the application element in document order.
                    manifest.insertBefore(n, app);
                    log.add(lib.name + ": " + key);
                } else if (tag.equals("application")) {
                    for (Element c : children(top)) {
                        if (!COMPONENT_TAGS.contains(c.getTagName())) continue;
                        Element n = (Element) doc.importNode(c, true);
                        fixManifestElement(n, lib.pkg);
                        String key = n.getTagName() + " " + n.getAttributeNS(ANDROID_NS, "name");
                        // The key is built after fixManifestElement, so relative names are already
                        // qualified and an app-side removal must name the full class; tools:node
                        // is read from c, the library's element as parsed.
                        if (removed.contains(key) || "remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) continue;
                        Element existing = appComponents.get(key);
                        if (existing == null) {
                            // The first declaration of a component is appended and remembered, so
                            // a later AAR's duplicate merges into it.
                            app.appendChild(n);
                            appComponents.put(key, n);
                            log.add(lib.name + ": " + key);
                        } else {
                            // union of meta-data children (by name); other children of the first declaration win
                            Set<String> have = new HashSet<>();
                            // existing may be an app element or one appended from an earlier AAR.
                            for (Element x : children(existing)) have.add(x.getTagName() + " " + x.getAttributeNS(ANDROID_NS, "name"));
                            for (Element x : children(n)) {
                                String k = x.getTagName() + " " + x.getAttributeNS(ANDROID_NS, "name");
                                if (removed.contains(k)) continue;
                                // have.add fails for a meta-data name already present, so the same
                                // meta-data is never added twice and the first value wins.
                                if (x.getTagName().equals("meta-data") && have.add(k)) {
                                    // appendChild moves x out of n; the loop still works because
                                    // children(n) returned a snapshot list and n is discarded
                                    // afterwards.
                                    existing.appendChild(x);
                                    log.add(lib.name + ": " + key + " += " + k);
                                }
                            }
                        }
                    }
                }
            }
        }
        // tools: attributes are removed only after merging, because tools:node was still read
        // during the merge.
        stripTools(manifest);
        Path out = work.resolve("AndroidManifest.xml");
        Files.write(out, serialize(doc));
        // manifest-merge.log lists every element or meta-data entry taken from each library.
        Files.write(work.resolve("manifest-merge.log"), log);
        return out;
    }

    /**
     * Walks root and all descendants; attributes are visited from last to first because removing
     * one shifts the indexes after it in the NamedNodeMap.
     */
    static void fixManifestElement(Element root, String libPkg) {
        Deque<Element> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            Element e = todo.pop();
            NamedNodeMap at = e.getAttributes();
            for (int i = at.getLength() - 1; i >= 0; i--) {
                Attr x = (Attr) at.item(i);
                String v = x.getValue();
                // For example '${applicationId}.provider' becomes appPackage + '.provider'; v is
                // reassigned so the checks below see the substituted value.
                if (v.contains("${applicationId}")) x.setValue(v = v.replace("${applicationId}", appPackage));
                if (ANDROID_NS.equals(x.getNamespaceURI())) {
                    if (!frameworkAttrs.contains(x.getLocalName())) {
                        e.removeAttributeNode(x); count("manifest: dropped android:" + x.getLocalName()); continue;
                    }
                    // A library component named '.Worker' becomes libPkg + '.Worker'; meta-data
                    // names are keys rather than classes and stay as written.
                    if (x.getLocalName().equals("name") && v.startsWith(".") && libPkg != null
                            && COMPONENT_TAGS.contains(e.getTagName()) && !e.getTagName().equals("meta-data"))
                        x.setValue(libPkg + v);
                }
            }
            todo.addAll(children(e));
        }
    }

    /**
     * Same reverse-index walk as fixManifestElement, removing every tools-namespace attribute from
     * the whole tree.
     */
    static void stripTools(Element root) {
        Deque<Element> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            Element e = todo.pop();
            NamedNodeMap at = e.getAttributes();
            for (int i = at.getLength() - 1; i >= 0; i--) {
                Attr x = (Attr) at.item(i);
                if (TOOLS_NS.equals(x.getNamespaceURI())) e.removeAttributeNode(x);
            }
            todo.addAll(children(e));
        }
    }

    // ---- test_config.properties (Robolectric binary resources mode) ----
    static void writeTestConfig() throws IOException {
        // Written on every run, including up-to-date ones, so the file reappears even when only
        // test-classes was cleaned; all paths point into work.
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", work.resolve("AndroidManifest.xml").toString());
        props.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
        props.setProperty("android_custom_package", appPackage);
        Path assets = base.resolve("src/main/assets");
        // Assets are referenced in place, not copied; the key is absent when the app has no assets
        // directory.
        if (Files.isDirectory(assets)) props.setProperty("android_merged_assets", assets.toString());
        try (Writer w = Files.newBufferedWriter(f)) { props.store(w, "written by build/AndroidBuild.java"); }
    }

    /** R.txt lines "int type name value" / "int[] styleable name { ... }" keyed "type name" -> "javaType=value". */
    static Map<String, String> readRTxt(Path f) throws IOException {
        // Lines are split into at most four fields so a styleable array stays whole, e.g. 'int[]
        // styleable Foo { a, b }' gives key 'styleable Foo' and value 'int[]={ a, b }'; shorter
        // lines are skipped and a repeated key keeps the last value.
        Map<String, String> m = new LinkedHashMap<>();
        for (String l : Files.readAllLines(f)) {
            String[] s = l.trim().split(" ", 4);
            if (s.length < 4) continue;
            m.put(s[1] + " " + s[2], s[0] + "=" + s[3].trim());
        }
        return m;
    }

    /**
     * Groups symbols by type into nested classes sorted by type name; since syms is a TreeMap,
     * fields within each class are sorted too, e.g. 'string title' with 'int=<id>' becomes 'public
     * static final int title = <id>;' in R.string.
     */
    static void writeR(Path genDir, String pkg, Map<String, String> syms) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Map.Entry<String, String> e : syms.entrySet()) {
            String[] tn = e.getKey().split(" ");
            // The limit of 2 keeps any further '=' inside the value.
            String[] jv = e.getValue().split("=", 2);
            types.computeIfAbsent(tn[0], k -> new StringBuilder())
                 .append("        public static final ").append(jv[0]).append(' ').append(tn[1]).append(" = ")
                 .append(jv[1]).append(";\n");
        }
        StringBuilder b = new StringBuilder("/* generated by build/AndroidBuild.java from the AAR's R.txt and aapt's ids */\n");
        b.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            b.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
        b.append("}\n");
        // Package dots become directories, matching the layout javac expects under genR.
        Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, b);
    }

    // ---- committed R.java vs aapt's R.txt ----
    static void checkCommittedR(Path rTxt) throws IOException {
        // Only scalar int entries are indexed, as 'type.name' such as 'string.title'; int[]
        // styleables are never compared.
        Map<String, String> ids = new HashMap<>();
        for (String l : Files.readAllLines(rTxt)) {
            String[] s = l.split(" ", 4);
            if (s.length == 4 && s[0].equals("int")) ids.put(s[1] + "." + s[2], s[3].trim());
        }
        Path committed = base.resolve("src/main/java").resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Without a committed R.java there is nothing to compare.
        if (!Files.exists(committed)) return;
        String src = Files.readString(committed);
        // Each match is a class header plus everything up to the next 'class ' or end of input, so
        // the fields of R.string fall into the group named 'string'.
        Matcher cls = Pattern.compile("class\\s+(\\w+)\\s*\\{(.*?)(?=\\bclass\\s|\\z)", Pattern.DOTALL).matcher(src);
        List<String> bad = new ArrayList<>();
        int n = 0, absent = 0;
        while (cls.find()) {
            // Only fields with hex initialisers are counted and compared.
            Matcher f = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)").matcher(cls.group(2));
            while (f.find()) {
                n++;
                String key = cls.group(1) + "." + f.group(1);
                String got = ids.get(key);
                // R.java also names resources that no job uses and that src/main/res does not hold
                if (got == null) { absent++; continue; }
                // Long.decode compares numeric values, so differences in letter case or leading
                // zeros of the hex text do not count as mismatches.
                if (Long.decode(got).longValue() != Long.decode(f.group(2)).longValue())
                    bad.add(key + ": committed " + f.group(2) + ", aapt " + got);
            }
        }
        // Any mismatch fails the build with every differing field listed; ids absent from aapt's
        // table only appear in the count below.
        if (!bad.isEmpty()) throw new RuntimeException("committed R.java does not match aapt's ids:\n  " + String.join("\n  ", bad));
        System.out.println("[AndroidBuild] committed R.java: " + (n - absent) + " ids match aapt, " + absent + " not in res");
    }

    // ---- resource fixes for aapt v1 ----
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");

    /**
     * Copies each resource folder of one AAR; e.g. with maxApi 28, values-v31 and
     * drawable-night-v29 are skipped and counted as 'v31' and 'night-v29'.
     */
    static void copyRes(Path src, Path dst) throws Exception {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(src)) {
            for (Path d : ds) {
                if (!Files.isDirectory(d)) continue;
                String dn = d.getFileName().toString();
                Matcher m = VERSION_QUALIFIER.matcher(dn);
                if (m.find() && Integer.parseInt(m.group(1)) > maxApi) { count("skipped folder " + dn.replaceAll("^[a-z]+-", "")); continue; }
                Path od = dst.resolve(dn);
                Files.createDirectories(od);
                for (Path f : list(d, "")) {
                    Path of = od.resolve(f.getFileName().toString());
                    String fn = f.getFileName().toString();
                    if (fn.endsWith(".xml")) {
                        // values folders get the values rewrites, every other XML the attribute
                        // rewrites; a null result means unchanged and falls through to a plain
                        // copy, as do non-XML files.
                        byte[] fixed = dn.startsWith("values") ? fixValues(f) : fixXml(f);
                        if (fixed != null) { Files.write(of, fixed); continue; }
                    }
                    Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Takes the prefixed form 'android:foo' as written in values XML; a name without that prefix
     * is never reported as unknown.
     */
    static boolean isUnknownAndroidAttr(String name) {
        return name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8));
    }

    /** values/*.xml: returns the fixed bytes or null when nothing had to change. */
    static byte[] fixValues(Path f) throws Exception {
        // Inspects only the direct children of resources and, for styleables and styles, their
        // direct children.
        Document doc = parse(f);
        boolean changed = false;
        Element root = doc.getDocumentElement();
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("id")) {                       // aapt2 shorthand <id name=".."/>
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                // children(root) returned a snapshot list, so replacing e inside the loop does not
                // disturb the iteration.
                root.replaceChild(item, e);
                count("<id> -> <item type=id>");
                changed = true;
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                // aapt2 stores <dimen>30%</dimen> as a fraction; aapt v1 wants the format spelt out
                Element item = doc.createElement("item");
                item.setAttribute("name", e.getAttribute("name"));
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
                count("<dimen>N%</dimen> -> fraction item");
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                for (Element at : children(e)) {
                    if (!at.getTagName().equals("attr")) continue;
                    String n = at.getAttribute("name");
                    if (isUnknownAndroidAttr(n)) {
                        // Keep the R.styleable.X_android_NAME index that library code reads: point it at
                        // a local attr "android_NAME" (declared once in placeholder-attrs.xml) that no
                        // resource sets, so TypedArray.hasValue() is false for it.
                        String local = "android_" + n.substring(8);
                        // For example android:foo becomes android_foo; the entry keeps its place
                        // in the styleable, and its format and enum or flag children go because
                        // the placeholder file supplies the type.
                        at.setAttribute("name", local);
                        at.removeAttribute("format");
                        for (Element c : children(at)) at.removeChild(c);
                        placeholderAttrs.add(local);
                        count("styleable " + n + " -> local attr " + local); changed = true;
                    } else if (n.startsWith("android:") && (at.hasAttribute("format") || at.hasChildNodes() && !children(at).isEmpty())) {
                        at.removeAttribute("format");       // aapt v1: "has already been defined"
                        for (Element c : children(at)) at.removeChild(c);
                        count("format removed from styleable " + n); changed = true;
                    }
                }
            } else if (tag.equals("style")) {
                for (Element it : children(e)) {
                    // Style items naming an attr unknown to framework-res are removed entirely;
                    // known ones stay.
                    if (isUnknownAndroidAttr(it.getAttribute("name"))) {
                        e.removeChild(it); count("dropped style item " + it.getAttribute("name")); changed = true;
                    }
                }
            }
        }
        // Returning null lets copyRes copy the original bytes untouched.
        return changed ? serialize(doc) : null;
    }

    /** Other XML (color state lists, drawables, layouts): drop android: attributes API maxApi does not know; @id/ -> @+id/. */
    static byte[] fixXml(Path f) throws Exception {
        // Walks every element, visiting attributes last to first so removals do not shift
        // unvisited indexes; only values beginning with '@id/' are rewritten, so '@+id/' and
        // '@android:id/' stay as they are.
        Document doc = parse(f);
        boolean changed = false;
        Deque<Element> todo = new ArrayDeque<>(List.of(doc.getDocumentElement()));
        while (!todo.isEmpty()) {
            Element e = todo.pop();
            NamedNodeMap at = e.getAttributes();
            for (int i = at.getLength() - 1; i >= 0; i--) {
                Attr x = (Attr) at.item(i);
                if ("http://schemas.android.com/apk/res/android".equals(x.getNamespaceURI())
                        && !frameworkAttrs.contains(x.getLocalName())) {
                    e.removeAttributeNode(x);
                    count("dropped xml attribute android:" + x.getLocalName());
                    changed = true;
                } else if (x.getValue().startsWith("@id/")) {
                    // aapt2 accepts forward references to ids declared later with @+id; aapt v1 does not
                    x.setValue("@+id/" + x.getValue().substring(4));
                    count("@id/ -> @+id/");
                    changed = true;
                }
            }
            todo.addAll(children(e));
        }
        return changed ? serialize(doc) : null;
    }

    /**
     * Every fix goes through here, so fixCounts reflects all rewrites of this run.
     */
    static void count(String k) { fixCounts.merge(k, 1, Integer::sum); }

    static void loadFrameworkAttrs() throws Exception {
        // Only dump lines matching the spec pattern add a name, e.g. 'textColor' from '...
        // android:attr/textColor: flags=...'.
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkApk).redirectErrorStream(true).start();
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\S+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String l;
            while ((l = r.readLine()) != null) {
                Matcher m = pat.matcher(l);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        // Output is read to the end before waitFor; a non-zero exit or fewer than 1000 names means
        // the dump was not understood, and continuing would strip nearly every android: attribute.
        if (p.waitFor() != 0 || frameworkAttrs.size() < 1000) throw new RuntimeException("cannot read attrs of " + frameworkApk);
    }

    // ---- helpers ----
    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required because the fixes match attributes by namespace URI and
        // local name.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static byte[] serialize(Document doc) throws Exception {
        // An identity transformer writes the DOM back unchanged in structure, declaring utf-8
        // encoding.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(bo));
        return bo.toByteArray();
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        // Returns a snapshot of element children only, skipping text and comments; callers remove
        // or move nodes while looping over it.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
        return r;
    }

    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.exists(manifest)) return null;
        // DOM returns an empty string for an absent attribute; that case becomes null.
        String p = parse(manifest).getDocumentElement().getAttribute("package");
        return p.isEmpty() ? null : p;
    }

    /** Deletes every file under classesDir that is not an unpacked AAR class/resource (stale app output). */
    static void pruneClasses(Path classesDir, Path listFile) throws IOException {
        // Without a list from an earlier full run, or without a classes directory, nothing is
        // deleted.
        if (!Files.exists(listFile) || !Files.isDirectory(classesDir)) return;
        Set<String> keep = new HashSet<>(Files.readAllLines(listFile));
        int n = 0;
        try (Stream<Path> s = Files.walk(classesDir)) {
            // Reverse order visits files before their parent directory, so directories emptied by
            // deletions can be removed in the same pass; the root itself is kept.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                // Separators are normalised to '/' to match the entries unzip recorded.
                String rel = classesDir.relativize(f).toString().replace('\\', '/');
                if (Files.isRegularFile(f) && !keep.contains(rel)) { Files.delete(f); n++; }
                else if (Files.isDirectory(f) && !f.equals(classesDir)) {
                    try (Stream<Path> c = Files.list(f)) { if (c.findAny().isEmpty()) Files.delete(f); }
                }
            }
        }
        System.out.println("[AndroidBuild] pruned " + n + " non-AAR files from " + classesDir);
    }

    /**
     * Extracts without recording any paths.
     */
    static void unzip(Path zip, Path dest, String skip) throws IOException { unzip(zip, dest, skip, null); }

    static void unzip(Path zip, Path dest, String skip, Set<String> record) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // skip is compared with the whole entry name; a null skip matches no entry.
                if (e.getName().equals(skip)) continue;
                Path o = dest.resolve(e.getName()).normalize();
                // An entry whose normalised path leaves dest, e.g. '../x', raises IOException
                // instead of being written.
                if (!o.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(o); continue; }
                Files.createDirectories(o.getParent());
                // A later archive overwrites an earlier file of the same path; list() sorts the
                // inputs, so the outcome follows file-name order.
                Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
                // Directory entries are not recorded; pruneClasses removes empty directories on
                // its own.
                if (record != null) record.add(dest.relativize(o).toString().replace('\\', '/'));
            }
        }
    }

    /**
     * Non-recursive and sorted, so processing order is stable; a missing directory yields an empty
     * list and an empty suffix matches every entry, subdirectories included.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Recursive, regular files only, sorted so the stamp does not depend on walk order.
     */
    static List<Path> listTree(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    /**
     * Only path, size and modification time feed the hash, never file contents; the result looks
     * like 'a1b2c3/42', with the file count after the slash.
     */
    static String stampOf(List<Path> files) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Path f : files) b.append(f).append(':').append(Files.size(f)).append(':').append(Files.getLastModifiedTime(f).toMillis()).append(';');
        return Integer.toHexString(b.toString().hashCode()) + "/" + files.size();
    }

    /**
     * Deepest paths first, so each directory is already empty when deleted; a missing path is a
     * no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
