/*
 * Holds one request's status, which starts as "Received" and is changed by the fixed-name setters,
 * together with the results URL, binary file name and failing exception that go with it.
 */
package zws.service.chrysalis;

//                        Chrysalis Request Status Info
//                        *****************************
//
//  The status of one request, as the Status Registry holds it.
//
public class ChrysalisRequestStatusInfo {

	private String    status = "Received";
	private String    resultsUrl;
	private String    binaryFileName;
	private Exception exception;

	/**
	 * Accepts any text, unlike the setters below, which each set one fixed name.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	public void setResultsUrl(String resultsUrl)
	{
		this.resultsUrl = resultsUrl;
	}

	public String getResultsUrl()
	{
		return resultsUrl;
	}

	public void setBinaryFileName(String binaryFileName)
	{
		this.binaryFileName = binaryFileName;
	}

	public String getBinaryFileName()
	{
		return binaryFileName;
	}

	public void setOnInputQueueStatus()
	{
		status = "OnInputQueue";
	}

	public void setTranslationInProgressStatus()
	{
		status = "TranslationInProgress";
	}

	public void setDoneStatus()
	{
		status = "Done";
	}

	public void setExceptionStatus(Exception e)
	{
		exception = e;
		// The status text carries the exception's message, so an exception without a message gives
		// "Exception: null".
		status = "Exception: " + e.getMessage();
	}
}
