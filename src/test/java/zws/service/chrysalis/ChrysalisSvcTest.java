/*
 * JUnit tests that drive the Chrysalis translation service through a temporary work directory. A
 * class-level setup writes a properties file naming the input and output directories and a stub
 * translator command, then points the chrysalis.properties system property at it. Helpers build
 * translate and requestStatus XML, write a per-id xlator.ini under in/<id>, start a translation
 * and poll its status until it finishes. All tests share the static context and work directory, so
 * the setup must run first.
 */
package zws.service.chrysalis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.URI;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.BeforeClass;
import org.junit.Test;

import zws.exception.zwsException;
import zws.qx.QxContext;
import zws.qx.program.QxProgram;
import zws.qx.xml.QxXML;

public class ChrysalisSvcTest {

	/**
	 * One context, shared by every service call in every test.
	 */
	private static final QxContext ctx = new QxContext();
	private static File work;

	@BeforeClass
	public static void writeSettings() throws Exception
	{
		// A fresh temporary directory, so these ids cannot collide with files left by earlier
		// runs.
		work = Files.createTempDirectory("chrysalis").toFile();
		File settings = new File(work, "chrysalis.properties");
		// The translator command is a stub script located under the basedir system property.
		write(settings, "input-directory=" + new File(work, "in") + "\noutput-directory=" + new File(work, "out")
				+ "\nproe2pdfstp-xlator-command=" + System.getProperty("basedir") + "/stubs/proe-xlator\n");
		// This must be set before any service code reads it; missingSettingsFileIsRefused swaps it
		// only briefly.
		System.setProperty("chrysalis.properties", settings.getPath());
	}

	private static void write(File file, String text) throws Exception
	{
		// Creates in/<id> so that xlator.ini can be written before the translation starts.
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file))
		{
			out.write(text);
		}
	}

	private static QxXML request(String uniqueId, String format)
	{
		// The id and format are inserted as is, which lets a test pass an id such as ../x.
		return new QxXML("<translate uniqueId='" + uniqueId + "'><source source.design.format='" + format + "'/></translate>");
	}

	private static QxProgram status(String uniqueId) throws Exception
	{
		return ChrysalisStatusRequestProcessor.requestStatus(ctx, new QxXML("<requestStatus uniqueId='" + uniqueId + "'/>")).toQxProgram();
	}

	// Polls until the translation has left the queues, for at most twenty seconds.
	private static QxProgram translate(String uniqueId, String ini) throws Exception
	{
		write(new File(work, "in/" + uniqueId + "/xlator.ini"), ini);
		ChrysalisSvc.translate(ctx, request(uniqueId, "ProE"));
		// Sleeps 100 ms after each poll, giving at most about 200 polls in the twenty seconds.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100))
		{
			QxProgram status = status(uniqueId);
			// Done and Exception are the end states; any other status means the translation is
			// still pending.
			if ( status.get("statusStr").startsWith("Done") || status.get("statusStr").startsWith("Exception: ") )
			{
				return status;
			}
		}
		// The AssertionError fails the test on timeout, rather than letting it hang.
		throw new AssertionError("translation " + uniqueId + " did not end");
	}

	@Test
	public void translationEndsDoneWithTheTranslatorsFileZipped() throws Exception
	{
		QxProgram status = translate("T1", "output=part.pdf\n");
		assertEquals("Done", status.get("statusStr"));
		assertEquals("part.pdf", status.get("binaryFileName"));
		// urlStr is a file URI, which is turned into a File so ZipFile can open the archive.
		try (ZipFile zip = new ZipFile(new File(new URI(status.get("urlStr")))))
		{
			assertNotNull(zip.getEntry("part.pdf"));
		}

		QxProgram removed = ChrysalisStatusRequestProcessor.removeStatus(ctx, new QxXML("<removeStatus uniqueId='T1'/>")).toQxProgram();
		assertEquals("Done", removed.get("statusStr"));
		assertTrue(status("T1").get("statusStr").startsWith("Status Registry does not have Status Information"));
	}

	@Test
	public void conversionRefusesMissingSourceUnavailableOrFailingTranslatorAndEscapingId() throws Exception
	{
		ChrysalisSvcDesignConverterQHandler handler = new ChrysalisSvcDesignConverterQHandler();
		// The request has no source element.
		assertEquals("<DesignConversionFAILED/>", handler.executeQx(ctx, new QxXML("<translate uniqueId='R1'/>")).toString());
		// UGNX has no translator, unlike ProE.
		assertEquals("<DesignConversionFAILED/>", handler.executeQx(ctx, request("R2", "UGNX")).toString());
		// No xlator.ini for R3, so the translator exits with a failure code.
		assertEquals("<DesignConversionFAILED/>", handler.executeQx(ctx, request("R3", "ProE")).toString());
		// This id would point outside the input directory.
		assertEquals("<DesignConversionFAILED/>", handler.executeQx(ctx, request("../x", "ProE")).toString());
	}

	@Test
	public void translatorWithoutResultsEndsInException() throws Exception
	{
		assertTrue(translate("T2", "mode=pdf\n").get("statusStr").startsWith("Exception: "));
		String reply = new ChrysalisSvcOutputQHandler().executeQx(ctx, request("T2", "ProE")).toString();
		// The reply is the assertion message, so a failure shows the full reply.
		assertEquals(reply, "OutputProcessingFAILED", new QxXML(reply).toQxProgram().getName());
	}

	@Test
	public void statusRepliesEscapeTextAndAnswerUnknownRemovals() throws Exception
	{
		// The id holds an apostrophe, so it is sent in a double-quoted attribute; the reply must
		// escape it as &apos;.
		assertTrue(ChrysalisStatusRequestProcessor.requestStatus(ctx, new QxXML("<requestStatus uniqueId=\"a'b\"/>"))
				.toString().contains("a&apos;b'"));
		assertEquals("StatusNotAvailable", ChrysalisStatusRequestProcessor.removeStatus(ctx,
				new QxXML("<removeStatus uniqueId='unknown'/>")).toQxProgram().get("statusStr"));
	}

	@Test(expected = zwsException.class)
	public void missingSettingsFileIsRefused() throws Exception
	{
		String settings = System.getProperty("chrysalis.properties");
		System.setProperty("chrysalis.properties", new File(work, "missing.properties").getPath());
		try
		{
			new ChrysalisRequestProcessorResource();
		}
		finally
		{
			// Restored in finally, so later tests still find the settings even after the expected
			// exception.
			System.setProperty("chrysalis.properties", settings);
		}
	}
}
