// Stand-in for the file depot server's client, which can't be had. The depot is a local folder
// named by the system property file-depot: a URL's path is read below it, its host never contacted.
package zws.service.file.depot;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import zws.util.RemotePackage;

public class FileDepotClient {

	private final String host;

	private FileDepotClient(String host)
	{
		this.host = host;
	}

	public static RemotePackage materializeRemotePackage(URL url, String name) throws Exception
	{
		File zip = new File(System.getProperty("file-depot"), url.getPath());
		try (ZipFile zipFile = new ZipFile(zip))
		{
			ZipEntry entry = zipFile.getEntry(name);
			if (entry == null)
			{
				throw new FileNotFoundException(name + " is not in " + zip);
			}
			File localFile = new File(Files.createTempDirectory("remote-package").toFile(), name);
			try (InputStream in = zipFile.getInputStream(entry))
			{
				Files.copy(in, localFile.toPath());
			}
			return new RemotePackage(name, localFile);
		}
	}

	public static FileDepotClient materializeClient(String host, String localFolder)
	{
		new File(localFolder).mkdirs();
		return new FileDepotClient(host);
	}
}
