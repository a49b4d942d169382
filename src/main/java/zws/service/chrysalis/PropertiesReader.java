/*
 * Loads a Java properties file and keeps the most recently loaded set for later reads. The file is
 * given either to the constructor or to setPropertiesFile, and this must happen before
 * fetchProperties is called. Each fetch loads into a new Properties object and caches it only when
 * the file could be read.
 */
package zws.service.chrysalis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Provides a mechanism to determine Properties that have been set and which pertain to the
 * File indicated by the Properties File Name.
 */



public class PropertiesReader {

	private Properties properties = null;
	private File       propertiesFile;
	

	public PropertiesReader()
	{
		propertiesFile = null; // Caller will need to set propertiesFile
	}

	public PropertiesReader(File propertiesFile)
	{
		this.propertiesFile = propertiesFile;
	}

	public void setPropertiesFile(File propertiesFile) 
	{
		this.propertiesFile = propertiesFile;
	}

	private File getPropertiesFile() {
		return this.propertiesFile;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	public Properties getProperties() {
		return this.properties;
	}

	public Properties fetchProperties() throws FileNotFoundException, IOException
	{
		Properties        props = new Properties();

		FileInputStream pfis = null;
		File propertiesFile;
		
		try
        {
			propertiesFile = getPropertiesFile();
			
			// A null or unreadable file gives back an empty Properties and leaves the cached set
			// unchanged, so getProperties still returns null if nothing has ever loaded.
			if ( null != propertiesFile )
			{
	            if ( propertiesFile.canRead() )
	            {
		            pfis = new FileInputStream(propertiesFile);
		            props.load(pfis);
		            setProperties(props);
		    	}
			}
			
	    	return props;
        }
		catch (FileNotFoundException e)
		{
			// Errors are printed and then rethrown unchanged; the finally block closes the stream
			// on both paths, and an exception from close can itself leave the method.
			e.printStackTrace();
			throw e;
		}
	    catch (IOException ioe)
        {
	    	ioe.printStackTrace();
	    	throw ioe;
	    }
		finally
		{
			if ( null != pfis )
			{
				pfis.close();
			}
		}
 	}

	
	private void printProperties()
	{

    	Enumeration names = this.properties.propertyNames();
	    String    name    = null;

	    while ( names.hasMoreElements() )
		{
			name = (String)names.nextElement();
		}
	}

}
