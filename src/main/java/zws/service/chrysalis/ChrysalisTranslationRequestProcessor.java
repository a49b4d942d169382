package zws.service.chrysalis;

import zws.exception.zwsException;
import zws.qx.QxContext;
import zws.qx.xml.QxXML;

//
//
//          Translation Request Processor
//          *****************************
//
//
// This Class is intended for use as superclass definition for 
// various Processors that are responsible for the processing 
// that is required to service various types of Requests received 
// by Chrysalis.
//
// It allows that downstream Request Processors will be able to 
// extract information from the Request received 
// to request that the required translation task is performed.
// 
// Subclass methods have the responsibility for creating the 
// TranslationResult that represents a conforming response to 
// the original request.
//
public class ChrysalisTranslationRequestProcessor implements
		ChrysalisRequestProcessor {

	protected ChrysalisRequestProcessorResource resource;
	protected QxContext ctx;
	protected QxXML instr;

	/**
	 * Each processor gets its own resource object, created here before the context and
	 * instructions are stored.
	 */
	public ChrysalisTranslationRequestProcessor(QxContext context,
			QxXML instructions) throws zwsException {
		resource = new ChrysalisRequestProcessorResource();
		ctx = context;
		instr = instructions;
	}

	/**
	 * The base implementation does no work and returns an empty result; subclasses override it.
	 */
	public QxXML process() throws Exception {
		return new QxXML();
	} 
}
