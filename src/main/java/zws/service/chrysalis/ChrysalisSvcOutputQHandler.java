/*
 * Runs the output stage for one queued request by giving its instruction to ChrysalisOutputManager
 * and returning that manager's reply. Any failure is caught and turned into an
 * OutputProcessingFAILED reply instead of being thrown to the queue.
 */
package zws.service.chrysalis;

import zws.qx.QxContext;
import zws.qx.QxOp;
import zws.qx.xml.QxXML;

public class ChrysalisSvcOutputQHandler extends QxOp {

	private static final long serialVersionUID = 5135151621249959796L;

	// Hands the incoming QxXML program to the Chrysalis Output Manager for processing.
	public final QxXML executeQx(QxContext ctx, QxXML dataInstruction) {

		try {
			ChrysalisOutputManager outputMgr = new ChrysalisOutputManager(ctx, dataInstruction);
			return outputMgr.process();
		}
		catch (ChrysalisTranslationResultsFileNotFoundException tre) {
			tre.printStackTrace();
			return new QxXML("<OutputProcessingFAILED>" + ChrysalisStatusRequestProcessor.escapeAttribute(tre.toString())
					+ "</OutputProcessingFAILED>");
		}
		catch (Exception e) {
			e.printStackTrace();
			return new QxXML("<OutputProcessingFAILED/>");
		}
	}
}
