package zws.service.chrysalis;

import zws.qx.xml.QxXML;

//                        Chrysalis Request Processor
//                        ***************************
//
//
//  A Chrysalis RequestProcessor defines an interface that shall be conformed to by
//  the various classes that will be responsible for servicing the various Requests 
//  that Chrysalis can receive and services.
//
//  The various Processors will need to extract the required information from the 
//  incoming request and then use this information to accomplished the requested task.
//  Each Processor conforms to the following interface, which requires a process() method.
//



public interface ChrysalisRequestProcessor 
{
	// Request Processors must know how to do the work that is required.
	//
	public abstract QxXML process() throws Exception;
	
	
}
