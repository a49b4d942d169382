// Stand-in for the zws.util framework, which can't be had: an item fetched from the file depot.
package zws.util;

import java.io.File;

public class RemotePackage {

	private final String name;
	private final File localFile;

	public RemotePackage(String name, File localFile)
	{
		this.name = name;
		this.localFile = localFile;
	}

	public String getName()
	{
		return name;
	}

	public File getLocalFile()
	{
		return localFile;
	}
}
