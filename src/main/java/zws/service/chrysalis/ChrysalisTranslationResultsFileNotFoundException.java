package zws.service.chrysalis;

/**
 * Exception encountered when attempting to locate the output file from a translation operation.
 * The translation was identified as a valid translation, but the results of the
 * translation cannot be found.
 */

public class ChrysalisTranslationResultsFileNotFoundException extends Exception
{

	private static final long serialVersionUID = 1021591664427252246L;

/**
   * Constructs a new exception with {@code null} as its detail
   * message. The cause is not initialized, and may subsequently be
   * initialized by a call to {@link #initCause}.
   */
  public ChrysalisTranslationResultsFileNotFoundException ()
  {
    super();
  }

  /**
   * Constructs a new exception with the specified detail message.
   * The cause is not initialized, and may subsequently be
   * initialized by a call to {@link #initCause}.
   *
   * @param message the detail message. The detail message is saved for
   * later retrieval by the {@link #getMessage()} method.
   */
  public ChrysalisTranslationResultsFileNotFoundException(String message)
  {
    super(message);
  }

  /**
   * Constructs a new exception with the specified detail message and
   * cause.  <p>Note that the detail message associated with
   * <tt>cause</tt> is <i>not</i> automatically incorporated into
   * this exception's detail message.
   *
   * @param message the detail message (which is saved for later retrieval
   * by the {@link #getMessage()} method).
   * @param cause the cause (which is saved for later retrieval by the
   * {@link #getCause()} method).  (A <tt>null</tt> value is
   * permitted, and indicates that the cause is nonexistent or
   * unknown.)
   */
  public ChrysalisTranslationResultsFileNotFoundException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Constructs a new exception with the specified cause and a
   * detail message of <tt>(cause==null ? null : cause.toString())</tt>
   * (which typically contains the class and detail message of <tt>cause</tt>).
   * This constructor is useful for exceptions that are little more
   * than wrappers for other throwables.
   *
   * @param cause the cause (which is saved for later retrieval by the
   * {@link #getCause()} method).  (A <tt>null</tt> value is
   * permitted, and indicates that the cause is nonexistent or
   * unknown.)
   */
  public ChrysalisTranslationResultsFileNotFoundException(Throwable cause)
  {
    super(cause);
  }

}
