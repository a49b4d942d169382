// Stand-in for the zws.util framework, which can't be had.
package zws.util;

import java.io.File;

public class FileUtil {

	// Deletes a file, or a folder with all it holds; a path where nothing is, is no error.
	public static void delete(String path)
	{
		File[] children = new File(path).listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				delete(child.getPath());
			}
		}
		new File(path).delete();
	}
}
