/*
 * Runs one pass that unpacks libraries, runs aapt and writes a config file. Each AAR in target/aar
 * is unpacked in sorted order: its jars go into target/classes and its res files go under
 * target/aar-res. Each AAR with resources adds one more -S folder to a single aapt command. aapt
 * runs only after every AAR is unpacked, because that command names all their res folders. Its
 * output is then recorded in the Robolectric properties file. unjar is the helper that extracts
 * the jars.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources), with the JDK alone: unpacks the AARs that
 * maven-dependency-plugin copied to target/aar (their classes into target/classes, their res
 * folders beside), runs Debian's aapt for R and the resource table, and tells Robolectric where
 * they are. Arguments: the project folder and the framework-res.apk to link against.
 */
public class AndroidBuild {
    /**
     * Takes the first package attribute found; package="a.b" gives a.b.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = base.resolve("target");
        Path classes = target.resolve("classes"), libraryRes = target.resolve("aar-res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // The app's own res folder is listed first, and aapt lets the leftmost -S win a name
        // clash. --auto-add-overlay lets later folders add resources that the first folder lacks,
        // and -m writes R.java under package folders in -J.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", args[1], "-S", base.resolve("src/main/res").toString(),
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // Collects library package names so that aapt also writes an R class under each one.
        List<String> packages = new ArrayList<>();
        Files.createDirectories(classes);
        Files.createDirectories(target.resolve("generated-sources/r"));
        // Files.list gives no fixed order, so sorting keeps the -S and package order the same from
        // run to run.
        try (Stream<Path> aars = Files.list(target.resolve("aar")).sorted()) {
            for (Path aar : (Iterable<Path>) aars::iterator) {
                // For example, target/aar/foo-1.0.aar unpacks to target/aar-res/foo-1.0; entries
                // keep their res/ prefix.
                Path res = libraryRes.resolve(aar.getFileName().toString().replace(".aar", ""));
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry entry : Collections.list(zip.entries())) {
                        String name = entry.getName();
                        if (entry.isDirectory()) continue;
                        // The pattern [^/]+ takes only jars directly under libs/, not jars in its
                        // subfolders.
                        if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) {
                            unjar(zip.getInputStream(entry), classes);
                        } else if (name.startsWith("res/")) {
                            byte[] data = zip.getInputStream(entry).readAllBytes();
                            // The prefix also matches qualified folders such as res/values-it.
                            if (name.startsWith("res/values")) {
                                // Debian's aapt wants <item type="id"> for the <id> shorthand.
                                data = new String(data, StandardCharsets.UTF_8)
                                        .replaceAll("<id name=", "<item type=\"id\" name=")
                                        .getBytes(StandardCharsets.UTF_8);
                            }
                            Path out = res.resolve(name);
                            Files.createDirectories(out.getParent());
                            Files.write(out, data);
                        }
                    }
                    ZipEntry symbols = zip.getEntry("R.txt");
                    // Only a library with a non-empty R.txt adds its package to the
                    // --extra-packages list.
                    if (symbols != null && symbols.getSize() != 0) {
                        Matcher m = PACKAGE.matcher(new String(
                                zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
                                StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
                // Adds a -S folder only when this AAR wrote res files; it goes after the app's
                // folder.
                if (Files.isDirectory(res.resolve("res"))) {
                    command.add("-S");
                    command.add(res.resolve("res").toString());
                }
            }
        }
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            // Joins the names with colons, for example a.b:c.d.
            command.add(String.join(":", packages));
        }
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        // A nonzero exit stops the build, and the message shows the full command.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed: " + command);

        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        m.find();
        // Robolectric looks for this path on the test classpath, so the file goes under
        // test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + m.group(1) + "\n");
    }

    /**
     * Copies each file entry out of the jar, skipping folders and META-INF; REPLACE_EXISTING lets
     * a later jar overwrite a same-named class from an earlier one.
     */
    static void unjar(InputStream in, Path into) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
            Path out = into.resolve(entry.getName());
            Files.createDirectories(out.getParent());
            // Files.copy reads the stream only to the end of the current entry, which lets the
            // loop move on to the next one.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
