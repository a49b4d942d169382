/*
 * Collects the regular files the translator wrote into this request's folder under the output
 * directory, zips them in name order as <uniqueId>.zip, and marks the request Done in the Status
 * Registry with the zip's file URI and the first file's name. A missing or empty folder marks the
 * request as an exception and throws instead.
 */
package zws.service.chrysalis;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import zws.exception.zwsException;
import zws.qx.QxContext;
import zws.qx.xml.QxXML;

//                        Chrysalis Output Manager
//                        ************************
//
//  Packs the files that the translator left in the request's output directory into
//  a zip beside it, and records the zip's URL in the Status Registry.
//
public class ChrysalisOutputManager extends ChrysalisTranslationRequestProcessor {

	public ChrysalisOutputManager(QxContext ctx, QxXML instr) throws zwsException
	{
		super(ctx, instr);
	}

	public QxXML process() throws Exception
	{
		String uniqueId = ChrysalisRequestProcessorResource.getUniqueDirName(instr);
		File resultsDir = new File(resource.getOutputDirectoryPath(), uniqueId);
		// listFiles gives null when the folder is missing or unreadable, and the filter skips
		// subfolders, so nested output is not packed.
		File[] results = resultsDir.listFiles(File::isFile);

		if ( null == results || 0 == results.length )
		{
			ChrysalisTranslationResultsFileNotFoundException e =
					new ChrysalisTranslationResultsFileNotFoundException("No translation results in " + resultsDir);
			resource.getStatusRegistry().updateStatusToException(uniqueId, e);
			throw e;
		}
		// Sorting fixes the entry order and makes results[0] predictable: with a.pdf and b.step,
		// a.pdf is recorded as the binary file name.
		Arrays.sort(results);

		File zip = new File(resource.getOutputDirectoryPath(), uniqueId + ".zip");
		// The stream is closed, which writes the zip's directory, before the status is set to
		// Done, so the recorded URL points to a complete zip.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			for (File result : results)
			{
				out.putNextEntry(new ZipEntry(result.getName()));
				Files.copy(result.toPath(), out);
				out.closeEntry();
			}
		}

		resource.getStatusRegistry().updateStatusToDone(uniqueId, zip.toURI().toString(), results[0].getName());
		return new QxXML("<OutputProcessingDONE/>");
	}
}
