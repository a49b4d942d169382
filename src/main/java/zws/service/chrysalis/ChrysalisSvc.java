/*
 * Builds the registry and both queues once, when the class loads. main parses each line of
 * standard input as a request, chooses translate, requestStatus or removeStatus by the root
 * element's name, and prints the reply. translate adds the request's uniqueId to the Status
 * Registry before it queues the request, so a status query finds the request as soon as translate
 * returns. Any failure on a line, including XML that does not parse, is printed as a RequestFAILED
 * line, and the loop goes on to the next line.
 */
package zws.service.chrysalis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import zws.qx.QxContext;
import zws.qx.queue.QxQueuePersistent;
import zws.qx.xml.QxXML;

//                        Chrysalis Service
//                        *****************
//
//  Holds the Status Registry and the two queues: a translation request goes on the
//  Design Converter Queue, whose handler passes it on to the Output Queue.
//  main reads requests from standard input, one a line, and prints each reply on a line.
//
public class ChrysalisSvc {

	/**
	 * Every translation is queued at this one priority, so no request is put ahead of another.
	 */
	private static final int QUEUEING_PRIORITY = 1;

	private static final ChrysalisRequestStatusRegistry statusRegistry = new ChrysalisRequestStatusRegistry();
	private static final QxQueuePersistent designConverterQueue =
			new QxQueuePersistent(new ChrysalisSvcDesignConverterQHandler());
	private static final QxQueuePersistent outputQueue = new QxQueuePersistent(new ChrysalisSvcOutputQHandler());

	public static ChrysalisRequestStatusRegistry getStatusRegistry()
	{
		return statusRegistry;
	}

	public static QxQueuePersistent getOutputQueue()
	{
		return outputQueue;
	}

	public static QxXML translate(QxContext ctx, QxXML instr) throws Exception
	{
		String uniqueId = ChrysalisRequestProcessorResource.getUniqueDirName(instr);
		// The entry is created and set to OnInputQueue before the request is queued, because the
		// queue's handlers update this same entry. Queuing first could let this update overwrite
		// their progress.
		statusRegistry.addStatusInfo(uniqueId);
		statusRegistry.updateStatusToOnInputQueue(uniqueId);
		designConverterQueue.add(QUEUEING_PRIORITY, ctx, instr);
		// Replies with the status as it stands after queuing and does not wait for the
		// translation.
		return ChrysalisStatusRequestProcessor.requestStatus(ctx, instr);
	}

	public static void main(String[] args) throws IOException
	{
		QxContext ctx = new QxContext();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ( null != (line = in.readLine()) )
		{
			try
			{
				QxXML request = new QxXML(line);
				String name = request.toQxProgram().getName();
				if ( "translate".equals(name) )
				{
					System.out.println(translate(ctx, request));
				}
				else if ( "requestStatus".equals(name) )
				{
					System.out.println(ChrysalisStatusRequestProcessor.requestStatus(ctx, request));
				}
				else if ( "removeStatus".equals(name) )
				{
					System.out.println(ChrysalisStatusRequestProcessor.removeStatus(ctx, request));
				}
				else
				{
					throw new Exception("Unknown request " + name);
				}
			}
			catch (Exception e)
			{
				// Printing the failure instead of rethrowing it keeps one bad line from ending the
				// loop.
				System.out.println("<RequestFAILED: " + e + " />");
			}
		}
	}
}
