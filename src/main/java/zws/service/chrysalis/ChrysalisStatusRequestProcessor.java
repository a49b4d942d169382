package zws.service.chrysalis;

import zws.qx.QxContext;
import zws.qx.xml.QxXML;

//
//                   Chrysalis Status Request Processor
//                   **********************************
//
//  This Processor has the responsibility of servicing requests for the 
//  status information pertaining to a particular Chrysalis translation.
//  It simply extracts the required information from the received request
//  and it passes this to the Chrysalis Status Registry so that the 
//  task indicated by the request can be accomplished.
//  The Status Registry provides the status information it holds for
//  the request and returns it to this Processor,
//  which constructs a suitably formatted reply.
//
public class ChrysalisStatusRequestProcessor {

	
	public static QxXML requestStatus(QxContext ctx, QxXML instr) throws Exception
	{
		// A missing uniqueId leads to the registry's placeholder status rather than an error.
		String uniqueId = instr.toQxProgram().get("uniqueId");

		ChrysalisRequestStatusInfo statusInfo = ChrysalisSvc.getStatusRegistry().getStatusInfo(uniqueId);
		return buildStatusRequestResult(statusInfo);
		
	}

	
	public static QxXML removeStatus(QxContext ctx, QxXML instr) throws Exception
	{
		String uniqueId = instr.toQxProgram().get("uniqueId");

		ChrysalisRequestStatusInfo statusInfo = ChrysalisSvc.getStatusRegistry().removeStatusInfo(uniqueId);
		return buildStatusRemoveResult(statusInfo);		
		
	}

	private static QxXML buildStatusRemoveResult(ChrysalisRequestStatusInfo statusInfo)
	{
		String status = "";
		String url = "";
		String resultxml = null;
		
		// Only removal can hand in null, because getStatusInfo always returns an object.
		if ( null == statusInfo )
		{
			resultxml = "<status statusStr='StatusNotAvailable' " + 
			                               "urlStr='" + url + "' " +
			         "/>";
		}		
		else 
		{                      // A general status object's status string is "Status Registry does not......"
			if ( null == statusInfo.getResultsUrl() )
			{
				status = statusInfo.getStatus();
				
				// Every value that reaches an attribute is escaped so quotes or markup in a status
				// or URL cannot break the single-quoted XML.
				resultxml = "<status statusStr='" + escapeAttribute(status) + "'" +
						          " urlStr='" + url + "' " +
		                "/>";
			}
			else
			{
				status = statusInfo.getStatus();
				url = statusInfo.getResultsUrl();
				resultxml = "<status statusStr='" + escapeAttribute(status) + "'" +
		                           " urlStr='" + escapeAttribute(url) + "' " +
						"/>";
			}	
		}
		return new QxXML(resultxml);
	} // End Chrysalis build status info result


	private static QxXML buildStatusRequestResult(ChrysalisRequestStatusInfo statusInfo)
	{
		String status = "";
		String url = "";
		String binFile = "";
		String resultxml = null;
		
		if ( null == statusInfo )
		{
			resultxml = "<status statusStr='StatusNotYetAvailable' " + 
			                               "urlStr='" + url + "' " +
			         "/>";
		}		
		else 
		{                      // A general status object's status string is "Status Registry does not......"
			// The binary file name is reported only when a results URL is set.
			if ( null == statusInfo.getResultsUrl() )
			{
				status = statusInfo.getStatus();
				
				resultxml = "<status statusStr='" + escapeAttribute(status) + "'" +
						          " urlStr='" + url + "' " +
		                "/>";
			}
			else
			{
				status = statusInfo.getStatus();
				url = statusInfo.getResultsUrl();
				binFile = statusInfo.getBinaryFileName();
				resultxml = "<status statusStr='" + escapeAttribute(status) + "'" +
				                  " binaryFileName='" + escapeAttribute(binFile) + "'" +
		                           " urlStr='" + escapeAttribute(url) + "' " +
						"/>";
			}	
		}
		return new QxXML(resultxml);
	} // End Chrysalis build status info result

	// Escapes characters that would break a single-quoted XML attribute value or element text.
	static String escapeAttribute(String value)
	{
		// A null value returns null, which string concatenation writes as the text "null".
		if ( null == value )
		{
			return null;
		}
		return value.replace("&", "&amp;")
		            .replace("<", "&lt;")
		            .replace(">", "&gt;")
		            .replace("'", "&apos;")
		            .replace("\"", "&quot;");
	}
	
}
