package zws.service.chrysalis;

import java.io.File;
import java.util.Vector;

import zws.qx.QxContext;
import zws.qx.program.QxInstruction;
import zws.qx.xml.QxXML;
import zws.recorder.util.RecorderUtil;
import zws.util.ExecShell;

//                        Chrysalis Design Converter
//                        **************************
//
//  This program invokes the Pro/E Design Translator by creating a suitable set of command line 
//  arguments through the use of a configuration ".ini" file.
//
public class ChrysalisDesignConverter extends ChrysalisTranslationRequestProcessor {  

	private static final String SOURCE_SECTION_NAME = "source";
	private static final String SOURCE_DESIGN_FORMAT_ITEM_NAME = "source.design.format";

	public ChrysalisDesignConverter(QxContext ctx, QxXML instr) throws Exception
	{
		super(ctx, instr);
	}
	
	public QxXML process() throws Exception 
	{
		// Determine which CAD Package Translator has been requested.
		//

		System.out.println("Chrysalis: Invoking Pro/E Translator...");
		RecorderUtil.logActivity(ctx, "Invoking Pro/E Translator", "Proe26.exe");

    	// The unique directory name is read before the translator check so that a failure can
    	// still be recorded against this request in the status registry.
    	String uniqueId = ChrysalisRequestProcessorResource.getUniqueDirName(instr);
		String translatorToInvoke = determineTranslatorToInvoke(instr);
	
		// determineTranslatorToInvoke throws rather than returning null, so this branch and its
		// registry update are reached only by an override that returns null.
		if ( null == translatorToInvoke )
		{
	    	// Update ChrysalisStatusRegistry to include an error notification.
			// (ExceptionStatus is for general Exceptions)
	    	resource.getStatusRegistry().updateStatusToException(uniqueId, 
	    			                            new Exception("Translator to invoke was not specified"));
			throw new Exception("Translator to invoke was not specified");
		}	
		
		if ( !supportedTranslator(translatorToInvoke) )
		{
	    	// Update ChrysalisStatusRegistry to include an error notification.
			// (ExceptionStatus is for general Exceptions)
	    	resource.getStatusRegistry().updateStatusToException(uniqueId, 
	    			                            new Exception("Translator to invoke " 
								                                + translatorToInvoke 
								                                + " not supported"));

			throw new Exception("Translator to invoke " + translatorToInvoke  
	                            + " not supported"); 
		}


		// Ensure that the output directory is available
		//
		requireInsideDirectory(resource.getOutputDirectoryPath(), uniqueId);
		File xlatorOutputDir = new File(resource.getOutputDirectoryPath() + 
				                        File.separator + 
				                        uniqueId);
		if ( !xlatorOutputDir.exists() )
		{
			xlatorOutputDir.mkdirs();
		}
		resource.getStatusRegistry().updateStatusToTranslationInProgress(uniqueId);
	
		
		// Names are compared ignoring case; any other name passes through with no translator run
		// and still reports DesignConversionDONE.
		if ( translatorToInvoke.equalsIgnoreCase("ProE") )
		{
			invokeProETranslator(instr);
		}
		else if ( translatorToInvoke.equalsIgnoreCase("UGNX") )
				{
			        invokeUGNXTranslator(instr);
				}
		

		return new QxXML("<DesignConversionDONE/>");
	}

	
	protected String determineTranslatorToInvoke(QxXML instrs) throws Exception
	{

		String                translatorName = "unknown";
		
		// Only the first sub-instruction named "source" is consulted; later ones are ignored.
		Vector<QxInstruction> instrElems = instrs.toQxProgram().getSubInstructions();

		for (int i=0; i < instrElems.size(); i++)
		{
			QxInstruction subInstruction = instrElems.get(i);			
			if (ChrysalisDesignConverter.SOURCE_SECTION_NAME.equalsIgnoreCase(subInstruction.getName()))
			{
				translatorName = subInstruction.get(ChrysalisDesignConverter.SOURCE_DESIGN_FORMAT_ITEM_NAME);
				break;
			}
		}

		// A missing source section leaves the name as "unknown", and a section without the format
		// item gives null; both end here as the same exception.
		if ( null == translatorName || "unknown".equalsIgnoreCase(translatorName) ) 
		{
			// Did not find a translator to invoke!!!
			throw new Exception("ChrysalisDesignConverter: did not find a translator!");
		}

		return translatorName;
	}

	
	protected boolean supportedTranslator(String translator) {
		return true;
	}

	
	protected void invokeProETranslator(QxXML instr) throws Exception
	{
		// The translator's parameters are read from an ".ini" file
		// in the request's input directory.
		//
		
		String uniqueDirName = ChrysalisRequestProcessorResource.getUniqueDirName(instr);
		// Both bases are checked because the name builds the ini path under the input base and the
		// working directory under the output base.
		requireInsideDirectory(resource.getInputDirectoryPath(), uniqueDirName);
		requireInsideDirectory(resource.getOutputDirectoryPath(), uniqueDirName);
		String paramsFile = resource.getInputDirectoryPath() + File.separator + 
				            uniqueDirName + 
				            File.separator + "xlator" + ".ini";
		
		//create main output directory
		
		File xlatorOutputDir = new File(resource.getOutputDirectoryPath() + File.separator + 
				                        uniqueDirName);
					
		if( !xlatorOutputDir.exists() )
		{
			xlatorOutputDir.mkdirs();
		}
		
		String translatorExecutable = resource.getProperty("proe2pdfstp-xlator-command");

		
		// Configure and execute the translator program
		//
		

		ExecShell  shell = new ExecShell();

		// The ini file path is the only argument passed to the translator executable.
		shell.addCommandLineArgument(paramsFile, false);
		shell.setExecutable(translatorExecutable);
		shell.setWorkingDirectory(xlatorOutputDir);

		shell.execute();
		int status = shell.waitFor();
		if ( 0 != status )
		{
			Exception e = new Exception("Pro/E Translator exited with status " + status);
			resource.getStatusRegistry().updateStatusToException(uniqueDirName, e);
			throw e;
		}
		
	}
	
	// Ensures that the request's directory name resolves to a location beneath the given base directory.
	private static void requireInsideDirectory(String basePath, String dirName) throws Exception
	{
		// Canonical paths resolve "..", "." and, where the file system has them, symbolic links
		// before the prefix test.
		String base = new File(basePath + File.separator).getCanonicalPath();
		String target = new File(basePath + File.separator + dirName).getCanonicalPath();
		// A trailing separator on the prefix stops a sibling such as "/out2" from matching the
		// base "/out".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		// An empty name resolves to the base itself, which lacks the trailing separator and is
		// rejected.
		if ( !target.startsWith(prefix) )
		{
			throw new Exception("Invalid request directory name: " + dirName);
		}
	}
	
	protected void invokeUGNXTranslator(QxXML instrs) throws Exception
	{
		//Not available as yet!!!
		//
		throw new Exception("UGNX Translator NOT YET AVAILABLE!!!");
	}
	
}
