/*
 * Checks JarClassLoader against a jar that the tests build themselves, holding one compiled class
 * named as Main-Class in the manifest and one text resource. makePlugInJar writes the jar into the
 * test-classes directory, and loadsAPlugInJar then opens it by bare file name. The second test
 * names a jar that does not exist and expects loading to fail.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

public class JarClassLoaderTest {

	private static final String JAR = "sample-plugin.jar";

	/**
	 * Compiles sample.Hello outside the class path and puts it in a jar beside the test classes,
	 * where the loader finds the jar as a resource.
	 */
	@BeforeClass
	public static void makePlugInJar() throws Exception {
		// Source and class stay in a temporary directory; otherwise the application class loader
		// could supply sample.Hello, and the class-loader check below would not prove that the jar
		// was read.
		File work = Files.createTempDirectory("plugin").toFile();
		File source = new File(work, "Hello.java");
		Files.write(source.toPath(), "package sample; public class Hello { public String toString() { return \"hello\"; } }".getBytes());
		// Needs a JDK: on a plain runtime getSystemJavaCompiler gives null. Null streams fall back
		// to the standard ones, and the result 0 means the compile succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", work.getPath(), source.getPath()));

		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "sample.Hello");
		// The directory the test classes come from; toURI first, so that encoded characters such
		// as spaces in the path are decoded.
		File testClasses = new File(JarClassLoaderTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(testClasses, JAR)), manifest);
		// The entry path follows the package, so that the name sample.Hello maps to
		// sample/Hello.class.
		jar.putNextEntry(new JarEntry("sample/Hello.class"));
		jar.write(Files.readAllBytes(new File(work, "sample/Hello.class").toPath()));
		jar.putNextEntry(new JarEntry("sample/greeting.txt"));
		jar.write("hello from the jar".getBytes());
		// close writes the zip central directory; without it the jar cannot be read.
		jar.close();
	}

	@Test
	public void loadsAPlugInJar() throws Exception {
		JarClassLoader loader = new JarClassLoader(JAR);
		assertEquals("sample.Hello", loader.getMainClassName());
		Class hello = loader.loadClass(loader.getMainClassName());
		// The class must be defined by this loader, not by a parent.
		assertSame(loader, hello.getClassLoader());
		assertEquals("hello", hello.getDeclaredConstructor().newInstance().toString());
		assertEquals("hello from the jar",
				new BufferedReader(new InputStreamReader(loader.getResourceAsStream("sample/greeting.txt"))).readLine());

		JarClassLoader second = new JarClassLoader(JAR);
		// A second loader on the same jar must hand back the very same Class object, so loaded
		// classes are shared between instances.
		assertSame(hello, second.loadClass("sample.Hello"));
		assertEquals("sample.Hello", second.getManifest().getMainAttributes().getValue(Attributes.Name.MAIN_CLASS));
	}

	@Test(expected = ClassNotFoundException.class)
	public void aJarThatIsNotThereLoadsNothing() throws Exception {
		// getMainClassName must give null first, or an AssertionError fails the test before the
		// expected ClassNotFoundException is thrown.
		JarClassLoader loader = new JarClassLoader("no-such-plugin.jar");
		assertNull(loader.getMainClassName());
		loader.loadClass("sample.Hello");
	}

}
