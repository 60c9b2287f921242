/*
 * Loads classes and resources from one jar by reading every entry into memory up front and
 * defining classes from those bytes when asked. Construction runs initData, which reads a jar
 * through loadClassInJarFile unless that jar name was already read successfully. Entry bytes,
 * defined classes, Main-Class values and read jar names live in static tables that all instances
 * share, keyed by jar name. findClass and getResourceAsStream answer from those tables, while
 * getResource locates the jar itself.
 */
package plugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarClassLoader extends ClassLoader {

	private String m_jarFileName = "";

	private JarURLConnection m_uc = null;

	/**
	 * Classes already defined, keyed jar name + "." + binary name, e.g. "p.jar.a.B"; shared, so a
	 * later loader for the same jar gets the same Class object.
	 */
	private static Hashtable m_classCache;

	/**
	 * Bytes of every jar entry, keyed jar name + "." + entry path, e.g. "p.jar.a/B.class";
	 * non-class entries are kept as well.
	 */
	private static Hashtable m_rawClasses;

	private static Hashtable m_mainClassNameCache;

	/**
	 * Holds only jar names whose read succeeded, so a failed jar is read again by the next
	 * instance.
	 */
	private static Vector m_loadedJarFiles;

	Manifest manifest;

	static {

		m_classCache = new Hashtable();
		m_rawClasses = new Hashtable();
		m_mainClassNameCache = new Hashtable();
		m_loadedJarFiles = new Vector();

	}

	public JarClassLoader(String strJarFileName) {

		m_jarFileName = strJarFileName;
		initData();

	}

	public JarClassLoader(ClassLoader classLoader, String strJarFileName) {

		super(classLoader);
		m_jarFileName = strJarFileName;
		initData();

	}

	protected void initData() {

		if (!m_loadedJarFiles.contains(m_jarFileName) && loadClassInJarFile(m_jarFileName))

			m_loadedJarFiles.add(m_jarFileName);

	}

	public String getMainClassName() throws IOException {

		return (String) m_mainClassNameCache.get(m_jarFileName);

	}

	/**
	 * Copies the stream into a byte array in 4048-byte chunks; on any exception it prints the
	 * exception and returns null, and the caller then stores nothing.
	 */
	private byte[] getClassBytes(BufferedInputStream in) {

		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			BufferedOutputStream os = new BufferedOutputStream(baos);

			int intRetval = -1;
			byte[] bytData = new byte[4048];

			while ((intRetval = in.read(bytData)) != -1)

				os.write(bytData, 0, intRetval);

			// Closing flushes the buffered stream into baos; without it toByteArray could miss the
			// last partial chunk.
			os.close();

			return baos.toByteArray();

		}

		catch (Exception e) {

			System.out.println("getClassBytes=" + e);

		}

		return null;

	}

	/**
	 * Opens the jar through a "jar:...!/" URL, caches its Main-Class, then stores each entry's
	 * bytes; returns true only if the whole walk ends without an exception, and entries stored
	 * before a failure stay in the table.
	 */
	protected boolean loadClassInJarFile(String strJarFileName) {

		boolean blnReturn = false;

		try {

			URL url = new URL("jar", "", getResource(m_jarFileName) + "!/");

			JarURLConnection uc = (JarURLConnection) url.openConnection();

			manifest = uc.getManifest();

			Attributes attr = uc.getMainAttributes();

			String strValue = null;

			if (attr != null && ((strValue = attr.getValue(Attributes.Name.MAIN_CLASS)) != null))

				m_mainClassNameCache.put(m_jarFileName, strValue);

			JarFile jar = uc.getJarFile();

			JarEntry entry;

			Enumeration entries = jar.entries();

			while (entries.hasMoreElements()) {

				entry = (JarEntry) entries.nextElement();

				BufferedInputStream in = new BufferedInputStream(jar.getInputStream(entry));

				String strClassName = entry.getName();

				byte[] tempData = getClassBytes(in);

				in.close();

				if ((tempData != null))

					m_rawClasses.put(m_jarFileName + "." + strClassName, tempData);

				else

					System.out.println("classBytes=" + tempData);

			}

			blnReturn = true;

		} catch (Exception ex) {

			System.out.println("loadClassInJarFile=" + ex);

		}

		return blnReturn;

	}

	/**
	 * Reached only after parent delegation fails: a cached Class wins, otherwise the stored bytes
	 * are defined once and cached; no bytes means ClassNotFoundException.
	 */
	protected Class findClass(String strClassName) throws ClassNotFoundException {

		Class classRet = (Class) m_classCache.get(m_jarFileName + "." + strClassName);

		if (classRet == null) {

			// Turns the binary name into an entry path, e.g. "a.b.C" becomes "a/b/C.class", the
			// form loadClassInJarFile used as a key.
			String strClassFileName = strClassName.replace('.', '/') + ".class";

			byte[] bytData = (byte[]) m_rawClasses.get(m_jarFileName + "." + strClassFileName);

			if (bytData != null) {

				classRet = defineClass(strClassName, bytData, 0, bytData.length);

				m_classCache.put(m_jarFileName + "." + strClassName, classRet);

			}

		}

		if (classRet == null)

			throw new ClassNotFoundException();

		return classRet;

	}

	/**
	 * Delegates to the standard parent-first lookup, which calls findClass only when the parent
	 * cannot supply the class.
	 */
	public synchronized Class loadClass(String className, boolean resolveIt) throws ClassNotFoundException {

		return super.loadClass(className, resolveIt);

	}

	/**
	 * Returns the manifest read during loading, or reopens the jar to read it; on IOException it
	 * prints the exception and returns null, so the next call tries again.
	 */
	public Manifest getManifest() throws IOException {

		if (manifest == null) {

			try {

				URL url = new URL("jar", "", getResource(m_jarFileName) + "!/");

				JarURLConnection uc = (JarURLConnection) url.openConnection();

				manifest = uc.getManifest();

			} catch (IOException ex) {

				System.out.println("getManifest=" + ex);

			}

		}

		return manifest;

	}

	/**
	 * Stored bytes come first, e.g. "img/a.gif" reads key "p.jar.img/a.gif"; otherwise the normal
	 * lookup is used.
	 */
	public InputStream getResourceAsStream(String name) {

		InputStream in = null;

		byte[] tempData = (byte[]) m_rawClasses.get(m_jarFileName + "." + name);

		if (tempData != null)

			in = new ByteArrayInputStream(tempData);

		else

			in = super.getResourceAsStream(name);

		return in;

	}

	/**
	 * A default URL is kept only if a stream opens and closes on it; a null or unreachable URL
	 * throws, after which a URLClassLoader parent's findResource is asked, while any other parent
	 * leaves the URL unchanged.
	 */
	public URL getResource(String name) {

		/*
		 * look the resource up through the default delegation
		 */
		URL url = super.getResource(name);

		try {

			/*
			 * url can't connect, it means that it does not find url in correspond
			 * file
			 */
			url.openConnection().getInputStream().close();

		} catch (Exception ex) {

			/*
			 * find url in parent classLoader
			 */

			ClassLoader classLoader = getParent();

			if (classLoader instanceof URLClassLoader) {

				url = ((URLClassLoader) classLoader).findResource(name);

			}

		}

		return url;
	}

}
