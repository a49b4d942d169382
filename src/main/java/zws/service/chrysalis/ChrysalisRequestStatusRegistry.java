/*
 * Keeps one status object per translation request in a map keyed by the request's unique id, so
 * request processors can record progress and status queries can read it back. Each public method
 * is synchronized on the registry, so updates and reads from different threads do not interleave.
 * An id must first be registered with addStatusInfo; every update method quietly does nothing for
 * an id that is not in the map. getStatusInfo never returns null, while removeStatusInfo returns
 * null for an unknown id.
 */
package zws.service.chrysalis;

import java.util.HashMap;
import java.util.Iterator;

//                        Chrysalis Request Status Registry
//                        *********************************
//
public class ChrysalisRequestStatusRegistry {
	
	/**
	 * Raw map from unique id string to ChrysalisRequestStatusInfo.
	 */
	private HashMap   registry;
		
	public ChrysalisRequestStatusRegistry()
	{
		registry = new HashMap();
	}
	
	
	public synchronized void addStatusInfo(String uniqueId)
	{
		ChrysalisRequestStatusInfo statusInfo = new ChrysalisRequestStatusInfo();
		// Registering an id that is already present replaces its entry, so any status recorded for
		// it is lost.
		registry.put(uniqueId, statusInfo);
	}

	public synchronized void updateStatusToDone(String uniqueId)
	{
		ChrysalisRequestStatusInfo statusInfo = 
				                      (ChrysalisRequestStatusInfo) registry.get(uniqueId);

		// An unregistered id is ignored rather than reported.
		if ( null != statusInfo )
		{
			statusInfo.setDoneStatus();
		}
	}

	public synchronized void updateStatusToDone(String uniqueId, 
			                                    String resultsZipUrlStr,
			                                    String binaryFileName)
	{
		ChrysalisRequestStatusInfo statusInfo = 
				    (ChrysalisRequestStatusInfo) registry.get(uniqueId);

		if ( null != statusInfo )
		{
			statusInfo.setDoneStatus();
			
			// Only this overload records the results URL and binary file name; the status reply
			// builders use a non-null URL to decide whether to include them.
			statusInfo.setResultsUrl(resultsZipUrlStr);
			statusInfo.setBinaryFileName(binaryFileName);
		}
	}

	public synchronized void updateStatusToOnInputQueue(String uniqueId)
	{
		ChrysalisRequestStatusInfo statusInfo = 
				(ChrysalisRequestStatusInfo) registry.get(uniqueId);

		if ( null != statusInfo )
		{
			statusInfo.setOnInputQueueStatus();
		}
	}

	public synchronized void updateStatusToTranslationInProgress(String uniqueId)
	{
		ChrysalisRequestStatusInfo statusInfo = 
                    (ChrysalisRequestStatusInfo) registry.get(uniqueId);
		
		if ( null != statusInfo )
		{
			statusInfo.setTranslationInProgressStatus();
		}
	} 
	

	public synchronized void updateStatusToException(String uniqueId, Exception e)
	{
		ChrysalisRequestStatusInfo statusInfo = 
				     (ChrysalisRequestStatusInfo) registry.get(uniqueId);
		
		if ( null != statusInfo )
		{
			statusInfo.setExceptionStatus(e);
		}
	}


	public synchronized ChrysalisRequestStatusInfo removeStatusInfo(String uniqueId)
	{
		return (ChrysalisRequestStatusInfo)(registry.remove(uniqueId));
	}

	public synchronized ChrysalisRequestStatusInfo getStatusInfo(String uniqueId)
	{
		ChrysalisRequestStatusInfo status =
                            (ChrysalisRequestStatusInfo) registry.get(uniqueId);

		// The placeholder is returned to the caller but never stored, so the registry itself is
		// not changed.
		if ( null == status )
		{
			// Create an object to represent a status information message when no 
			// other status is found in the Status Info Registry.
			status = new ChrysalisRequestStatusInfo();
			status.setStatus("Status Registry does not have Status Information for " + uniqueId);
		}
		return status;
		
	}
	private void printInfo()
	{
		Iterator iter = registry.keySet().iterator();
		while (iter.hasNext())
		{
			iter.next();
		}
	}
}
