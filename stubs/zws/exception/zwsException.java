// Stand-in for the zws.exception framework, which can't be had.
package zws.exception;

public class zwsException extends Exception {

	private static final long serialVersionUID = 1L;

	public zwsException(String message)
	{
		super(message);
	}

	public zwsException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
