package zws.service.chrysalis;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import zws.exception.zwsException;
import zws.qx.xml.QxXML;

//                        Chrysalis Request Processor Resource
//                        ************************************
//
//  What a Request Processor needs beside its request: the service's settings, read from the
//  file that the system property "chrysalis.properties" names, and the Status Registry.
//
public class ChrysalisRequestProcessorResource {

	private Properties properties;

	/**
	 * Without the system property, the settings file is chrysalis.properties in the working
	 * directory. Settings are read once per instance.
	 */
	public ChrysalisRequestProcessorResource() throws zwsException
	{
		File propertiesFile = new File(System.getProperty("chrysalis.properties", "chrysalis.properties"));
		// PropertiesReader gives empty settings for a file it can't read, so that is checked here.
		if ( !propertiesFile.canRead() )
		{
			throw new zwsException("Cannot read the settings file " + propertiesFile.getAbsolutePath());
		}
		try
		{
			properties = new PropertiesReader(propertiesFile).fetchProperties();
		}
		catch (IOException e)
		{
			throw new zwsException("Cannot read the settings file " + propertiesFile.getAbsolutePath(), e);
		}
	}

	// Relative folders are taken from the working directory, since the translator runs in another.
	public String getInputDirectoryPath()
	{
		return new File(getProperty("input-directory")).getAbsolutePath();
	}

	public String getOutputDirectoryPath()
	{
		return new File(getProperty("output-directory")).getAbsolutePath();
	}

	/**
	 * A setting the file lacks gives null, and the directory getters then pass that null to File,
	 * which throws NullPointerException.
	 */
	public String getProperty(String name)
	{
		return properties.getProperty(name);
	}

	public ChrysalisRequestStatusRegistry getStatusRegistry()
	{
		// Every resource shares the one registry that ChrysalisSvc holds.
		return ChrysalisSvc.getStatusRegistry();
	}

	/**
	 * The request's uniqueId names its input and output folders and its registry entry. The
	 * request is parsed again on every call.
	 */
	public static String getUniqueDirName(QxXML instr) throws Exception
	{
		return instr.toQxProgram().get("uniqueId");
	}
}
