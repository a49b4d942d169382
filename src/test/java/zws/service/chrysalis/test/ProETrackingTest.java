/*
 * Expects ProETracking.main, reading a zip from a temporary file depot named by the file-depot
 * property, to make folders only when the zip holds a .drw entry. With a .txt entry, no folder
 * named with the C:\temp\ prefix may appear. With a .drw entry, ten run- folders and the
 * file-depot folder are expected. Leftover folders are deleted first so the counts start from
 * zero.
 */
package zws.service.chrysalis.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import zws.util.FileUtil;

// Runs in surefire's working directory under target/, where the probe makes its folders.
public class ProETrackingTest {

	private static File[] probeFolders(String prefix)
	{
		// The prefix is matched against plain names in user.dir, so on a system whose separator is
		// not a backslash, text like C:\temp\ is part of one folder name and not a path.
		return new File(System.getProperty("user.dir")).listFiles((dir, name) -> name.startsWith(prefix));
	}

	private static void depotHolds(File zip, String entry) throws Exception
	{
		// Reopening the zip replaces its old contents, so after the second call it holds only the
		// empty .drw entry.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry(entry));
		}
	}

	@Test
	public void probeMakesItsFoldersOnlyForADrawing() throws Exception
	{
		for (File folder : probeFolders("C:\\temp\\"))
		{
			FileUtil.delete(folder.getPath());
		}
		File depot = Files.createTempDirectory("file-depot").toFile();
		File zip = new File(depot, "FileDepot/Repository/depot-host-1196970910859-2/77-3703-030346082.zip");
		zip.getParentFile().mkdirs();
		System.setProperty("file-depot", depot.getPath());

		depotHolds(zip, "77-3703-0303.txt");
		ProETracking.main(new String[0]);
		assertEquals(0, probeFolders("C:\\temp\\").length);

		depotHolds(zip, "77-3703-0303.drw");
		ProETracking.main(new String[0]);
		assertEquals(10, probeFolders("C:\\temp\\proe\\run-").length);
		assertTrue(new File("C:\\temp\\file-depot").getAbsoluteFile().isDirectory());
	}
}
