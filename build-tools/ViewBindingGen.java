/*
 * Parses every XML file in the res directory's layout and qualified layout folders with the
 * data-binding tool's LayoutFileParser. It groups the resulting bundles by target package, then by
 * layout file name, and writes one Java binding class per name. Each package's ResourceBundle is
 * validated first, and any recorded error stops the run through Scope.assertNoError before that
 * package's classes are written. The parser's output copies go to a fresh temporary directory, not
 * into the res directory.
 */
import android.databinding.tool.processing.Scope;
import android.databinding.tool.store.LayoutFileParser;
import android.databinding.tool.store.ResourceBundle;
import android.databinding.tool.util.RelativizableFile;
import android.databinding.tool.writer.BaseLayoutModel;
import android.databinding.tool.writer.ViewBinderGenerateJavaKt;
import android.databinding.tool.writer.ViewBinderKt;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Generates the view-binding classes of the layout folders (layout, layout-land...) with AGP's own generator
 * (androidx.databinding:databinding-compiler-common), as the Android Gradle plugin does with
 * viewBinding enabled. Layouts whose root has tools:viewBindingIgnore="true" get no class.
 *
 * Args: <res dir> <output source dir> <module package> [<layout name>=<module package> ...]
 * A layout named in the optional pairs gets its class in <that package>.databinding and
 * refers to <that package>.R.
 */
public class ViewBindingGen {
    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: ViewBindingGen <res dir> <output source dir> <package> [<layout>=<package> ...]");
            System.exit(2);
        }
        // Made absolute because its files are passed to RelativizableFile.fromAbsoluteFile.
        File resDir = new File(args[0]).getAbsoluteFile();
        File outDir = new File(args[1]);
        String pkg = args[2];
        Map<String, String> packageOf = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            // Each extra argument is split on its first '=' only, so main=a.b maps layout main to
            // package a.b; a later pair for the same layout replaces an earlier one.
            String[] pair = args[i].split("=", 2);
            packageOf.put(pair[0], pair[1]);
        }

        File stripped = Files.createTempDirectory("viewbinding").toFile();
        Map<String, ResourceBundle> bundles = new TreeMap<>();
        // The pattern accepts layout and any qualified folder such as layout-land or
        // layout-sw600dp, but not a name such as layouts.
        File[] dirs = resDir.listFiles(f -> f.isDirectory() && f.getName().matches("layout(-.*)?"));
        if (dirs != null) {
            for (File dir : dirs) {
                File[] xmls = dir.listFiles(f -> f.getName().endsWith(".xml"));
                if (xmls == null) {
                    continue;
                }
                for (File xml : xmls) {
                    // Drops the four-character .xml suffix, so activity_main.xml gives the key
                    // activity_main for looking up packageOf.
                    String name = xml.getName().substring(0, xml.getName().length() - 4);
                    String layoutPkg = packageOf.getOrDefault(name, pkg);
                    File copy = new File(stripped, dir.getName() + File.separator + xml.getName());
                    copy.getParentFile().mkdirs();
                    // Returns null for a layout marked tools:viewBindingIgnore="true".
                    ResourceBundle.LayoutFileBundle b = LayoutFileParser.parseXml(
                            RelativizableFile.fromAbsoluteFile(xml, null), copy, layoutPkg, f -> f, true, false);
                    if (b != null) {
                        // One ResourceBundle per target package; the TreeMap processes packages in
                        // sorted order.
                        bundles.computeIfAbsent(layoutPkg, p -> new ResourceBundle(p, true)).addLayoutBundle(b, true);
                    }
                }
            }
        }

        int count = 0;
        for (ResourceBundle bundle : bundles.values()) {
            bundle.validateAndRegisterErrors();
            Scope.assertNoError();
            // Variants of one layout in different qualifier folders share a file name, so grouping
            // by it yields a single binding class covering layout and layout-land together.
            Map<String, List<ResourceBundle.LayoutFileBundle>> byName = new TreeMap<>();
            for (ResourceBundle.LayoutFileBundle b : bundle.getAllLayoutFileBundlesInSource()) {
                byName.computeIfAbsent(b.getFileName(), n -> new ArrayList<>()).add(b);
            }
            for (List<ResourceBundle.LayoutFileBundle> variants : byName.values()) {
                BaseLayoutModel model = new BaseLayoutModel(variants, null);
                ViewBinderGenerateJavaKt.toJavaFile(ViewBinderKt.toViewBinder(model), false).writeTo(outDir);
                // Counts one class per distinct layout name in each package.
                count++;
            }
        }
        System.out.println("ViewBindingGen: " + count + " binding classes written to " + outDir);
    }
}
