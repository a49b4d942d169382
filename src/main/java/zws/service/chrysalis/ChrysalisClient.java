package zws.service.chrysalis;

//                        Chrysalis Client
//                        ****************
//
//  A client of the Chrysalis service.
//
public class ChrysalisClient {

	/**
	 * Each call builds a new client; no instance is shared.
	 */
	public static ChrysalisClient materializeClient()
	{
		return new ChrysalisClient();
	}
}
