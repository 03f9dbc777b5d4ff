package net.sourceforge.raldario.vcard.exceptions;

/**
 * This class is an {@link Exception} that is thrown whenever a vCard parsing
 * exception occurs.
 */
public class VCardParseException extends Exception {

	/**
	 * Fixed so that serialized instances stay readable if the class changes.
	 */
	private static final long serialVersionUID = -4386008354054991846L;

	/**
	 * Constructs a <code>VCardParseException</code> with a detailed message
	 * <code>message</code>.
	 * @param message contains a detailed message.
	 */
	public VCardParseException ( String message ) {
		super( message );
	}
	
	/**
	 * @param message contains a detailed message.
	 * @param cause is the cause of this exception.
	 */
	public VCardParseException ( String message, Throwable cause ) {
		super( message, cause );
	}
}
