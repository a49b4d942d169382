package zws.service.chrysalis;

import zws.qx.QxContext;
import zws.qx.QxOp;
import zws.qx.queue.QxQueuePersistent;
import zws.qx.xml.QxXML;

//                  Chrysalis DesignConverter Queue Handler
//                  **************************************
//
//
//  This is the Queue Handler for the Chrysalis DesignConverter Queue.
//  It simply instantiates the Chrysalis Design Converter, Request Processor and it
//  then invokes the Request Processor's process() method which has the
//  responsibility for doing the work that this Request Processor is supposed to do.
//  Namely, cause the translator to execute and convert the source design into
//  the desired format.
//
//
public class ChrysalisSvcDesignConverterQHandler extends QxOp {

	private static final long serialVersionUID = 4225616855959598913L;
	private int queueingPriority = 1; // default priority

	private QxQueuePersistent nextQ() throws Exception 
	{
        return ChrysalisSvc.getOutputQueue();
	}

	/**
	 * Every exception is caught and turned into a failure element, so callers never see one
	 * thrown.
	 */
	public final QxXML executeQx(QxContext ctx, QxXML dataInstruction) {
		try {
			ChrysalisDesignConverter converter = new ChrysalisDesignConverter(ctx, dataInstruction);
			QxXML result = converter.process();

			// Add what we received to the Design Translation Output Queue
			nextQ().add(queueingPriority, ctx, dataInstruction);

			return result;
			
		}
		catch (Exception e) {
			e.printStackTrace();
			return new QxXML("<DesignConversionFAILED/>");
		}
	}
}
